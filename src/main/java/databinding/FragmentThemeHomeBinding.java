/*
 * Keeps the theme home fragment's root frame, its list and a StatusPageView in final fields.
 * getRoot returns the root as a plain View.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.ui.weiget.StatusPageView;

public final class FragmentThemeHomeBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerView recyclerList;
    /**
     * A StatusPageView whose spinner and error block start hidden until the owner asks for one.
     */
    public final StatusPageView statusPage;

    public FragmentThemeHomeBinding(FrameLayout rootView, RecyclerView recyclerList, StatusPageView statusPage) {
        this.rootView = rootView;
        this.recyclerList = recyclerList;
        this.statusPage = statusPage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
