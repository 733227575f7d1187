/*
 * Applies a LiveData value to the settings page by type. For type 5, the value must be the menu
 * row list and the target an AppSettingsActivity; other types are ignored.
 */
package observers;

import androidx.lifecycle.Observer;

import com.bralerix.ui.settings.AppSettingsActivity;

import java.util.List;

import menu.SettingsMenuItem;

/** Observer of the settings page; type 5 hands the menu rows to the adapter. */
public final class ActivityObserver implements Observer {
    public final int type;
    public final Object target;

    public ActivityObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (type) {
            case 5:
                ((AppSettingsActivity) target).menuAdapter.setItems((List<SettingsMenuItem>) value);
                return;
        }
    }
}
