/*
 * An Item row that holds only a heading string, set once when it is built.
 */
package com.bralerix.data.model;

public final class TitleItem implements Item {
    public final String title;

    public TitleItem(String title) {
        this.title = title;
    }
}
