/*
 * Dispatches on type: type 10 casts the value to a list of Multiple and gives it to the
 * TryoutKeyboardActivity's adapter. Every other type ignores the value, and a target of the wrong
 * class throws ClassCastException.
 */
package callbacks;

import androidx.lifecycle.Observer;

import com.bralerix.data.model.Multiple;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import java.util.List;

/** An observer whose type picks the action on its target. */
public final class ActivityObserver implements Observer<Object> {
    private final Object target;
    private final int type;

    public ActivityObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(Object value) {
        switch (type) {
            case 10:
                ((TryoutKeyboardActivity) target).adapter.setItems((List<Multiple>) value);
                break;
        }
    }
}
