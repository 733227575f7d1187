/*
 * When type is 5, shows a ThemeHomeFragment's load state on its status page: the loading view for
 * LODING and the error view for DATA_ERROR. Any other type does nothing.
 */
package themeobservers;

import androidx.lifecycle.Observer;

import com.bralerix.ui.weiget.StatusPageView;

import databinding.FragmentThemeHomeBinding;
import keyboard.home.ThemeHomeFragment;
import loading.LoadState;

/** Type 5: a theme tab's first-page state on its status view. */
public final class StatusObserver implements Observer<Object> {
    public final Object target;
    public final int type;

    public StatusObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onChanged(Object value) {
        switch (type) {
            case 5:
                StatusPageView status = ((FragmentThemeHomeBinding) ((ThemeHomeFragment) target).binding).statusPage;
                // Both flags come from the same value, so at most one view shows, and any other
                // state hides both.
                status.setLoadingVisible(value == LoadState.LODING);
                status.setErrorVisible(value == LoadState.DATA_ERROR);
                return;
        }
    }
}
