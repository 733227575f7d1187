package plugin;

import android.content.Context;

import theme.ThemeInfo;

/** A theme app for the keyboard; this app itself is one. */
public final class PluginTheme extends ThemeInfo {
    public final String pluginPackageName;

    public PluginTheme(Context packageContext) {
        super(packageContext);
        pluginPackageName = packageName;
    }
}
