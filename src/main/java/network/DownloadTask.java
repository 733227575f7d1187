/*
 * Streams a URL into a sibling .part file on a shared pool, then renames that file to path, so
 * path appears only once the body is complete. Progress runs from 0 to 99 while bytes arrive and
 * reaches 100 only after the rename. onFinished comes once, last, with false on any exception or a
 * failed rename. url, path and callback must be set before start.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Downloads url to path in the background; the callback hears, on the main thread, the percent done and the end. */
public final class DownloadTask {
    public interface Callback {
        void onProgress(int percent);

        void onFinished(boolean success);
    }

    private static final Executor POOL = Executors.newCachedThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());
    public String url, path;
    public Callback callback;

    public void start() {
        POOL.execute(this::run);
    }

    private void run() {
        File file = new File(path), part = new File(path + ".part");
        boolean ok = false;
        try {
            file.getParentFile().mkdirs();
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            if (c.getResponseCode() != 200) throw new java.io.IOException("HTTP " + c.getResponseCode());
            long total = c.getContentLengthLong(), done = 0;
            int last = -1;
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                post(last = 0);
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    done += n;
                    // Capped at 99 so that 100 means renamed; for example, 150000 of 200000 bytes
                    // gives 75, and an unknown length (total -1) keeps it at 0.
                    int percent = total > 0 ? (int) Math.min(99, done * 100 / total) : 0;
                    // Posts only on a change, so a large file sends about a hundred updates rather
                    // than one per 8 KB buffer.
                    if (percent != last) post(last = percent);
                }
            } finally {
                c.disconnect();
            }
            ok = part.renameTo(file);
            if (ok) post(100);
        } catch (Exception e) {
            part.delete();
        }
        boolean success = ok;
        main.post(() -> callback.onFinished(success));
    }

    private void post(int percent) {
        main.post(() -> callback.onProgress(percent));
    }
}
