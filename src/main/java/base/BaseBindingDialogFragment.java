/*
 * A dialog fragment whose view is the root of the binding that onCreateBinding makes. Once the
 * view exists, initViews and then bindObservers run; both are empty by default. The binding is not
 * cleared here when the view is destroyed.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

public abstract class BaseBindingDialogFragment extends BaseDialogFragment {
    public ViewBinding binding;

    public abstract ViewBinding onCreateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup);

    public void initViews() {}

    public void bindObservers() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = onCreateBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        bindObservers();
    }
}
