/*
 * Shows settings rows as single text lines: setItems copies a list into items and redraws, binding
 * puts each row's title string resource into its line, and a tap passes that row to onItemClick.
 */
package menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Lists the menu rows by title; a tap hands the row to onItemClick. */
public final class SettingsMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<SettingsMenuItem> items = new ArrayList<>();
    public Function1<SettingsMenuItem, Unit> onItemClick;

    public void setItems(List<SettingsMenuItem> list) {
        items.clear();
        // A null list leaves the adapter empty rather than failing.
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SettingsMenuItem item = items.get(position);
        ((TextView) holder.itemView).setText(item.title);
        // The callback is read at tap time, so it may be set after binding; while it is null, taps
        // do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClick != null) onItemClick.invoke(item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
