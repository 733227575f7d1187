/*
 * Reads colours and the binding from the home fragment on each app bar offset change, blending the
 * tool bar colour smoothly while the tab background and title colours switch only at full
 * collapse.
 */
package keyboard.home;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.appbar.AppBarLayout;

import databinding.FragmentKeyboardHomeBinding;
import kotlin.Pair;
import tabstyle.TabColorListener;
import tabstyle.TabStyle;

/** As the app bar collapses, the tool bar turns from the expanded colour to the neon one, and the tabs lose their rounded top and take light titles. */
public final class PageChangeCallback implements AppBarLayout.OnOffsetChangedListener {
    private final KeyboardHomeFragment fragment;
    private boolean lightTitles;

    public PageChangeCallback(KeyboardHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBar, int offset) {
        FragmentKeyboardHomeBinding binding = (FragmentKeyboardHomeBinding) fragment.binding;
        int range = appBar.getTotalScrollRange();
        // The offset runs from 0 to minus the range, so collapsed goes from 0 to 1: range 300 at
        // offset -150 gives 0.5; a zero range counts as expanded.
        float collapsed = range == 0 ? 0 : -offset / (float) range;
        if (binding == null) return;
        binding.toolBar.setBackgroundColor(ColorUtils.blendARGB(fragment.expandedColor, fragment.neonBgColor, collapsed));
        if (collapsed >= 1) binding.tabLayout.setBackgroundColor(fragment.neonBgColor);
        else binding.tabLayout.setBackground(fragment.expandedBackground);
        // Title colours are reapplied only when the collapsed state flips, not on each offset.
        if (lightTitles != collapsed >= 1) {
            lightTitles = collapsed >= 1;
            TabColorListener.color(binding.tabLayout, lightTitles ? new Pair<>(Color.WHITE, 0xFFF8BBD0) : TabStyle.colors());
        }
    }
}
