/*
 * Returns the ThemeDetailActivity's own ViewModelStore when invoked. Calling it before the
 * activity is attached to its application makes getViewModelStore throw.
 */
package com.bralerix.ui.themes.detail;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

/** The detail page's view model store: the activity's. */
final class TryoutViewModelStoreProducer implements Function0<ViewModelStore> {
    private final ThemeDetailActivity activity;

    TryoutViewModelStoreProducer(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewModelStore invoke() {
        return activity.getViewModelStore();
    }
}
