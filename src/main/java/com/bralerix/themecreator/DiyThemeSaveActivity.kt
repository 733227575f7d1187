/*
 * Shows the last page of the custom theme flow: a read-only keyboard preview, ad slots, a
 * rewarded-ad unlock and an apply button. onCreate wires the clicks, hides the preview's editing
 * bars, sets key margins and subscribes observers to the view model's LiveData streams. A tap on
 * the unlock area while the status is PURCHASE shows or loads the rewarded ad. Its onRewarded
 * saves the view model's custom theme and sound and moves the status to APPLY. The apply button
 * then applies the saved localTheme, or first launches keyboard setup.
 */
package com.bralerix.themecreator

import theme.ThemeManager
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import base.BindingActivity
import helpers.ActivityExitHelper
import helpers.Extensions
import com.android.inputmethod.latin.setup.SetupKeyboardActivity
import com.ikeyboard.theme.red.valentine.hearts.R
import com.bralerix.event.app.EventReporter as AppEvent
import com.bralerix.plugin.manager.App
import fe.KeyCallback
import fh.DiyThemeSaveViewModel
import fh.SaveStatus
import ads.AdManager
import keyboardsetup.KeyboardSetupChecker
import player.SoundPlayer
import lg.SoundLoader
import app.observer.ActivityFlagObserver
import app.observer.ActivityObserver
import app.observer.ActivityStateObserver
import ads.AdListener
import results.ActivityResultHandler
import qc.ProgressObserver
import qc.StatusObserver
import qf.DiyThemeSaveBinding
import rb.ApplyObserver
import rb.DismissObserver
import rb.PurchaseObserver
import helpers.Utils as ContextUtils
import td.ServiceSettings
import ud.ServiceRegistry
import ud.ServiceType
import uc.ThemeFactory
import app.diy.observer.BackgroundUrlHolder
import app.diy.observer.ButtonObserver
import app.diy.observer.NetworkErrorObserver
import app.diy.observer.PreviewObserver
import xg.PreviewHolder

class DiyThemeSaveActivity : BindingActivity<DiyThemeSaveBinding>(), View.OnClickListener,
    PreviewHolder.Listener {

    companion object {
        const val ACTION_NONE = 0
    }

    /**
     * Assigned in onCreate; reading it before that throws because it is lateinit.
     */
    lateinit var mPreviewHolder: PreviewHolder

    /**
     * Built lazily by a factory that receives the launching intent; the ad listener and the click
     * handlers share this instance.
     */
    val viewModel by viewModels<DiyThemeSaveViewModel> { ThemeFactory(intent, 1) }

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * activity starts; only the apply branch of onClick launches it.
     */
    val keyboardSetupLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this, 1)
    )

    /**
     * Attached to the "general_rewarded" ad in onCreate and detached in onDestroy, so callbacks
     * reach only a live activity.
     */
    val adListener = object : AdListener() {

        // If customTheme.sound is null, the player and the sound settings stay untouched; if it is
        // set but fails to load, the player is cleared and custom sound is turned off.
        override fun onRewarded(oid: String) {
            super.onRewarded(oid)
            val viewModel = viewModel
            val customTheme = viewModel.customTheme
            if (customTheme != null) {
                if (customTheme.sound != null) {
                    val sound = SoundLoader.load(customTheme.sound)
                    val settings =
                        ServiceRegistry.getService(ServiceType.SERVICE_SETTING) as ServiceSettings
                    if (sound != null) {
                        sound.setVolume(settings.getSoundVolume())
                        SoundPlayer.getInstance().setSound(sound)
                        settings.setCustomSoundEnabled(true)
                    } else {
                        SoundPlayer.getInstance().setSound(null)
                        settings.setCustomSoundEnabled(false)
                    }
                }
                val themeManager = ThemeManager.Holder.INSTANCE
                // The saved result becomes localTheme, which the apply button reads later.
                viewModel.localTheme = themeManager.saveCustomTheme(customTheme)
                themeManager.refreshThemes()
                // Observers are notified only after refreshThemes, so they see the refreshed theme
                // list.
                themeManager.observers.notifyChanged()
                customTheme.isSaved = true
                App.getInstance()
                val extra = AppEvent.Extra()
                val url = BackgroundUrlHolder.url
                // A null url is reported as "own_pic".
                extra.bundle.putString("url", url ?: "own_pic")
                AppEvent.report("theme_customized_save", "success", "item", extra)
                val buttonEffect = customTheme.buttonEffect
                if (buttonEffect != null && buttonEffect.type != 0) {
                    val id = buttonEffect.id
                    val bundle = Bundle()
                    bundle.putString("pkgName", App.getContext().packageName)
                    bundle.putString("themeVersion", "20180126")
                    bundle.putString("button_effect_id", id.toString())
                }
            }
            // Runs even when customTheme is null, so the status always leaves PURCHASE and later
            // unlock taps return early.
            viewModel.mutableStatus.value = SaveStatus.APPLY
        }

        override fun onAdLoaded(oid: String) {
            // Swaps the loading spinner for the unlock text once the rewarded ad is ready.
            updateAdUnlockView()
        }
    }

    override fun createBinding(): DiyThemeSaveBinding {
        return DiyThemeSaveBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivDiyThemeSaveClose.setOnClickListener(this)
        binding.bgAdView.setOnClickListener(this)
        binding.tvAdUnlock.setOnClickListener(this)
        binding.tvDiyThemeSaveApply.setOnClickListener(this)
        binding.themePreviewLayout.setOnClickListener(this)

        mPreviewHolder = PreviewHolder(
            binding.themePreview.root,
            binding.fabKeyboardPreviewSwitch,
            this,
            KeyCallback(this, 1)
        )
        // These bars are hidden or disabled so the preview cannot be edited on this page.
        mPreviewHolder.bottomBar.root.visibility = View.GONE
        mPreviewHolder.buttonAnimatorBar.hide()
        mPreviewHolder.textColorBar.hide()
        mPreviewHolder.opacityBar.disable()
        mPreviewHolder.blurBar.disable()

        // 调整预览键盘按键的外边距
        val marginSize =
            resources.getDimensionPixelSize(R.dimen.custom_keyboard_key_margin)
        // Ordinary keys get the margin on both sides and keep their background; the three edge-key
        // groups below get double the margin on their outer side only.
        mPreviewHolder.keys.forEach {
            val params = it.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                params.leftMargin = marginSize
                params.rightMargin = marginSize
            }
            // The params are assigned back so the view requests a new layout; changing the fields
            // alone does not.
            it.layoutParams = params
        }

        mPreviewHolder.functionKeys.forEach {
            it.setBackgroundColor(Color.TRANSPARENT)
            val params = it.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                params.leftMargin = marginSize
                params.rightMargin = marginSize
            }
            it.layoutParams = params
        }

        val spaceView = mPreviewHolder.space
        val spaceParams = spaceView.layoutParams
        if (spaceParams is ViewGroup.MarginLayoutParams) {
            spaceParams.leftMargin = marginSize
            spaceParams.rightMargin = marginSize
        }
        spaceView.layoutParams = spaceParams

        // For example, with a 4 px dimension the left column gets leftMargin 8 and keeps its
        // existing right margin.
        mPreviewHolder.leftKeys.forEach {
            it.setBackgroundColor(Color.TRANSPARENT)
            val params = it.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                params.leftMargin = marginSize * 2
            }
            it.layoutParams = params
        }

        mPreviewHolder.rightKeys.forEach {
            it.setBackgroundColor(Color.TRANSPARENT)
            val params = it.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                params.rightMargin = marginSize * 2
            }
            it.layoutParams = params
        }

        mPreviewHolder.bottomKeys.forEach {
            it.setBackgroundColor(Color.TRANSPARENT)
            val params = it.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                params.bottomMargin = marginSize * 2
            }
            it.layoutParams = params
        }

        // Each observer is bound to this activity's lifecycle, so LiveData stops delivering to it
        // once the activity is destroyed.
        viewModel.networkError.observe(this, NetworkErrorObserver.INSTANCE)
        viewModel.status.observe(this, ActivityObserver(this, 1))
        viewModel.themeState.observe(this, ActivityStateObserver(this, 1))
        viewModel.saveState.observe(this, StatusObserver(this, 2))
        viewModel.progress.observe(this, ProgressObserver(this, 2))
        viewModel.purchase.observe(this, PurchaseObserver(this, 2))
        viewModel.applyResult.observe(this, ApplyObserver(this, 3))
        viewModel.dismiss.observe(this, DismissObserver(this, 2))
        viewModel.previewTheme.observe(this, PreviewObserver(this, 1))
        viewModel.buttonEffect.observe(this, ButtonObserver(this, 1))
        viewModel.previewBackground.observe(this, PreviewObserver(this, 0))
        viewModel.buttonEffectList.observe(this, ButtonObserver(this, 0))
        viewModel.applied.observe(this, ActivityFlagObserver(this, 1))

        val adContainer = binding.adContainer
        // The native ad is shown in the container and then loaded again for later use; the splash
        // ad is shown only if one is cached.
        AdManager.showAd(adContainer, "native3", null, this)
        AdManager.loadAd(this, "native3", null)
        AdManager.getAd("splash")?.show(this)
        // The listener is added before loadAd, so the onAdLoaded for this load also refreshes the
        // unlock view.
        AdManager.getAd("general_rewarded")?.addListener(adListener)
        AdManager.loadAd(this, "general_rewarded", null)
        val eventParams = ContextUtils.createEventParams(App.getContext())
        Extensions.analytics.report("diy_finish_page", "show", eventParams)
    }

    override val screenName = "DiyThemeSaveActivity"

    /**
     * A null status, or any status other than PURCHASE, returns before any ad call or analytics
     * report.
     */
    fun unlock() {
        val status = viewModel.status.value ?: return
        if (status != SaveStatus.PURCHASE) {
            return
        }
        // If the ad is not loaded, a load is requested and the view shows the spinner; onAdLoaded
        // refreshes the view again when the load finishes.
        if (AdManager.getAd("general_rewarded")?.isLoaded(null) == true) {
            AdManager.getAd("general_rewarded")?.show(this)
        } else {
            AdManager.loadAd(this, "general_rewarded", null)
            updateAdUnlockView()
        }
        // Reported after either branch, whether or not the ad was shown.
        val eventParams = ContextUtils.createEventParams(App.getContext())
        Extensions.analytics.report("diy_finish_page", "unlock_click", eventParams)
    }

    override fun onDestroy() {
        // Removed before super.onDestroy so the shared ad object stops holding this listener.
        AdManager.getAd("general_rewarded")?.removeListener(adListener)
        super.onDestroy()
    }

    /**
     * The isFinishing guard skips view changes while the activity is closing.
     */
    fun updateAdUnlockView() {
        if (isFinishing) {
            return
        }
        binding.run {
            // bgAdView is shown in both states; only the spinner and the unlock text swap.
            if (AdManager.getAd("general_rewarded")?.isLoading(null) == true) {
                Extensions.gone(tvAdUnlock)
                Extensions.show(bgAdView)
                Extensions.show(loadingIV)
            } else {
                Extensions.gone(loadingIV)
                Extensions.show(bgAdView)
                Extensions.show(tvAdUnlock)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_diy_theme_save_close -> {
                // Closing releases the view model before finishing, the same as the back button.
                viewModel.release()
                finish()
            }
            // All three views act as one unlock target.
            R.id.bgAdView,
            R.id.tvAdUnlock,
            R.id.theme_preview_layout -> {
                unlock()
            }
            R.id.tv_diy_theme_save_apply -> {
                // When the check returns true, keyboard setup is launched and this tap applies
                // nothing. The result is handled by the keyboardSetupLauncher's ActivityResultHandler.
                if (KeyboardSetupChecker.needsSetup(this)) {
                    // The same "diy" value goes into all three extras that are passed to
                    // SetupKeyboardActivity.
                    val setupExtras = Bundle(3).apply {
                        putString("name", "diy")
                        putString("key", "diy")
                        putString("source", "diy")
                    }
                    Intent(this, SetupKeyboardActivity::class.java).run {
                        putExtra("extra_bundle", setupExtras)
                        ContextUtils.launch(keyboardSetupLauncher, this)
                    }
                    return
                }
                // localTheme is set in onRewarded; while it is null, this tap applies nothing but
                // still reports the click.
                val theme = viewModel.localTheme
                if (theme != null) {
                    ThemeManager.Holder.INSTANCE.applyTheme(theme)
                    // Setting mutableApplied feeds the applied stream, which ActivityFlagObserver
                    // observes.
                    viewModel.mutableApplied.value = true
                }
                val eventParams = ContextUtils.createEventParams(App.getContext())
                Extensions.analytics.report("diy_finish_page", "apply_click", eventParams)
            }
        }
    }

    override fun onKeyboardPreviewSwitch() {
        // The preview switch button leaves through ActivityExitHelper instead of toggling the
        // preview.
        ActivityExitHelper.exit(this)
    }

    override fun onBackPressed() {
        // Release before finish, as in the close branch of onClick.
        viewModel.release()
        finish()
    }

    /**
     * The remaining PreviewHolder.Listener callbacks are no-ops on this page, since its editing
     * bars are hidden or disabled.
     */
    override fun onHide() {}

    override fun onPopupChanged(popup: Int) {}

    override fun onProgressChanged(progress: Float, from: Boolean) {}

    override fun onAlphaChanged(alpha: Int) {}
}
