/*
 * Drives the keyboard's font menu panel against a local content server and checks its two rows:
 * the user's own fonts and the popular fonts. Each test starts a ContentServer on a free port from
 * the stub data and stores its address in preferences, so the panel's requests reach it. Helpers
 * build a fresh input view from KeyboardService, tap entries by binding a view holder by hand, and
 * poll the popular list until the server has answered or a toast appears. Taps are saved, so a
 * panel built after tapping shows their effect.
 */
package app.zallerio.menu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.ime.KeyboardService;
import com.bralerix.menu.model.Item;
import com.bralerix.request.RequestManager;
import com.bralerix.zallerio.model.ZalleRioActionItem;
import com.bralerix.zallerio.model.ZalleRioItem;
import com.ikeyboard.theme.red.valentine.hearts.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.file.Paths;
import java.util.List;

import contentserver.ContentServer;
import theme.ThemeInfo;
import theme.ThemeManager;
import utils.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class ZalleRioMenuViewTest {
    /**
     * Local content server for the current test; started before and stopped after each test.
     */
    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server pick a free port, which is then read back through port().
        server = ContentServer.start(0, Paths.get("stubs/data"));
        // The server address is stored before any panel is built, because the panel reads it when
        // it loads.
        PreferenceHelper.prefs().edit().putString(RequestManager.PREF_SERVER, "http://127.0.0.1:" + server.port()).apply();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Taps the first count fonts of the popular row, then creates the panel again. */
    private View tapPopular(int count) throws Exception {
        // The first panel is only used for tapping; it waits for the popular row so there are
        // positions to tap, starting at position 1.
        View panel = panel();
        awaitPopular(panel);
        for (int i = 1; i <= count; i++) tap(panel, R.id.rvPopular, i);
        // A second panel is built so its lists are rebuilt from the saved taps.
        return panel();
    }

    private static void tap(View panel, int list, int position) {
        RecyclerView row = panel.findViewById(list);
        RecyclerView.Adapter adapter = row.getAdapter();
        // A holder is created and bound directly rather than taken from the laid-out list, so any
        // position can be clicked even if it was never drawn.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(row, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
    }

    /** The keyboard's input view, as the keyboard engine shows it. */
    private View panel() {
        return Robolectric.setupService(KeyboardService.class).onCreateInputView();
    }

    private static List<Item> items(View panel, int list) {
        // Returns the adapter's own list, so later changes made by the adapter can be seen through
        // it.
        return ((ZalleRioAdapter) ((RecyclerView) panel.findViewById(list)).getAdapter()).items;
    }

    private static List<Item> awaitPopular(View panel) throws Exception {
        List<Item> popular = items(panel, R.id.rvPopular);
        // Polls every 20 ms for up to 10 seconds, running the main looper each time, while the row
        // still holds its single starting entry and no toast has been shown; it relies on the
        // adapter filling this same list in place and does not fail on timeout.
        for (long end = System.currentTimeMillis() + 10000; popular.size() == 1 && ShadowToast.getLatestToast() == null
                && System.currentTimeMillis() < end; Thread.sleep(20)) shadowOf(Looper.getMainLooper()).idle();
        return popular;
    }

    private static String preview(Item item) {
        // Fonts report their preview text and action entries their type, so mixed rows can be
        // compared as one list of strings.
        return item instanceof ZalleRioItem ? ((ZalleRioItem) item).resource.mPreview : ((ZalleRioActionItem) item).type;
    }

    @Test
    public void tappedFontsAreUsedAndMineThenPopularLessMineInTheWindColours() throws Exception {
        ThemeManager themes = ThemeManager.Holder.INSTANCE;
        ThemeInfo before = themes.currentTheme;
        // The wind pack is fetched from the test server and installed as the current theme so the
        // panel is built in its colours.
        themes.currentTheme = new ThemeManager(RuntimeEnvironment.getApplication()).installSkin("pack.theme.wind",
                new URL("http://127.0.0.1:" + server.port() + "/files/packs/wind.zip").openStream());
        View panel = tapPopular(2);
        // The previous theme is put back as soon as the panel exists; the colours checked below
        // are those set when it was built.
        themes.currentTheme = before;
        assertEquals(0xFF4FC3F7, ((TextView) panel.findViewById(R.id.tvMyZalleRio)).getCurrentTextColor());
        assertEquals(0xFF4FC3F7, ((TextView) panel.findViewById(R.id.tvPopular)).getCurrentTextColor());
        List<Item> mine = items(panel, R.id.rvMyZalleRio);
        // The own row begins with the add action, followed by three fonts from the two taps,
        // making four entries.
        assertEquals(R.drawable.ic_kb_menu_add, ((ZalleRioActionItem) mine.get(0)).icon);
        assertEquals(List.of("𝐻𝑒𝑙𝑙𝑜", "𝐻𝑒𝑙𝑙𝑜", "𝐇𝐞𝐥𝐥𝐨"), mine.subList(1, 4).stream().map(ZalleRioMenuViewTest::preview).toList());
        assertEquals(4, mine.size());

        List<Item> popular = awaitPopular(panel);
        // Twelve popular entries, with a more action at index 11.
        assertEquals(12, popular.size());
        assertEquals("𝓗𝓮𝓵𝓵𝓸", preview(popular.get(1)));
        assertEquals(R.drawable.ic_kb_menu_more, ((ZalleRioActionItem) popular.get(11)).icon);
        assertNull(ShadowToast.getLatestToast());

        // Tapping the font at position 3 and then the add action; a newly built panel shows that
        // font first.
        tap(panel, R.id.rvMyZalleRio, 3);
        tap(panel, R.id.rvMyZalleRio, 0);
        assertEquals("𝐇𝐞𝐥𝐥𝐨", preview(items(panel(), R.id.rvMyZalleRio).get(1)));
    }

    @Test
    public void myFontsStopAtElevenEntriesThenMore() throws Exception {
        // After ten taps the own row holds twelve entries, the last being the more action.
        List<Item> mine = items(tapPopular(10), R.id.rvMyZalleRio);
        assertEquals(12, mine.size());
        assertEquals(preview(mine.get(2)), preview(mine.get(1)));
        assertEquals(R.drawable.ic_kb_menu_more, ((ZalleRioActionItem) mine.get(11)).icon);
    }

    @Test
    public void popularFontsTheUserHasAreLeftOutAndNoMoreBelowTheCap() throws Exception {
        List<Item> popular = awaitPopular(tapPopular(5));
        // After five taps the popular row shrinks to ten, and its last entry is a font, not a more
        // action.
        assertEquals(10, popular.size());
        assertEquals("𝙷𝚎𝚕𝚕𝚘", preview(popular.get(1)));
        assertTrue(popular.get(9) instanceof ZalleRioItem);
    }
    @Test
    public void serverDownToastsTheNetworkError() throws Exception {
        // Stopping the server first makes the popular request fail, so the wait ends on the toast.
        server.stop();
        List<Item> popular = awaitPopular(panel());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.connection_error_network), ShadowToast.getTextOfLatestToast());
        // The row keeps only its single starting entry.
        assertEquals(1, popular.size());
    }
}
