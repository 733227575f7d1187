/*
 * Shows a short network-error toast through the application context whenever an observed Boolean
 * turns true; false does nothing.
 */
package app.observer;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.ikeyboard.theme.red.valentine.hearts.R;

import core.AppContext;

public final class NetworkErrorObserver implements Observer {
    /**
     * Holds no state, so one shared instance can observe several streams.
     */
    public static final NetworkErrorObserver INSTANCE = new NetworkErrorObserver();

    @Override
    public final void onChanged(Object value) {
        boolean dataError = (boolean) value;
        if (dataError) {
            Toast.makeText(AppContext.getInstance().getContext(), R.string.connection_error_network, Toast.LENGTH_SHORT).show();
        }
    }
}
