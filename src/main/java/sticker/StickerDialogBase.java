/*
 * Builds a DialogFragment's dialog from a subclass layout through overridable hooks called in a
 * fixed order: inflate, bindView, setupDialogBuilder, setupNegativeButton, then create. A subclass
 * must supply getLayoutResId and may override the others, whose defaults add nothing. When
 * isAutoDismiss returns true, the fragment dismisses itself getDurationMs milliseconds after the
 * dialog is shown.
 */
package sticker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** An alert dialog around the subclass's layout; an auto-dismiss one closes itself after getDurationMs. */
public abstract class StickerDialogBase extends DialogFragment {
    /**
     * Set in onCreateDialog before any hook runs, so hooks can use them; they are null until then.
     */
    public Context context;
    public Resources resources;

    public abstract int getLayoutResId();

    public void bindView(View view) {}

    public AlertDialog.Builder setupDialogBuilder(AlertDialog.Builder builder) {
        return builder;
    }

    public AlertDialog.Builder setupNegativeButton(AlertDialog.Builder builder) {
        return builder;
    }

    public boolean isAutoDismiss() {
        return false;
    }

    public int getDurationMs() {
        return 0;
    }

    /**
     * bindView sees the inflated views before the builder is set up, so the hooks can rely on
     * views that are already filled in.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = requireContext();
        resources = context.getResources();
        View view = LayoutInflater.from(context).inflate(getLayoutResId(), null, false);
        bindView(view);
        AlertDialog.Builder builder = setupNegativeButton(setupDialogBuilder(new AlertDialog.Builder(context).setView(view)));
        AlertDialog dialog = builder.create();
        if (isAutoDismiss()) {
            // The delay starts when the dialog is shown, not when it is created, so with the
            // default of 0 it closes right after showing; dismissAllowingStateLoss still works
            // after the fragment's state is saved.
            dialog.setOnShowListener(d -> view.postDelayed(this::dismissAllowingStateLoss, getDurationMs()));
        }
        return dialog;
    }

    public class DismissClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dismissAllowingStateLoss();
        }
    }

    public class CancelClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }
}
