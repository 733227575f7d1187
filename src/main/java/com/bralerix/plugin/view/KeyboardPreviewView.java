package com.bralerix.plugin.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bralerix.plugin.keyboard.KeyboardView;
import com.ikeyboard.theme.red.valentine.hearts.R;

import theme.ThemeInfo;
import theme.ThemeManager;

/**
 * The keyboard as it looks with the theme of a package: the theme's preview behind the keys of the
 * KeyboardView inside (or behind this view itself when it holds none).
 */
public class KeyboardPreviewView extends FrameLayout {
    private String packageName = "";

    public KeyboardPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void set(String packageName) {
        this.packageName = packageName == null ? "" : packageName;
        refresh();
    }

    /** The theme of the package: this app, another theme app or an installed pack; else the current one. */
    public ThemeInfo getTheme() {
        ThemeManager manager = ThemeManager.Holder.INSTANCE;
        ThemeInfo theme = manager.findPluginTheme(packageName);
        if (theme == null) theme = manager.findExternalTheme(packageName);
        if (theme == null) theme = manager.findInstalledTheme(packageName);
        return theme != null ? theme : manager.getCurrentTheme(getContext());
    }

    public void refresh() {
        ThemeInfo theme = getTheme();
        Drawable preview = theme.getPreviewDrawable();
        ImageView background = findViewById(R.id.keyboardBackgroundIV);
        if (background != null) background.setImageDrawable(preview);
        else setBackground(preview);
        KeyboardView keys = findViewById(R.id.keyboardView);
        if (keys != null) keys.setTheme(theme);
    }

    /** Shown again: the theme may have changed meanwhile. */
    public void onShow() {
        refresh();
    }

    public void onHide() {
    }

    public void resume() {
        onShow();
    }

    public void pause() {
        onHide();
    }
}
