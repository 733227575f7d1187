/*
 * Opens a page titled for developer options whose content is an empty View. SettingsActivity.page
 * supplies the toolbar and its back arrow.
 */
package com.bralerix.ui;

import android.os.Bundle;
import android.view.View;

import com.ikeyboard.theme.red.valentine.hearts.R;

public class DeveloperOptionsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingsActivity.page(this, getString(R.string.title_developer_options), new View(this));
    }
}
