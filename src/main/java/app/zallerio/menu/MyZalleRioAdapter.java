package app.zallerio.menu;

import java.util.List;

/** The user's cool fonts of the panel. */
public final class MyZalleRioAdapter extends ZalleRioAdapter {
    public MyZalleRioAdapter(List items) {
        super(items);
    }
}
