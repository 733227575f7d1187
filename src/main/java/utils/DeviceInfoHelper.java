/*
 * Reads facts about the device: the status bar height, whether an audio service is present, and a
 * summary of the model.
 */
package utils;

import android.os.Build;

public final class DeviceInfoHelper {
    public static int getStatusBarHeight(android.content.Context context) {
        // The dimension comes from the platform's "android" package; an identifier of 0 means the
        // device lacks it, which gives a height of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }

    /** Whether the device can play sounds (it has an audio service). */
    public static boolean isAvailable(android.content.Context context) {
        return context != null && context.getSystemService(android.content.Context.AUDIO_SERVICE) != null;
    }

    public static String getDeviceInfo() {
        // Builds one "Key = value" line each for the model, the brand, and the Android release
        // with its API level.
        return "Model = " + Build.MODEL + "\nBrand = " + Build.BRAND + "\nAndroid = " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }
}
