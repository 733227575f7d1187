/*
 * Builds a vertical form in code with a text field and an add button, and hands it to
 * SettingsActivity.page under the category name taken from the intent. Each tap on add pushes the
 * field's text into addedCategoryName. An ActivityObserver of type 4 watches that value for the
 * life of the activity.
 */
package com.bralerix.ui.theme.detail;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;

import com.bralerix.ui.BaseActivity;
import com.bralerix.ui.SettingsActivity;
import com.ikeyboard.theme.red.valentine.hearts.R;

import app.observer.ActivityObserver;

/** A category's theme content page (key_category_name); a name the user adds opens the try page. */
public final class ThemeContentActivity extends BaseActivity {
    public final MutableLiveData<String> addedCategoryName = new MutableLiveData<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        EditText name = new EditText(this);
        name.setId(R.id.theme_content_name);
        name.setHint(R.string.theme_content_hint);
        Button add = new Button(this);
        add.setId(R.id.theme_content_add);
        add.setText(R.string.theme_content_add);
        // setValue runs on the main thread and posts the text even when it is empty. LiveData then
        // delivers it to the observer only while the activity is at least started.
        add.setOnClickListener(v -> addedCategoryName.setValue(name.getText().toString()));
        content.addView(name);
        content.addView(add);
        // The extra is null when the intent lacks it, and page receives it as is.
        SettingsActivity.page(this, getIntent().getStringExtra("key_category_name"), content);
        // Observing with this activity as the owner removes the observer automatically when the
        // activity is destroyed.
        addedCategoryName.observe(this, new ActivityObserver(this, 4));
    }
}
