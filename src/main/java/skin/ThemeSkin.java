package skin;

import java.io.File;

import theme.ThemeInfo;

/** A theme pack downloaded from the content server and installed in its own folder. */
public final class ThemeSkin extends ThemeInfo {
    public ThemeSkin(File dir) {
        super(dir);
    }
}
