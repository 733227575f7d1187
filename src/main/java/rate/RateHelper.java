/*
 * Shows a rate dialog and reads one stored flag: isRateEnabled is true until KEY_RATE holds true
 * in the shared preferences.
 */
package rate;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.ikeyboard.theme.red.valentine.hearts.R;

import helpers.RateAppHelper;
import utils.PreferenceHelper;

/** The rate-us dialog and its stored state. */
public final class RateHelper {
    public static final String KEY_RATE = "com.kikatech.theme.shared.preference.key.RATE";
    public final SharedPreferences preferences = PreferenceHelper.prefs();

    public RateHelper(Activity activity) {
    }

    /** False once the dialog has been shown. */
    public boolean isRateEnabled() {
        // A missing key reads as false, so a fresh install reports enabled.
        return !preferences.getBoolean(KEY_RATE, false);
    }

    public void showRateDialog(Activity activity, DialogInterface.OnDismissListener listener) {
        // Rate now opens the store page, and later only closes the dialog. The dismiss listener
        // runs on every dismissal, whether by either button or by back.
        new AlertDialog.Builder(activity).setTitle(R.string.tryout_rate_title).setMessage(R.string.tryout_rate_message)
                .setPositiveButton(R.string.tryout_rate_now, (d, w) -> RateAppHelper.openStorePage(activity))
                .setNegativeButton(R.string.tryout_rate_later, null).setOnDismissListener(listener).show();
    }
}
