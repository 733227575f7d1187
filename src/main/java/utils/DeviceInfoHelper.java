package utils;

import android.os.Build;

public final class DeviceInfoHelper {
    public static String getDeviceInfo() {
        return "Model = " + Build.MODEL + "\nBrand = " + Build.BRAND + "\nAndroid = " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }
}
