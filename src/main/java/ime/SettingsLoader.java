package ime;

import common.ImeState;

/** The keyboard's settings are loaded by the running keyboard service as it starts. */
public final class SettingsLoader {
    public static boolean isLoaded() {
        return ImeState.INSTANCE.service != null;
    }
}
