/*
 * Keeps one process-wide set of package names whose theme download is running. Callers mark a name
 * with track, clear it with finish, and ask isDownloading, as ThemeDetailViewModel does when it
 * picks DOWNLOADING.
 */
package aj;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The theme packs being downloaded now, by package name. */
public final class DownloadTracker {
    private static final DownloadTracker INSTANCE = new DownloadTracker();
    /**
     * A synchronized set, so that track, finish and lookups from different threads each act on it
     * atomically.
     */
    private final Set<String> active = Collections.synchronizedSet(new HashSet<>());

    public static DownloadTracker getInstance() {
        return INSTANCE;
    }

    public void track(String packageName) {
        active.add(packageName);
    }

    public void finish(String packageName) {
        active.remove(packageName);
    }

    public boolean isDownloading(String packageName) {
        return active.contains(packageName);
    }
}
