package app.diy.download;

/** A detail page's theme: the action button opens the tryout for the first two, downloads for NOT_DOWNLOADED and FAILED. */
public enum DownloadState {
    APPLIED, INSTALLED, NOT_DOWNLOADED, DOWNLOADING, UNAVAILABLE, FAILED
}
