/*
 * Shows a download progress dialog whose content is driven by a lazily created
 * DownloadProgressViewModel. onCreateBinding inflates the layout and resolves its seven child
 * views into a binding. initViews then puts those views in their starting state. bindObservers
 * subscribes to the model's progress, finish and state data, and wires up the action button and
 * the ad slot. The action button sends an "apply_theme" result back through the fragment result
 * API under "request_code_download", then closes the dialog.
 */
package app.diy.download;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ads.AdManager;

import base.BaseBindingDialogFragment;
import base.BaseDialogFragment;

import click.FunctionClickListener;

import com.ikeyboard.theme.red.valentine.hearts.R;

import common.IndexedObserver;
import common.IndexedResultObserver;
import common.IndexedStateObserver;

import databinding.DownloadProgressDialogFragmentBinding;

import helpers.Extensions;
import kotlin.jvm.functions.Function1;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.Pair;

import listeners.IndexedClickListener;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

/**
 * 下载进度弹窗
 */
public final class DownloadProgressDialogFragment extends BaseBindingDialogFragment {
    public static final Companion Companion = new Companion();
    /**
     * The view model is only built on the first getValue call, using the store and factory
     * supplied by the two producer objects for this fragment.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(DownloadProgressViewModel.class),
            new DownloadProgressStoreProducer(this), new DownloadProgressFactoryProducer(this));

    @Override
    public final ViewBinding onCreateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The layout is inflated against the given parent without being attached, so it takes its
        // layout parameters from the parent but is not added to it.
        View root = getLayoutInflater().inflate(R.layout.download_progress_dialog_fragment, viewGroup, false);
        // Holds the id currently looked up, so a missing view can be named in the error.
        int viewId = R.id.adContainer;
        // Views are looked up in a fixed order, and the chain stops at the first one that is
        // absent, leaving viewId on that id; for example, if loadingBar is missing, the error
        // names the loadingBar resource.
        FrameLayout adContainer = ViewBindings.findChildViewById(root, viewId);
        if (adContainer != null) {
            viewId = R.id.ivDownloadComplete;
            AppCompatImageView ivDownloadComplete = ViewBindings.findChildViewById(root, viewId);
            if (ivDownloadComplete != null) {
                viewId = R.id.loadingBar;
                ProgressBar loadingBar = ViewBindings.findChildViewById(root, viewId);
                if (loadingBar != null) {
                    viewId = R.id.pbDownloadPercent;
                    ProgressBar pbDownloadPercent = ViewBindings.findChildViewById(root, viewId);
                    if (pbDownloadPercent != null) {
                        viewId = R.id.tvAction;
                        AppCompatTextView tvAction = ViewBindings.findChildViewById(root, viewId);
                        if (tvAction != null) {
                            viewId = R.id.tvDownloadPercent;
                            AppCompatTextView tvDownloadPercent = ViewBindings.findChildViewById(root, viewId);
                            if (tvDownloadPercent != null) {
                                viewId = R.id.viewBlocking;
                                View viewBlocking = ViewBindings.findChildViewById(root, viewId);
                                if (viewBlocking != null) {
                                    // The inflated root must be a LinearLayout, otherwise this
                                    // cast throws ClassCastException.
                                    return new DownloadProgressDialogFragmentBinding((LinearLayout) root, adContainer, ivDownloadComplete, loadingBar, pbDownloadPercent, tvAction, tvDownloadPercent, viewBlocking);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(viewId);
        // Any missing child makes binding creation fail here rather than return a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final DownloadProgressViewModel getViewModel() {
        // The first call forces creation of the view model through the Lazy, and later calls
        // return that same instance.
        return (DownloadProgressViewModel) this.viewModel.getValue();
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public final void bindObservers() {
        // All three observers are registered with the view lifecycle owner, so they only receive
        // updates while the dialog's view is alive.
        getViewModel().progressData.observe(getViewLifecycleOwner(), new IndexedObserver(this, 8));
        getViewModel().finishData.observe(getViewLifecycleOwner(), new IndexedResultObserver(this, 7));
        getViewModel().stateData.observe(getViewLifecycleOwner(), new IndexedStateObserver(this, 8));
        ViewBinding viewBinding = this.binding;
        AppCompatTextView tvAction = ((DownloadProgressDialogFragmentBinding) viewBinding).tvAction;
        // Reports "apply theme" to the caller and closes the dialog.
        final class ApplyThemeClickAction extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object view) {
                BaseDialogFragment fragment = DownloadProgressDialogFragment.this;
                // The result is set before dismiss, while the fragment is still attached to its
                // fragment manager, so a listener registered for this request key can receive it.
                FragmentKt.setFragmentResult(fragment, "request_code_download",
                        BundleKt.bundleOf(new Pair<>("result_code_result", "apply_theme")));
                fragment.dismiss();
                return Unit.INSTANCE;
            }

            public ApplyThemeClickAction() {
                // Arity 1 matches the single view argument that invoke takes.
                super(1);
            }
        }
        ApplyThemeClickAction applyThemeClickAction = new ApplyThemeClickAction();
        tvAction.setOnClickListener(new FunctionClickListener(applyThemeClickAction));
        ViewBinding viewBinding2 = this.binding;
        FrameLayout adContainer = ((DownloadProgressDialogFragmentBinding) viewBinding2).adContainer;
        FragmentActivity activity = requireActivity();
        AdManager adManager = AdManager.INSTANCE;
        // The native ad for the key "native5" is placed into adContainer, and then a load for the
        // same key is started with the same activity.
        adManager.showAd(adContainer, "native5", null, activity);
        adManager.loadAd(activity, "native5", null);
    }

    @Override
    public final void initViews() {
        // Resets every view to the pre-download state: the completion icon and action button are
        // hidden, and the loading bar is shown. The progress bar is set to 0 with a matching "0%"
        // label, and both are made visible.
        ViewBinding viewBinding = this.binding;
        AppCompatImageView ivDownloadComplete = ((DownloadProgressDialogFragmentBinding) viewBinding).ivDownloadComplete;
        Extensions.gone(ivDownloadComplete);
        ViewBinding viewBinding2 = this.binding;
        ProgressBar loadingBar = ((DownloadProgressDialogFragmentBinding) viewBinding2).loadingBar;
        Extensions.show(loadingBar);
        ViewBinding viewBinding3 = this.binding;
        AppCompatTextView tvAction = ((DownloadProgressDialogFragmentBinding) viewBinding3).tvAction;
        Extensions.gone(tvAction);
        ViewBinding viewBinding4 = this.binding;
        ((DownloadProgressDialogFragmentBinding) viewBinding4).pbDownloadPercent.setProgress(0);
        ViewBinding viewBinding5 = this.binding;
        ((DownloadProgressDialogFragmentBinding) viewBinding5).tvDownloadPercent.setText("0%");
        ViewBinding viewBinding6 = this.binding;
        ProgressBar pbDownloadPercent = ((DownloadProgressDialogFragmentBinding) viewBinding6).pbDownloadPercent;
        Extensions.show(pbDownloadPercent);
        ViewBinding viewBinding7 = this.binding;
        AppCompatTextView tvDownloadPercent = ((DownloadProgressDialogFragmentBinding) viewBinding7).tvDownloadPercent;
        Extensions.show(tvDownloadPercent);
        // Attaching a click listener also makes viewBlocking clickable, so it consumes the taps it
        // receives.
        ViewBinding viewBinding8 = this.binding;
        ((DownloadProgressDialogFragmentBinding) viewBinding8).viewBlocking.setOnClickListener(new IndexedClickListener(this, 7));
    }

    /**
     * An empty holder exposed through the static Companion field; it has no members.
     */
    public static final class Companion {
    }
}
