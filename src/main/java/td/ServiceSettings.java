package td;

import utils.PreferenceHelper;

/** The keyboard's sound settings, kept in the app's preferences. */
public final class ServiceSettings {
    public float getSoundVolume() {
        return PreferenceHelper.prefs().getFloat("sound_volume", 0.5f);
    }

    public void setCustomSoundEnabled(boolean enabled) {
        PreferenceHelper.prefs().edit().putBoolean("custom_sound_enabled", enabled).apply();
    }
}
