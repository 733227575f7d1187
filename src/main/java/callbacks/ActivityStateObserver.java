package callbacks;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.ikeyboard.theme.red.valentine.hearts.R;

/** A state observer whose type picks the action on its target. */
public final class ActivityStateObserver implements Observer<Object> {
    private final Object target;
    private final int type;

    public ActivityStateObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onChanged(Object value) {
        switch (type) {
            case 8: // a looked-up theme that was not found is flagged
                if (Boolean.FALSE.equals(value)) {
                    Toast.makeText((TryoutKeyboardActivity) target, R.string.tryout_theme_not_found, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
