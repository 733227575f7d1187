/*
 * Shows a short toast through the application context, so no activity is needed.
 */
package util;

import android.widget.Toast;

import core.AppContext;

public final class ToastHelper {
    public static void showToast(int resId) {
        Toast.makeText(AppContext.getInstance().getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
