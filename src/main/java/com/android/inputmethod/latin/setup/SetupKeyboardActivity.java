/*
 * Guides keyboard setup through one button: while the keyboard is not enabled it opens the system
 * input-method settings, and once it is enabled it opens the input-method picker. updateStep runs
 * on resume and whenever the window regains focus, so coming back from settings or closing the
 * picker rechecks the state. When KeyboardSetupChecker reports that no setup is needed, the
 * activity finishes with RESULT_OK.
 */
package com.android.inputmethod.latin.setup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bralerix.ui.BaseActivity;
import com.ikeyboard.theme.red.valentine.hearts.R;

import keyboardsetup.KeyboardSetupChecker;

/** Keyboard setup: the enable step, then the select step; returns OK once both are done. */
public class SetupKeyboardActivity extends BaseActivity {
    public static final IntentFactory intentFactory = new IntentFactory();

    public static final class IntentFactory {
        public Intent createIntent(Context context, Bundle bundle) {
            // The caller's bundle rides along under the extra_bundle key.
            return new Intent(context, SetupKeyboardActivity.class).putExtra("extra_bundle", bundle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_keyboard);
        findViewById(R.id.setup_step_btn).setOnClickListener(v -> {
            if (!KeyboardSetupChecker.isKeyboardEnabled(this)) {
                startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
            } else {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showInputMethodPicker();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus returns when the picker dialog closes, which need not pass through onResume, so
        // this is what rechecks after a keyboard is picked.
        if (hasFocus) updateStep();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateStep();
    }

    private void updateStep() {
        // Checked first, so a keyboard that is already set up finishes the activity before any
        // step text is changed.
        if (!KeyboardSetupChecker.needsSetup(this)) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        boolean enabled = KeyboardSetupChecker.isKeyboardEnabled(this);
        ((TextView) findViewById(R.id.setup_step_tv)).setText(enabled ? R.string.setup_step_select : R.string.setup_step_enable);
        ((TextView) findViewById(R.id.setup_step_btn)).setText(enabled ? R.string.setup_select_btn : R.string.setup_enable_btn);
    }
}
