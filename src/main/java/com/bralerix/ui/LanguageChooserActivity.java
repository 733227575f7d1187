/*
 * Shows the display name of the device's default locale as text on a page built by
 * SettingsActivity.page.
 */
package com.bralerix.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.ikeyboard.theme.red.valentine.hearts.R;

import java.util.Locale;

/** The keyboard's language page: the language the keyboard types in. */
public class LanguageChooserActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // Uses the default locale at the moment the page is created, not any keyboard setting.
        text.setText(Locale.getDefault().getDisplayName());
        // setPadding takes pixels, so this inset shrinks in dp on denser screens.
        text.setPadding(48, 48, 48, 48);
        SettingsActivity.page(this, getString(R.string.title_language), text);
    }
}
