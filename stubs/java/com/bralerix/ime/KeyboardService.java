// Stand-in for the keyboard engine: a plain input-method service that registers in ImeState.
package com.bralerix.ime;

import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.widget.LinearLayout;

import common.ImeState;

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
        return view;
    }

    @Override
    public void onDestroy() {
        ImeState.INSTANCE.service = null;
        super.onDestroy();
    }
}
