package com.kika.kikaguide.moduleBussiness.theme.model;

import java.io.Serializable;

/** A theme of the content server, as its detail page shows it. */
public class Theme implements Serializable {
    public String key, name, pkg_name, description, icon, preview, download_url;
}
