/*
 * Builds and runs the keyboard home screen: a live keyboard preview, a collapsing app bar, a
 * status page and a tab strip bound to a ViewPager2 of home pages. createViewBinding inflates the
 * layout and fills this.binding, which initViews, setupListeners and onVisibilityChanged read back
 * by casting to FragmentKeyboardHomeBinding, so none of them can run before the binding is set.
 * Clicks on the apply button or the preview both go through launchSetupAndTrack, which starts
 * keyboard setup through setupLauncher while setup is still needed, otherwise opens the tryout
 * keyboard, and then reports one analytics event. The view model is created lazily on first
 * access, and its page status and items reach the screen through LiveData observers tied to the
 * view lifecycle.
 */
package keyboard.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import analytics.Analytics;

import base.BaseBindingFragment;

import click.FunctionClickListener;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ikeyboard.theme.red.valentine.hearts.R;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.bralerix.ui.weiget.StatusPageView;

import databinding.FragmentKeyboardHomeBinding;

import helpers.Extensions;
import helpers.Utils;

import imageloader.ImageLoader;

import java.util.Objects;

import keyboardsetup.KeyboardSetupChecker;

import listeners.ClickListener;
import listeners.NavigationClickListener;

import app.observer.ActivityObserver;
import observers.StateObserver;

import pager.HomePagerAdapter;

import setupbundle.SetupBundles;

import loading.LoadState;

import tabstyle.TabColorListener;
import tabstyle.TabStyle;

import kotlin.jvm.internal.Reflection;

public final class KeyboardHomeFragment extends BaseBindingFragment {
    public static final Companion Companion = new Companion();
    /**
     * Holds the KeyboardHomeViewModel until it is first needed; it is read only through
     * getViewModel, which creates the instance on the first call.
     */
    public final kotlin.Lazy viewModelLazy;
    /**
     * Null until initViews assigns it; initViews checks it right after assignment, before giving
     * it to the ViewPager2.
     */
    public HomePagerAdapter homePagerAdapter;
    /**
     * Created and attached in initViews only after the pager adapter is set, because
     * TabLayoutMediator.attach needs the ViewPager2 to have an adapter already.
     */
    public TabLayoutMediator tabLayoutMediator;
    /**
     * The expanded-state drawable and the two colours below are loaded from resources in
     * initViews, so they hold their defaults until then.
     */
    public Drawable expandedBackground;
    public @ColorInt int expandedColor;
    public @ColorInt int neonBgColor;
    /**
     * Registered in the constructor, because an activity result launcher has to be registered
     * before the fragment reaches the created state; results go to ResultCallback.
     */
    public final ActivityResultLauncher<Intent> setupLauncher;
    public int tabIndex;
    public final HomeListener homeListener;

    public KeyboardHomeFragment() {
        ActivityResultLauncher<Intent> launcher =
            registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ResultCallback(this)
            );
        // The check throws NullPointerException if registration returned null; its second argument
        // only supplies the exception text.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(
            launcher,
            "registerForActivityResul\u2026oDetail()\n        }\n    }"
        );
        setupLauncher = launcher;
        KeyboardHomeOwnerProducer ownerProducer = new KeyboardHomeOwnerProducer(this);
        // createViewModelLazy defers building the view model until the Lazy is first read, and the
        // null factory producer means the fragment's default factory is used.
        viewModelLazy =
            FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(KeyboardHomeViewModel.class),
                new KeyboardHomeStoreProducer(ownerProducer),
                null
            );
        homeListener = new HomeListener(this, 4);
    }

    @Override
    public final ViewBinding createViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The root is inflated with attachToRoot false because the fragment adds the returned view
        // to its container itself.
        View view = layoutInflater.inflate(R.layout.fragment_keyboard_home, viewGroup, false);
        // missingId always holds the ID being looked up, so when a lookup fails the exception below
        // names the first missing view.
        int missingId = R.id.KeyboardContainer;
        KeyboardPreviewView keyboardPreviewView = ViewBindings.findChildViewById(
            view,
            missingId
        );
        // Each lookup sits inside the previous null check, so lookups stop at the first missing
        // view. Example: if KeyboardContainer and appActionBar exist but app_more does not,
        // missingId is R.id.app_more when control falls out of the chain.
        if (keyboardPreviewView != null) {
            missingId = R.id.appActionBar;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(
                view,
                missingId
            );
            if (appBarLayout != null) {
                missingId = R.id.app_more;
                AppCompatImageView appMore = ViewBindings.findChildViewById(
                    view,
                    missingId
                );
                if (appMore != null) {
                    missingId = R.id.applyV;
                    RippleTextView applyV = ViewBindings.findChildViewById(
                        view,
                        missingId
                    );
                    if (applyV != null) {
                        missingId = R.id.bgIV;
                        AppCompatImageView bgIV = ViewBindings.findChildViewById(
                            view,
                            missingId
                        );
                        if (bgIV != null) {
                            missingId = R.id.categoryStatusView;
                            StatusPageView categoryStatusView = ViewBindings.findChildViewById(
                                view,
                                missingId
                            );
                            if (categoryStatusView != null) {
                                missingId = R.id.collapsingToolBar;
                                CollapsingToolbarLayout collapsingToolBar = ViewBindings.findChildViewById(
                                    view,
                                    missingId
                                );
                                if (collapsingToolBar != null) {
                                    missingId = R.id.diyFloatAction;
                                    AppCompatImageView diyFloatAction = ViewBindings.findChildViewById(
                                        view,
                                        missingId
                                    );
                                    if (diyFloatAction != null) {
                                        missingId = R.id.keyPopupTV;
                                        TextView keyPopupTV = ViewBindings.findChildViewById(
                                            view,
                                            missingId
                                        );
                                        if (keyPopupTV != null) {
                                            missingId = R.id.keyboardBackgroundIV;
                                            ImageView keyboardBackgroundIV = ViewBindings.findChildViewById(
                                                view,
                                                missingId
                                            );
                                            if (keyboardBackgroundIV != null) {
                                                missingId = R.id.keyboardView;
                                                KeyboardView keyboardView = ViewBindings.findChildViewById(
                                                    view,
                                                    missingId
                                                );
                                                if (keyboardView != null) {
                                                    missingId = R.id.moreOptionIV;
                                                    ImageView moreOptionIV = ViewBindings.findChildViewById(
                                                        view,
                                                        missingId
                                                    );
                                                    if (moreOptionIV != null) {
                                                        missingId = R.id.splash_install_view;
                                                        RelativeLayout splashInstallView = ViewBindings.findChildViewById(
                                                            view,
                                                            missingId
                                                        );
                                                        if (splashInstallView != null) {
                                                            missingId = R.id.stickerIV;
                                                            ImageView stickerIV = ViewBindings.findChildViewById(
                                                                view,
                                                                missingId
                                                            );
                                                            if (stickerIV != null) {
                                                                missingId = R.id.stripeView;
                                                                FrameLayout stripeView = ViewBindings.findChildViewById(
                                                                    view,
                                                                    missingId
                                                                );
                                                                if (stripeView != null) {
                                                                    missingId = R.id.tabLayout;
                                                                    TabLayout tabLayout = ViewBindings.findChildViewById(
                                                                        view,
                                                                        missingId
                                                                    );
                                                                    if (tabLayout != null) {
                                                                        missingId = R.id.toolBar;
                                                                        FrameLayout toolBar = ViewBindings.findChildViewById(
                                                                            view,
                                                                            missingId
                                                                        );
                                                                        if (toolBar != null) {
                                                                            missingId = R.id.viewPager2;
                                                                            ViewPager2 viewPager2 = ViewBindings.findChildViewById(
                                                                                view,
                                                                                missingId
                                                                            );
                                                                            if (viewPager2 != null) {
                                                                                // Reached only when all eighteen lookups succeed;
                                                                                // the root and eleven of the found views go into the
                                                                                // binding, while the other seven are only checked
                                                                                // for presence, so removing any of them from the
                                                                                // layout still breaks inflation. The root must be a
                                                                                // CoordinatorLayout for this cast.
                                                                                return new FragmentKeyboardHomeBinding(
                                                                                    (CoordinatorLayout) view,
                                                                                    keyboardPreviewView,
                                                                                    appBarLayout,
                                                                                    appMore,
                                                                                    applyV,
                                                                                    bgIV,
                                                                                    categoryStatusView,
                                                                                    diyFloatAction,
                                                                                    stripeView,
                                                                                    tabLayout,
                                                                                    toolBar,
                                                                                    viewPager2
                                                                                );
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the recorded ID into its full resource name, so the error names
        // the missing view instead of a raw integer.
        String message = "Missing required view with ID: ".concat(
            view.getResources().getResourceName(missingId)
        );
        // A layout missing any required view fails here, when the view is created, instead of
        // later inside the listeners.
        throw new NullPointerException(message);
    }

    @Override
    public final void setupListeners() {
        ViewBinding binding = this.binding;
        // checkNotNull throws NullPointerException if setupListeners runs before the binding has
        // been set.
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
        KeyboardPreviewView keyboardPreviewView = ((FragmentKeyboardHomeBinding) binding).KeyboardContainer;
        String packageName = requireContext().getPackageName();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(packageName, "requireContext().packageName");
        // The preview receives this app's package name, the same name openTryoutKeyboard passes to
        // the tryout screen.
        keyboardPreviewView.set(packageName);
        ViewBinding binding2 = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding2);
        RippleTextView rippleTextView = ((FragmentKeyboardHomeBinding) binding2).applyV;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rippleTextView, "binding.applyV");
        // The apply button passes true, so its click is reported with the action apply_click.
        final class ApplyClick extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public ApplyClick() {
                super(1);
            }
            @Override
            public final Object invoke(Object view) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "it");
                KeyboardHomeFragment.launchSetupAndTrack(KeyboardHomeFragment.this, true);
                return kotlin.Unit.INSTANCE;
            }
        }
        ApplyClick applyClick = new ApplyClick();
        rippleTextView.setOnClickListener(new FunctionClickListener(applyClick));
        ViewBinding binding3 = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding3);
        KeyboardPreviewView previewView = ((FragmentKeyboardHomeBinding) binding3).KeyboardContainer;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(previewView, "binding.KeyboardContainer");
        // The preview passes false; the navigation is the same as for the apply button, only the
        // reported action becomes preview_click.
        final class PreviewClick extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public PreviewClick() {
                super(1);
            }
            @Override
            public final Object invoke(Object view) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "it");
                KeyboardHomeFragment.launchSetupAndTrack(KeyboardHomeFragment.this, false);
                return kotlin.Unit.INSTANCE;
            }
        }
        PreviewClick previewClick = new PreviewClick();
        previewView.setOnClickListener(new FunctionClickListener(previewClick));
        ViewBinding binding4 = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding4);
        // Retry on the status page launches the same load block as the initial load at the end of
        // this method.
        final class RetryAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public RetryAction() {
                super(0);
            }
            @Override
            public final Object invoke() {
                KeyboardHomeFragment keyboardHomeFragment = KeyboardHomeFragment.this;
                KeyboardHomeViewModel keyboardHomeViewModel = keyboardHomeFragment.getViewModel();
                Objects.requireNonNull(keyboardHomeViewModel);
                // reload the page data in the view model's coroutine scope
                Extensions.launch(ViewModelKt.getViewModelScope(keyboardHomeViewModel), null,
                        new KeyboardHomeLoadBlock(keyboardHomeViewModel, null), 3);
                return kotlin.Unit.INSTANCE;
            }
        }
        StatusPageView statusPageView = ((FragmentKeyboardHomeBinding) binding4).statusView;
        statusPageView.setRetryListener(new RetryAction());
        // Both observers are attached, for this view's lifetime, before the initial load below is launched.
        getViewModel().pageStatus.observe(getViewLifecycleOwner(), new ActivityObserver(this, 3));
        getViewModel().pageItems.observe(getViewLifecycleOwner(), new StateObserver(this, 4));
        // Runs the initial load on each call of setupListeners, after both observers exist, so the
        // first status and items are not missed.
        KeyboardHomeViewModel keyboardHomeViewModel = getViewModel();
        Objects.requireNonNull(keyboardHomeViewModel);
        // load the page data in the view model's coroutine scope
        Extensions.launch(ViewModelKt.getViewModelScope(keyboardHomeViewModel), null,
                new KeyboardHomeLoadBlock(keyboardHomeViewModel, null), 3);
    }

    /**
     * Static and given the fragment explicitly, so both click lambdas share it. fromApply changes
     * only the analytics action, never the navigation. Example: with setup still needed and
     * fromApply true, the setup activity starts through setupLauncher and the event keyboard_page
     * / apply_click is reported.
     */
    public static final void launchSetupAndTrack(final KeyboardHomeFragment fragment, final boolean fromApply) {
        // Setup state is read once, at click time, so a keyboard enabled earlier goes straight to
        // the tryout screen.
        boolean needsSetup = KeyboardSetupChecker.needsSetup(fragment.requireActivity());
        final String eventCategory = "keyboard_page";
        final String applyAction = "apply_click";
        final String previewAction = "preview_click";
        // While setup is needed, the setup activity goes through setupLauncher so its result
        // comes back to ResultCallback; otherwise the tryout keyboard opens directly.
        if (needsSetup) {
            // The setup intent is built from the setup bundle and the host activity;
            // requireActivity throws if the fragment is not attached.
            Bundle setupBundle = SetupBundles.getSetupBundle();
            SetupKeyboardActivity.IntentFactory intentFactory = SetupKeyboardActivity.intentFactory;
            FragmentActivity requireActivity = fragment.requireActivity();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(
                requireActivity,
                "requireActivity()"
            );
            Intent intent = intentFactory.createIntent(
                requireActivity,
                setupBundle
            );
            Utils.launch(fragment.setupLauncher, intent);
        } else {
            fragment.openTryoutKeyboard();
        }
        // The event is sent after navigation starts, for both branches. getContext may return
        // null, but requireContext on the next line throws first in that case, so reportEvent is
        // never reached with a null context.
        Context context = fragment.getContext();
        Context requireContext = fragment.requireContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        Analytics.reportEvent(context, eventCategory, fromApply ? applyAction : previewAction, Utils.createEventParams(requireContext));
    }

    @Override
    public final void initViews() {
        ViewBinding binding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
        ((FragmentKeyboardHomeBinding) binding).appMore.setOnClickListener(new NavigationClickListener(this, 4));
        ViewBinding binding2 = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding2);
        ((FragmentKeyboardHomeBinding) binding2).diyFloatAction.setOnClickListener(new ClickListener(this, 7));
        // Resources are resolved through requireContext, so initViews must run while the fragment
        // is attached.
        Context requireContext = requireContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        Drawable drawable = ContextCompat.getDrawable(requireContext, R.drawable.bg_shape_home_tablayout_expanded);
        expandedBackground = drawable;
        this.expandedColor = ContextCompat.getColor(requireContext, R.color.bg_home_expanded_color);
        this.neonBgColor = ContextCompat.getColor(requireContext, R.color.neon_bg_color);
        ViewBinding binding3 = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding3);
        ((FragmentKeyboardHomeBinding) binding3).appActionBar.addOnOffsetChangedListener(new PageChangeCallback(this));
        FragmentActivity requireActivity = requireActivity();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        ViewBinding binding4 = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding4);
        AppCompatImageView appCompatImageView = ((FragmentKeyboardHomeBinding) binding4).bgIV;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.bgIV");
        // The background image is loaded into bgIV using the host activity.
        ImageLoader.loadBackground(requireActivity, appCompatImageView);
        HomePageFactory homePageFactory = HomePageFactory.INSTANCE;
        // The adapter must be set on the ViewPager2 before the mediator attaches below; creating
        // it first keeps that order.
        homePagerAdapter = new HomePagerAdapter(this, homePageFactory);
        ViewBinding binding5 = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding5);
        ViewPager2 viewPager2 = ((FragmentKeyboardHomeBinding) binding5).viewPager2;
        HomePagerAdapter pagerAdapter = this.homePagerAdapter;
        // Just assigned, so this branch cannot run here; it throws
        // UninitializedPropertyAccessException if the field were ever null.
        if (pagerAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("homePagerAdapter");
            throw null;
        }
        viewPager2.setAdapter(pagerAdapter);
        ViewBinding binding6 = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding6);
        TabLayout tabLayout = ((FragmentKeyboardHomeBinding) binding6).tabLayout;
        ViewBinding binding7 = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding7);
        ViewPager2 tabPager = ((FragmentKeyboardHomeBinding) binding7).viewPager2;
        TabTitleStrategy tabTitleStrategy = new TabTitleStrategy(this);
        // TabTitleStrategy is asked to configure each tab for its page position when the mediator
        // builds the tabs.
        tabLayoutMediator = new TabLayoutMediator(tabLayout, tabPager, tabTitleStrategy);
        ViewBinding binding8 = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding8);
        TabLayout coloredTabLayout = ((FragmentKeyboardHomeBinding) binding8).tabLayout;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(coloredTabLayout, "binding.tabLayout");
        // TabStyle supplies a pair of colours that TabColorListener uses for the tab strip; the
        // listener is added before the mediator attaches.
        kotlin.Pair<Integer, Integer> colors = TabStyle.colors();
        TabColorListener tabColorListener = new TabColorListener(coloredTabLayout, colors);
        ViewBinding binding9 = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding9);
        ((FragmentKeyboardHomeBinding) binding9).tabLayout.addOnTabSelectedListener(tabColorListener);
        TabLayoutMediator mediator = this.tabLayoutMediator;
        if (mediator == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tabLayoutMediator");
            throw null;
        }
        // attach creates one tab per adapter page and keeps the selected tab and the current page
        // in step from then on.
        mediator.attach();
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        // Forwards visibility to the preview through onShow or onHide; the binding must already be
        // set, or checkNotNull throws.
        if (visible) {
            ViewBinding binding = this.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
            ((FragmentKeyboardHomeBinding) binding).KeyboardContainer.onShow();
        } else {
            ViewBinding binding2 = this.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(binding2);
            ((FragmentKeyboardHomeBinding) binding2).KeyboardContainer.onHide();
        }
    }

    public static final class Companion {
    }

    /**
     * Switch table indexed by LoadState ordinal: ordinal 0 goes to case 1 and ordinal 2 to case
     * 2. Every other ordinal stays 0 and matches no case. Reordering the LoadState constants
     * changes which status each case handles. LoadState needs at least three constants, or this
     * initialiser throws ArrayIndexOutOfBoundsException.
     */
    public static final class WhenMappings {
        public static final int[] loadStateCases;

        static {
            int[] mapping = new int[LoadState.values().length];
            mapping[0] = 1;
            mapping[2] = 2;
            loadStateCases = mapping;
        }
    }

    /**
     * Each call reads the same Lazy, so the first call creates the view model and later calls
     * return that same instance.
     */
    public final KeyboardHomeViewModel getViewModel() {
        return (KeyboardHomeViewModel) viewModelLazy.getValue();
    }

    /**
     * Opens the tryout keyboard activity for this app's package, passing the string keyboard to
     * the intent factory; requireActivity throws if the fragment is detached.
     */
    public final void openTryoutKeyboard() {
        TryoutKeyboardActivity.IntentFactory intentFactory = TryoutKeyboardActivity.intentFactory;
        FragmentActivity requireActivity = requireActivity();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        String packageName = requireContext().getPackageName();
        // Falls back to an empty package name so the intent factory never receives null.
        if (packageName == null) {
            packageName = "";
        }
        startActivity(intentFactory.createIntentForPackage(requireActivity, packageName, "keyboard"));
    }
}
