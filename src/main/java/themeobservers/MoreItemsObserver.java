/*
 * When type is 6, adds or removes a LoadingItem row at the end of a ThemeHomeFragment's theme list
 * according to the load state; any other type does nothing.
 */
package themeobservers;

import androidx.lifecycle.Observer;

import com.bralerix.data.model.LoadingItem;

import java.util.ArrayList;

import keyboard.home.ThemeHomeFragment;
import loading.LoadState;
import ui.ThemeItemAdapter;

/** Type 6: a loading row at the end of a theme tab while its next page loads. */
public final class MoreItemsObserver implements Observer<Object> {
    public final Object target;
    public final int type;

    public MoreItemsObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        switch (type) {
            case 6:
                ThemeItemAdapter adapter = ((ThemeHomeFragment) target).themeAdapter;
                ArrayList<Object> items = adapter.items;
                // On an empty list last is -1, which the removal branch checks for.
                int last = items.size() - 1;
                if (value == LoadState.LODING) {
                    items.add(new LoadingItem());
                    // The new row takes the old size as its position, so with 20 items it is
                    // inserted at position 20.
                    adapter.notifyItemInserted(last + 1);
                } else if (last >= 0 && items.get(last) instanceof LoadingItem) {
                    items.remove(last);
                    adapter.notifyItemRemoved(last);
                }
                return;
        }
    }
}
