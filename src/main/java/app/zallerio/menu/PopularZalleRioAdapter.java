package app.zallerio.menu;

import java.util.List;

/** The popular cool fonts of the panel, filled by ZalleRioCallback. */
public final class PopularZalleRioAdapter extends ZalleRioAdapter {
    public PopularZalleRioAdapter(List items) {
        super(items);
    }
}
