/*
 * Runs a click action chosen by type; only type 8 acts, on a try-out keyboard activity, reporting
 * an activate click with the package and theme key before launching the setup screen.
 */
package listeners;

import android.view.View;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import helpers.Extensions;
import helpers.Utils;
import setupbundle.SetupBundles;

/** A click listener whose type picks the action on its target. */
public final class ActivityClickListener implements View.OnClickListener {
    private final Object target;
    private final int type;

    public ActivityClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 8: { // the activate button runs keyboard setup
                TryoutKeyboardActivity a = (TryoutKeyboardActivity) target;
                Extensions.analytics.report("theme_apply_page", "activate_click", Utils.createEventParams(a).add("key", a.getThemeKey()));
                // The setup screen gets the activity's source, theme key and display name, and its
                // result returns to the activity's setupLauncher callback.
                Utils.launch(a.setupLauncher, SetupKeyboardActivity.intentFactory.createIntent(a, SetupBundles.create(a.source, a.getThemeKey(), a.getThemeDisplayName())));
                break;
            }
        }
    }
}
