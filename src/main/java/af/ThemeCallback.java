package af;

import theme.ThemeInfo;

/** Told when a theme is applied, or with null when the installed themes changed. */
public interface ThemeCallback {
    void onThemeChanged(ThemeInfo theme);
}
