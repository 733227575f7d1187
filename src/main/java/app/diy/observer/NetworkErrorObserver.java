/*
 * Shows a short network-error toast each time the observed Boolean changes to true; a false value
 * does nothing.
 */
package app.diy.observer;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import core.AppContext;

import com.ikeyboard.theme.red.valentine.hearts.R;

public final class NetworkErrorObserver implements Observer<Boolean> {
    /**
     * Holds no state, so this single shared instance can observe any number of sources.
     */
    public static final NetworkErrorObserver INSTANCE = new NetworkErrorObserver();

    @Override
    public final void onChanged(Boolean dataError) {
        // A null value would throw NullPointerException when unboxed.
        if (dataError.booleanValue()) {
            Context context = AppContext.getInstance().getContext();
            // The application context is used, so no activity is needed.
            Toast.makeText(context, R.string.connection_error_network, Toast.LENGTH_SHORT).show();
        }
    }
}
