/*
 * Forwards each event to AnalyticsSink.send. The static methods ignore their Context argument, and
 * logEvent sends null params.
 */
package analytics;

import android.content.Context;

/** Reports an event (category, action, params) to the analytics sink. */
public final class Analytics {
    public static void reportEvent(Context context, String category, String action, Object params) {
        AnalyticsSink.send(category, action, params);
    }

    public static void logEvent(Context context, String category, String action) {
        AnalyticsSink.send(category, action, null);
    }

    /**
     * Instance form of reportEvent, taking no Context.
     */
    public void report(String category, String action, Object params) {
        AnalyticsSink.send(category, action, params);
    }
}
