/*
 * Exercises the page that saves a do-it-yourself theme behind a rewarded ad and then applies it.
 * Tapping unlock shows the ad; its reward installs the theme and switches the view model from
 * PURCHASE to APPLY status. Applying depends on whether this app's keyboard is enabled and set as
 * the default input method: if so the saved theme becomes the current one, otherwise setup opens
 * first and its result applies the theme. Ads, themes and the key sound player are singletons
 * shared across tests, so ads are reset before each test.
 */
package com.bralerix.themecreator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.ime.KeyboardService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.util.Collections;

import ads.AdManager;
import fh.SaveStatus;
import player.SoundPlayer;
import qf.DiyThemeSaveBinding;
import theme.ThemeManager;
import uc.ThemeFactory;
import utils.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class DiyThemeSaveActivityTest {
    /**
     * Application context used for intents, system services and settings.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shared theme manager; the tests compare its current theme with the page's themes.
     */
    private final ThemeManager themes = ThemeManager.Holder.INSTANCE;

    @Before
    public void resetAds() {
        // Clears ad state left by an earlier test so each test starts with no ad loaded or shown.
        AdManager.INSTANCE.reset();
    }

    private DiyThemeSaveActivity start(Intent intent) {
        DiyThemeSaveActivity page = Robolectric.buildActivity(DiyThemeSaveActivity.class, intent).setup().get();
        // Runs queued main-looper work after setup, so the ad has loaded before a test taps
        // unlock.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private DiyThemeSaveActivity start() {
        return start(new Intent(context, DiyThemeSaveActivity.class));
    }

    private static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    private DiyThemeSaveActivity unlocked() {
        DiyThemeSaveActivity page = start();
        // Unlocking shows the rewarded ad; the tests below find the theme saved as soon as this
        // returns.
        page.getBinding().tvAdUnlock.performClick();
        return page;
    }

    private void setUpKeyboard() {
        String pkg = context.getPackageName();
        // Enables this app's keyboard service in the shadow input method manager and makes it the
        // default input method; without both, applying opens keyboard setup instead.
        shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(
                Collections.singletonList(new InputMethodInfo(pkg, KeyboardService.class.getName(), "kb", null)));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, pkg + "/" + KeyboardService.class.getName());
    }

    @Test
    public void showsTheCurrentThemePreviewWithTheUnlockButton() {
        DiyThemeSaveActivity page = start();
        DiyThemeSaveBinding b = page.getBinding();
        // The custom theme starts from the current theme.
        assertEquals(themes.currentTheme.name, page.getViewModel().customTheme.name);
        // The preview holds 33 views, the first drawn in white, with its bottom bar hidden.
        assertEquals(33, page.getMPreviewHolder().all.size());
        assertEquals(Color.WHITE, page.getMPreviewHolder().all.get(0).getCurrentTextColor());
        assertFalse(shown(page.getMPreviewHolder().bottomBar.root));
        assertTrue(shown(b.tvAdUnlock) && shown(b.bgAdView) && shown(b.themePreviewLayout));
        assertFalse(shown(b.tvDiyThemeSaveApply) || shown(b.loadingIV));
        // The native ad placed in the container is tagged "native3".
        assertEquals("native3", b.adContainer.getChildAt(0).getTag());
    }

    @Test
    public void theRewardSavesTheThemeAndShowsApply() {
        DiyThemeSaveActivity page = unlocked();
        // The rewarded ad is shown exactly once.
        assertEquals(1, AdManager.INSTANCE.getAd("general_rewarded").getShownCount());
        // The installed copy found by the saved theme's package name carries the current theme's
        // name.
        assertEquals(themes.currentTheme.name, themes.findInstalledTheme(page.getViewModel().localTheme.packageName).name);
        assertEquals(SaveStatus.APPLY, page.getViewModel().status.getValue());
        assertTrue(shown(page.getBinding().tvDiyThemeSaveApply));
        assertFalse(shown(page.getBinding().tvAdUnlock));
    }

    @Test
    public void applyWithTheKeyboardSetUpAppliesTheSavedTheme() {
        setUpKeyboard();
        DiyThemeSaveActivity page = unlocked();
        page.getBinding().tvDiyThemeSaveApply.performClick();
        // Applying makes the saved theme object itself the current theme.
        assertSame(page.getViewModel().localTheme, themes.currentTheme);
        assertEquals("Applied", page.getBinding().tvDiyThemeSaveApply.getText().toString());
    }

    @Test
    public void applyWithSetupPendingOpensSetupAndItsResultApplies() {
        DiyThemeSaveActivity page = unlocked();
        page.getBinding().tvDiyThemeSaveApply.performClick();
        // Without the keyboard set up, apply starts setup for a result, with source "diy" in its
        // extra bundle.
        Intent setup = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());
        assertEquals("diy", setup.getBundleExtra("extra_bundle").getString("source"));
        assertNotSame(page.getViewModel().localTheme, themes.currentTheme);
        // Setup is finished only now, before the result is delivered, so the result handler finds
        // the keyboard ready.
        setUpKeyboard();
        shadowOf(page).receiveResult(setup, Activity.RESULT_OK, null);
        assertSame(page.getViewModel().localTheme, themes.currentTheme);
    }

    @Test
    public void closeAndBackReleaseAndLeave() {
        DiyThemeSaveActivity page = start();
        page.getBinding().ivDiyThemeSaveClose.performClick();
        assertTrue(page.isFinishing());
        // Closing clears the view model's custom theme; the back press below must do the same.
        assertNull(page.getViewModel().customTheme);
        page = start();
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertNull(page.getViewModel().customTheme);
    }

    @Test
    public void unlockWhileTheAdLoadsShowsLoadingAndSavesNothing() {
        DiyThemeSaveActivity page = Robolectric.buildActivity(DiyThemeSaveActivity.class).create().start().get(); // the ad is still loading
        // A tap on the preview while the ad is not ready shows the loading view in place of the
        // unlock button.
        page.getBinding().themePreviewLayout.performClick();
        assertTrue(shown(page.getBinding().loadingIV));
        assertFalse(shown(page.getBinding().tvAdUnlock));
        // Letting the ad finish loading brings back the unlock button without saving anything, so
        // status stays PURCHASE.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(page.getBinding().tvAdUnlock));
        assertFalse(shown(page.getBinding().loadingIV));
        assertNull(page.getViewModel().localTheme);
        assertEquals(SaveStatus.PURCHASE, page.getViewModel().status.getValue());
    }

    @Test
    public void aThemeSoundBecomesTheKeySoundAndAnEmptyOneTurnsCustomSoundOff() throws Exception {
        try (FileInputStream zip = new FileInputStream("stubs/data/files/packs/wind.zip")) {
            // Installs the wind pack straight from the stub file, without the server.
            themes.installSkin("pack.theme.wind", zip);
        }
        Intent intent = new Intent(context, DiyThemeSaveActivity.class).putExtra(ThemeFactory.EXTRA_PACKAGE, "pack.theme.wind");
        // Unlocking a theme with a sound sets it as the key sound at volume 0.5 and turns custom
        // sound on.
        start(intent).getBinding().tvAdUnlock.performClick();
        File sound = themes.findInstalledTheme("pack.theme.wind").getSoundFile();
        assertEquals(sound, SoundPlayer.getInstance().keySound.file);
        assertEquals(0.5f, SoundPlayer.getInstance().keySound.volume, 0);
        // The default passed to getBoolean is the opposite of the expected value, so a missing key
        // fails the check.
        assertTrue(PreferenceHelper.getBoolean("custom_sound_enabled", false));

        // Truncating the theme's sound file to zero bytes makes the next unlock treat it as having
        // no sound.
        new java.io.FileOutputStream(sound).close();
        start(intent).getBinding().tvAdUnlock.performClick();
        assertNull(SoundPlayer.getInstance().keySound);
        assertFalse(PreferenceHelper.getBoolean("custom_sound_enabled", true));
    }
}
