/*
 * Holds one store-grid entry as five strings fixed at construction and read back only through the
 * getters, so an instance never changes after it is built.
 */
package com.bralerix.ui.store.obvelor.model;

/** A 3D theme thumb of the store grid. */
public final class ObveLorThumb {
    private final String key, name, packageName, cover, downloadUrl;

    /**
     * Stores the values exactly as given, with no null or format checks, so a null argument comes
     * back as null from its getter.
     */
    public ObveLorThumb(String key, String name, String packageName, String cover, String downloadUrl) {
        this.key = key;
        this.name = name;
        this.packageName = packageName;
        this.cover = cover;
        this.downloadUrl = downloadUrl;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getCover() {
        return cover;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
