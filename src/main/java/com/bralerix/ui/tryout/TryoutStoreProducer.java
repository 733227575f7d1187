/*
 * Supplies TryoutKeyboardActivity's ViewModelStore, so view models held there last until that
 * activity finishes. The call must come after the activity is attached to its application.
 */
package com.bralerix.ui.tryout;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

public final class TryoutStoreProducer implements Function0<ViewModelStore> {
    private final TryoutKeyboardActivity activity;

    public TryoutStoreProducer(TryoutKeyboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewModelStore invoke() {
        return activity.getViewModelStore();
    }
}
