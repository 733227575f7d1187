/*
 * Groups the settings screen's root LinearLayout, its list and its toolbar in fields set once by
 * the constructor. getRoot returns the root passed in, typed as a LinearLayout.
 */
package databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityAppSettingsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView recyclerList1;
    public final Toolbar toolBar;

    public ActivityAppSettingsBinding(LinearLayout rootView, RecyclerView recyclerList1, Toolbar toolBar) {
        this.rootView = rootView;
        this.recyclerList1 = recyclerList1;
        this.toolBar = toolBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
