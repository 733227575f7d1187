/*
 * Describes one keyboard theme and answers drawable, sound and colour lookups from one of two
 * sources: the app's resources when res is set, else files in dir. Subclasses pick a constructor,
 * and the folder constructor fills name, key and colors from theme.json.
 */
package theme;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;

/**
 * A keyboard theme. It lives either in the resources of an app (res) or in a folder holding
 * theme.json, icon.png, keyboard_preview.png and sound.wav (dir).
 */
public abstract class ThemeInfo {
    public String name, packageName, key;
    public final Map<String, Integer> colors = new HashMap<>();
    protected Context res;
    protected File dir;

    protected ThemeInfo() {
    }

    protected ThemeInfo(Context res) {
        this.res = res;
        packageName = key = res.getPackageName();
        name = String.valueOf(res.getApplicationInfo().loadLabel(res.getPackageManager()));
    }

    /**
     * Name, key and packageName all default to the folder name; theme.json may override name and
     * key but never packageName. Any read or parse error is swallowed, which keeps the defaults
     * and any colours already read.
     */
    protected ThemeInfo(File dir) {
        this.dir = dir;
        packageName = name = key = dir.getName();
        try (Scanner in = new Scanner(new FileInputStream(new File(dir, "theme.json")), "UTF-8")) {
            JSONObject o = new JSONObject(in.useDelimiter("\\A").next());
            name = o.optString("name", name);
            key = o.optString("key", key);
            JSONObject c = o.optJSONObject("colors");
            // When there is no "colors" object the iterator stays null, so the loop never runs.
            for (Iterator<String> it = c == null ? null : c.keys(); it != null && it.hasNext(); ) {
                String n = it.next();
                colors.put(n, Color.parseColor(c.getString(n)));
            }
        } catch (Exception ignored) {
        }
    }

    public Drawable loadDrawable(String resName) {
        if (res != null) {
            int id = res.getResources().getIdentifier(resName, "drawable", packageName);
            // An identifier of 0 means the app has no drawable by that name.
            return id == 0 ? null : res.getDrawable(id);
        }
        // Folder drawables are "<name>.png", so getIcon reads icon.png.
        File f = new File(dir, resName + ".png");
        return f.isFile() ? Drawable.createFromPath(f.getPath()) : null;
    }

    public Drawable getIcon() {
        return res != null ? res.getApplicationInfo().loadIcon(res.getPackageManager()) : loadDrawable("icon");
    }

    public Drawable getPreviewDrawable() {
        return loadDrawable("keyboard_preview");
    }

    public boolean hasSound() {
        return res != null ? res.getResources().getIdentifier("keyboard_sound", "raw", packageName) != 0
                : new File(dir, "sound.wav").isFile();
    }

    public File getSoundFile() {
        return dir == null ? null : new File(dir, "sound.wav");
    }

    /**
     * A colour resource in the theme app wins over the map. For example, a folder theme asked for
     * a name absent from theme.json returns defValue.
     */
    public int getColor(String colorName, int defValue) {
        int id = res == null ? 0 : res.getResources().getIdentifier(colorName, "color", packageName);
        if (id != 0) {
            return res.getColor(id);
        }
        Integer c = colors.get(colorName);
        return c != null ? c : defValue;
    }
}
