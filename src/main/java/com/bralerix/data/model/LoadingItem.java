/*
 * An Item row with no fields of its own, so a list can tell it apart only by its class.
 */
package com.bralerix.data.model;

public final class LoadingItem implements Item {
}
