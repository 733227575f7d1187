/*
 * Robolectric tests for the theme detail page, run against a local ContentServer serving
 * stubs/data. startServer points the app's server preference at it before each test, and
 * stopServer shuts it down after. Tests start ThemeDetailActivity from a key or an item, then poll
 * with waitFor until asynchronous loads have reached the main looper, and inspect the binding's
 * views. Download tests click download, take the service intent the page recorded, and run
 * PackThemeDownloadService by hand through Robolectric. The tests also cover a blank key, a failed
 * download, setup mode chosen by theme_details_type 1, and opening the page from a store thumbnail
 * grid.
 */
package com.bralerix.ui.themes.detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.ime.KeyboardService;
import com.bralerix.model.app.Item;
import com.bralerix.request.RequestManager;
import com.bralerix.service.PackThemeDownloadService;
import com.bralerix.ui.store.obvelor.model.ObveLorThumb;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.ikeyboard.theme.red.valentine.hearts.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.diy.download.DownloadProgressDialogFragment;
import contentserver.ContentServer;
import databinding.DownloadProgressDialogFragmentBinding;
import databinding.TryoutBinding;
import holder.ThumbViewHolder;
import obvelor.ObveLorThumbAdapter;
import qf.ThemeDetailBinding;
import theme.ThemeInfo;
import theme.ThemeManager;
import utils.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class ThemeDetailActivityTest {
    private ContentServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // The port in use is read back from port() rather than assumed, so base matches wherever
        // the server listens.
        server = ContentServer.start(0, Paths.get("stubs/data"));
        // base ends in a slash, so relative paths such as "files/images/galaxy_3d.png" can be
        // appended directly, as the thumbnail test does.
        base = "http://127.0.0.1:" + server.port() + "/";
        PreferenceHelper.prefs().edit().putString(RequestManager.PREF_SERVER, base).apply();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls every 20 ms for up to 10 seconds, idling the main looper each round so callbacks
     * posted by background work run. The sleep is in the update clause, so a condition that is
     * already true ends the loop without any wait. The final assert fails the test if the deadline
     * passes first.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static ThemeDetailActivity start(Intent intent) {
        return Robolectric.buildActivity(ThemeDetailActivity.class, intent).setup().get();
    }

    private static Intent detail(String key) {
        return new Intent(RuntimeEnvironment.getApplication(), ThemeDetailActivity.class).putExtra("key", key);
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so a second call on the same activity
     * sees the next one. A default of 0 means a missing type extra fails every type checked here,
     * since the tests pass 1 and 3.
     */
    private static void assertTryout(Activity from, int type, String pkg) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(TryoutKeyboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(type, next.getIntExtra("key_tryout_type", 0));
        assertEquals(pkg, next.getStringExtra("key_package_name"));
        assertTrue(from.isFinishing());
    }

    @Test
    public void aCardOpensItsThemeFromTheServerAndCloseCloses() throws Exception {
        // The item key "red_hearts" must match the stub data, which supplies the name and
        // description asserted below.
        ThemeDetailActivity a = start(ThemeDetailActivity.intentFactory.createItemIntent(RuntimeEnvironment.getApplication(),
                new Item("red_hearts", "pack.theme.red_hearts", "Red Hearts"), "hot", "more_apps", 0, ""));
        ThemeDetailBinding b = a.getBinding();
        // Text is checked only after both the icon and the promotion image have become
        // BitmapDrawables, the sign that the server images arrived.
        waitFor(() -> b.iconIV.getDrawable() instanceof BitmapDrawable && b.promotionIV.getDrawable() instanceof BitmapDrawable);
        assertEquals("Red Hearts", text(b.nameTV));
        assertEquals("Red hearts floating on a dark keyboard.", text(b.descTV));
        assertEquals(View.GONE, b.loadingBar.getVisibility());
        assertEquals(View.VISIBLE, b.tvDownload.getVisibility());
        b.closeIV.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aBlankKeyLoadsNothingAndIsFlagged() {
        // A key of a single space is expected to set invalidKey, leave theme null, and show the
        // invalid-theme text in place of a description.
        ThemeDetailActivity a = start(detail(" "));
        // Idling runs whatever the view model posted, so its LiveData values are set before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, a.getDetailViewModel().invalidKey.getValue());
        assertNull(a.getDetailViewModel().theme.getValue());
        assertEquals(a.getString(R.string.detail_invalid_theme), text(a.getBinding().descTV));
    }

    /**
     * A visible download button means the theme loaded. startCommand(0, 1) passes flags 0 and
     * start id 1 to the service built from the recorded intent.
     */
    private ThemeDetailActivity download(String key) throws Exception {
        ThemeDetailActivity a = start(detail(key));
        waitFor(() -> a.getBinding().tvDownload.getVisibility() == View.VISIBLE);
        a.getBinding().tvDownload.performClick();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(PackThemeDownloadService.class, service).create().startCommand(0, 1);
        return a;
    }

    @Test
    public void aDownloadShowsProgressToFullAndTheDialogsOrThePagesApplyAppliesItForASetUpKeyboardAndOpensTheTryout() throws Exception {
        // The IME id has the package/class form used by Settings.Secure.DEFAULT_INPUT_METHOD. The
        // split takes back the package for the InputMethodInfo.
        String ime = RuntimeEnvironment.getApplication().getPackageName() + "/" + KeyboardService.class.getName();
        // With the keyboard marked both enabled and default, the test expects apply to go straight
        // to the tryout rather than to setup.
        shadowOf((InputMethodManager) RuntimeEnvironment.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(Collections.singletonList(new InputMethodInfo(ime.split("/")[0], KeyboardService.class.getName(), "kb", null)));
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, ime);
        ThemeDetailActivity a = download("wind");
        // The progress dialog is found by its "download" tag, and its binding is cast to reach the
        // percent and action views.
        DownloadProgressDialogFragment dialog = (DownloadProgressDialogFragment) a.getSupportFragmentManager().findFragmentByTag("download");
        DownloadProgressDialogFragmentBinding d = (DownloadProgressDialogFragmentBinding) dialog.binding;
        // tvAction is waited on as the end of the download. After that, both the dialog's and the
        // page's percent should read "100%".
        waitFor(() -> d.tvAction.getVisibility() == View.VISIBLE);
        assertEquals("100%", text(d.tvDownloadPercent));
        assertEquals("100%", text(a.getBinding().tvDownloadPercent));
        ThemeManager themes = ThemeManager.Holder.INSTANCE;
        assertEquals("Wind", themes.findInstalledTheme("pack.theme.wind").name);
        // The current theme is saved so assertAppliedWind can restore it, keeping this singleton
        // change from reaching later tests.
        ThemeInfo before = themes.currentTheme;
        d.tvAction.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertAppliedWind(a, before);
        // A fresh page for the same key is expected to offer tvAction now that the pack is
        // installed, and its own apply must give the same result.
        ThemeDetailActivity again = start(detail("wind"));
        waitFor(() -> again.getBinding().tvAction.getVisibility() == View.VISIBLE);
        again.getBinding().tvAction.performClick();
        assertAppliedWind(again, before);
    }

    private static void assertAppliedWind(Activity page, ThemeInfo before) {
        assertEquals("Wind", ThemeManager.Holder.INSTANCE.currentTheme.name);
        // The previous theme is restored right after the check so the second apply in the caller
        // starts from the same state.
        ThemeManager.Holder.INSTANCE.currentTheme = before;
        // peek leaves the intent in place, so assertTryout can still take it. The peeked copy is
        // then used to build the tryout page.
        Intent next = shadowOf(page).peekNextStartedActivity();
        assertTryout(page, 3, "pack.theme.wind");
        TryoutKeyboardActivity tryout = Robolectric.buildActivity(TryoutKeyboardActivity.class, next).setup().get();
        assertEquals("Wind", ((TryoutBinding) tryout.getBinding()).toolBar.getThemeName());
    }

    @Test
    public void aFailedDownloadTipsAndOffersItAgain() throws Exception {
        ThemeDetailActivity a = start(detail("neon_glow"));
        waitFor(() -> a.getBinding().tvDownload.getVisibility() == View.VISIBLE);
        // The server is stopped after the detail has loaded but before the click, so only the pack
        // fetch fails.
        server.stop();
        a.getBinding().tvDownload.performClick();
        Robolectric.buildService(PackThemeDownloadService.class, shadowOf(a.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        // Once the download button shows again, the failure toast should be the latest toast and
        // the "download" dialog should be gone.
        waitFor(() -> a.getBinding().tvDownload.getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.detail_download_failed), ShadowToast.getTextOfLatestToast());
        assertNull(a.getSupportFragmentManager().findFragmentByTag("download"));
    }

    @Test
    public void setupModeShowsThisAppAndRunsSetupThenTheTryout() {
        // An empty key with theme_details_type 1 is setup mode, where the page shows the app's own
        // name and hides tvAction.
        ThemeDetailActivity a = start(detail("").putExtra("theme_details_type", 1));
        assertEquals(a.getString(R.string.app_name), text(a.getBinding().nameTV));
        assertEquals(View.GONE, a.getBinding().tvAction.getVisibility());
        a.getBinding().tvDownload.performClick();
        Intent setup = shadowOf(a).getNextStartedActivity();
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());
        // Returning RESULT_OK for the setup intent should move the page on to a type-1 tryout of
        // this app's package and finish it.
        shadowOf(a).receiveResult(setup, Activity.RESULT_OK, null);
        assertTryout(a, 1, a.getPackageName());
    }

    @Test
    public void setupModeBackOpensTheTryout() {
        ThemeDetailActivity a = start(detail("").putExtra("theme_details_type", 1));
        a.onBackPressed();
        assertTryout(a, 1, a.getPackageName());
    }

    @Test
    public void aThumbShowsItsCoverAndATapOpensItsDetailPage() throws Exception {
        // A plain activity hosts the grid so the adapter is tested on its own. The two-span
        // GridLayoutManager gives RecyclerView the layout manager it needs to lay out children.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(host);
        grid.setLayoutManager(new GridLayoutManager(host, 2));
        ObveLorThumbAdapter adapter = new ObveLorThumbAdapter(host);
        // The image and pack URLs are built on base, so the cover is fetched from the stub server.
        adapter.items.add(new ObveLorThumb("galaxy_3d", "Galaxy", "pack.theme.galaxy_3d", base + "files/images/galaxy_3d.png", base + "files/packs/galaxy_3d.zip"));
        grid.setAdapter(adapter);
        host.setContentView(grid);
        // The wait ends only when the single row is laid out and its cover has decoded to a
        // bitmap.
        waitFor(() -> grid.getChildCount() == 1 && ((ThumbViewHolder) grid.findViewHolderForAdapterPosition(0)).thumbImage.getDrawable() instanceof BitmapDrawable);
        grid.getChildAt(0).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals("store_3d", next.getStringExtra("key_source"));
        assertEquals("galaxy_3d", ((Theme) next.getSerializableExtra("key_theme")).key);
        // The click is expected to log an analytics line under the AnalyticsSink tag that starts
        // with "store_3d card item".
        assertTrue(ShadowLog.getLogsForTag("AnalyticsSink").stream().anyMatch(l -> l.msg.startsWith("store_3d card item")));
        // The captured intent carries a serialized Theme under key_theme. Starting the detail page
        // from it should load that theme's description and name from the server.
        ThemeDetailActivity a = start(next);
        waitFor(() -> "Stars behind every key.".equals(text(a.getBinding().descTV)));
        assertEquals("Galaxy", text(a.getBinding().nameTV));
    }
}
