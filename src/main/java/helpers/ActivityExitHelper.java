package helpers;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Keeps the activities registered for a joint exit; exit closes the given one and every registered one. */
public final class ActivityExitHelper {
    private static final List<Activity> registered = new ArrayList<>();

    public static void register(Activity activity) {
        registered.add(activity);
    }

    public static void exit(Activity activity) {
        for (Activity a : registered) {
            a.finish();
        }
        registered.clear();
        activity.finish();
    }
}
