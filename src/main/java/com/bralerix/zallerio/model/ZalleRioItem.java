package com.bralerix.zallerio.model;

import com.bralerix.menu.model.Item;

/** A font entry of the cool-font panel. */
public final class ZalleRioItem implements Item {
    public final ZalleRioResouce resource;

    public ZalleRioItem(ZalleRioResouce resource) {
        this.resource = resource;
    }
}
