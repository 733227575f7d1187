package com.bralerix.data.model;

/** A list row that shows the native ad of a slot. */
public final class NativeAdItem implements Item {
    private final String ad;

    public NativeAdItem(String ad) {
        this.ad = ad;
    }

    public String getAd() {
        return ad;
    }
}
