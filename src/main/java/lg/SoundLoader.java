package lg;

import java.io.File;

/** Loads a key sound from a sound file; null when there is no such file or it is empty. */
public final class SoundLoader {
    public static final class Sound {
        public final File file;
        public float volume = 1f;

        Sound(File file) {
            this.file = file;
        }

        public void setVolume(float volume) {
            this.volume = volume;
        }
    }

    public static Sound load(String path) {
        File file = new File(path);
        return file.isFile() && file.length() > 0 ? new Sound(file) : null;
    }
}
