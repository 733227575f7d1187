/*
 * Wraps a content-server PageItem so it can sit as an Item row in a theme list beside the other
 * row kinds.
 */
package com.bralerix.data.model;

import com.bralerix.data.model.dataset.PageItem;

public final class ThemePageItem implements Item {
    private final PageItem pageItem;

    public ThemePageItem(PageItem pageItem) {
        this.pageItem = pageItem;
    }

    public PageItem getPageItem() {
        return pageItem;
    }
}
