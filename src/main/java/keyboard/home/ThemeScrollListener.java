package keyboard.home;

import androidx.recyclerview.widget.RecyclerView;

/** Loads the tab's next page when the user scrolls while the list can't scroll further down; a layout alone loads nothing. */
public final class ThemeScrollListener extends RecyclerView.OnScrollListener {
    private final ThemeHomeFragment fragment;

    public ThemeScrollListener(ThemeHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) loadAtEnd(recyclerView);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) loadAtEnd(recyclerView);
    }

    private void loadAtEnd(RecyclerView recyclerView) {
        if (!recyclerView.canScrollVertically(1)) recyclerView.post(() -> {
            if (!recyclerView.canScrollVertically(1)) fragment.getViewModel().loadMore();
        });
    }
}
