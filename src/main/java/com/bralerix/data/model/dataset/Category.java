package com.bralerix.data.model.dataset;

/** A home tab: its title and the key its themes are requested by. */
public final class Category {
    public final String name, key;

    public Category(String name, String key) {
        this.name = name;
        this.key = key;
    }
}
