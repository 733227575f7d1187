package listeners;

import android.view.View;

/** Click listener whose type picks the action on its target. 7: the download dialog's blocking view takes the tap, nothing more. */
public final class IndexedClickListener implements View.OnClickListener {
    private final Object target;
    private final int type;

    public IndexedClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
    }
}
