/*
 * A single shared player: play stops any current sound before starting the next, and keySound is
 * only stored for others to read.
 */
package player;

import android.media.MediaPlayer;

/** The one sound player: plays a sound file, one at a time. */
public final class SoundPlayer {
    private static final SoundPlayer INSTANCE = new SoundPlayer();
    public MediaPlayer player;

    public static SoundPlayer getInstance() {
        return INSTANCE;
    }

    public void play(String path) {
        release();
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            // prepare blocks the calling thread until the file is ready; any failure releases the
            // player and leaves it null.
            player.prepare();
            player.start();
        } catch (Exception e) {
            release();
        }
    }

    public lg.SoundLoader.Sound keySound;

    public void setSound(lg.SoundLoader.Sound sound) {
        keySound = sound;
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
