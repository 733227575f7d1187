package app.diy.download;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

/** The download dialog's result: "apply theme" opens the tryout of the downloaded theme. */
public final class DownloadResultListener implements FragmentResultListener {
    private final ThemeDetailActivity activity;

    public DownloadResultListener(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        if ("apply_theme".equals(result.getString("result_code_result"))) activity.launchTryoutFrom("download");
    }
}
