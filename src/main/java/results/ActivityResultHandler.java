package results;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralerix.themecreator.DiyThemeSaveActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import databinding.TryoutBinding;
import helpers.Extensions;

/** An activity-result callback whose type picks the action on its target. */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    private final Object target;
    private final int type;

    public ActivityResultHandler(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (type) {
            case 1:
                if (target instanceof TryoutKeyboardActivity && result.getResultCode() == Activity.RESULT_OK) {
                    // setup done: the preview comes back in place of the activate button
                    TryoutKeyboardActivity a = (TryoutKeyboardActivity) target;
                    TryoutBinding binding = (TryoutBinding) a.getBinding();
                    Extensions.show(binding.flPreview);
                    Extensions.gone(binding.tvActivate);
                    a.checkKeyboardState();
                } else if (target instanceof DiyThemeSaveActivity && result.getResultCode() == Activity.RESULT_OK) {
                    // setup done on the DIY save page: apply the theme
                    ((DiyThemeSaveActivity) target).getBinding().tvDiyThemeSaveApply.performClick();
                }
                break;
        }
    }
}
