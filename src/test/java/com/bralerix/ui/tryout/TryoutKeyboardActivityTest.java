/*
 * Robolectric tests for the keyboard tryout page, started from
 * TryoutKeyboardActivity.intentFactory or createIntent with this app's package, another pack's
 * package, an installed skin, or no theme. controller builds and resumes the page, then idles the
 * main looper so posted work settles. install puts a pack zip from stubs/data into the
 * ThemeManager singleton. logged searches analytics lines written under the AnalyticsSink log tag.
 * Tests check the toolbar name and logo, soft input visibility, the activate-then-setup path, when
 * the rate dialog shows, and which analytics events are reported.
 */
package com.bralerix.ui.tryout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.ikeyboard.theme.red.valentine.hearts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.io.InputStream;

import databinding.TryoutBinding;
import skin.ThemeSkin;
import theme.ThemeManager;
import utils.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class TryoutKeyboardActivityTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final TryoutKeyboardActivity.IntentFactory factory = TryoutKeyboardActivity.intentFactory;

    /**
     * The controller is returned rather than the activity so a test can drive later lifecycle
     * steps such as pause and resume.
     */
    private ActivityController<TryoutKeyboardActivity> controller(Intent intent) {
        ActivityController<TryoutKeyboardActivity> c = Robolectric.buildActivity(TryoutKeyboardActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    private TryoutBinding views(Activity a) {
        return (TryoutBinding) ((TryoutKeyboardActivity) a).getBinding();
    }

    /**
     * try-with-resources closes the zip stream even if installSkin throws.
     */
    private ThemeSkin install(String pkg, String pack) throws Exception {
        try (InputStream in = new FileInputStream("stubs/data/files/packs/" + pack + ".zip")) {
            return ThemeManager.Holder.INSTANCE.installSkin(pkg, in);
        }
    }

    private boolean logged(String text) {
        return ShadowLog.getLogsForTag("AnalyticsSink").stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void fromHomeApplyShowsThisAppTheTimeAndBackClosesWithTheKeyboardHidden() {
        // This app's own package with source "keyboard" is the case expected to show the app name
        // and the ic_icon logo.
        TryoutKeyboardActivity a = controller(factory.createIntentForPackage(ctx, ctx.getPackageName(), "keyboard")).get();
        TryoutBinding b = views(a);
        assertEquals(a.getString(R.string.app_name), b.toolBar.getThemeName());
        assertEquals(R.drawable.ic_icon, shadowOf(b.toolBar.themeLogoView.getDrawable()).getCreatedFromResId());
        // The first list child should hold a clock time of two digits, a colon and two digits, for
        // example "09:05". matches tests the whole string.
        assertTrue(((TextView) b.recyclerList.getChildAt(0)).getText().toString().matches("\\d\\d:\\d\\d"));
        // In this event, name and key both take the source value "keyboard", and n is 0.
        assertTrue(logged("theme_apply_page show {pkg=" + ctx.getPackageName() + ", name=keyboard, key=keyboard, n=0, source=keyboard}"));
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The soft keyboard should be shown on open and hidden by the back button before the page
        // finishes.
        assertTrue(shadowOf(imm).isSoftInputVisible());
        a.findViewById(R.id.ivBack).performClick();
        assertFalse(shadowOf(imm).isSoftInputVisible());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aDownloadedThemeShowsItsName() throws Exception {
        ThemeSkin wind = install("pack.theme.wind", "wind");
        TryoutKeyboardActivity a = controller(factory.createIntentForTheme(ctx, "detail", wind)).get();
        // A skin passed directly through createIntentForTheme gives tryoutType 4.
        assertEquals(4, a.tryoutType);
        assertEquals("Wind", views(a).toolBar.getThemeName());
    }

    @Test
    public void anUninstalledPackageIsLookedUpAndAppliedOrFlagged() throws Exception {
        // The pink_candy pack is installed first so the page can find it by package name and make
        // it current. The later page asks for a package no test installs, and it must flag
        // themeFound false and toast.
        install("pack.theme.pink_candy", "pink_candy");
        TryoutKeyboardActivity a = controller(factory.createIntentForPackage(ctx, "pack.theme.pink_candy", "push")).get();
        assertEquals(Boolean.TRUE, a.getViewModel().themeFound.getValue());
        assertEquals("Pink Candy", ThemeManager.Holder.INSTANCE.getCurrentTheme(ctx).name);
        assertEquals("Pink Candy", views(a).toolBar.getThemeName());
        TryoutKeyboardActivity none = controller(factory.createIntentForPackage(ctx, "pack.theme.none", "push")).get();
        assertEquals(Boolean.FALSE, none.getViewModel().themeFound.getValue());
        assertEquals(ctx.getString(R.string.tryout_theme_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whenTheKeyboardCantShowTheActivateButtonLeadsToSetup() {
        ActivityController<TryoutKeyboardActivity> c = controller(factory.createIntentForPackage(ctx, ctx.getPackageName(), "keyboard"));
        TryoutKeyboardActivity a = c.get();
        TryoutBinding b = views(a);
        assertEquals(View.GONE, b.tvActivate.getVisibility());
        // Making the test field unfocusable and then cycling pause and resume makes the page
        // recheck. It should then find that the keyboard can't show, reveal the activate button
        // and hide the preview.
        b.etKeyboardTry.setFocusable(false);
        c.pause().resume().postResume();
        assertEquals(View.VISIBLE, b.tvActivate.getVisibility());
        assertEquals(View.GONE, b.flPreview.getVisibility());
        b.tvActivate.performClick();
        // The setup page is started for a result, so it is read with
        // getNextStartedActivityForResult. Its "extra_bundle" carries the source.
        Intent setup = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());
        assertEquals("keyboard", setup.getBundleExtra("extra_bundle").getString("source"));
        // Focus is restored before the result arrives, so the recheck after RESULT_OK sees a
        // usable field and brings the preview back.
        b.etKeyboardTry.setFocusable(true);
        shadowOf(a).receiveResult(setup, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, b.flPreview.getVisibility());
        assertEquals(View.GONE, b.tvActivate.getVisibility());
    }

    @Test
    public void theRateDialogShowsOnTheSecondKeyboardShowOnly() {
        TryoutKeyboardActivity a = controller(factory.createIntentForPackage(ctx, ctx.getPackageName(), "keyboard")).get();
        // onKeyboardShow is called directly on the listener. The first call shows no dialog and
        // the second shows the rate dialog.
        a.setupCompleteListener.onKeyboardShow();
        assertNull(ShadowDialog.getLatestDialog());
        a.setupCompleteListener.onKeyboardShow();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.dismiss();
        // Resetting clears the latest-dialog record, so the null check after a third call shows
        // that no new dialog appeared.
        ShadowDialog.reset();
        a.setupCompleteListener.onKeyboardShow();
        assertNull(ShadowDialog.getLatestDialog());
        // After three shows the stored count is expected to read 2.
        assertEquals(2, PreferenceHelper.prefs().getInt("setup_keyboard_complete_count", 0));
    }

    @Test
    public void noThemeReportsOnlyTheLayoutEventAndMoreKeyboardKeysByTarget() {
        // With no theme, only the layout event should be logged, not the apply-page show.
        controller(TryoutKeyboardActivity.createIntent(ctx));
        assertTrue(logged("check_out_activity_layout check_out_activity_layout_kb_open"));
        assertFalse(logged("theme_apply_page show"));
        // key_target replaces the theme key for a more-keyboard intent, so getThemeKey and the
        // logged name and key all read "banner_3", with tryoutType 3.
        Intent more = factory.createIntentForMoreKeyboard(ctx, "pack.theme.wind", "more_keyboard").putExtra("key_target", "banner_3");
        TryoutKeyboardActivity a = controller(more).get();
        assertEquals(3, a.tryoutType);
        assertEquals("banner_3", a.getThemeKey());
        assertTrue(logged("name=banner_3, key=banner_3"));
    }
}
