/*
 * Supplies a factory on demand. Its create looks up the ThemeDetailViewModel held by the
 * fragment's activity and wraps it in a new DownloadProgressViewModel, so the dialog observes that
 * model's progress, tip and state data.
 */
package app.diy.download;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

/** Makes the download dialog's view model over the host page's ThemeDetailViewModel. */
final class DownloadProgressFactoryProducer implements Function0<ViewModelProvider.Factory> {
    private final Fragment fragment;

    DownloadProgressFactoryProducer(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        return new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                // Scoped to the activity, so every fragment of that activity gets the same
                // instance; requireActivity throws if the fragment is detached.
                ThemeDetailViewModel detail = new ViewModelProvider(fragment.requireActivity()).get(ThemeDetailViewModel.class);
                return modelClass.cast(new DownloadProgressViewModel(detail));
            }
        };
    }
}
