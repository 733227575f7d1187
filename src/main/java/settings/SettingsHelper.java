package settings;

import utils.PreferenceHelper;

/** The keyboard's settings kept in preferences; the sound setting names the keyboard's sound. */
public final class SettingsHelper {
    public static final String KEY_SOUND = "keyboard_sound";

    public static String getSoundSetting(String defValue) {
        return PreferenceHelper.prefs().getString(KEY_SOUND, defValue);
    }

    public static void setSoundSetting(String value) {
        PreferenceHelper.prefs().edit().putString(KEY_SOUND, value).apply();
    }
}
