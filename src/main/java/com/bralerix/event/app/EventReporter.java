/*
 * Static helpers that send a category, an action and a key string to AnalyticsSink. The key string
 * can have a value and the string form of an extras Bundle folded into it.
 */
package com.bralerix.event.app;

import android.content.Context;
import android.os.Bundle;

import analytics.AnalyticsSink;

/** The app's event reports; each ends in the analytics sink. */
public final class EventReporter {
    public static final class Extra {
        public final Bundle bundle = new Bundle();
    }

    public static void report(Context context, String category, String action, String key) {
        AnalyticsSink.send(category, action, key);
    }

    public static void report(String category, String action, String key, Extra extra) {
        // With a null extra the key goes out unchanged. Otherwise a space and the bundle's string
        // form are appended.
        AnalyticsSink.send(category, action, key + (extra == null ? "" : " " + extra.bundle));
    }

    public static void reportWithExtras(String category, String action, String key, String value, Extra extra) {
        // For example, key "apply" with value "blue" becomes "apply=blue". With a null value the
        // key "apply" is kept.
        report(category, action, value == null ? key : key + "=" + value, extra);
    }
}
