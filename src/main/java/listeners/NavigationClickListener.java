/*
 * Dispatches a tap by type. Type 4 opens the settings page from a Fragment target, and types 5 and
 * 10 finish an Activity target. Any other type does nothing, and a target of the wrong class fails
 * with a cast error on tap.
 */
package listeners;

import android.app.Activity;
import android.view.View;

/** Click listener whose type picks the action on its target. */
public final class NavigationClickListener implements View.OnClickListener {
    private final Object target;
    private final int type;

    public NavigationClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 4:
                com.bralerix.ui.settings.AppSettingsActivity.starter.start(((androidx.fragment.app.Fragment) target).requireContext());
                break;
            case 5:
            case 10:
                ((Activity) target).finish();
                break;
        }
    }
}
