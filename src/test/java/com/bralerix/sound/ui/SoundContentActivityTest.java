/*
 * Exercises the sound detail page against a local content server: downloading a server sound,
 * applying it, previewing it and handling a failed download. Each test starts a ContentServer on a
 * free port from the stub data and stores its address in preferences before the page opens. A
 * sound is passed to the page through the "key_sound" extra, and the await helper runs the main
 * looper while the download runs in the background. Download state lives in shared singletons
 * (SoundDownloadManager, SoundPlayer) and on the Sound object itself, which the tests read
 * directly.
 */
package com.bralerix.sound.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bralerix.request.RequestManager;
import com.ikeyboard.theme.red.valentine.hearts.R;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import app.sound.ApplyState;
import app.sound.SoundViewModel;
import bindings.SoundContentBinding;
import contentserver.ContentServer;
import download.SoundDownloadManager;
import player.SoundPlayer;
import settings.SettingsHelper;
import utils.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class SoundContentActivityTest {
    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server pick a free port, which is stored below as the download address.
        server = ContentServer.start(0, Paths.get("stubs/data"));
        PreferenceHelper.prefs().edit().putString(RequestManager.PREF_SERVER, "http://127.0.0.1:" + server.port()).apply();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Builds a sound with a fixed icon name "ic_icon"; type 5 is used for sounds with a download
     * file and type 1 with an empty file name for a local sound.
     */
    private Sound sound(int type, String name, String file) {
        Sound s = new Sound();
        s.type = type;
        s.name = name;
        s.icon = "ic_icon";
        // For example file "sounds/click.wav" gives baseUrl() followed by
        // "files/sounds/click.wav".
        s.download_url = RequestManager.baseUrl() + "files/" + file;
        return s;
    }

    private ActivityController<SoundContentActivity> open(Sound sound) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoundContentActivity.class);
        // A null sound leaves the extra out, which is the unavailable case.
        if (sound != null) intent.putExtra("key_sound", sound);
        return Robolectric.buildActivity(SoundContentActivity.class, intent).setup();
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms for up to 10 seconds, running queued main-looper work each time; it
        // returns quietly on timeout, so the assertions after it catch a download that never
        // finished.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aServerSoundDownloadsToHundredPercentAndApplies() throws Exception {
        SoundContentBinding b = open(sound(5, "Click", "sounds/click.wav")).get().getBinding();
        // Waits for both the completed view and the Apply label, since the label changes after the
        // progress reaches its end.
        await(() -> b.completedView.getVisibility() == View.VISIBLE && "Apply".contentEquals(b.applyBtn.getText()));
        assertEquals(100, b.downloadProgress.getProgress());
        assertEquals("100%", b.progressTV.getText().toString());
        assertNull(ShadowToast.getLatestToast());
        b.applyBtn.performClick();
        assertEquals("Applied", b.applyBtn.getText().toString());
        // Applying stores the sound's name as the sound setting.
        assertEquals("Click", SettingsHelper.getSoundSetting(null));
    }

    @Test
    public void aServerSoundIsDownloadingFromItsOpeningAndAppliableOnceOnDisk() throws Exception {
        Sound s = sound(5, "Drum", "sounds/click.wav");
        // Removing any earlier file at this sound's download path makes a new view model start a
        // download rather than find the file.
        new File(SoundDownloadManager.getInstance().getDownloadPath(s)).delete();
        Intent intent = new Intent().putExtra("key_sound", s);
        // The state is DOWNLOADING as soon as the model is built, before any looper work runs.
        assertEquals(ApplyState.DOWNLOADING, new SoundViewModel(intent).applyState.getValue());
        await(() -> !s.isDownloading);
        // Once the download flag clears, a second model built from the same intent finds the file
        // and offers Apply.
        assertEquals(ApplyState.APPLY, new SoundViewModel(intent).applyState.getValue());
    }

    @Test
    public void aLocalSoundShowsItsIconAndApplies() {
        SoundContentBinding b = open(sound(1, "Piano", "")).get().getBinding();
        // A local sound shows the drawable whose name matches its icon field.
        assertEquals(R.drawable.ic_icon, shadowOf(b.previewIV.getDrawable()).getCreatedFromResId());
        assertEquals("Apply", b.applyBtn.getText().toString());
        b.applyBtn.performClick();
        assertEquals("Applied", b.applyBtn.getText().toString());
    }

    @Test
    public void withoutASoundThePageShowsUnavailable() {
        SoundContentBinding b = open(null).get().getBinding();
        assertEquals(View.VISIBLE, b.unavailableTV.getVisibility());
        assertEquals(View.GONE, b.applyBtn.getVisibility());
    }

    @Test
    public void closingReleasesThePlayer() throws Exception {
        Sound s = sound(5, "Click", "sounds/click.wav");
        ActivityController<SoundContentActivity> c = open(s);
        SoundContentBinding b = c.get().getBinding();
        // Waits until the file is on disk so its path can be registered with the media player
        // shadow.
        await(() -> SoundDownloadManager.getInstance().isDownloaded(s));
        // Registers the downloaded file with ShadowMediaPlayer, with a duration of 100 ms and no
        // preparation delay, so playback can start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SoundDownloadManager.getInstance().getDownloadPath(s)), new ShadowMediaPlayer.MediaInfo(100, 0));
        b.previewIV.performClick();
        assertTrue(SoundPlayer.getInstance().player.isPlaying());
        b.closeIV.performClick();
        assertTrue(c.get().isFinishing());
        // The player is released only after the full pause, stop and destroy sequence, not by the
        // close tap alone.
        c.pause().stop().destroy();
        assertNull(SoundPlayer.getInstance().player);
    }

    @Test
    public void aFailedDownloadToastsTheNetworkErrorAndOffersDownloadAgain() throws Exception {
        // Stopping the server before the page opens makes the first download fail.
        server.stop();
        Sound s = sound(5, "Click", "sounds/click.wav");
        SoundContentBinding b = open(s).get().getBinding();
        await(() -> !s.isDownloading);
        // Clears any toast from the first failed download so the check below sees only the one
        // from the button tap.
        ShadowToast.reset();
        b.applyBtn.performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.connection_error_network), ShadowToast.getTextOfLatestToast());
        assertEquals("Download", b.applyBtn.getText().toString());
        assertEquals(View.GONE, b.completedView.getVisibility());
        assertFalse(SoundDownloadManager.getInstance().isDownloaded(s));
    }

    @Test
    public void onlyASavedSoundOfTheSameNameCountsAsApplied() {
        // "BigRain" contains "Rain" but is not equal to it, so the page still offers Apply.
        SettingsHelper.setSoundSetting("BigRain");
        assertEquals("Apply", open(sound(1, "Rain", "")).get().getBinding().applyBtn.getText().toString());
    }
}
