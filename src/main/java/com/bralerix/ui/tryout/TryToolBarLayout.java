/*
 * Shows a back button, a theme logo and a theme title in a horizontal bar, and passes back taps to
 * a navigation callback that can be swapped at any time. The title and logo are filled either from
 * the current theme, through refreshCurrentTheme, or from a package name, through setThemePackage.
 * setThemePackage tries several theme lookups in turn and uses the first match. If no drawable
 * turns up, the logo view is passed to Extensions.gone. getThemeName reads back whatever title was
 * last shown.
 */
package com.bralerix.ui.tryout;

import helpers.Extensions;
import theme.ThemeInfo;
import theme.ThemeManager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.kika.modulesystem.R;

import kotlin.Unit;

import external.ExternalTheme;

import kotlin.jvm.functions.Function0;

import plugin.PluginTheme;

public final class TryToolBarLayout extends LinearLayout {

    public static final int DEFAULT_STATE = 0;

    /**
     * Read only when the back button is tapped, so it can be set or replaced after construction;
     * while it is null, taps do nothing.
     */
    public Function0<Unit> navigationListener;
    public AppCompatImageView backButton;
    public AppCompatImageView themeLogoView;
    public AppCompatTextView titleView;

    public TryToolBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Inflating with attachToRoot true makes the toolbar children direct children of this
        // layout, which the findViewById calls below rely on.
        LayoutInflater.from(context)
                .inflate(com.ikeyboard.theme.red.valentine.hearts.R.layout.tryout_toolbar_layout, this, true);

        backButton = findViewById(com.ikeyboard.theme.red.valentine.hearts.R.id.ivBack);
        themeLogoView = findViewById(com.ikeyboard.theme.red.valentine.hearts.R.id.ivThemeLogo);
        titleView = findViewById(com.ikeyboard.theme.red.valentine.hearts.R.id.tvTitle);

        backButton.setOnClickListener(v -> {
            // Copying the field to a local means the null check and the invoke see the same
            // listener even if it is replaced in between.
            Function0<Unit> listener = navigationListener;
            if (listener != null) {
                listener.invoke();
            }
        });
        getResources().getDimensionPixelSize(com.ikeyboard.theme.red.valentine.hearts.R.dimen.tryout_toolbar_logo_size);
    }

    public final Function0<Unit> getNavigationListener() {
        return navigationListener;
    }

    public final void setNavigationListener(Function0<Unit> navigationListener) {
        this.navigationListener = navigationListener;
    }

    public final void refreshCurrentTheme() {
        ThemeInfo info = ThemeManager.Holder.INSTANCE.getCurrentTheme(getContext());
        if (info == null) {
            return;
        }

        String packageName = info.packageName;
        CharSequence title = info.name;
        Drawable drawable = null;
        // A plugin theme whose package is this app's own package shows the app name and the app
        // icon instead of the theme's own name and images.
        if ((info instanceof PluginTheme) && getContext().getPackageName().equals(packageName)) {
            title = getContext().getString(R.string.app_name);
            drawable = ContextCompat.getDrawable(getContext(),
                    com.ikeyboard.theme.red.valentine.hearts.R.drawable.ic_icon);
        }
        setTitle(title);

        // The logo falls back in order: the app icon, then the theme's "keyboard_preview"
        // drawable, then the theme icon. The first non-null one wins.
        if (drawable == null) {
            drawable = info.loadDrawable("keyboard_preview");
        }
        if (drawable == null) {
            drawable = info.getIcon();
        }
        if (drawable != null) {
            themeLogoView.setImageDrawable(drawable);
        } else {
            Extensions.gone(themeLogoView);
        }
    }

    public final void setThemePackage(String pkgName) {
        // An empty name means "show the current theme". A null name throws on length(), so callers
        // must pass at least "".
        if (pkgName.length() == 0) {
            refreshCurrentTheme();
        } else {
            if (getContext().getPackageName().equals(pkgName)) {
                setTitle(getContext().getString(R.string.app_name));
                themeLogoView.setImageResource(com.ikeyboard.theme.red.valentine.hearts.R.drawable.ic_icon);
            } else {
                // The lookups run plugin, then external, then installed, then fallback, and the
                // first non-null result wins. If all four miss, the title and logo keep whatever
                // they showed before.
                ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
                PluginTheme pluginTheme = themeManager.findPluginTheme(pkgName);
                if (pluginTheme != null) {
                    setTitle(pluginTheme.name);
                    setIconDrawable(pluginTheme.loadDrawable("keyboard_preview"));
                } else {
                    ExternalTheme externalTheme = themeManager.findExternalTheme(pkgName);
                    if (externalTheme != null) {
                        setTitle(externalTheme.name);
                        setIconDrawable(externalTheme.loadResourceDrawable("keyboard_preview"));
                    } else {
                        ThemeInfo info = themeManager.findInstalledTheme(pkgName);
                        if (info != null) {
                            setTitle(info.name);
                            setIconDrawable(info.getIcon());
                        } else {
                            info = themeManager.findFallbackTheme(pkgName);
                            if (info != null) {
                                setTitle(info.name);
                                setIconDrawable(info.getIcon());
                            }
                        }
                    }
                }
            }
        }
    }

    private final void setIconDrawable(Drawable drawable) {
        if (drawable != null) {
            themeLogoView.setImageDrawable(drawable);
        } else {
            Extensions.gone(themeLogoView);
        }
    }

    private final void setTitle(CharSequence title) {
        // A null title is shown as empty text rather than passed through.
        titleView.setText(title != null ? title : "");
    }

    /**
     * Returns the text currently shown, so it is only meaningful after refreshCurrentTheme or
     * setThemePackage has set a title.
     */
    public final String getThemeName() {
        return titleView.getText().toString();
    }
}
