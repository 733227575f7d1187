package com.bralerix.ui;

import android.os.Bundle;
import android.widget.TextView;

/** The keyboard try page: shows the name (type, name, key_locked, index) it was opened with. */
public final class KeyboardTryActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setText(getIntent().getStringExtra("name"));
        setContentView(name);
    }
}
