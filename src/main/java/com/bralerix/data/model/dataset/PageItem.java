/*
 * Holds one theme entry as parsed from a theme page. All fields are fixed when it is built, and
 * toItem turns it into the parcelable app Item.
 */
package com.bralerix.data.model.dataset;

import com.bralerix.model.app.Item;

/** A theme of a category page from the content server. */
public final class PageItem {
    public final String title, key, pkgName, thumbUrl, thumbUrlGif;

    public PageItem(String title, String key, String pkgName, String thumbUrl, String thumbUrlGif) {
        this.title = title;
        this.key = key;
        this.pkgName = pkgName;
        this.thumbUrl = thumbUrl;
        this.thumbUrlGif = thumbUrlGif;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getThumbUrlGif() {
        return thumbUrlGif;
    }

    /**
     * Keeps the key, package name and title but drops both thumbnail URLs. The app Item
     * constructor takes the key first, then pkgName, then title.
     */
    public Item toItem() {
        return new Item(key, pkgName, title);
    }
}
