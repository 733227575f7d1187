/*
 * A started Service that, for each start request, downloads a pack on its own thread into a cache
 * file. It then hands the file to ThemeManager.installSkin and deletes it. Progress and the start
 * and end status go out as local broadcasts, so only receivers in this app get them. Each worker
 * calls stopSelf with its own startId, which stops the service only if no later start request has
 * come in.
 */
package com.bralerix.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import aj.DownloadTracker;
import theme.ThemeManager;

/**
 * Downloads a theme pack from the content server and installs it for ThemeManager; tells the app through local broadcasts:
 * progress 0-100, and status 0 started, 1 installed, 3 failed (with show_tip), each with the pack's url.
 */
public final class PackThemeDownloadService extends Service {
    public static final String ACTION_PROGRESS = "com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED";
    public static final String ACTION_STATUS = "com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED";

    public static void startDownload(Context context, String name, String url, String packageName) {
        context.startService(new Intent(context, PackThemeDownloadService.class)
                .putExtra("name", name).putExtra("url", url).putExtra("package_name", packageName));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent starts no work. START_NOT_STICKY means the system does not recreate the
        // service with a null intent after killing it.
        if (intent != null) {
            String url = intent.getStringExtra("url"), pkg = intent.getStringExtra("package_name");
            // The network and file work runs on a new thread for each request, off the main
            // thread.
            new Thread(() -> {
                download(url, pkg);
                stopSelf(startId);
            }, "pack-download").start();
        }
        return START_NOT_STICKY;
    }

    private void download(String url, String pkg) {
        send(new Intent(ACTION_STATUS).putExtra("url", url).putExtra("status", 0));
        // A temporary zip in the app's cache directory, named after the package.
        File file = new File(getCacheDir(), pkg + ".zip");
        int status = 1;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                // getContentLengthLong gives -1 when the server sends no length, and then every
                // progress broadcast reports 0.
                long total = c.getContentLengthLong(), done = 0;
                byte[] buf = new byte[8192];
                // last keeps the previous percent, so a broadcast goes out only when the percent
                // changes. A 1,000,000-byte body read in 8192-byte chunks takes about 122 reads
                // but sends at most 101 updates.
                for (int n, last = -1, p; (n = in.read(buf)) > 0; last = p) {
                    out.write(buf, 0, n);
                    // done is a long, so done*100 does not overflow for large files. For example,
                    // done=500,000 and total=1,000,000 gives 50.
                    p = total > 0 ? (int) ((done += n) * 100 / total) : 0;
                    if (p != last) send(new Intent(ACTION_PROGRESS).putExtra("url", url).putExtra("progress", p));
                }
            } finally {
                // Disconnects only after both streams are closed by the try-with-resources.
                c.disconnect();
            }
            // Installs from the complete file, reopened only after the write stream has been
            // closed.
            try (InputStream in = new FileInputStream(file)) {
                ThemeManager.Holder.INSTANCE.installSkin(pkg, in);
            }
        } catch (IOException e) {
            // An IOException anywhere in connecting, reading, writing or installing turns the
            // result into status 3.
            status = 3;
        } finally {
            // Runs on success and failure alike: the cache file is removed and DownloadTracker is
            // told this package has finished.
            file.delete();
            DownloadTracker.getInstance().finish(pkg);
        }
        // The final status is sent after the cleanup. show_tip is true only for the failure
        // status.
        send(new Intent(ACTION_STATUS).putExtra("url", url).putExtra("status", status).putExtra("show_tip", status == 3));
    }

    private void send(Intent intent) {
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }
}
