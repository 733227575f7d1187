package app.sound;

/** What the sound page's apply button offers. */
public enum ApplyState {
    DOWNLOAD, DOWNLOADING, APPLY, APPLIED
}
