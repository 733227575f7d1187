// Stand-in for the keyboard engine: a plain input-method service that registers in ImeState; its input view
// holds the cool-font panel and the keys.
package com.bralerix.ime;

import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.widget.LinearLayout;

import com.bralerix.plugin.keyboard.KeyboardView;

import app.zallerio.menu.ZalleRioMenuView;
import common.ImeState;
import theme.ThemeManager;

public class KeyboardService extends InputMethodService {
    @Override
    public void onCreate() {
        super.onCreate();
        ImeState.INSTANCE.service = this;
    }

    @Override
    public View onCreateInputView() {
        LinearLayout view = new LinearLayout(this);
        view.setOrientation(LinearLayout.VERTICAL);
        view.addView(new ZalleRioMenuView().createView(this));
        KeyboardView keys = new KeyboardView(this, null);
        keys.setTheme(ThemeManager.Holder.INSTANCE.currentTheme);
        view.addView(keys);
        return view;
    }

    @Override
    public void onDestroy() {
        ImeState.INSTANCE.service = null;
        super.onDestroy();
    }
}
