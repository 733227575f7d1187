package com.bralerix.zallerio.model;

/** A cool font: its name and its preview text. */
public final class ZalleRioResouce {
    public String mName, mPreview;

    public ZalleRioResouce(String name, String preview) {
        mName = name;
        mPreview = preview;
    }
}
