/*
 * Holds fixed channel and app key strings, and reads the device's Settings.Secure ANDROID_ID
 * through the shared application context, which must be set before that call.
 */
package config;

import android.provider.Settings;

import core.AppContext;

public final class AppConfig {
    public static final String channel = "google_play";
    public static final String appKey = "ikeyboard_theme";

    public static String getDeviceUid() {
        return Settings.Secure.getString(AppContext.getInstance().getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
