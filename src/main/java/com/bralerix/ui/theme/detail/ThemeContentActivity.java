package com.bralerix.ui.theme.detail;

import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.bralerix.ui.BaseActivity;

import app.observer.ActivityObserver;

/** A category's theme content page (key_category_name); a category name a theme was added to opens the try page. */
public final class ThemeContentActivity extends BaseActivity {
    public final MutableLiveData<String> addedCategoryName = new MutableLiveData<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("key_category_name"));
        setContentView(title);
        addedCategoryName.observe(this, new ActivityObserver(this, 4));
    }
}
