/*
 * Handles a click on a list row by type: type 2 hands the row's item to the theme page holder's
 * click callback, and any other type does nothing.
 */
package gh;

import android.view.View;

import wi.ThemePageViewHolder;

/** Click listener of a list row; its type picks the action. */
public final class ItemClickListener implements View.OnClickListener {
    private final Object holder, item;
    private final int type;

    public ItemClickListener(Object holder, Object item, int type) {
        this.holder = holder;
        this.item = item;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 2:
                ((ThemePageViewHolder) holder).clickCallback.invoke(item);
                break;
        }
    }
}
