/*
 * Runs under Robolectric against a local ContentServer that each test starts on a free port from
 * stubs/data and stops afterwards; the RequestManager server preference is pointed at it. The
 * await helper turns each asynchronous ApiCall into a plain value by idling the main looper until
 * a callback fills a one-slot box. The tests check catalogue paging and error answers, the order
 * in which ThemeManager lookups resolve a name, and that an applied theme is read back by a new
 * ThemeManager.
 */
package theme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.bralerix.data.model.dataset.Category;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.zallerio.model.ZalleRioEntity;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Paths;
import java.util.List;

import contentserver.ContentServer;
import local.LocalTheme;
import network.ApiCall;
import plugin.PluginTheme;
import skin.ThemeSkin;
import utils.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class ThemeContentTest {
    private ContentServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test, so this runs before startServer has set the
     * server preference.
     */
    private final RequestManager.Api api = RequestManager.getInstance().getApi();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, so the URL below must use server.port() and
        // not a fixed number.
        server = ContentServer.start(0, Paths.get("stubs/data"));
        PreferenceHelper.prefs().edit().putString(RequestManager.PREF_SERVER, "http://127.0.0.1:" + server.port()).apply();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The call's data, or "error" when it ends in onError; callbacks come through the main looper. */
    private Object await(ApiCall<?> call) throws Exception {
        // A one-element array lets the anonymous callback hand a value back; null means no answer
        // yet, so a success carrying null data would look like a timeout.
        Object[] box = new Object[1];
        call.enqueue(new RequestManager.Callback() {
            public void onSuccess(ApiCall c, Object result) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                box[0] = ((ResultData<?>) result).data;
            }

            public void onError() {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                box[0] = "error";
            }
        });
        // Polls for up to 10 seconds in 20 ms steps; if no callback has fired by then, the result
        // is null.
        for (long end = System.currentTimeMillis() + 10000; box[0] == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            // Runs whatever is queued on the main looper, so a callback posted there can fill the
            // box.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return box[0];
    }

    private ThemeSkin install(ThemeManager manager, String packageName, String key) throws Exception {
        Theme theme = (Theme) await(api.getTheme(key));
        try (InputStream in = new URL(theme.download_url).openStream()) {
            // A null packageName installs under the theme's own pkg_name; the second test passes
            // the app's package name to override it.
            return manager.installSkin(packageName == null ? theme.pkg_name : packageName, in);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void answersFromTheServerDataPageByPageAndUnknownKeysEndInError() throws Exception {
        List<Category> categories = (List<Category>) await(api.getCategories());
        assertEquals(3, categories.size());
        assertEquals("Hot", categories.get(0).name);
        // Page 1 holds 4 themes, page 2 holds 2 and page 3 none, so the data file's page size is 4
        // and the "hot" tab has six themes.
        List<PageItem> first = (List<PageItem>) await(api.getThemes("hot", 1));
        assertEquals(4, first.size());
        assertEquals("Red Hearts", first.get(0).getTitle());
        assertEquals("red_hearts", first.get(0).toItem().key);
        // The server builds file URLs on the host the request came to, so they carry the chosen
        // port.
        assertTrue(first.get(0).getThumbUrl().endsWith(":" + server.port() + "/files/images/red_hearts.png"));
        assertEquals(2, ((List<?>) await(api.getThemes("hot", 2))).size());
        assertTrue(((List<?>) await(api.getThemes("hot", 3))).isEmpty());
        assertEquals("pack.theme.wind", ((Theme) await(api.getTheme("wind"))).pkg_name);
        // The server answers 404 for unknown keys and tabs, and the callback then goes to onError.
        assertEquals("error", await(api.getTheme("no_such_key")));
        assertEquals("error", await(api.getThemes("no_such_tab", 1)));
        assertEquals(14, ((ZalleRioEntity) await(api.getCoolFonts("1"))).getList().size());
    }

    @Test
    public void looksUpPluginThenExternalThenInstalledThenFallback() throws Exception {
        ThemeManager manager = new ThemeManager(context);
        String own = context.getPackageName();
        install(manager, null, "wind");
        install(manager, own, "red_hearts");
        // Each name goes through the lookups in this order, and the first non-null result wins.
        for (String name : new String[]{own, "pack.theme.wind", "wind", "unknown"}) {
            ThemeInfo info = manager.findPluginTheme(name);
            if (info == null) info = manager.findExternalTheme(name);
            if (info == null) info = manager.findInstalledTheme(name);
            if (info == null) info = manager.findFallbackTheme(name);
            switch (name) {
                case "unknown": assertNull(info); break;
                case "pack.theme.wind": case "wind": assertEquals("Wind", ((ThemeSkin) info).name); break;
                // The app's own package resolves to its PluginTheme even though red_hearts was
                // installed under that name.
                default: assertTrue(info instanceof PluginTheme);
            }
        }
        assertEquals("Red Hearts", manager.findInstalledTheme(own).name);
        // The installed lookup finds red_hearts under its given package, but not "wind"; the loop
        // above resolves "wind" through another lookup.
        assertNull(manager.findInstalledTheme("wind"));
        assertEquals(2, manager.getSkins().size());
        assertTrue(manager.isThemeInstalled(own));
        assertFalse(manager.isThemeInstalled("pack.theme.wind"));
    }

    @Test
    public void currentThemeSurvivesARestart() throws Exception {
        ThemeManager manager = new ThemeManager(context);
        assertTrue(manager.currentTheme instanceof PluginTheme);
        assertEquals(context.getPackageName(), manager.getCurrentTheme(context).packageName);
        ThemeSkin wind = install(manager, null, "wind");
        ThemeInfo[] told = new ThemeInfo[1];
        // Records the theme that applyTheme reports, so the test can check it is the same object.
        manager.callback = theme -> told[0] = theme;
        manager.applyTheme(wind);
        assertSame(wind, told[0]);

        // A fresh manager has to rebuild the applied theme from what applyTheme stored.
        ThemeManager restarted = new ThemeManager(context);
        assertTrue(restarted.currentTheme instanceof ThemeSkin);
        assertEquals("Wind", restarted.currentTheme.name);
        // 0 is the value returned when the colour is missing, so this checks that the Wind pack's
        // colour was actually loaded.
        assertEquals(0xFF4FC3F7, restarted.getColor("colorSuggested", 0));
        assertTrue(restarted.currentTheme.hasSound());
        assertNotNull(restarted.currentTheme.getPreviewDrawable());

        LocalTheme saved = restarted.saveCustomTheme(restarted.currentTheme);
        // The saved theme is refreshed before it is applied, and the third manager must then come
        // back with a LocalTheme that keeps the same colour.
        restarted.refreshThemes();
        restarted.applyTheme(saved);
        ThemeInfo again = new ThemeManager(context).currentTheme;
        assertTrue(again instanceof LocalTheme);
        assertEquals(0xFF4FC3F7, again.getColor("colorSuggested", 0));
    }
}
