package click;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** A click listener that hands the clicked view to a function. */
public final class FunctionClickListener implements View.OnClickListener {
    private final Function1 action;

    public FunctionClickListener(Function1 action) {
        this.action = action;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v) {
        action.invoke(v);
    }
}
