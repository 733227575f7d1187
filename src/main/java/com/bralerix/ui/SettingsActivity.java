/*
 * A settings screen that shows a summary text. Its static page helper builds the
 * toolbar-over-content layout that the other simple activities here reuse.
 */
package com.bralerix.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import listeners.NavigationClickListener;
import com.ikeyboard.theme.red.valentine.hearts.R;

/** The keyboard's settings page. */
public class SettingsActivity extends BaseActivity {
    /** A page of a toolbar with the title, whose arrow closes, over the content. */
    public static void page(Activity activity, CharSequence title, View content) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(activity);
        // The toolbar gets the id tool_bar so other code can find it with findViewById.
        toolbar.setId(R.id.tool_bar);
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        // The arrow uses NavigationClickListener with code 5, the same code the close buttons on
        // the sound and wallpaper pages pass.
        toolbar.setNavigationOnClickListener(new NavigationClickListener(activity, 5));
        root.addView(toolbar);
        // Height 0 with weight 1 makes the content fill all the space below the toolbar.
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        // Replaces any content view the activity had already set.
        activity.setContentView(root);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.settings_summary);
        text.setPadding(48, 48, 48, 48);
        page(this, getString(R.string.title_settings), text);
    }
}
