/*
 * Supplies the fragment's own ViewModelStore, so the dialog's view model is kept and cleared with
 * that fragment while the data it wraps comes from the activity's detail model.
 */
package app.diy.download;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

/** The download dialog's view model store: the fragment's. */
final class DownloadProgressStoreProducer implements Function0<ViewModelStore> {
    private final Fragment fragment;

    DownloadProgressStoreProducer(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewModelStore invoke() {
        return fragment.getViewModelStore();
    }
}
