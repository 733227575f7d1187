/*
 * Robolectric tests for the home screen and keyboard setup checks, run against a local
 * ContentServer on stubs/data whose address serve stores in the server preference before each
 * test. home launches HomeActivity and waits until either category tabs arrive or the retry button
 * shows. waitFor polls while idling the main looper. setUpKeyboard fakes whether the keyboard
 * service is enabled and whether it is the default input method. Tests cover the category tabs,
 * two-column pages that load more when dragged, a failed next page, apply leading to setup or to
 * the tryout, retry after the server returns, and KeyboardSetupChecker answers.
 */
package keyboard.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.ime.KeyboardService;
import com.bralerix.request.RequestManager;
import com.bralerix.themecreator.DiyThemeSaveActivity;
import com.bralerix.ui.settings.AppSettingsActivity;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.google.android.material.tabs.TabLayout;
import com.ikeyboard.theme.red.valentine.hearts.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;
import keyboardsetup.KeyboardSetupChecker;
import loading.LoadState;
import utils.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class KeyboardHomeTest {
    private final Context c = RuntimeEnvironment.getApplication();
    private final String pkg = c.getPackageName();
    private ContentServer server;
    /**
     * Holds the HomeActivity that home last launched. Tests and wait lambdas read their views from
     * it.
     */
    private Activity a;

    @Before
    public void serve() throws Exception {
        server = ContentServer.start(0, Paths.get("stubs/data"));
        // commit() writes synchronously, so the address is stored before serve returns. serve is
        // also called mid-test to bring the server back, and it rewrites the preference with the
        // new port.
        PreferenceHelper.prefs().edit().putString(RequestManager.PREF_SERVER, "http://127.0.0.1:" + server.port()).commit();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Polls every 20 ms for up to 10 seconds while idling the main looper, then asserts the
     * condition, so a timeout fails the test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private TabLayout home() throws InterruptedException {
        a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        // Either outcome ends the wait, so the same helper serves the success tests and the
        // server-down test, which then checks the retry button itself.
        waitFor(() -> tabs.getTabCount() > 0 || a.findViewById(R.id.retryBtn).isShown());
        return tabs;
    }

    private static boolean reported(String action) {
        return ShadowLog.getLogsForTag("AnalyticsSink").stream().anyMatch(l -> l.msg.contains(action));
    }

    private void setUpKeyboard(boolean enabled, boolean selected) {
        // Enabled puts the keyboard service in the enabled input-method list. Selected makes
        // DEFAULT_INPUT_METHOD name it; otherwise it names a different IME.
        shadowOf((InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(enabled
                ? Collections.singletonList(new InputMethodInfo(pkg, KeyboardService.class.getName(), "kb", null)) : Collections.emptyList());
        Settings.Secure.putString(c.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                selected ? pkg + "/" + KeyboardService.class.getName() : "other.ime/.Ime");
    }

    @Test
    public void launcherShowsHomeWithATabPerServerCategory() throws Exception {
        assertEquals(HomeActivity.class.getName(), c.getPackageManager().getLaunchIntentForPackage(pkg).getComponent().getClassName());
        TabLayout tabs = home();
        // The stub data is expected to give three categories, with "Hot" first and "3D" third.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Hot", tabs.getTabAt(0).getText());
        assertEquals("3D", tabs.getTabAt(2).getText());
        assertTrue(a.findViewById(R.id.KeyboardContainer).isShown());
        a.findViewById(R.id.app_more).performClick();
        assertEquals(AppSettingsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.diyFloatAction).performClick();
        assertEquals(DiyThemeSaveActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        FragmentManager fm = ((HomeActivity) a).getSupportFragmentManager();
        KeyboardHomeFragment home = (KeyboardHomeFragment) fm.getFragments().get(0);
        // Detaching the fragment should leave pageStatus and pageItems with no observers.
        // Reattaching it must rebuild the three tabs.
        fm.beginTransaction().detach(home).commitNow();
        assertFalse(home.getViewModel().pageStatus.hasObservers() || home.getViewModel().pageItems.hasObservers());
        fm.beginTransaction().attach(home).commitNow();
        waitFor(() -> ((TabLayout) a.findViewById(R.id.tabLayout)).getTabCount() == 3);
    }

    @Test
    public void tabShowsTwoColumnsLoadsMoreAtTheEndAndCardOpensDetail() throws Exception {
        home();
        // The wait ends once a card's preview view exists, meaning the first page has been bound.
        waitFor(() -> a.findViewById(R.id.previewIV) != null);
        RecyclerView list = a.findViewById(R.id.recyclerList);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        drag(list);
        // The first page holds 4 items, as the next test shows, so a count of 6 means the drag
        // appended a second page.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        list.getChildAt(0).findViewById(R.id.previewIV).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertNotNull(detail.getParcelableExtra("key_item"));
        assertTrue(reported("card_click") && reported("tab_show"));
    }

    /** The user's finger moving up the list, scrolling it down. */
    private static void drag(View list) {
        // Every event shares down time t, and y goes from 300 to 100 at x 100. That is a 200-pixel
        // upward move that scrolls toward the end of the list.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
    }

    @Test
    public void aFailedNextPageEndsItsLoadingRowAndWaitsForTheNextScroll() throws Exception {
        home();
        RecyclerView list = a.findViewById(R.id.recyclerList);
        // observeForever records every state in order, so the exact sequence after the failure can
        // be compared.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        List<LoadState> states = new ArrayList<>();
        ((ThemeHomeFragment) FragmentManager.findFragment(list)).getViewModel().loadMoreStatus.observeForever(states::add);
        server.stop();
        drag(list);
        waitFor(() -> states.contains(LoadState.DATA_ERROR));
        // The main looper is idled ten more times, 50 ms apart, so any later state would be
        // recorded. The sequence must still be LODING then DATA_ERROR, with the list at 4 items.
        for (int i = 0; i < 10; i++, Thread.sleep(50)) shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(LoadState.LODING, LoadState.DATA_ERROR), states);
        assertEquals(4, list.getAdapter().getItemCount());
        // After the server is back, another drag must load the page, so a failed page does not
        // stop later loads.
        serve();
        drag(list);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
    }

    @Test
    public void applyRunsSetupUntilTheKeyboardIsEnabledAndSelectedThenOpensTryout() throws Exception {
        // Enabled but not selected still needs setup, so apply should start SetupKeyboardActivity
        // for a result and log apply_click.
        setUpKeyboard(true, false);
        home();
        a.findViewById(R.id.applyV).performClick();
        Intent setup = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());
        assertTrue(reported("apply_click"));
        shadowOf(a).receiveResult(setup, Activity.RESULT_OK, null);
        // On RESULT_OK the home screen is expected to open the detail page in setup mode, with
        // theme_details_type 1.
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(1, detail.getIntExtra("theme_details_type", 0));

        // Once the keyboard is enabled and selected, tapping the preview goes straight to a type-1
        // tryout of this app with source "keyboard".
        setUpKeyboard(true, true);
        a.findViewById(R.id.KeyboardContainer).performClick();
        Intent tryout = shadowOf(a).getNextStartedActivity();
        assertEquals(TryoutKeyboardActivity.class.getName(), tryout.getComponent().getClassName());
        assertEquals(1, tryout.getIntExtra("key_tryout_type", 0));
        assertEquals(pkg, tryout.getStringExtra("key_package_name"));
        assertEquals("keyboard", tryout.getStringExtra("key_source"));
        assertTrue(reported("preview_click"));
    }

    @Test
    public void serverDownShowsErrorAndRetryAfterItIsBackLoadsTabs() throws Exception {
        server.stop();
        TabLayout tabs = home();
        View retry = a.findViewById(R.id.categoryStatusView).findViewById(R.id.retryBtn);
        assertTrue(retry.isShown());
        serve();
        retry.performClick();
        waitFor(() -> tabs.getTabCount() == 3);
        assertFalse(retry.isShown());
    }

    @Test
    public void setupCheckerAnswersFromTheEnabledListAndTheDefaultKeyboard() throws Exception {
        // needsSetup should be true when either condition is missing: disabled but default, or
        // enabled but not default.
        setUpKeyboard(false, true);
        assertTrue(KeyboardSetupChecker.needsSetup(c));
        setUpKeyboard(true, false);
        assertTrue(KeyboardSetupChecker.isKeyboardEnabled(c));
        assertTrue(KeyboardSetupChecker.needsSetup(c));
        SetupKeyboardActivity setup = Robolectric.buildActivity(SetupKeyboardActivity.class).setup().get();
        assertFalse(setup.isFinishing());
        setUpKeyboard(true, true);
        // The setup page stays open until a window focus change finds the keyboard enabled and
        // selected. Calling onWindowFocusChanged directly triggers that recheck, and the page
        // should then finish with RESULT_OK.
        setup.onWindowFocusChanged(true);
        assertTrue(setup.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());
    }
}
