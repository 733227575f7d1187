/*
 * Shows the About screen: a version line, rows that open the store listing or the privacy page,
 * and a hidden device-info dump. onCreate wires every row to this activity's onClick, which
 * branches on the view id. Only the rating and update branches fall through to the shared event
 * report at the end; the other branches return early. Taps on the version row share a counter and
 * a reset task posted through one Handler, and onStop cancels that task. A "Developer Options" row
 * is added to the container at runtime only when the matching preference is set.
 */
package com.bralerix.ui.settings;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import helpers.ActivityExitHelper;
import helpers.RateAppHelper;

import listeners.NavigationClickListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ikeyboard.theme.red.valentine.hearts.R;
import com.bralerix.event.app.EventReporter;
import com.bralerix.ui.BaseActivity;
import com.bralerix.ui.DeveloperOptionsActivity;

import common.ActivityRunnable;

import config.AppConfig;

import display.DisplayUtils;

import utils.DeviceInfoHelper;
import utils.PreferenceHelper;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_TAP_COUNT = 0;
    /**
     * Counts version-row taps since the last dump. It starts at DEFAULT_TAP_COUNT and is set back
     * to it when the dump fires.
     */
    public int versionTapCount = DEFAULT_TAP_COUNT;
    /**
     * With the counter at 9, the next tap dumps instead of incrementing, so ten taps in a row
     * counted from zero trigger the dump.
     */
    private final int DEVICE_INFO_TAP_COUNT = 9;
    /**
     * Created during construction, so it posts to the main thread's looper. The same instance must
     * be used to post and to remove, or cancellation misses.
     */
    public final Handler handler = new Handler();
    /**
     * Posted 500 ms after each version tap and removed by the next one, so it only runs once taps
     * pause; onStop removes it too.
     */
    public final ActivityRunnable resetTapCountTask = new ActivityRunnable(this, 9);

    /**
     * Assigned in onCreate; the developer options row is added to it.
     */
    public LinearLayoutCompat container;

    @Override
    public final String getPageName() {
        return null;
    }

    @Override
    public final void handleExit() {
        ActivityExitHelper.exit(this);
    }

    @Override
    public final View getRootLayout() {
        return findViewById(R.id.root_layout);
    }

    @Override
    public void onClick(View v) {
        String actionName;
        // Rating and update both open the store page, then reach the event report below with
        // different action names.
        if (v.getId() == R.id.about_rating_btn) {
            RateAppHelper.openStorePage(this);
            actionName = "mark_comment";
        } else if (v.getId() == R.id.about_update_btn) {
            RateAppHelper.openStorePage(this);
            actionName = "update";
        } else if (v.getId() == R.id.about_version_btn) {
            // Repeated taps on the version row dump device info to the log and clipboard
            if (versionTapCount == DEVICE_INFO_TAP_COUNT) {
                // Reset before the try so that a failed dump still restarts the tap run.
                versionTapCount = DEFAULT_TAP_COUNT;
                try {
                    StringBuilder deviceInfo = new StringBuilder();
                    deviceInfo.append("PackageName = com.ikeyboard.theme.red.valentine.hearts").append("\n");
                    deviceInfo.append("DeviceUID = ").append(AppConfig.getDeviceUid()).append("\n");
                    // Any throw in this block ends the dump with nothing logged or copied; a token
                    // task that has not succeeded yet gives a null token.
                    Task<String> tokenTask = FirebaseMessaging.getInstance().getToken();
                    String token = tokenTask.isSuccessful() ? tokenTask.getResult() : null;
                    deviceInfo.append("FCM Token = ").append(token).append("\n");
                    deviceInfo.append("Version = ").append("8.7.1_0612").append("\n");
                    deviceInfo.append("VersionCode = ").append(0).append("\n");
                    deviceInfo.append("Channel = ").append(AppConfig.channel).append("\n");
                    deviceInfo.append("Kola SDKVersion = ").append("7.3.0.0").append("\n");
                    deviceInfo.append("Kola AppKey = ").append(AppConfig.appKey).append("\n");
                    deviceInfo.append(DeviceInfoHelper.getDeviceInfo()).append("\n");
                    // The dump is logged and copied only when the tag is loggable at ERROR level;
                    // otherwise the text is built and dropped.
                    if (Log.isLoggable("KikaTech", Log.ERROR)) {
                        Log.e("KikaTech", "device info: " + deviceInfo.toString());
                        ClipboardManager clipboardManager =
                                (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText(null, deviceInfo.toString());
                        clipboardManager.setPrimaryClip(clip);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Version taps return here, so they never send the item event.
                return;
            } else {
                versionTapCount++;
                // Removing first keeps a single pending task. For example, taps 100 ms apart keep
                // pushing it later while the count climbs 1, 2, 3.
                handler.removeCallbacks(resetTapCountTask);
                handler.postDelayed(resetTapCountTask, 500);
                return;
            }
        } else if (v.getId() == R.id.ll_privacy) {
            try {
                final String url = "https://apps-studio.example/" + "privacy-policy-en.html";
                Intent browser = new Intent();
                browser.setAction(Intent.ACTION_VIEW);
                browser.setData(Uri.parse(url));
                // NEW_TASK lets the browser open in its own task. If no activity can handle the
                // intent, the exception is caught and the tap does nothing.
                browser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(browser);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else {
            // Any other view id is ignored and sends no event.
            return;
        }
        // Reached only from the rating and update branches, the only ones that assign actionName.
        EventReporter
                .reportWithExtras("about", actionName, "item", null, null);
    }

    @Override
    @SuppressLint({"SetTextI18n", "WrongViewCast"})
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        Toolbar toolbar = findViewById(R.id.toolBar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 5));

        container = findViewById(R.id.container);
        LinearLayout ratingLayout = findViewById(R.id.about_rating_btn);
        LinearLayout updateLayout = findViewById(R.id.about_update_btn);
        LinearLayout versionLayout = findViewById(R.id.about_version_btn);
        TextView tvVersion = findViewById(R.id.version_num_tv); // phiên bản
        TextView tvAppName = findViewById(R.id.version_text_tv); // tên ứng dụng
        // Joins the app name and the version label from two string resources, separated by a
        // space.
        tvAppName.setText(String.format("%1$s %2$s", getString(com.kika.modulesystem.R.string.app_name), getString(R.string.about_version_txt)));
        // Shows the version name followed by the code in parentheses, i.e. name(0).
        tvVersion.setText(String.format("%1$s(%2$s)", "8.7.1_0612", String.valueOf(0)));
        ratingLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        versionLayout.setOnClickListener(this);
        findViewById(R.id.ll_privacy).setOnClickListener(this);

        // The extra row exists only when the developer-options preference is true; it reads as
        // false when unset.
        if (PreferenceHelper.getBoolean("pref_developer_options", false)) {
            AppCompatTextView developerOptionAtv = new AppCompatTextView(this);
            developerOptionAtv.setText("Developer Options");

            LinearLayout.LayoutParams optionsLp = new LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            );
            optionsLp.gravity = Gravity.START|Gravity.CENTER_VERTICAL;
            developerOptionAtv.setGravity(Gravity.START|Gravity.CENTER_VERTICAL);
            // The 56 dp minimum height and 16 dp padding are converted to pixels for the current
            // screen density.
            developerOptionAtv.setMinHeight(DisplayUtils.dpToPx(this, 56));
            final int optionPadding = DisplayUtils.dpToPx(this, 16);
            developerOptionAtv.setPadding(optionPadding, optionPadding, optionPadding, optionPadding);
            container.addView(developerOptionAtv, optionsLp);
            developerOptionAtv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent is built with the application context but started from this
                    // activity, so no NEW_TASK flag is needed. SINGLE_TOP reuses an instance
                    // already on top instead of stacking a second one.
                    Context context = v.getContext().getApplicationContext();
                    Intent intent = new Intent(context, DeveloperOptionsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    AboutActivity.this.startActivity(intent);
                }
            });
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home button finishes the screen, playing any shared-element exit transition, and
            // the item is still passed to super.
            supportFinishAfterTransition();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The page-show event fires on every resume, including returns from the store page or the
        // browser.
        EventReporter.report(this, "about", "show", "page");
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Cancels any pending reset so it cannot run after the screen is no longer visible.
        handler.removeCallbacks(resetTapCountTask);
    }
}
