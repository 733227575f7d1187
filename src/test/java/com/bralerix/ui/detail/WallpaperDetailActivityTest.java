/*
 * Exercises the wallpaper detail page: its keyboard preview pager, unlocking set-as with a
 * rewarded ad, and setting the image on the home screen, the lock screen or both. Each test starts
 * a ContentServer on a free port from the stub data, stores its address and resets ads. A
 * wallpaper is passed through the "wallpaper" extra; it may have a server URL, an empty URL with a
 * local image name, or be absent. The set-as helper loads and shows the rewarded ad, picks a
 * target, waits for the confirming toast and returns what the shadow WallpaperManager recorded.
 */
package com.bralerix.ui.detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.request.RequestManager;
import com.ikeyboard.theme.red.valentine.hearts.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

import ads.AdManager;
import contentserver.ContentServer;
import utils.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailActivityTest {
    private ContentServer server;
    /**
     * The page opened by the current test, used by the view lookups.
     */
    private WallpaperDetailActivity page;

    @Before
    public void startServer() throws Exception {
        server = ContentServer.start(0, Paths.get("stubs/data"));
        PreferenceHelper.prefs().edit().putString(RequestManager.PREF_SERVER, "http://127.0.0.1:" + server.port()).apply();
        // Ad state is shared across tests, so it is cleared here.
        AdManager.INSTANCE.reset();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void open(Wallpaper wallpaper) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperDetailActivity.class);
        if (wallpaper != null) intent.putExtra("wallpaper", wallpaper);
        page = Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup().get();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View view(int id) {
        return page.findViewById(id);
    }

    /** Unlocks set-as with a ready rewarded ad, picks the target and waits until the page is told. */
    private Bitmap[] setAs(int option) throws InterruptedException {
        // Loading the ad and idling first makes it ready, so the reward tap shows it at once.
        AdManager.INSTANCE.loadAd(null, "general_rewarded", null);
        idle();
        view(R.id.rewardBtn).performClick();
        idle();
        view(option).performClick();
        // Polls every 20 ms for up to 10 seconds, since the image is fetched and set in the
        // background before the page shows its toast.
        for (long end = System.currentTimeMillis() + 10000; ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end; Thread.sleep(20)) idle();
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        idle();
        // Once the wallpaper is set, the set-as options are gone from the layout, so the lookup
        // returns null.
        assertNull(view(R.id.setAsLockscreenTV));
        WallpaperManager wm = WallpaperManager.getInstance(page);
        // Index 0 holds the home-screen bitmap and index 1 the lock-screen one; either is null
        // when that screen was not set.
        return new Bitmap[]{shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM), shadowOf(wm).getBitmap(WallpaperManager.FLAG_LOCK)};
    }

    @Test
    public void pagesThroughWhatsAppTelegramAndAll() {
        open(new Wallpaper("Hearts", ""));
        ViewPager pager = (ViewPager) view(R.id.previewPager);
        PagerAdapter adapter = pager.getAdapter();
        // The pager cycles, so position 3 comes back to WhatsApp.
        String[] titles = {"WhatsApp", "Telegram", "All", "WhatsApp"};
        for (int i = 0; i < titles.length; i++) {
            View item = (View) adapter.instantiateItem(pager, i);
            assertEquals(titles[i], ((TextView) item.findViewById(R.id.titleTV)).getText().toString());
        }
        View tg = (View) adapter.instantiateItem(pager, 1);
        // The Telegram page shows its own screenshot drawable.
        assertEquals(R.drawable.keyboard_preview_screenshot_tg, shadowOf(((ImageView) tg.findViewById(R.id.previewIV)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aRewardClickBeforeTheAdIsReadyLoadsItWithLoadingThenShowsIt() {
        open(new Wallpaper("Hearts", ""));
        view(R.id.rewardBtn).performClick();
        // With no ad ready, the tap shows loading and records that a reward was asked for.
        assertEquals(View.VISIBLE, view(R.id.wallpaperLoading).getVisibility());
        assertTrue(page.getDetailViewModel().rewardRequested);
        // Idling finishes loading; the ad is then shown once and the set-as options appear.
        idle();
        assertEquals(View.GONE, view(R.id.wallpaperLoading).getVisibility());
        assertEquals(1, AdManager.INSTANCE.getAd("general_rewarded").getShownCount());
        assertEquals(View.VISIBLE, view(R.id.setAsBothTV).getVisibility());
    }

    @Test
    public void aReadyRewardedAdIsShownAtOnce() {
        AdManager.INSTANCE.loadAd(null, "general_rewarded", null);
        idle();
        open(new Wallpaper("Hearts", ""));
        view(R.id.rewardBtn).performClick();
        assertEquals(1, AdManager.INSTANCE.getAd("general_rewarded").getShownCount());
        assertEquals(View.GONE, view(R.id.wallpaperLoading).getVisibility());
        // A ready ad is shown at once, so no request is recorded and no loading is shown.
        assertFalse(page.getDetailViewModel().rewardRequested);
    }

    @Test
    public void theServerImageGoesOnTheLockScreen() throws Exception {
        open(new Wallpaper("Hearts", RequestManager.baseUrl() + "files/images/wallpaper_hearts.png"));
        // A server image set on the lock screen leaves the home screen unset; the recorded bitmap
        // has the served image's height of 24.
        Bitmap[] set = setAs(R.id.setAsLockscreenTV);
        assertNull(set[0]);
        assertEquals(24, set[1].getHeight());
    }

    @Test
    public void aWallpaperWithoutUrlSetsItsLocalImageOnTheHomeScreen() throws Exception {
        // With an empty URL the page uses the local image named after the wallpaper, 8 pixels wide
        // here, set on the home screen only.
        open(new Wallpaper("sound_item_img", ""));
        Bitmap[] set = setAs(R.id.setAsWallpaperTV);
        assertEquals(8, set[0].getWidth());
        assertNull(set[1]);
    }

    @Test
    public void withoutAWallpaperTheDefaultOneGoesOnBothScreens() throws Exception {
        open(null);
        // With no wallpaper the default image, 16 pixels high, is set on both screens.
        Bitmap[] set = setAs(R.id.setAsBothTV);
        assertEquals(16, set[0].getHeight());
        assertEquals(16, set[1].getHeight());
    }
}
