package com.bralerix.zallerio.model;

import com.bralerix.menu.model.Item;

/** An action entry (add, more) of a cool-font list; type names the list: "nomal" or "popular". */
public final class ZalleRioActionItem implements Item {
    public final int background, icon;
    public final boolean selected;
    public final String type;

    public ZalleRioActionItem(int background, boolean selected, int icon, String type) {
        this.background = background;
        this.selected = selected;
        this.icon = icon;
        this.type = type;
    }
}
