package com.bralerix.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ikeyboard.theme.red.valentine.hearts.R;

/** The keyboard try page: the name it was opened with (type, name, key_locked, index) as its title, a field to type in. */
public final class KeyboardTryActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        EditText field = new EditText(this);
        field.setHint(R.string.tryout_hint);
        content.addView(field, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        SettingsActivity.page(this, getIntent().getStringExtra("name"), content);
    }
}
