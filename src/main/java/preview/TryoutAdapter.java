/*
 * Shows the tryout rows given to setItems. Each row's view type comes from its own getItemType,
 * every row uses the title layout, and only title rows get their time text set.
 */
package preview;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.Multiple;
import com.bralerix.data.model.keyboard.TryoutKeyboardTitle;
import com.ikeyboard.theme.red.valentine.hearts.R;

import java.util.ArrayList;
import java.util.List;

/** The tryout list; its title row shows the time it was made. */
public final class TryoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Multiple> items = new ArrayList<>();

    public void setItems(List<Multiple> list) {
        items.clear();
        // The list is copied, and null leaves the adapter empty.
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Rows of different types get separate recycled view pools, even though all of them use
        // one layout.
        return items.get(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout's root is used as a TextView when binding, so it must be one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tryout_title_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Multiple item = items.get(position);
        if (item instanceof TryoutKeyboardTitle) ((TextView) holder.itemView).setText(((TryoutKeyboardTitle) item).time);
    }
}
