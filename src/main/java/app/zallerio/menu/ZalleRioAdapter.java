/*
 * Shows items as TextViews built in code, with 8 dp padding and a 56 dp minimum width. A
 * ZalleRioActionItem shows its icon on its background, with no text and no click. Any other item
 * is cast to ZalleRioItem and shows its preview text; a tap makes it the active cool font through
 * CoolFontManager and adds it to the user's fonts. The list is kept by reference, so the adapter
 * must be notified when it changes.
 */
package app.zallerio.menu;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.menu.model.Item;
import com.bralerix.zallerio.model.ZalleRioActionItem;
import com.bralerix.zallerio.model.ZalleRioItem;

import java.util.List;

import common.CoolFontManager;
import display.DisplayUtils;

/** A row of cool-font entries: a font shows its preview, an action its icon on its background; a tapped font is used and added to the user's. */
abstract class ZalleRioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Item> items;

    ZalleRioAdapter(List items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int pad = DisplayUtils.dpToPx(parent.getContext(), 8);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setMinWidth(DisplayUtils.dpToPx(parent.getContext(), 56));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        Item item = items.get(position);
        boolean action = item instanceof ZalleRioActionItem;
        // Each property is set for both kinds because holders are recycled: a reused font row must
        // lose its text and listener, and a reused action row its background and icon.
        view.setText(action ? null : ((ZalleRioItem) item).resource.mPreview);
        view.setBackgroundResource(action ? ((ZalleRioActionItem) item).background : 0);
        view.setCompoundDrawablesWithIntrinsicBounds(action ? ((ZalleRioActionItem) item).icon : 0, 0, 0, 0);
        view.setOnClickListener(action ? null : v -> {
            CoolFontManager.getInstance().useZalleRio(((ZalleRioItem) item).resource);
            CoolFontManager.getInstance().addMyCoolFont(((ZalleRioItem) item).resource);
        });
    }
}
