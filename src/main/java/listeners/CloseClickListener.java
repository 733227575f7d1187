package listeners;

import android.app.Activity;
import android.view.View;

/** Click listener whose type picks the action on its target. */
public final class CloseClickListener implements View.OnClickListener {
    private final Object target;
    private final int type;

    public CloseClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 10:
                ((Activity) target).finish();
                break;
        }
    }
}
