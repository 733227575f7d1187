package com.bralerix.data.model;

/** A row of a list with several row kinds. */
public interface Multiple {
    int getItemType();
}
