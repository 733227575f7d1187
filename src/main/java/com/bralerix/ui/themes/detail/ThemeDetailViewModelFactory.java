/*
 * Hands back the ThemeDetailActivity's default view model factory on every call. The call must
 * come after the activity is attached to its application, because
 * getDefaultViewModelProviderFactory throws before that.
 */
package com.bralerix.ui.themes.detail;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

/** The detail page's view model factory: the activity's default one. */
final class ThemeDetailViewModelFactory implements Function0<ViewModelProvider.Factory> {
    private final ThemeDetailActivity activity;

    ThemeDetailViewModelFactory(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        return activity.getDefaultViewModelProviderFactory();
    }
}
