package local;

import java.io.File;

import theme.ThemeInfo;

/** A custom theme the user saved. */
public final class LocalTheme extends ThemeInfo {
    public LocalTheme(File dir) {
        super(dir);
    }
}
