/*
 * Handles the setup screen's result for the home fragment: on RESULT_OK it opens the theme detail
 * page for this app's own package with details type 1, and any other result does nothing.
 */
package keyboard.home;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

/** The setup result: once this app's keyboard is set up, its detail page opens in setup mode. */
public final class ResultCallback implements ActivityResultCallback<ActivityResult> {
    private final KeyboardHomeFragment fragment;

    public ResultCallback(KeyboardHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) goToDetail();
    }

    private void goToDetail() {
        // requireContext throws if the fragment is detached when the result arrives.
        fragment.startActivity(ThemeDetailActivity.intentFactory.createSourceIntent(fragment.requireContext(), "keyboard")
                .putExtra("theme_details_type", 1).putExtra("package_name", fragment.requireContext().getPackageName()));
    }
}
