/*
 * Holds the settings menu's rows as a fixed list, which an observer passes on to the menu adapter.
 */
package menu;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ikeyboard.theme.red.valentine.hearts.R;

import java.util.Arrays;
import java.util.List;

/** The settings menu's rows, in order. */
public final class AppSettingsViewModel extends ViewModel {
    /**
     * Seeded with its value, so an observer gets the seven rows as soon as it starts observing;
     * Arrays.asList gives a fixed-size list.
     */
    public final MutableLiveData<List<SettingsMenuItem>> menuItems = new MutableLiveData<>(Arrays.asList(
            new SettingsMenuItem(1, R.string.title_personal_dictionary), new SettingsMenuItem(3, R.string.title_language),
            new SettingsMenuItem(5, R.string.title_settings), new SettingsMenuItem(6, R.string.title_feedback),
            new SettingsMenuItem(7, R.string.title_faq), new SettingsMenuItem(9, R.string.title_about),
            new SettingsMenuItem(11, R.string.title_share)));
}
