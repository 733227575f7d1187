package pg;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/** An activity result; type picks the screen. 1: keyboard setup done on the DIY save page applies the theme. */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    private final Object target;
    private final int type;

    public ActivityResultHandler(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (type == 1 && result.getResultCode() == Activity.RESULT_OK) {
            ((DiyThemeSaveActivity) target).getBinding().tvDiyThemeSaveApply.performClick();
        }
    }
}
