package com.bralerix.ui;

import android.os.Bundle;
import android.widget.TextView;

public class DeveloperOptionsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Developer Options");
        setContentView(text);
    }
}
