package app.diy.download;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import theme.ThemeInfo;
import theme.ThemeManager;

/** The download dialog's result: "apply theme" applies the downloaded theme and opens its tryout. */
public final class DownloadResultListener implements FragmentResultListener {
    private final ThemeDetailActivity activity;

    public DownloadResultListener(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        if (!"apply_theme".equals(result.getString("result_code_result"))) return;
        ThemeInfo theme = ThemeManager.Holder.INSTANCE.findInstalledTheme(activity.getDetailViewModel().themePackageName);
        if (theme != null) ThemeManager.Holder.INSTANCE.applyTheme(theme);
        activity.launchTryoutFrom("download");
    }
}
