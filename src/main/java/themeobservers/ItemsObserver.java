/*
 * When type is 5, replaces the contents of a ThemeHomeFragment's theme adapter with a loaded list;
 * any other type does nothing.
 */
package themeobservers;

import androidx.lifecycle.Observer;

import java.util.List;

import keyboard.home.ThemeHomeFragment;
import ui.ThemeItemAdapter;

/** Type 5: a theme tab's loaded items into its adapter. */
public final class ItemsObserver implements Observer<Object> {
    public final Object target;
    public final int type;

    public ItemsObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        switch (type) {
            case 5:
                ThemeItemAdapter adapter = ((ThemeHomeFragment) target).themeAdapter;
                // Clearing and then adding keeps the adapter's own list object. value must be a
                // List, or the cast fails. notifyDataSetChanged then redraws every row.
                adapter.items.clear();
                adapter.items.addAll((List<Object>) value);
                adapter.notifyDataSetChanged();
                return;
        }
    }
}
