package com.bralerix.ui.tryout;

import util.InputMethodHelper;

/** A runnable whose type picks the action on its target. */
public final class HideKeyboardTask implements Runnable {
    private final Object target;
    private final int type;

    public HideKeyboardTask(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 6: // the activate button is up: no half-shown soft keyboard covers it
                InputMethodHelper.hideKeyboard((TryoutKeyboardActivity) target);
                break;
        }
    }
}
