// Stand-in for the analytics service: every report helper ends here, and the event goes to the log.
package analytics;

import android.util.Log;

public final class AnalyticsSink {
    public static final String TAG = "AnalyticsSink";

    public static void send(String category, String action, Object params) {
        Log.i(TAG, category + " " + action + " " + params);
    }
}
