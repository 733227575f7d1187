/*
 * Handles only type 6: a null theme or any other type returns without touching the views. Name and
 * description go straight to the binding's text views, and the icon and preview load into its
 * image views through Glide.
 */
package app.observer;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bumptech.glide.Glide;
import com.ikeyboard.theme.red.valentine.hearts.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import qf.ThemeDetailBinding;

/** Observer of a theme; type picks the screen. 6: the detail page's header (name, description, icon, preview). */
public final class ThemeObserver implements Observer<Theme> {
    private final Object target;
    private final int type;

    public ThemeObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onChanged(Theme theme) {
        if (type != 6 || theme == null) return;
        ThemeDetailActivity page = (ThemeDetailActivity) target;
        ThemeDetailBinding b = page.getBinding();
        b.nameTV.setText(theme.name);
        b.descTV.setText(theme.description);
        // Both images show the same placeholder until Glide has loaded them.
        Glide.with(page).load(theme.icon).placeholder(R.drawable.promotion_theme_placeholder).into(b.iconIV);
        Glide.with(page).load(theme.preview).placeholder(R.drawable.promotion_theme_placeholder).into(b.promotionIV);
    }
}
