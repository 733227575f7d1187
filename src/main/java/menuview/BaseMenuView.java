package menuview;

import android.content.Context;
import android.view.View;

/** A panel of the keyboard: the keyboard asks it for its view. */
public abstract class BaseMenuView {
    public Context context;

    public abstract View createView(Context context);
}
