/*
 * Applies the tab colours once on construction, then acts as a selection listener that scales a
 * tab up when it is selected and back down when it is unselected, with both scales taken from
 * TabStyle.scaleRange.
 */
package tabstyle;

import com.google.android.material.tabs.TabLayout;

import kotlin.Pair;

/** Colours the home tabs' titles and enlarges the selected one. */
public final class TabColorListener implements TabLayout.OnTabSelectedListener {
    /**
     * The tab already selected when this listener is attached keeps its scale until the next
     * selection change.
     */
    public TabColorListener(TabLayout tabLayout, Pair<Integer, Integer> colors) {
        color(tabLayout, colors);
    }

    /** Colours the titles and the indicator: (selected, other). */
    public static void color(TabLayout tabLayout, Pair<Integer, Integer> colors) {
        // setTabTextColors takes (normal, selected), which is why the second colour comes first.
        tabLayout.setTabTextColors(colors.getSecond(), colors.getFirst());
        tabLayout.setSelectedTabIndicatorColor(colors.getFirst());
    }

    private static void scale(TabLayout.Tab tab, float scale) {
        tab.view.setScaleX(scale);
        tab.view.setScaleY(scale);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        scale(tab, TabStyle.scaleRange.getSecond());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        scale(tab, TabStyle.scaleRange.getFirst());
    }

    /**
     * Reselecting a tab keeps its current scale.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
