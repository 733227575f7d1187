/*
 * Runs one action on its target when a view is clicked, picked by type: type 9 calls the target as
 * a one-argument function with false, and every other type does nothing.
 */
package fe;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** Click listener whose type picks the action on its target. */
public final class ClickListener implements View.OnClickListener {
    private final Object target;
    private final int type;

    public ClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View v) {
        switch (type) {
            case 9:
                ((Function1<Object, ?>) target).invoke(Boolean.FALSE);
                break;
        }
    }
}
