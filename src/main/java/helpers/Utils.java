/*
 * Builds the base parameters for events and launches an intent through an activity result
 * launcher, so the result returns to that launcher's callback.
 */
package helpers;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import tracking.Event;

public final class Utils {
    /** The parameters every event carries: this app's package. */
    public static Event.Params createEventParams(Context context) {
        return new Event.Params().add("pkg", context.getPackageName());
    }

    public static void launch(ActivityResultLauncher<Intent> launcher, Intent intent) {
        launcher.launch(intent);
    }
}
