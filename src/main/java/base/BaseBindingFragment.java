/*
 * A fragment whose view is the root of the subclass's binding. initViews and then setupListeners
 * run once the view exists, and onVisibilityChanged reports true on resume and false on pause. The
 * binding is set to null when the view is destroyed, so code running after onDestroyView must not
 * use it.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

public abstract class BaseBindingFragment extends Fragment {
    public ViewBinding binding;

    public abstract ViewBinding createViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup);

    public void initViews() {}

    public void setupListeners() {}

    public void onVisibilityChanged(boolean visible) {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createViewBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setupListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        onVisibilityChanged(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        onVisibilityChanged(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference lets the old view tree be collected while the fragment itself
        // lives on without a view.
        binding = null;
    }
}
