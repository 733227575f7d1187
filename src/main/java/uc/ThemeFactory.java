package uc;

import android.content.Intent;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import fh.CustomTheme;
import fh.DiyThemeSaveViewModel;
import theme.ThemeInfo;
import theme.ThemeManager;

/** Makes the DIY save page's view model (type 1): a custom theme from the installed theme named by EXTRA_PACKAGE, else the current theme. */
public final class ThemeFactory implements ViewModelProvider.Factory {
    public static final String EXTRA_PACKAGE = "key_package";
    private final Intent intent;

    public ThemeFactory(Intent intent, int type) {
        this.intent = intent;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        ThemeManager manager = ThemeManager.Holder.INSTANCE;
        ThemeInfo base = manager.findInstalledTheme(intent.getStringExtra(EXTRA_PACKAGE));
        return modelClass.cast(new DiyThemeSaveViewModel(new CustomTheme(base != null ? base : manager.currentTheme)));
    }
}
