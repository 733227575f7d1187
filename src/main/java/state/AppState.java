package state;

import android.content.Context;

import utils.PreferenceHelper;

/** Whether the tryout is in the foreground, and how often the keyboard has shown there. */
public final class AppState {
    public static boolean foreground;

    public static void setForeground(boolean value) {
        foreground = value;
    }

    public static int getCount(Context context) {
        return PreferenceHelper.prefs().getInt("setup_keyboard_complete_count", 0);
    }
}
