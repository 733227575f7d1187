package com.bralerix.ui.theme.detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralerix.ui.KeyboardTryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.AdManager;

@RunWith(RobolectricTestRunner.class)
public class ThemeContentActivityTest {
    private ThemeContentActivity open(String category) {
        AdManager.INSTANCE.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeContentActivity.class).putExtra("key_category_name", category);
        return Robolectric.buildActivity(ThemeContentActivity.class, intent).setup().get();
    }

    @Test
    public void anAddedNameOpensTheTryPageShowsTheApplyAdAndCloses() {
        ThemeContentActivity page = open("For you");
        AdManager.INSTANCE.loadAd(page, "apply", null);
        shadowOf(Looper.getMainLooper()).idle();
        page.addedCategoryName.setValue("Love");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(KeyboardTryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("theme", next.getStringExtra("type"));
        assertTrue(next.getBooleanExtra("key_locked", false));
        assertEquals(-1, next.getIntExtra("index", 0));
        assertEquals(1, AdManager.INSTANCE.getAd("apply").getShownCount());
        assertTrue(page.isFinishing());
        ViewGroup content = Robolectric.buildActivity(KeyboardTryActivity.class, next).setup().get().findViewById(android.R.id.content);
        assertEquals("Love", ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void onlyTheForYouCategoryLocksAndABlankNameDoesNothing() {
        ThemeContentActivity page = open("Hot");
        page.addedCategoryName.setValue("  ");
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());
        page.addedCategoryName.setValue("Love");
        assertFalse(shadowOf(page).getNextStartedActivity().getBooleanExtra("key_locked", true));
        assertTrue(page.isFinishing());
    }
}
