/*
 * Checks the app settings list: its seven rows and the page each opens, depending on whether
 * keyboard setup is done and whether a keyboard service is running. Setup counts as done when this
 * app's keyboard is enabled in the shadow input method manager and set as the default input
 * method. Each row is tapped and the next started intent is read back from the activity's shadow.
 * The running service is kept in the shared ImeState singleton, which is cleared after each test.
 */
package com.bralerix.ui.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.ime.KeyboardService;
import com.bralerix.ui.LanguageChooserActivity;
import com.bralerix.ui.SettingsActivity;
import com.bralerix.ui.WebViewActivity;
import com.ikeyboard.theme.red.valentine.hearts.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import common.ImeState;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsActivityTest {
    /**
     * The page opened by the current test, used by tap.
     */
    private AppSettingsActivity a;

    private AppSettingsActivity start(boolean setupDone) {
        if (setupDone) {
            Context c = org.robolectric.RuntimeEnvironment.getApplication();
            String pkg = c.getPackageName();
            // Enables this app's keyboard and makes it the default input method so the page treats
            // setup as done.
            shadowOf((InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(
                    Collections.singletonList(new InputMethodInfo(pkg, KeyboardService.class.getName(), "kb", null)));
            Settings.Secure.putString(c.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, pkg + "/" + KeyboardService.class.getName());
        }
        a = Robolectric.buildActivity(AppSettingsActivity.class, new Intent()).setup().get();
        return a;
    }

    private Intent tap(int row) {
        RecyclerView list = a.findViewById(R.id.recycler_list1);
        // Taps the laid-out row and returns the next started intent, or null when the tap started
        // nothing.
        list.getChildAt(row).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @After
    public void tearDown() {
        // Clears the shared service so a test that sets it cannot affect the next one.
        ImeState.INSTANCE.service = null;
    }

    @Test
    public void listsItemsAndRunsSetupFirstWhilePending() {
        start(false);
        RecyclerView list = a.findViewById(R.id.recycler_list1);
        assertEquals(7, list.getChildCount());
        assertEquals("Personal dictionary", ((TextView) list.getChildAt(0)).getText().toString());
        // While setup is pending, each of the first three rows opens keyboard setup with source
        // "settings".
        for (int row = 0; row < 3; row++) {
            Intent i = tap(row);
            assertEquals(SetupKeyboardActivity.class.getName(), i.getComponent().getClassName());
            assertEquals("settings", i.getBundleExtra("extra_bundle").getString("source"));
        }
        // The FAQ row opens the web page whether or not setup is done.
        assertEquals(WebViewActivity.class.getName(), tap(4).getComponent().getClassName());
    }

    @Test
    public void setupDoneOpensDictionaryLanguageAndSettingsOrLoadFailed() {
        start(true);
        assertEquals("android.settings.USER_DICTIONARY_SETTINGS", tap(0).getAction());
        // With no keyboard service running, the language and settings rows start nothing and show
        // a load-failed toast.
        assertNull(tap(1));
        assertNull(tap(2));
        assertEquals(a.getString(R.string.setting_load_failed), ShadowToast.getTextOfLatestToast());
        // Once a service is running, the same two rows open their pages.
        ImeState.INSTANCE.service = Robolectric.setupService(KeyboardService.class);
        assertEquals(LanguageChooserActivity.class.getName(), tap(1).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), tap(2).getComponent().getClassName());
    }

    @Test
    public void feedbackFaqAboutAndShare() {
        start(true);
        // Row 3 is a mail intent with the subject "Feedback".
        Intent mail = tap(3);
        assertEquals("mailto:feedback@apps-studio.example", mail.getDataString());
        assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        Intent faq = tap(4);
        assertEquals("FAQ", faq.getStringExtra("title"));
        String url = faq.getStringExtra("url");
        // The FAQ address carries the package name as a query value and ends with type faq.
        assertTrue(url, url.startsWith("https://api.assets-service.example/assets/getAssets?packageName=") && url.endsWith("&type=faq"));
        // Opening the web page with that intent loads the same address and sets "FAQ" as the
        // toolbar title.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, faq).setup().get();
        assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
        assertEquals("FAQ", ((Toolbar) web.findViewById(R.id.tool_bar)).getTitle());
        assertEquals(AboutActivity.class.getName(), tap(5).getComponent().getClassName());
        Intent chooser = tap(6);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Row 6 wraps a share intent whose text names the app and ends with its store link.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("I am using " + a.getString(R.string.app_name))
                && text.endsWith("here: https://play.google.com/store/apps/details?id=com.ikeyboard.theme.red.valentine.hearts"));
    }

    @Test
    public void toolbarArrowCloses() {
        start(false);
        Toolbar bar = a.findViewById(R.id.tool_bar);
        // The navigation arrow is the toolbar's ImageButton child; clicking it finishes the page.
        for (int i = 0; i < bar.getChildCount(); i++) if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        assertTrue(a.isFinishing());
    }
}
