/*
 * Opens the app's preferences file, named after the package plus "_preferences", which is the same
 * name Android's default shared preferences use.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

import core.AppContext;

public final class PreferenceHelper {
    public static SharedPreferences prefs() {
        Context context = AppContext.getInstance().getContext();
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }
}
