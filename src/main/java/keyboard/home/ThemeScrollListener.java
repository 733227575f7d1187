package keyboard.home;

import androidx.recyclerview.widget.RecyclerView;

/** Loads the tab's next page once the list can't scroll further down. */
public final class ThemeScrollListener extends RecyclerView.OnScrollListener {
    private final ThemeHomeFragment fragment;

    public ThemeScrollListener(ThemeHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!recyclerView.canScrollVertically(1)) recyclerView.post(() -> fragment.getViewModel().loadMore());
    }
}
