/*
 * Runs a click's action by type: type 3 finishes the target activity, type 4 calls the target as a
 * one-argument function with true, and other types do nothing.
 */
package listeners;

import android.app.Activity;
import android.view.View;

/** Click listener whose type picks the action on its target. */
public final class ActionClickListener implements View.OnClickListener {
    private final Object target;
    private final int type;

    public ActionClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 3:
                ((Activity) target).finish();
                break;
            case 4:
                ((kotlin.jvm.functions.Function1) target).invoke(Boolean.TRUE);
                break;
        }
    }
}
