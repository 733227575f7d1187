/*
 * Runs a keyboard try-out screen for one theme. It binds its layout, reads the tryout type,
 * package, source and target extras, fills the toolbar and an optional keyboard preview, and
 * reports an analytics event. It then tries to raise the soft keyboard and falls back to an
 * activate button when that fails. handleIntent stores the extras in fields that isPreviewType,
 * getThemeKey and the pause and resume hooks read later. It also fills the toolbar before
 * getThemeDisplayName reads the toolbar title. Ad slots loaded in onResume are shown in finish and
 * detached in onDestroy, and IntentFactory builds the intents whose extras handleIntent parses.
 */
package com.bralerix.ui.tryout;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ads.AdManager;
import ads.AdSlot;

import base.BindingActivity;

import callbacks.ActivityObserver;
import callbacks.ActivityStateObserver;

import com.bralerix.event.app.BusEvent;
import helpers.ActivityExitHelper;

import com.bralerix.data.model.Multiple;
import com.bralerix.data.model.keyboard.TryoutKeyboardTitle;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.view.KeyboardPreviewView;

import helpers.Extensions;
import kotlin.Unit;

import databinding.TryoutBinding;

import external.ExternalTheme;

import kotlin.jvm.functions.Function0;

import keyboardsetup.KeyboardSetupChecker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;

import keyboard.KeyboardVisibilityHelper;

import listeners.ActivityClickListener;

import local.LocalTheme;

import org.greenrobot.eventbus.EventBus;

import plugin.PluginTheme;

import preview.KeyboardSetupCollector;
import preview.SetupObserver;
import preview.TryoutAdapter;
import preview.TryoutViewModel;

import rate.RateHelper;

import helpers.Utils;

import results.ActivityResultHandler;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import skin.ThemeSkin;

import state.AppState;

import analytics.Analytics;

import theme.ThemeInfo;
import theme.ThemeManager;

import tracking.Event;

import utils.DeviceInfoHelper;
import util.InputMethodHelper;

public final class TryoutKeyboardActivity extends BindingActivity {

    /**
     * One shared factory instance, so callers can build launch intents without an activity
     * instance.
     */
    public static final IntentFactory intentFactory = new IntentFactory();

    /**
     * With an empty source and a null theme, createIntentForTheme reaches its final branch, which
     * gives tryout type 15 and an empty package name.
     */
    public static final Intent createIntent(Context context) {
        return intentFactory.createIntentForTheme(context, "", null);
    }

    @Override
    public final String getLogTag() {
        return "TryoutKeyboardActivity";
    }

    @Override
    public final ViewBinding createBinding() {
        // The layout is inflated without a parent; attaching the returned binding root is left to
        // whoever calls createBinding.
        View view = getLayoutInflater()
                .inflate(com.ikeyboard.theme.red.valentine.hearts.R.layout.tryout_keyboard_activity, null, false);
        // Each lookup stores its id before the null check, so a break out of the labeled block
        // leaves id pointing at the first missing view, and the error below can name it.
        int id;
        missingId:
        {
            id = com.ikeyboard.theme.red.valentine.hearts.R.id.KeyboardContainer;
            KeyboardPreviewView keyboardContainer = ViewBindings.findChildViewById(view, id);
            if (keyboardContainer == null) {
                break missingId;
            }
            id = com.ikeyboard.theme.red.valentine.hearts.R.id.adContainer;
            FrameLayout adContainer = ViewBindings.findChildViewById(view, id);
            if (adContainer == null) {
                break missingId;
            }
            id = com.ikeyboard.theme.red.valentine.hearts.R.id.bgIV;
            AppCompatImageView bgIV = ViewBindings.findChildViewById(view, id);
            if (bgIV == null) {
                break missingId;
            }
            id = com.ikeyboard.theme.red.valentine.hearts.R.id.et_keyboard_try;
            AppCompatEditText etKeyboardTry = ViewBindings.findChildViewById(view, id);
            if (etKeyboardTry == null) {
                break missingId;
            }
            id = com.ikeyboard.theme.red.valentine.hearts.R.id.flActivate;
            FrameLayout flActivate = ViewBindings.findChildViewById(view, id);
            if (flActivate == null) {
                break missingId;
            }
            id = com.ikeyboard.theme.red.valentine.hearts.R.id.flPreview;
            FrameLayout flPreview = ViewBindings.findChildViewById(view, id);
            if (flPreview == null) {
                break missingId;
            }
            id = com.ikeyboard.theme.red.valentine.hearts.R.id.inputView;
            View inputView = ViewBindings.findChildViewById(view, id);
            if (inputView == null) {
                break missingId;
            }
            id = com.ikeyboard.theme.red.valentine.hearts.R.id.ivEmojiAction;
            // These views are only checked for presence and are not passed into the binding.
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = com.ikeyboard.theme.red.valentine.hearts.R.id.keyPopupTV;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = com.ikeyboard.theme.red.valentine.hearts.R.id.keyboardBackgroundIV;
            if ((ImageView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = com.ikeyboard.theme.red.valentine.hearts.R.id.keyboardParent;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = com.ikeyboard.theme.red.valentine.hearts.R.id.keyboardView;
            if ((KeyboardView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = com.ikeyboard.theme.red.valentine.hearts.R.id.moreOptionIV;
            if ((ImageView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = com.ikeyboard.theme.red.valentine.hearts.R.id.recyclerList;
            RecyclerView recyclerList = ViewBindings.findChildViewById(view, id);
            if (recyclerList == null) {
                break missingId;
            }
            // The inflated root itself is the layout's ConstraintLayout and is passed twice: once
            // as the binding root and once as the rootLayout field.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            id = com.ikeyboard.theme.red.valentine.hearts.R.id.stickerIV;
            if ((ImageView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = com.ikeyboard.theme.red.valentine.hearts.R.id.stripeView;
            FrameLayout stripeView = ViewBindings.findChildViewById(view, id);
            if (stripeView == null) {
                break missingId;
            }
            id = com.ikeyboard.theme.red.valentine.hearts.R.id.toolBar;
            TryToolBarLayout toolBar = ViewBindings.findChildViewById(view, id);
            if (toolBar == null) {
                break missingId;
            }
            id = com.ikeyboard.theme.red.valentine.hearts.R.id.tvActivate;
            AppCompatTextView tvActivate = ViewBindings.findChildViewById(view, id);
            if (tvActivate == null) {
                break missingId;
            }
            return new TryoutBinding(rootLayout, keyboardContainer, adContainer, bgIV, etKeyboardTry, flActivate,
                    flPreview, inputView, recyclerList, rootLayout, stripeView, toolBar, tvActivate);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Registered in a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED.
     */
    public final ActivityResultLauncher<Intent> setupLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultHandler(this, 1));
    public KeyboardVisibilityHelper keyboardVisibilityHelper;
    /**
     * The default of 1 counts as a preview type, the same value handleIntent uses when the extra
     * is missing.
     */
    public int tryoutType = 1;
    /**
     * These three stay non-null: handleIntent swaps any missing extra for "", and the switches in
     * getThemeKey and getThemeDisplayName would throw on a null source.
     */
    public String packageName = "";
    public String source = "";
    public String target = "";
    /**
     * The view model is created on the first getViewModel call, using the store and factory
     * producers bound to this activity.
     */
    public final ViewModelLazy viewModelLazy =
            new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(TryoutViewModel.class),
                    new TryoutStoreProducer(this),
                    new TryoutFactoryProducer(this));

    public final TryoutAdapter adapter = new TryoutAdapter();

    /**
     * Posted 200 ms after the activate button appears; see showActivateButton.
     */
    public final HideKeyboardTask hideKeyboardTask = new HideKeyboardTask(this, 6);

    /**
     * Type 1 comes from createIntentForPackage and type 3 from createIntentForMoreKeyboard. Types
     * 4, 5 and 15 from the other factory paths do not count as preview, so no preview package is
     * set or paused or resumed for them.
     */
    public final boolean isPreviewType() {
        return tryoutType == 1 || tryoutType == 3;
    }

    /**
     * Example: with source "more_keyboard" and target "x" it returns "x"; with source "" it
     * returns packageName.
     */
    public final String getThemeKey() {
        String themeSource = source;
        switch (themeSource) {
            case "more_keyboard": {
                return target;
            }
            case "diy": {
                return "diy";
            }
            case "keyboard": {
                return "keyboard";
            }
            default: {
                return packageName;
            }
        }
    }

    /**
     * The default branch reads the toolbar title, so this must run after the toolbar has been
     * filled. handleIntent calls setThemePackage before it reports analytics.
     */
    public final String getThemeDisplayName() {
        String themeSource = source;
        switch (themeSource) {
            case "more_keyboard": {
                return target;
            }
            case "diy": {
                return "diy";
            }
            case "keyboard": {
                return "keyboard";
            }
            default: {
                return ((TryoutBinding) getBinding()).toolBar.getThemeName();
            }
        }
    }

    public final TryoutViewModel getViewModel() {
        return (TryoutViewModel) viewModelLazy.getValue();
    }

    @Override
    public final void initObservers() {
        TryoutViewModel viewModel = this.getViewModel();
        android.content.Context context = this;
        KeyboardSetupChecker.isKeyboardEnabled(context);
        // The list is seeded with a single title item stamped with the current time as hours and
        // minutes, for example "09:05".
        ArrayList items = new ArrayList(2);
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        String currentTime = dateFormat.format(new Date());
        Multiple titleModel = new TryoutKeyboardTitle(0, currentTime);
        items.add(titleModel);
        viewModel.items.setValue(items);

        ConstraintLayout rootLayout = ((TryoutBinding) getBinding()).rootLayout;
        int statusBarHeight = DeviceInfoHelper.getStatusBarHeight(this);
        // The helper watches rootLayout, offset by the status bar height. It is kept in a field so
        // onDestroy can unregister it, and its listener list receives setupCompleteListener so
        // that keyboard-show events reach the rating counter.
        KeyboardVisibilityHelper visibilityHelper = new KeyboardVisibilityHelper(rootLayout, statusBarHeight);
        this.keyboardVisibilityHelper = visibilityHelper;
        visibilityHelper.listeners.add(this.setupCompleteListener);
        getViewModel().uiEvent.observe(this, new ActivityObserver(this, 10));
        getViewModel().stateEvent.observe(this, new ActivityStateObserver(this, 8));
        getViewModel().setupEvent.observe(this, SetupObserver.INSTANCE);

        FrameLayout adContainer = ((TryoutBinding) getBinding()).adContainer;
        AdManager manager = AdManager.INSTANCE;
        // The banner slot is shown into adContainer and then a load is requested for the same slot
        // name.
        manager.showAd(adContainer, "max_banner", null, this);

        manager.loadAd(context, "max_banner", null);
    }

    @Override
    public final void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing type extra falls back to 1, which matches the field default.
            this.tryoutType = intent.getIntExtra("key_tryout_type", 1);
            this.packageName = intent.getStringExtra("key_package_name");
            if (this.packageName == null) {
                this.packageName = "";
            }
            this.source = intent.getStringExtra("key_source");
            if (this.source == null) {
                this.source = "";
            }
            this.target = intent.getStringExtra("key_target");
            if (this.target == null) {
                this.target = "";
            }
        }

        // Only the preview types hand the package to the preview container; onResume and onPause
        // apply the same check before resume and pause.
        if (isPreviewType()) {
            ((TryoutBinding) getBinding()).keyboardContainer.set(this.packageName);
        }

        RecyclerView recyclerView = ((TryoutBinding) getBinding()).recyclerList;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(this.adapter);

        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this);
        // Launched in the lifecycle scope, so the collector is cancelled with the activity.
        KeyboardSetupCollector keyboardSetupCollector = new KeyboardSetupCollector(this, null);
        Extensions.launch(lifecycleScope, null, keyboardSetupCollector, 3);

        ((TryoutBinding) getBinding()).toolBar.setThemePackage(this.packageName);
        // With a package name set and the keyboard already enabled, neither check runs. With the
        // keyboard not enabled, an installed theme goes to checkKeyboardState and a missing one
        // goes to checkThemeInstalled. With an empty package name, checkKeyboardState always runs.
        if (!(this.packageName.length() == 0)) {
            android.content.Context context = this;
            boolean isSetup = KeyboardSetupChecker.isKeyboardEnabled(context);
            boolean isInstalled = ThemeManager.Holder.INSTANCE.isThemeInstalled(this.packageName);
            if (!isSetup) {
                if (!isInstalled) {
                    checkThemeInstalled();
                } else {
                    checkKeyboardState();
                }
            }
        } else {
            checkKeyboardState();
        }

        // The back callback hides the soft keyboard before finishing, which also goes through the
        // overridden finish and its ad.
        final class OnNavigateBack extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                InputMethodHelper.hideKeyboard(TryoutKeyboardActivity.this);
                TryoutKeyboardActivity.this.finish();
                return Unit.INSTANCE;
            }

            public OnNavigateBack() {
                super(0);
            }
        }

        ((TryoutBinding) getBinding()).toolBar.setNavigationListener(new OnNavigateBack());
        ((TryoutBinding) getBinding()).tvActivate.setOnClickListener(new ActivityClickListener(this, 8));
        Event.Params params;
        // Type 15 comes from the factory's fallback branch and has no theme, so it reports a
        // separate event without name, key or source.
        if (tryoutType == 15) {
            Context appContext = App.getContext();
            params = Utils.createEventParams(appContext);
            Extensions.analytics.report("check_out_activity_layout", "check_out_activity_layout_kb_open", params);
        } else {
            Context appContext = App.getContext();
            params = Utils.createEventParams(appContext);
            params.put("name", getThemeDisplayName());
            params.put("key", getThemeKey());
            params.put("n", String.valueOf(AppState.getCount(this)));
            params.put("source", this.source);
            Extensions.analytics.report("theme_apply_page", "show", params);
        }
    }

    /**
     * Searches plugin, then external, then skins matched by packageName, then fallback, and stops
     * at the first hit. A found theme is applied before themeFound is set to true; if nothing is
     * found, themeFound is set to false and nothing is applied.
     */
    public final void checkThemeInstalled() {
        TryoutViewModel viewModel = this.getViewModel();
        String packageName = this.packageName;
        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        ThemeInfo info;
        info = themeManager.findPluginTheme(packageName);
        if (info == null) {
            info = themeManager.findExternalTheme(packageName);
        }
        if (info == null) {
            ArrayList skins = (ArrayList) themeManager.getSkins();
            Iterator iterator = skins.iterator();

            while (iterator.hasNext()) {
                ThemeSkin skin = (ThemeSkin) iterator.next();
                // Objects.equals allows a skin with a null packageName without throwing.
                if (Objects.equals(skin.packageName, packageName)) {
                    info = skin;
                    break;
                }
            }
        }

        if (info == null) {
            info = themeManager.findFallbackTheme(packageName);
        }

        if (info == null) {
            viewModel.themeFound.setValue(Boolean.FALSE);
        } else {
            themeManager.applyTheme(info);
            viewModel.themeFound.setValue(Boolean.TRUE);
        }
    }

    @Override
    public final void finish() {
        // The "apply" slot is loaded in onResume. It is shown on every finish path, including the
        // toolbar back callback, before the activity closes.
        AdSlot slot = AdManager.INSTANCE.getAd("apply");
        if (slot != null) {
            slot.show(this);
        }

        super.finish();
    }

    @Override
    public final void onDestroy() {
        // Detaches this activity's listener from the "native4" slot so the slot no longer calls
        // back into a destroyed activity.
        TryoutAdListener listener = this.adListener;
        AdSlot slot = AdManager.INSTANCE.getAd("native4");
        if (slot != null) {
            slot.removeListener(listener);
        }

        KeyboardVisibilityHelper visibilityHelper = this.keyboardVisibilityHelper;
        // visibilityHelper stays null if initObservers never ran, so there is nothing to
        // remove.
        if (visibilityHelper != null) {
            visibilityHelper.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(visibilityHelper);
        }
        BusEvent.post(23, null, EventBus.getDefault());
        super.onDestroy();
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        android.content.Context context = this;
        // Runs after every resume. If the keyboard is not enabled and showing it on the try field
        // fails, the activate button replaces the preview.
        boolean isKbEnable = KeyboardSetupChecker.isKeyboardEnabled(context);
        if (!isKbEnable && !InputMethodHelper.showKeyboard(context, ((TryoutBinding) getBinding()).etKeyboardTry)) {
            showActivateButton();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        android.content.Context context = this;
        // Both slots are requested on each resume so that finish and onDestroy can find them
        // later.
        AdManager.INSTANCE.loadAd(context, "native4", null);
        AdManager.INSTANCE.loadAd(context, "apply", null);

        if (this.isPreviewType()) {
            ((TryoutBinding) getBinding()).keyboardContainer.resume();
        }

    }

    /**
     * Hides the preview, reveals the activate text, and queues hideKeyboardTask on the try field's
     * handler to run 200 ms later.
     */
    public final void showActivateButton() {
        FrameLayout flPreview = ((TryoutBinding) getBinding()).flPreview;
        Extensions.gone(flPreview);

        AppCompatTextView tvActivate = ((TryoutBinding) getBinding()).tvActivate;
        Extensions.show(tvActivate);

        ((TryoutBinding) getBinding()).etKeyboardTry.postDelayed(hideKeyboardTask, 200L);
    }

    /**
     * Unlike onPostResume, this does not check whether the keyboard is enabled before trying to
     * show it.
     */
    public final void checkKeyboardState() {
        if (!InputMethodHelper.showKeyboard(this, ((TryoutBinding) getBinding()).etKeyboardTry)) {
            showActivateButton();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.isPreviewType()) {
            ((TryoutBinding) getBinding()).keyboardContainer.pause();
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
        // The foreground flag is true only between onStart and onStop.
        AppState.setForeground(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        AppState.setForeground(false);
    }

    @Override
    public final void onBindPlugins() {
        super.onBindPlugins();
        ActivityExitHelper.register(this);
    }

    public final TryoutAdListener adListener = new TryoutAdListener();

    public final KeyboardVisibilityHelper.Listener setupCompleteListener = new KeyboardVisibilityHelper.Listener() {
        /**
         * Counts completed keyboard setups and asks for a rating on the second one.
         */
        @Override
        public final void onKeyboardShow() {
            RateHelper rateHelper = new RateHelper(TryoutKeyboardActivity.this);
            boolean isRateEnabled = rateHelper.isRateEnabled();
            // Example: a stored count of 0 becomes 1 and is saved. A count of 1 becomes 2, which
            // shows the dialog, sets KEY_RATE, logs the event and saves 2. From then on the count
            // check fails and nothing happens. Nothing is counted while rating is disabled.
            int count = rateHelper.preferences.getInt("setup_keyboard_complete_count", 0);
            if (count < 2 && isRateEnabled) {
                int newCount = count + 1;
                if (newCount == 2) {
                    rateHelper.showRateDialog(TryoutKeyboardActivity.this, null);
                    rateHelper.preferences.edit().putBoolean(RateHelper.KEY_RATE, true).apply();
                    Analytics.logEvent(TryoutKeyboardActivity.this, "theme_rate_dialog", "rate_dialog_show");
                }

                rateHelper.preferences.edit().putInt("setup_keyboard_complete_count", newCount).apply();
            }

        }

        // Keyboard hide events are ignored.
        @Override
        public final void onKeyboardHide() {
        }
    };

    /**
     * Maps a theme's subtype to a tryout type, checked in this order with the first match winning:
     * ThemeSkin gives 4, PluginTheme gives 1, ExternalTheme gives 3 and LocalTheme gives 5.
     * Anything else, including null, gives 15.
     */
    public static final class IntentFactory {
        public final Intent createIntentForTheme(Context context, String source, ThemeInfo theme) {
            if (theme instanceof ThemeSkin) {
                Intent intent = createIntentForType(context, 4, source);
                intent.putExtra("key_package_name", ((ThemeSkin) theme).packageName);
                return intent;
            } else if (theme instanceof PluginTheme) {
                String pluginPackageName = ((PluginTheme) theme).pluginPackageName;
                return createIntentForPackage(context, pluginPackageName, source);
            } else if (theme instanceof ExternalTheme) {
                String externalPackageName = ((ExternalTheme) theme).externalPackageName;
                return createIntentForMoreKeyboard(context, externalPackageName, source);
            } else if (theme instanceof LocalTheme) {
                Intent intent = createIntentForType(context, 5, source);
                intent.putExtra("key_package_name", ((LocalTheme) theme).packageName);
                return intent;
            } else {
                // This path also handles a null theme; the empty package name makes handleIntent
                // take the checkKeyboardState branch.
                Intent intent = (new Intent(context, TryoutKeyboardActivity.class));
                ((intent)).putExtra("key_tryout_type", 15);
                ((intent)).putExtra("key_package_name", "");
                ((intent)).putExtra("key_source", source);
                return intent;
            }
        }

        public final Intent createIntentForPackage(Context context, String packageName, String source) {
            Intent intent = createIntentForType(context, 1, source);
            intent.putExtra("key_package_name", packageName);
            return intent;
        }

        /**
         * Sets only the type and source; callers that need a package add it themselves.
         */
        public final Intent createIntentForType(Context context, int type, String source) {
            Intent intent = new Intent(context, TryoutKeyboardActivity.class);
            intent.putExtra("key_tryout_type", type);
            intent.putExtra("key_source", source);
            return intent;
        }

        /**
         * Type 3 is a preview type, so the external package is handed to the preview container.
         */
        public final Intent createIntentForMoreKeyboard(Context context, String packageName, String source) {
            Intent intent = (new Intent(context, TryoutKeyboardActivity.class));
            ((intent)).putExtra("key_tryout_type", 3);
            ((intent)).putExtra("key_package_name", packageName);
            ((intent)).putExtra("key_source", source);
            return intent;
        }
    }
}
