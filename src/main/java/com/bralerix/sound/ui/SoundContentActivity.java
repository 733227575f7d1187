/*
 * The sound detail screen, built on BindingActivity. handleIntent creates a SoundViewModel from
 * the launching intent, initViews wires the close, apply and preview clicks, and initObservers
 * binds the model's LiveData to the layout. The observers and the click handlers read viewModel,
 * so handleIntent must run first. The apply button's label follows applyState, and a click either
 * saves the sound as the keyboard sound setting or starts its download, depending on that state.
 */
package com.bralerix.sound.ui;

import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import listeners.NavigationClickListener;
import com.ikeyboard.theme.red.valentine.hearts.R;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import app.observer.ActivityObserver;
import app.observer.NetworkErrorObserver;
import app.sound.ApplyState;
import app.sound.SoundViewModel;
import base.BindingActivity;
import bindings.SoundContentBinding;
import callback.SoundDownloadCallback;
import download.SoundDownloadManager;
import player.SoundPlayer;
import settings.SettingsHelper;

/** A sound's page, started with the sound in key_sound: its preview, its download and applying it. */
public final class SoundContentActivity extends BindingActivity<SoundContentBinding> {
    public SoundViewModel viewModel;

    @Override
    public SoundContentBinding createBinding() {
        return SoundContentBinding.inflate(getLayoutInflater());
    }

    @Override
    public void handleIntent() {
        // The factory passes the intent to the SoundViewModel constructor. ViewModelProvider hands
        // back the model already in this activity's store, so after recreation the existing model
        // is reused rather than rebuilt.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @SuppressWarnings("unchecked")
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new SoundViewModel(getIntent());
            }
        }).get(SoundViewModel.class);
    }

    @Override
    public void initViews() {
        SoundContentBinding b = getBinding();
        b.closeIV.setOnClickListener(new NavigationClickListener(this, 5));
        b.applyBtn.setOnClickListener(v -> onApplyClick());
        b.previewIV.setOnClickListener(v -> {
            Sound sound = viewModel.sound;
            // Plays only a sound that is already downloaded. A click with no sound or before the
            // download has finished does nothing.
            if (sound != null && SoundDownloadManager.getInstance().isDownloaded(sound)) {
                SoundPlayer.getInstance().play(SoundDownloadManager.getInstance().getDownloadPath(sound));
            }
        });
    }

    @Override
    public void initObservers() {
        SoundContentBinding b = getBinding();
        viewModel.unavailableFlag.observe(this, unavailable -> {
            // A null value counts as available: the notice is hidden and the apply button shown.
            b.unavailableTV.setVisibility(Boolean.TRUE.equals(unavailable) ? View.VISIBLE : View.GONE);
            b.applyBtn.setVisibility(Boolean.TRUE.equals(unavailable) ? View.GONE : View.VISIBLE);
        });
        viewModel.previewDrawable.observe(this, b.previewIV::setImageDrawable);
        // Loads the remote preview with Glide into the same ImageView the drawable observer sets.
        viewModel.previewUrl.observe(this, url -> Glide.with(this).load((String) url).into(b.previewIV));
        viewModel.applyState.observe(this, state -> {
            // The label is picked by the state's ordinal, so this array must follow ApplyState's
            // declaration order: download, downloading, apply, applied.
            int[] text = {R.string.sound_download, R.string.sound_downloading, R.string.sound_apply, R.string.sound_applied};
            b.applyBtn.setText(text[state.ordinal()]);
            // Shows the progress views on DOWNLOADING. This observer does not hide them for other
            // states.
            if (state == ApplyState.DOWNLOADING) {
                b.downloadProgress.setVisibility(View.VISIBLE);
                b.progressTV.setVisibility(View.VISIBLE);
            }
        });
        viewModel.networkError.observe(this, NetworkErrorObserver.INSTANCE);
        // Download progress is observed only when the intent gave a sound.
        if (viewModel.sound != null) {
            SoundDownloadManager.getInstance().getProgress(viewModel.sound).observe(this, new ActivityObserver(this, 0));
        }
    }

    private void onApplyClick() {
        Sound sound = viewModel.sound;
        ApplyState state = viewModel.applyState.getValue();
        if (state == ApplyState.APPLY) {
            // A type 3 sound is saved by its package name. Every other type is saved by its name.
            viewModel.savedSoundName = sound.type == 3 ? sound.pkgName : sound.name;
            SettingsHelper.setSoundSetting(viewModel.savedSoundName);
            // Recomputes the state after saving, so the button can move on from APPLY.
            viewModel.updateApplyState();
        } else if (state == ApplyState.DOWNLOAD && !sound.isDownloading) {
            SoundDownloadManager.getInstance().download(sound, new SoundDownloadCallback(sound, viewModel));
        }
    }
}
