/*
 * Builds the theme list from two folders under the app's files dir: themes/skins holds downloaded
 * packs and themes/local holds saved custom themes. Themes from other apps are resolved on demand.
 * At construction the current theme is restored from the package name saved in the "themes"
 * preferences, tried in turn as this app's plugin theme, another app's theme, then a folder theme.
 * refreshThemes rebuilds both lists from disk with new ThemeInfo objects.
 */
package theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.DataSetObservable;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import af.ThemeCallback;
import core.AppContext;
import external.ExternalTheme;
import local.LocalTheme;
import plugin.PluginTheme;
import skin.ThemeSkin;

/**
 * Knows every theme (this app, other theme apps, installed packs, saved custom themes) and the
 * current one, kept in preferences; until another is applied it is this app's own theme.
 */
public final class ThemeManager {
    /**
     * The nested holder delays creating the instance until INSTANCE is first read, so AppContext
     * must already have a context by then.
     */
    public static final class Holder {
        public static final ThemeManager INSTANCE = new ThemeManager(AppContext.getInstance().getContext());
    }

    public final DataSetObservable observers = new DataSetObservable();
    public ThemeCallback callback;
    public ThemeInfo currentTheme;
    private final Context context;
    private final PluginTheme plugin;
    /**
     * Holds the ThemeSkin entries of installed, as the same objects.
     */
    private final ArrayList<ThemeSkin> skins = new ArrayList<>();
    private final ArrayList<ThemeInfo> installed = new ArrayList<>();

    public ThemeManager(Context context) {
        this.context = context.getApplicationContext();
        plugin = new PluginTheme(this.context);
        // The lists must be filled before the saved package is looked up below.
        refreshThemes();
        String pkg = prefs().getString("current_theme", "");
        ThemeInfo info = findPluginTheme(pkg);
        if (info == null) info = findExternalTheme(pkg);
        if (info == null) info = findInstalledTheme(pkg);
        currentTheme = info != null ? info : plugin;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("themes", Context.MODE_PRIVATE);
    }

    private File folder(String kind) {
        return new File(context.getFilesDir(), "themes/" + kind);
    }

    public ThemeInfo getCurrentTheme(Context context) {
        return currentTheme;
    }

    public void applyTheme(ThemeInfo theme) {
        currentTheme = theme;
        // Only packageName is saved, so after a restart the theme is found again by that name
        // through the constructor's lookups.
        prefs().edit().putString("current_theme", theme.packageName).apply();
        if (callback != null) callback.onThemeChanged(theme);
    }

    public int getColor(String colorName, int defValue) {
        return currentTheme.getColor(colorName, defValue);
    }

    /**
     * This is the live list, which every refreshThemes call clears and refills.
     */
    public List<ThemeSkin> getSkins() {
        return skins;
    }

    /** Whether an app with this package is installed on the device. */
    public boolean isThemeInstalled(String packageName) {
        try {
            // getPackageInfo throws for an unknown package, which the catch turns into false.
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (Exception e) {
            return false;
        }
    }

    public PluginTheme findPluginTheme(String packageName) {
        return plugin.packageName.equals(packageName) ? plugin : null;
    }

    /** Another installed app whose resources hold a keyboard_preview drawable. */
    public ExternalTheme findExternalTheme(String packageName) {
        if (packageName == null || packageName.isEmpty() || packageName.equals(plugin.packageName)) return null;
        try {
            Context c = context.createPackageContext(packageName, 0);
            // createPackageContext throws for unknown packages, which the catch turns into null.
            return c.getResources().getIdentifier("keyboard_preview", "drawable", packageName) != 0 ? new ExternalTheme(c) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** An installed pack, else a saved custom theme, with this package name. */
    public ThemeInfo findInstalledTheme(String packageName) {
        // Packs are added to installed first, so a pack beats a custom theme with the same package
        // name.
        for (ThemeInfo t : installed) if (t.packageName.equals(packageName)) return t;
        return null;
    }

    /** An installed pack, else a saved custom theme, whose key is the given name. */
    public ThemeInfo findFallbackTheme(String name) {
        for (ThemeInfo t : installed) if (t.key.equals(name)) return t;
        return null;
    }

    public void refreshThemes() {
        skins.clear();
        installed.clear();
        for (String kind : new String[]{"skins", "local"}) {
            // listFiles returns null for a missing folder, which is skipped below. Sorting by path
            // keeps the order the same from one refresh to the next.
            File[] dirs = folder(kind).listFiles(File::isDirectory);
            if (dirs == null) continue;
            Arrays.sort(dirs);
            for (File d : dirs) installed.add(kind.equals("skins") ? new ThemeSkin(d) : new LocalTheme(d));
        }
        for (ThemeInfo t : installed) if (t instanceof ThemeSkin) skins.add((ThemeSkin) t);
    }

    /** Unpacks a downloaded theme pack (zip) as the pack of packageName and lists it. */
    public ThemeSkin installSkin(String packageName, InputStream zip) throws IOException {
        File dir = new File(folder("skins"), packageName);
        dir.mkdirs();
        try (ZipInputStream in = new ZipInputStream(zip)) {
            byte[] buf = new byte[8192];
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory()) continue;
                // Only the entry's base name is used, so "a/b/icon.png" lands as icon.png directly
                // in the pack folder. A later entry with the same base name overwrites an earlier
                // one.
                try (OutputStream out = new FileOutputStream(new File(dir, new File(e.getName()).getName()))) {
                    // read returns -1 at the end of the current entry, which ends the copy.
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
            }
        }
        refreshThemes();
        // The pack's folder is named after its package and packs are listed first, so this lookup
        // returns the new ThemeSkin.
        return (ThemeSkin) findInstalledTheme(packageName);
    }

    /** Saves a custom theme (name, colours, preview) as a local theme; null if it can't be written. */
    public LocalTheme saveCustomTheme(ThemeInfo custom) {
        // The timestamp gives each save its own folder, and the folder name also becomes the
        // theme's key.
        File dir = new File(folder("local"), "local." + System.currentTimeMillis());
        dir.mkdirs();
        try (OutputStream json = new FileOutputStream(new File(dir, "theme.json"));
             OutputStream png = new FileOutputStream(new File(dir, "keyboard_preview.png"))) {
            JSONObject colors = new JSONObject();
            // %08X prints an Integer's 32-bit ARGB value unsigned. For example, opaque red
            // 0xFFFF0000 becomes "#FFFF0000", which Color.parseColor reads back when the theme is
            // loaded.
            for (Map.Entry<String, Integer> c : custom.colors.entrySet()) colors.put(c.getKey(), String.format("#%08X", c.getValue()));
            json.write(new JSONObject().put("name", custom.name).put("key", dir.getName()).put("colors", colors).toString().getBytes("UTF-8"));
            Drawable d = custom.getPreviewDrawable();
            // With no preview, or one without an intrinsic size, keyboard_preview.png is left
            // empty.
            if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
                Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                d.setBounds(0, 0, b.getWidth(), b.getHeight());
                d.draw(new Canvas(b));
                b.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            // The new theme is not in installed until refreshThemes runs.
            return new LocalTheme(dir);
        } catch (Exception e) {
            return null;
        }
    }
}
