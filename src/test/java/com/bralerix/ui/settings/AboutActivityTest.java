/*
 * Checks the About page: its name and version rows, copying device info after ten quick taps on
 * the version row, and the rows that open the store page, the privacy policy and, when a
 * preference allows it, developer options. Clipboard content is read through the system clipboard
 * service. Taps that are too far apart restart the tap count.
 */
package com.bralerix.ui.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bralerix.ui.DeveloperOptionsActivity;
import com.ikeyboard.theme.red.valentine.hearts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import utils.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private AboutActivity start() {
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    private String clip(Context c) {
        ClipboardManager cm = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns the first clip item's text, or null when nothing has been copied.
        return cm.hasPrimaryClip() ? cm.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }

    @Test
    public void showsNameAndVersionAndTenQuickTapsCopyDeviceInfo() {
        AboutActivity a = start();
        assertEquals(a.getString(R.string.app_name) + " Version", ((TextView) a.findViewById(R.id.version_text_tv)).getText().toString());
        assertEquals("8.7.1_0612(0)", ((TextView) a.findViewById(R.id.version_num_tv)).getText().toString());
        // Ten taps in a row copy the device info to the clipboard.
        for (int i = 0; i < 10; i++) a.findViewById(R.id.about_version_btn).performClick();
        String info = clip(a);
        assertNotNull(info);
        assertTrue(info.contains("PackageName = com.ikeyboard.theme.red.valentine.hearts"));
        // The (?s) flag lets .* span line breaks; the token line must hold 36 hex digits and
        // dashes followed by a newline.
        assertTrue(info.matches("(?s).*FCM Token = [0-9a-f-]{36}\n.*"));
    }

    @Test
    public void aPauseStartsTheCountOver() {
        AboutActivity a = start();
        for (int i = 0; i < 9; i++) a.findViewById(R.id.about_version_btn).performClick();
        // A 500 ms gap before the tenth tap resets the count, so that tap counts as the first
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        a.findViewById(R.id.about_version_btn).performClick();
        assertNull(clip(a));
        assertEquals(1, a.versionTapCount);
    }

    @Test
    public void rowsOpenStorePageAndDeveloperOptionsOnlyWithPreference() {
        AboutActivity a = start();
        int rows = a.container.getChildCount();
        a.findViewById(R.id.about_rating_btn).performClick();
        assertEquals("market://details?id=com.ikeyboard.theme.red.valentine.hearts", shadowOf(a).getNextStartedActivity().getDataString());
        a.findViewById(R.id.ll_privacy).performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().endsWith("privacy-policy-en.html"));
        // commit() writes the preference at once, before the second page reads it.
        PreferenceHelper.prefs().edit().putBoolean("pref_developer_options", true).commit();
        AboutActivity b = start();
        // The preference adds exactly one row, at the end of the container.
        assertEquals(rows + 1, b.container.getChildCount());
        b.container.getChildAt(rows).performClick();
        assertEquals(DeveloperOptionsActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        Toolbar bar = b.findViewById(R.id.toolBar);
        // The toolbar's navigation arrow is its ImageButton child; clicking it finishes the page.
        for (int i = 0; i < bar.getChildCount(); i++) if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        assertTrue(b.isFinishing());
    }
}
