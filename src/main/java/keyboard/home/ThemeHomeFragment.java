/*
 * Shows one tab of themes as a two-column grid filled from a view model, opens the detail screen
 * for a tapped theme and reports analytics. initViews reads the API key and tab name from the
 * arguments, gives the key to the view model and starts the first fetch, then sets up the
 * RecyclerView with the shared adapter. setupListeners observes page status, items and load-more
 * status for the view's lifetime and installs the item click and retry handlers. tabName, set in
 * initViews, labels the detail intent and each analytics event.
 */
package keyboard.home;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import analytics.Analytics;

import base.BaseBindingFragment;

import com.ikeyboard.theme.red.valentine.hearts.R;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bralerix.ui.weiget.StatusPageView;

import databinding.FragmentThemeHomeBinding;

import helpers.Utils;

import java.util.Objects;

import kotlin.Unit;

import themeobservers.ItemsObserver;
import themeobservers.MoreItemsObserver;
import themeobservers.StatusObserver;

import tracking.Event;

import ui.ThemeItemAdapter;

import kotlin.jvm.internal.Reflection;

public final class ThemeHomeFragment extends BaseBindingFragment {
    public static final Companion Companion = new Companion();
    public final kotlin.Lazy viewModelLazy;
    /**
     * Stays empty until initViews reads tab_name, and stays empty if that argument is absent.
     */
    public String tabName;
    /**
     * Created once with the fragment instance; initViews sets this same adapter on each new
     * RecyclerView.
     */
    public final ThemeItemAdapter themeAdapter;

    public ThemeHomeFragment() {
        ThemeHomeOwnerProducer ownerProducer = new ThemeHomeOwnerProducer(this);
        viewModelLazy =
            FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(ThemeHomeViewModel.class),
                new ThemeHomeStoreProducer(ownerProducer),
                null
            );
        tabName = "";
        themeAdapter = new ThemeItemAdapter();
    }

    @Override
    public final ViewBinding createViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.fragment_theme_home, viewGroup, false);
        // Same missing-ID pattern as the lookups: if recyclerList exists but statusPage does not,
        // missingId is R.id.statusPage when the exception is built.
        int missingId = R.id.recyclerList;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, missingId);
        if (recyclerView != null) {
            missingId = R.id.statusPage;
            StatusPageView statusPageView = ViewBindings.findChildViewById(view, missingId);
            if (statusPageView != null) {
                // The root must be a FrameLayout for this cast.
                return new FragmentThemeHomeBinding((FrameLayout) view, recyclerView, statusPageView);
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void setupListeners() {
        // All three LiveData streams are observed against the view lifecycle, so their observers
        // stop when the view is destroyed.
        getViewModel().pageStatus.observe(getViewLifecycleOwner(), new StatusObserver(this, 5));
        getViewModel().pageItems.observe(getViewLifecycleOwner(), new ItemsObserver(this, 5));
        getViewModel().loadMoreStatus.observe(getViewLifecycleOwner(), new MoreItemsObserver(this, 6));
        final class ItemClick extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public ItemClick() {
                super(1);
            }
            @Override
            public final Object invoke(Object item) {
                // The cast throws ClassCastException if the adapter passes anything other than a
                // ThemePageItem.
                ThemePageItem themeItem = (ThemePageItem) item;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(themeItem, "themeItem");
                ThemeHomeFragment themeHomeFragment = ThemeHomeFragment.this;
                Companion companion = ThemeHomeFragment.Companion;
                Objects.requireNonNull(themeHomeFragment);
                PageItem pageItem = themeItem.getPageItem();
                ThemeDetailActivity.IntentFactory intentFactory = ThemeDetailActivity.intentFactory;
                FragmentActivity requireActivity = themeHomeFragment.requireActivity();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                // The detail intent carries the item, this tab's name, the string more_apps, 0 and
                // an empty string.
                Intent intent = intentFactory.createItemIntent(requireActivity, pageItem.toItem(), themeHomeFragment.tabName, "more_apps", 0, "");
                // setFlags replaces any flags the factory set; FLAG_ACTIVITY_CLEAR_TOP closes
                // activities above an existing detail activity instead of stacking another.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                themeHomeFragment.requireActivity().startActivity(intent);
                Context requireContext = themeHomeFragment.requireContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                Event.Params params = Utils.createEventParams(requireContext);
                // A null title is reported as an empty name, and key is sent as an empty string.
                String title = pageItem.getTitle();
                if (title == null) {
                    title = "";
                }
                params.put("name", title);
                params.put("key", "");
                params.put("tab", themeHomeFragment.tabName);
                Analytics.reportEvent(themeHomeFragment.requireActivity(), "keyboard_page", "card_click", params);
                return Unit.INSTANCE;
            }
        }
        themeAdapter.itemClickListener = new ItemClick();
        ViewBinding binding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
        final class RetryAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public RetryAction() {
                super(0);
            }
            @Override
            public final Object invoke() {
                ThemeHomeFragment themeHomeFragment = ThemeHomeFragment.this;
                Companion companion = ThemeHomeFragment.Companion;
                ThemeHomeViewModel viewModel = themeHomeFragment.getViewModel();
                // loadFailed is cleared before fetch is called again.
                viewModel.loadFailed.setValue(Boolean.FALSE);
                viewModel.fetch();
                return Unit.INSTANCE;
            }
        }
        StatusPageView statusPageView = ((FragmentThemeHomeBinding) binding).statusPage;
        statusPageView.setRetryListener(new RetryAction());
    }

    @Override
    public final void initViews() {
        BaseBundle arguments = getArguments();
        String requestApiKey;
        // A missing arguments bundle and a missing key both give an empty API key.
        if (arguments == null || (requestApiKey = arguments.getString("request_api_key")) == null) {
            requestApiKey = "";
        }
        BaseBundle args = getArguments();
        GridLayoutManager gridLayoutManager = null;
        String tabNameArg;
        if (args != null) {
            tabNameArg = args.getString("tab_name");
        } else {
            tabNameArg = null;
        }
        this.tabName = tabNameArg != null ? tabNameArg : "";
        ThemeHomeViewModel viewModel = getViewModel();
        Objects.requireNonNull(viewModel);
        // The key must be stored before fetch, because the fetch is started here, before the list
        // is set up.
        viewModel.requestApiKey = requestApiKey;
        viewModel.fetch();
        ViewBinding binding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
        RecyclerView recyclerView = ((FragmentThemeHomeBinding) binding).recyclerList;
        recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 2 /*spanCount*/, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(themeAdapter);
        ViewBinding binding2 = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding2);
        RecyclerView recyclerView2 = ((FragmentThemeHomeBinding) binding2).recyclerList;
        RecyclerView.LayoutManager layoutManager = recyclerView2.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            gridLayoutManager = (GridLayoutManager) layoutManager;
        }
        // The layout manager was just set to a two-column vertical grid, so this check passes;
        // ThemeSpanSizeLookup then decides how many of the two columns each position fills.
        if (gridLayoutManager != null) {
            gridLayoutManager.setSpanCount(2); // columns
            gridLayoutManager.setSpanSizeLookup(new ThemeSpanSizeLookup(this));
        }
        ViewBinding binding3 = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding3);
        ((FragmentThemeHomeBinding) binding3).recyclerList.addOnScrollListener(new ThemeScrollListener(this));
    }

    public final ThemeHomeViewModel getViewModel() {
        return (ThemeHomeViewModel) viewModelLazy.getValue();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Context requireContext = requireContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        Event.Params params = Utils.createEventParams(requireContext);
        params.put("tab", this.tabName);
        Analytics.reportEvent(requireActivity(), "keyboard_page", "tab_show", params);
    }

    public static final class Companion {
    }
}
