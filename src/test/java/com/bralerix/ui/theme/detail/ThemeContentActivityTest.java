/*
 * Robolectric tests for the page where a user types a theme name and adds it. Each test opens
 * ThemeContentActivity with a category extra through open, types into the name field and clicks
 * add through add, then inspects the intent the page started and whether the page is finishing.
 * The first test preloads an "apply" ad so the add flow can show it, then follows the started
 * intent into KeyboardTryActivity. The second test checks that blank names start nothing and that
 * the "Hot" category sends key_locked as false.
 */
package com.bralerix.ui.theme.detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.bralerix.ui.KeyboardTryActivity;
import com.ikeyboard.theme.red.valentine.hearts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.AdManager;

@RunWith(RobolectricTestRunner.class)
public class ThemeContentActivityTest {
    /**
     * The AdManager singleton is reset first so ad state from an earlier test, such as a shown
     * count, does not carry over. setup() runs create, start and resume, so the returned page
     * already has its views.
     */
    private ThemeContentActivity open(String category) {
        AdManager.INSTANCE.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeContentActivity.class).putExtra("key_category_name", category);
        return Robolectric.buildActivity(ThemeContentActivity.class, intent).setup().get();
    }

    /**
     * The text is set before the click so the add handler reads the name typed here.
     */
    private static void add(ThemeContentActivity page, String name) {
        ((EditText) page.findViewById(R.id.theme_content_name)).setText(name);
        page.findViewById(R.id.theme_content_add).performClick();
    }

    @Test
    public void anAddedNameOpensTheTryPageShowsTheApplyAdAndCloses() {
        ThemeContentActivity page = open("For you");
        // The ad is loaded and the main looper idled before the add, so the assertion below can
        // expect exactly one show of the "apply" ad.
        AdManager.INSTANCE.loadAd(page, "apply", null);
        shadowOf(Looper.getMainLooper()).idle();
        add(page, "Love");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(KeyboardTryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("theme", next.getStringExtra("type"));
        assertEquals("Love", next.getStringExtra("name"));
        assertTrue(next.getBooleanExtra("key_locked", false));
        // Passing 0 as the default separates the expected -1 from an absent extra.
        assertEquals(-1, next.getIntExtra("index", 0));
        assertEquals(1, AdManager.INSTANCE.getAd("apply").getShownCount());
        assertTrue(page.isFinishing());
        // The captured intent is used to build the try page, which checks that its extras are
        // enough for the toolbar to show the name.
        KeyboardTryActivity tryPage = Robolectric.buildActivity(KeyboardTryActivity.class, next).setup().get();
        assertEquals("Love", ((Toolbar) tryPage.findViewById(R.id.tool_bar)).getTitle().toString());
    }

    @Test
    public void onlyTheForYouCategoryLocksAndABlankNameDoesNothing() {
        ThemeContentActivity page = open("Hot");
        // Both an empty name and an all-space name are tried first. The null check below passes
        // only if neither click started anything.
        add(page, "");
        add(page, "  ");
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());
        add(page, "Love");
        // A default of true makes this fail if the extra is missing, so the page must send false
        // explicitly for "Hot".
        assertFalse(shadowOf(page).getNextStartedActivity().getBooleanExtra("key_locked", true));
        assertTrue(page.isFinishing());
    }
}
