package com.bralerix.data.model.keyboard;

import com.bralerix.data.model.Multiple;

/** The tryout list's title row with the time it was made. */
public final class TryoutKeyboardTitle implements Multiple {
    public final int itemType;
    public final String time;

    public TryoutKeyboardTitle(int itemType, String time) {
        this.itemType = itemType;
        this.time = time;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
