/*
 * Shows a translucent detail page for one theme, where the user can download it or open a keyboard
 * tryout; in setup mode (detailType 1) the page instead shows a fixed keyboard-setup card.
 * initData fills ThemeDetailViewModel from intent extras, and initViews binds the view model's
 * LiveData to observers and both buttons to onActionClicked. Download progress and status come in
 * as local broadcasts, matched against the view model's downloadUrl, and the receiver writes
 * progress, tip and download-state updates back into the view model. The receiver is registered in
 * initViews and unregistered in onDestroy, and both tryout paths finish this page after starting
 * the tryout activity.
 */
package com.bralerix.ui.themes.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBindings;

import af.ThemeCallback;
import com.bralerix.event.app.BusEvent;
import helpers.Extensions;
import listeners.NavigationClickListener;
import theme.ThemeInfo;
import theme.ThemeManager;

import aj.DownloadTracker;

import base.BindingActivity;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.ikeyboard.theme.red.valentine.hearts.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Designer;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.bralerix.model.app.Item;
import com.bralerix.plugin.manager.App;
import com.bralerix.service.PackThemeDownloadService;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import setupbundle.SetupBundles;

import ads.AdManager;
import ads.AdSlot;

import keyboardsetup.KeyboardSetupChecker;

import kotlin.text.StringsKt;

import app.observer.ActivityObserver;
import app.observer.ThemeObserver;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import core.AppContext;

import qc.StatusObserver;
import qc.TipObserver;

import qf.ThemeDetailBinding;

import rb.ErrorObserver;
import rb.PercentObserver;
import rb.ProgressObserver;

import helpers.Utils;

import tracking.Event;

import app.diy.download.DownloadResultListener;
import app.diy.download.DownloadState;
import app.diy.download.SetupResultCallback;
import app.diy.download.ThemeDetailViewModel;
import app.diy.download.ThemeLoadBlock;
import preview.TryoutViewModel;

import click.FunctionClickListener;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * The page's views come from createBinding. Both view models are built lazily on their first
 * getValue call, so the receiver, the click handlers and initData all share the same
 * ThemeDetailViewModel instance.
 */
public final class ThemeDetailActivity extends BindingActivity<ThemeDetailBinding> {
    /**
     * Shared static builder for this page's intents; createIntent also goes through it, so every
     * entry point sets key_source.
     */
    public static final IntentFactory intentFactory = new IntentFactory();
    /**
     * Read from the theme_details_type extra with a default of 0, in handleIntent and again in
     * initData; 1 is the only value isSetupMode treats as setup mode.
     */
    public int detailType;
    public final ViewModelLazy<ThemeDetailViewModel> detailViewModelLazy;
    public final ViewModelLazy<TryoutViewModel> tryoutViewModelLazy;
    /**
     * Registered in the constructor, because registerForActivityResult must run before the
     * activity reaches STARTED. onActionClicked uses it to open SetupKeyboardActivity, and
     * SetupResultCallback receives the result.
     */
    public final ActivityResultLauncher<Intent> setupLauncher;
    /**
     * Local receiver for pack-theme download broadcasts; initViews registers it and onDestroy
     * unregisters it on the same application-context LocalBroadcastManager.
     */
    public final BroadcastReceiver downloadReceiver;

    /**
     * Adapts a click on tvAction into a Kotlin function for FunctionClickListener; it ignores the
     * clicked view and delegates to onActionClicked.
     */
    final class ActionClickLambda extends Lambda<Unit> implements Function1<View, Unit> {
        ActionClickLambda() {
            super(1);
        }

        @Override
        public Unit invoke(View view) {
            onActionClicked(ThemeDetailActivity.this);
            return Unit.INSTANCE;
        }
    }

    /**
     * Runs the same onActionClicked as ActionClickLambda, so tvDownload and tvAction behave the
     * same for any given mode and download state.
     */
    final class DownloadClickLambda extends Lambda<Unit> implements Function1<View, Unit> {
        DownloadClickLambda() {
            super(1);
        }

        @Override
        public Unit invoke(View view) {
            onActionClicked(ThemeDetailActivity.this);
            return Unit.INSTANCE;
        }
    }

    public static final class IntentFactory {

        /**
         * Base intent that the other builders start from; the source becomes
         * detailViewModel.source in initData, with null turned into "".
         */
        public final Intent createSourceIntent(Context context, String source) {
            Intent intent = new Intent(context, ThemeDetailActivity.class);
            intent.putExtra("key_source", source);
            return intent;
        }

        /**
         * Adds the Item and list context on top of the source intent. initData falls back to
         * key_item only when no key_theme extra is present.
         */
        public final Intent createItemIntent(Context context, Item item, String source, String categoryName, int position, String previewHint) {
            Intent intent = createSourceIntent(context, source);
            intent.putExtra("key_item", item);
            intent.putExtra("key_category_name", categoryName);
            intent.putExtra("key_postion", position);
            intent.putExtra("key_preview_hint", previewHint);
            return intent;
        }
    }

    /**
     * Every final field is set here. The ViewModelLazy instances only record their class, store
     * producer and factory, and no view model is created until getValue is called.
     */
    public ThemeDetailActivity() {
        ThemeDetailViewModelFactory factory = new ThemeDetailViewModelFactory(this);
        detailViewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ThemeDetailViewModel.class), new DetailViewModelStoreProducer(this), factory);
        TryoutViewModelFactory tryoutFactory = new TryoutViewModelFactory(this);
        tryoutViewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(TryoutViewModel.class), new TryoutViewModelStoreProducer(this), tryoutFactory);
        this.setupLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SetupResultCallback(this));
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                ThemeDetailActivity activity = ThemeDetailActivity.this;
                // Broadcasts that arrive while the page is paused are dropped, not queued, so
                // progress from that time shows only when a later broadcast arrives.
                if (activity.paused) {
                    return;
                }
                ThemeDetailViewModel detailViewModel = activity.getDetailViewModel();
                if (intent != null) {
                    String action = intent.getAction();
                    // Only react to broadcasts for the theme shown on this page
                    if (TextUtils.equals(intent.getStringExtra("url"), detailViewModel.downloadUrl)) {
                        if (Intrinsics.areEqual(action, "com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED")) {
                            // A progress broadcast without a progress extra pushes -1 into the
                            // progress LiveData unchanged.
                            int progress = intent.getIntExtra("progress", -1);
                            detailViewModel.progress.setValue(progress);
                        } else if (Intrinsics.areEqual(action, "com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED")) {
                            int status = intent.getIntExtra("status", -1);
                            boolean showTip = intent.getBooleanExtra("show_tip", false);
                            // Only two status values have extra effects: 1 notifies the
                            // ThemeManager callback, if one is set, and posts bus event 46; 3 sets
                            // tipEvent only when show_tip is true. Any other status, including the
                            // default -1, goes straight on to the state refresh.
                            if (status == 1) {
                                ThemeCallback callback = ThemeManager.Holder.INSTANCE.callback;
                                if (callback != null) {
                                    callback.onThemeChanged(null);
                                }
                                BusEvent.post(46, null, EventBus.getDefault());
                            } else if (status == 3 && showTip) {
                                detailViewModel.tipEvent.setValue(Boolean.TRUE);
                            }
                            // Runs after every status broadcast for this page's url, whatever the
                            // status, so downloadState is recomputed even for values not handled
                            // above.
                            detailViewModel.updateDownloadState();
                        }
                    }
                }
            }
        };
    }

    @Override
    public final ThemeDetailBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.theme_detail_activity, null, false);
        int id = R.id.adContainer;
        FrameLayout adContainer = ViewBindings.findChildViewById(root, R.id.adContainer);
        if (adContainer != null) {
            id = R.id.closeIV;
            AppCompatImageView closeIV = ViewBindings.findChildViewById(root, R.id.closeIV);
            if (closeIV != null) {
                id = R.id.contentLayout;
                // contentLayout is only checked for presence; it is not passed into
                // ThemeDetailBinding.
                if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.contentLayout) != null) {
                    id = R.id.descTV;
                    AppCompatTextView descTV = ViewBindings.findChildViewById(root, R.id.descTV);
                    if (descTV != null) {
                        id = R.id.iconIV;
                        AppCompatImageView iconIV = ViewBindings.findChildViewById(root, R.id.iconIV);
                        if (iconIV != null) {
                            id = R.id.ivDownloadComplete;
                            AppCompatImageView ivDownloadComplete = ViewBindings.findChildViewById(root, R.id.ivDownloadComplete);
                            if (ivDownloadComplete != null) {
                                id = R.id.loadingBar;
                                ProgressBar loadingBar = ViewBindings.findChildViewById(root, R.id.loadingBar);
                                if (loadingBar != null) {
                                    id = R.id.nameTV;
                                    AppCompatTextView nameTV = ViewBindings.findChildViewById(root, R.id.nameTV);
                                    if (nameTV != null) {
                                        id = R.id.pbDownloadPercent;
                                        ProgressBar pbDownloadPercent = ViewBindings.findChildViewById(root, R.id.pbDownloadPercent);
                                        if (pbDownloadPercent != null) {
                                            id = R.id.promotionIV;
                                            AppCompatImageView promotionIV = ViewBindings.findChildViewById(root, R.id.promotionIV);
                                            if (promotionIV != null) {
                                                id = R.id.tvAction;
                                                AppCompatTextView tvAction = ViewBindings.findChildViewById(root, R.id.tvAction);
                                                if (tvAction != null) {
                                                    id = R.id.tvDownload;
                                                    AppCompatImageView tvDownload = ViewBindings.findChildViewById(root, R.id.tvDownload);
                                                    if (tvDownload != null) {
                                                        id = R.id.tvDownloadPercent;
                                                        AppCompatTextView tvDownloadPercent = ViewBindings.findChildViewById(root, R.id.tvDownloadPercent);
                                                        if (tvDownloadPercent != null) {
                                                            // The root is cast to ConstraintLayout, so the
                                                            // layout's root element must be that type.
                                                            return new ThemeDetailBinding((ConstraintLayout) root, adContainer, closeIV,
                                                                    descTV, iconIV, ivDownloadComplete, loadingBar, nameTV, pbDownloadPercent,
                                                                    promotionIV, tvAction, tvDownload, tvDownloadPercent);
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
        // Reached only when a lookup returned null; id then identifies that view for the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        // The filter takes only the two action strings the receiver compares against; any other
        // local broadcast never reaches it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED");
        filter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(downloadReceiver, filter);
        // The listener is tied to this activity's lifecycle, so results for request_code_download
        // are delivered to DownloadResultListener only while the page is at least STARTED.
        getSupportFragmentManager().setFragmentResultListener("request_code_download", this, new DownloadResultListener(this));

        FrameLayout adContainer = getBinding().adContainer;
        AdManager adManager = AdManager.INSTANCE;
        adManager.showAd(adContainer, "native_banner", null, this);
        adManager.showAd(this, "native_banner", null);

        // Each observer gets this activity and an integer. Observing with this as LifecycleOwner
        // removes the observers on destroy, so onDestroy does not remove them.
        getDetailViewModel().setupEvent.observe(this, new ActivityObserver(this, 5));
        getDetailViewModel().theme.observe(this, new ThemeObserver(this, 6));
        getDetailViewModel().finishEvent.observe(this, new TipObserver(this, 4));
        getDetailViewModel().downloadState.observe(this, new StatusObserver(this, 5));
        getDetailViewModel().errorEvent.observe(this, new ProgressObserver(this, 7));
        getDetailViewModel().loading.observe(this, new PercentObserver(this, 9));
        getDetailViewModel().actionEvent.observe(this, new ErrorObserver(this, 9));
        getBinding().closeIV.setOnClickListener(new NavigationClickListener(this, 10));

        View actionView = getBinding().tvAction;
        ActionClickLambda actionClick = new ActionClickLambda();
        // tvAction and tvDownload are clicked through FunctionClickListener wrappers around the
        // two lambdas above.
        actionView.setOnClickListener(new FunctionClickListener(actionClick));

        View downloadView = getBinding().tvDownload;
        DownloadClickLambda downloadClick = new DownloadClickLambda();
        downloadView.setOnClickListener(new FunctionClickListener(downloadClick));

        // Setup mode swaps in fixed drawables and strings: it shows only tvDownload, with its
        // active background, hides tvAction and hides both progress views.
        if (isSetupMode()) {
            getBinding().iconIV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_notif));
            getBinding().promotionIV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.keyboard_preview));
            getBinding().nameTV.setText(getString(com.kika.modulesystem.R.string.app_name));
            AppCompatTextView descView = getBinding().descTV;
            // The description is the kb_setup_title_theme_name template filled with ime_name.
            descView.setText(getString(R.string.kb_setup_title_theme_name, getString(R.string.ime_name)));
            descView.setVisibility(View.VISIBLE);
            getBinding().tvDownload.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_theme_download_active));
            downloadView.setVisibility(View.VISIBLE);
            AppCompatTextView tvAction = getBinding().tvAction;
            Extensions.gone(tvAction);
            hideDownloadProgress();
        }
    }

    /**
     * Static, taking the activity explicitly, so the two inner lambdas can call it with
     * ThemeDetailActivity.this. In setup mode the choice depends only on keyboard setup; otherwise
     * it depends on downloadState.
     */
    public static final void onActionClicked(ThemeDetailActivity activity) {
        if (activity.isSetupMode()) {
            // When the keyboard still needs setup, SetupKeyboardActivity is started through
            // setupLauncher with the setup bundle; otherwise the tryout opens and this page
            // finishes.
            if (KeyboardSetupChecker.needsSetup(activity)) {
                Bundle bundle = SetupBundles.getSetupBundle();
                Intent intent = new Intent(activity, SetupKeyboardActivity.class);
                intent.putExtra("extra_bundle", bundle);
                Utils.launch(activity.setupLauncher, intent);
            } else {
                activity.launchTryout();
            }
        } else {
            // A null state does nothing. APPLIED and INSTALLED open the tryout, NOT_DOWNLOADED and
            // FAILED start a download, and any other value is ignored.
            DownloadState value = activity.getDetailViewModel().downloadState.getValue();
            if (value != null) {
                if (value != DownloadState.APPLIED) {
                    // Used as a flag inside the condition below: 1 means downloadUrl is null or
                    // blank.
                    int urlMissing = 1;
                    if (value != DownloadState.INSTALLED) {
                        if (value != DownloadState.NOT_DOWNLOADED && value != DownloadState.FAILED) {
                            return;
                        }
                        if (activity.isSetupMode()) {
                            activity.launchTryout();
                            return;
                        }
                        ThemeDetailViewModel detailViewModel = activity.getDetailViewModel();
                        String downloadUrl = detailViewModel.downloadUrl;
                        // A download starts only if downloadUrl is non-null and non-blank and
                        // themePackageName is non-blank. For example, a downloadUrl of "   " makes
                        // the flag 1, and the method returns without touching any state.
                        if ((downloadUrl != null && !StringsKt.isBlank(downloadUrl) ? 0 : urlMissing) == 0 && !StringsKt.isBlank(detailViewModel.themePackageName)) {
                            // downloading is set to TRUE and the package is tracked before the
                            // service is asked to start.
                            detailViewModel.downloading.setValue(Boolean.TRUE);
                            DownloadTracker.getInstance().track(detailViewModel.themePackageName);
                            Context context = AppContext.getInstance().getContext();
                            Theme theme = detailViewModel.theme.getValue();
                            String pkgName = null;
                            String name;
                            if (theme != null) {
                                name = theme.name;
                            } else {
                                name = null;
                            }
                            // A missing theme or theme name is passed to the service as "".
                            String themeName = name == null ? "" : name;
                            String url = detailViewModel.downloadUrl;
                            PackThemeDownloadService.startDownload(context, themeName, url, detailViewModel.themePackageName);
                            Context appContext = App.getContext();
                            Event.Params eventParams = Utils.createEventParams(appContext);
                            Theme detailTheme = detailViewModel.theme.getValue();
                            String currentName;
                            if (detailTheme != null) {
                                currentName = detailTheme.name;
                            } else {
                                currentName = null;
                            }
                            // The analytics name and key fall back to "" when the theme, its name
                            // or its pkg_name is null.
                            eventParams.add("name", currentName == null ? "" : currentName);
                            if (detailTheme != null) {
                                pkgName = detailTheme.pkg_name;
                            }
                            eventParams.add("key", pkgName != null ? pkgName : "");
                            eventParams.add("source", detailViewModel.source);
                            // One download event per started download, with the theme name,
                            // package name and source collected above.
                            Extensions.analytics.report("theme_detail_page", "download", eventParams);
                        }
                        return;
                    }
                }
                // Reached for APPLIED and INSTALLED.
                activity.launchTryoutFrom("dialog");
            }
        }
    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // detailType is read again here, so isSetupMode below matches this intent even if
            // handleIntent has not run yet.
            detailType = intent.getIntExtra("theme_details_type", 0);
            ThemeDetailViewModel detailViewModel = getDetailViewModel();
            boolean setupMode = isSetupMode();
            Item item = intent.getParcelableExtra("key_item");
            Theme theme = (Theme) intent.getSerializableExtra("key_theme");
            String source = intent.getStringExtra("key_source");
            String packageName = "";
            // Source is stored before anything else reads it; the push check below depends on it.
            detailViewModel.source = source == null ? "" : source;
            String key;
            String pkgName;
            if (theme != null) {
                key = theme.key;
                if (key == null) {
                    key = "";
                }
                pkgName = theme.pkg_name;
                if (pkgName != null) {
                    packageName = pkgName;
                }
            } else if (item != null) {
                key = item.key;
                if (key == null) {
                    key = "";
                }
                pkgName = item.pkgName;
                if (pkgName != null) {
                    packageName = pkgName;
                }
            } else {
                key = intent.getStringExtra("key");
                if (key == null) {
                    key = "";
                }
                pkgName = intent.getStringExtra("package_name");
                if (pkgName != null) {
                    packageName = pkgName;
                }
            }
            // themePackageName is never null after this, but it may be "". onActionClicked then
            // refuses to download, and launchTryoutFrom looks up "".
            detailViewModel.themePackageName = packageName;
            detailViewModel.forVip = intent.getBooleanExtra("key_for_vip", false);
            Designer designer = intent.getParcelableExtra("key_designer");
            // Setup mode loads no theme and ignores the key. Outside setup mode, a blank key only
            // sets invalidKey, and a non-blank key starts ThemeLoadBlock in the view model's
            // scope, so the load is cancelled when the view model is cleared.
            if (setupMode) {
                detailViewModel.onThemeLoaded(null);
            } else if (StringsKt.isBlank(key)) {
                detailViewModel.invalidKey.setValue(Boolean.TRUE);
            } else {
                Extensions.launch(ViewModelKt.getViewModelScope(detailViewModel), null,
                        new ThemeLoadBlock(detailViewModel, key, item, null), 3);
            }
        }

        // Computed even when the intent was null; source then keeps whatever the view model
        // already held.
        boolean fromPush = Intrinsics.areEqual(getDetailViewModel().source, "push");
        // The splash ad is shown only outside setup mode and when the page was not opened with
        // source "push"; a null slot shows nothing.
        if (!isSetupMode() && !fromPush) {
            AdSlot adSlot = AdManager.INSTANCE.getAd("splash");
            if (adSlot != null) {
                adSlot.show(this);
            }
        }
        // Progress resets to 0 and "0%". Only the percent text is hidden here, and the progress
        // bar keeps its visibility.
        getBinding().pbDownloadPercent.setProgress(0);
        getBinding().tvDownloadPercent.setText("0%");
        AppCompatTextView percentText = getBinding().tvDownloadPercent;
        Extensions.gone(percentText);
    }

    /**
     * Hides both the progress bar and its percent label; setup mode calls this because it shows no
     * download progress.
     */
    public final void hideDownloadProgress() {
        ProgressBar progressBar = getBinding().pbDownloadPercent;
        Extensions.gone(progressBar);
        AppCompatTextView percentText = getBinding().tvDownloadPercent;
        Extensions.gone(percentText);
    }

    /**
     * Opens the tryout with type 1 and source "keyboard" for this app's own package rather than
     * the theme's, records the tryout under the entry "dialog", and finishes the page. Used in
     * setup mode, and by back presses in setup mode.
     */
    public final void launchTryout() {
        String packageName = getPackageName();
        // The null guard turns a null package name into "" before it is put in the extra.
        String pkg = packageName == null ? "" : packageName;
        Intent intent = new Intent(this, TryoutKeyboardActivity.class);
        intent.putExtra("key_tryout_type", 1);
        intent.putExtra("key_source", "keyboard");
        intent.putExtra("key_package_name", pkg);
        startActivity(intent);

        ThemeDetailViewModel detailViewModel = getDetailViewModel();
        Context applicationContext = getApplicationContext();
        detailViewModel.trackTryout(applicationContext, "dialog", isSetupMode());
        finish();
    }

    /**
     * Applies the page's installed theme, opens the tryout with type 3 for the theme's package and
     * the page's source, records the given entry, then finishes this page.
     */
    public final void launchTryoutFrom(String entry) {
        // When no installed theme matches the package name, nothing is applied, but the tryout
        // still opens for that package name.
        String themePackageName = getDetailViewModel().themePackageName;
        ThemeInfo installed = ThemeManager.Holder.INSTANCE.findInstalledTheme(themePackageName);
        if (installed != null) ThemeManager.Holder.INSTANCE.applyTheme(installed);
        String source = getDetailViewModel().source;

        Intent intent = new Intent(this, TryoutKeyboardActivity.class);
        intent.putExtra("key_tryout_type", 3);
        intent.putExtra("key_package_name", themePackageName);
        intent.putExtra("key_source", source);
        startActivity(intent);

        ThemeDetailViewModel detailViewModel = getDetailViewModel();
        Context applicationContext = getApplicationContext();
        detailViewModel.trackTryout(applicationContext, entry, isSetupMode());
        finish();
    }

    /**
     * Builds the Theme entry point; initData prefers key_theme over key_item and the plain key
     * extras.
     */
    public static final Intent createIntent(Context context, Theme theme, String source) {
        Intent intent = intentFactory.createSourceIntent(context, source);
        intent.putExtra("key_theme", theme);
        return intent;
    }

    @Override
    public final String getPageName() {
        return "ThemeDetailActivity";
    }

    @Override
    public final void handleIntent() {
        detailType = getIntent().getIntExtra("theme_details_type", 0);
    }

    /**
     * Setup mode means detailType == 1, read in handleIntent, before initViews.
     */
    public final boolean isSetupMode() {
        return detailType == 1;
    }

    /**
     * Created through TryoutViewModelFactory on first access and reused after that.
     */
    public final TryoutViewModel getTryoutViewModel() {
        return tryoutViewModelLazy.getValue();
    }

    /**
     * Created through ThemeDetailViewModelFactory on first access. Every call in this class
     * returns the same instance for the page's lifetime.
     */
    public final ThemeDetailViewModel getDetailViewModel() {
        return detailViewModelLazy.getValue();
    }

    @Override
    public final void onBackPressed() {
        if (isSetupMode()) {
            launchTryout();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.transparent_50);
        // The window must have FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
        // Portrait is requested only below API 26. Android 8.0 rejects a fixed orientation for
        // translucent activities.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Clears the decor view background after super.onCreate, leaving the transparent_50 window
        // background behind the content.
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public final void onDestroy() {
        // Must be unregistered from the same application-context LocalBroadcastManager used in
        // initViews, or it stays registered after this page is gone.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Requests the native ad on every resume, including after returning from the setup screen,
        // not only on first show.
        AdManager.INSTANCE.showAd(this, "native", null);
    }
}
