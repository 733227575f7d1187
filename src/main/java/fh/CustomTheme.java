/*
 * Wraps a base theme as an editable custom theme keyed "diy": it copies the base's name and
 * colours, while the preview and getColor still read the base, not the copied map.
 */
package fh;

import android.graphics.drawable.Drawable;

import java.io.File;

import theme.ThemeInfo;

/** A custom theme made from another theme: its name, colours, preview and key sound; saved through ThemeManager. */
public final class CustomTheme extends ThemeInfo {
    public static final class ButtonEffect {
        public int id, type;
    }

    public final ThemeInfo base;
    public String sound;
    public ButtonEffect buttonEffect;
    public boolean isSaved;

    public CustomTheme(ThemeInfo base) {
        this.base = base;
        name = base.name;
        packageName = key = "diy";
        colors.putAll(base.colors);
        File f = base.getSoundFile();
        // The sound path is kept only when the base's sound file exists as a regular file;
        // otherwise sound stays null.
        sound = f != null && f.isFile() ? f.getPath() : null;
    }

    @Override
    public Drawable getPreviewDrawable() {
        return base.getPreviewDrawable();
    }

    @Override
    public int getColor(String colorName, int defValue) {
        return base.getColor(colorName, defValue);
    }
}
