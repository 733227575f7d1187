/*
 * Holds what the DIY save page observes, each value in its own LiveData: the status starts at
 * PURCHASE, the constructor fills themeState and both previews from the custom theme, and release
 * clears the theme and turns themeState false.
 */
package fh;

import android.graphics.drawable.Drawable;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import local.LocalTheme;
import theme.ThemeInfo;

/** The DIY save page's state: the custom theme to save, its preview, the save status and the saved local theme. */
public final class DiyThemeSaveViewModel extends ViewModel {
    public final MutableLiveData<SaveStatus> mutableStatus = new MutableLiveData<>(SaveStatus.PURCHASE);
    /**
     * Read-only view of the same object, so observers see every value set through mutableStatus.
     */
    public final LiveData<SaveStatus> status = mutableStatus;
    public final MutableLiveData<Boolean> mutableApplied = new MutableLiveData<>();
    public final LiveData<Boolean> applied = mutableApplied;
    public final MutableLiveData<Boolean> networkError = new MutableLiveData<>(), themeState = new MutableLiveData<>(),
            saveState = new MutableLiveData<>(), progress = new MutableLiveData<>(), purchase = new MutableLiveData<>(),
            applyResult = new MutableLiveData<>(), dismiss = new MutableLiveData<>();
    public final MutableLiveData<ThemeInfo> previewTheme = new MutableLiveData<>();
    public final MutableLiveData<Drawable> previewBackground = new MutableLiveData<>();
    public final MutableLiveData<CustomTheme.ButtonEffect> buttonEffect = new MutableLiveData<>();
    public final MutableLiveData<List<CustomTheme.ButtonEffect>> buttonEffectList = new MutableLiveData<>();
    public CustomTheme customTheme;
    public LocalTheme localTheme;

    public DiyThemeSaveViewModel(CustomTheme theme) {
        customTheme = theme;
        themeState.setValue(true);
        previewTheme.setValue(theme);
        // The preview drawable is read only once here; later changes to the theme do not refresh
        // previewBackground by themselves.
        previewBackground.setValue(theme.getPreviewDrawable());
    }

    /** Drops the unsaved custom theme when the page is left. */
    public void release() {
        customTheme = null;
        // setValue must run on the main thread; it comes after the null so observers of themeState
        // see the theme already gone.
        themeState.setValue(false);
    }
}
