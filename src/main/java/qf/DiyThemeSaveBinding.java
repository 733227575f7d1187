/*
 * Looks up the DIY save layout's views by id once, after inflating it, and keeps them in fields;
 * the theme preview is wrapped as a ViewBinding whose root is that view.
 */
package qf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.red.valentine.hearts.R;

public final class DiyThemeSaveBinding implements ViewBinding {
    public final View rootView, ivDiyThemeSaveClose, bgAdView, themePreviewLayout, fabKeyboardPreviewSwitch, loadingIV;
    public final TextView tvAdUnlock, tvDiyThemeSaveApply;
    public final ViewGroup adContainer;
    public final ViewBinding themePreview;

    private DiyThemeSaveBinding(View root) {
        rootView = root;
        ivDiyThemeSaveClose = root.findViewById(R.id.iv_diy_theme_save_close);
        bgAdView = root.findViewById(R.id.bgAdView);
        themePreviewLayout = root.findViewById(R.id.theme_preview_layout);
        fabKeyboardPreviewSwitch = root.findViewById(R.id.fab_keyboard_preview_switch);
        loadingIV = root.findViewById(R.id.loadingIV);
        tvAdUnlock = root.findViewById(R.id.tvAdUnlock);
        tvDiyThemeSaveApply = root.findViewById(R.id.tv_diy_theme_save_apply);
        adContainer = root.findViewById(R.id.ad_container);
        View preview = root.findViewById(R.id.theme_preview);
        // ViewBinding's only abstract method is getRoot, so a lambda returning the found view
        // serves as its binding.
        themePreview = () -> preview;
    }

    public static DiyThemeSaveBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the layout root's own layout_ attributes are dropped; the
        // caller attaches the root, for example with setContentView.
        return new DiyThemeSaveBinding(inflater.inflate(R.layout.diy_theme_save, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
