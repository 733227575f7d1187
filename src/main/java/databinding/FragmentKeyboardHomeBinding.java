/*
 * Collects the keyboard home fragment's views into final fields filled by one constructor: the app
 * bar, tabs, pager, keyboard preview, apply button, status page and image views. getRoot returns
 * the coordinator root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;
import com.bralerix.ui.weiget.StatusPageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentKeyboardHomeBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    /**
     * The field starts with a capital K while the constructor parameter does not, so callers use
     * KeyboardContainer.
     */
    public final KeyboardPreviewView KeyboardContainer;
    public final AppBarLayout appActionBar;
    public final AppCompatImageView appMore, bgIV, diyFloatAction;
    public final RippleTextView applyV;
    /**
     * statusView is a StatusPageView, whose spinner and error block both start hidden.
     */
    public final StatusPageView statusView;
    public final FrameLayout stripeView, toolBar;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager2;

    /**
     * Parameters are positional and several share a type: three AppCompatImageViews (appMore,
     * bgIV, diyFloatAction) and two FrameLayouts (stripeView, toolBar). Swapping arguments of the
     * same type compiles silently, so the order here must be followed exactly.
     */
    public FragmentKeyboardHomeBinding(CoordinatorLayout rootView, KeyboardPreviewView keyboardContainer, AppBarLayout appActionBar,
                                       AppCompatImageView appMore, RippleTextView applyV, AppCompatImageView bgIV,
                                       StatusPageView statusView, AppCompatImageView diyFloatAction, FrameLayout stripeView,
                                       TabLayout tabLayout, FrameLayout toolBar, ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.KeyboardContainer = keyboardContainer;
        this.appActionBar = appActionBar;
        this.appMore = appMore;
        this.applyV = applyV;
        this.bgIV = bgIV;
        this.statusView = statusView;
        this.diyFloatAction = diyFloatAction;
        this.stripeView = stripeView;
        this.tabLayout = tabLayout;
        this.toolBar = toolBar;
        this.viewPager2 = viewPager2;
    }

    /**
     * Declared as View even though the root is a CoordinatorLayout, so code that needs the layout
     * type reads rootView.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
