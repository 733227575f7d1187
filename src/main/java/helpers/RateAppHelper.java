/*
 * Sends the user to this app's store listing, trying the market link first and falling back to the
 * web listing when no app handles it.
 */
package helpers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class RateAppHelper {
    /** Opens this app's store page, in the browser when no store app takes it. */
    public static void openStorePage(Context context) {
        String pkg = context.getPackageName();
        try {
            // NEW_TASK is added because the context may not be an activity.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
