/*
 * An empty DialogFragment base, extended by BaseBindingDialogFragment.
 */
package base;

import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment {
}
