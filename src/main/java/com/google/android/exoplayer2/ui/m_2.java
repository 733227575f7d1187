package com.google.android.exoplayer2.ui;

/** Listener of the home page (type 4); nothing in this code calls it. */
public final class m_2 {
    public final Object target;
    public final int type;

    public m_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }
}
