/*
 * Keeps one process-wide application context. init must run before getContext is read, or callers
 * get null.
 */
package core;

import android.content.Context;

/** The application context, set once by App. */
public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();
    private Context context;

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Stores the application context rather than the object passed in, so an activity passed
        // to init is not held.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
