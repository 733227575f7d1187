package com.bralerix.zallerio.model;

import java.util.List;

/** A page of cool fonts from the content server. */
public final class ZalleRioEntity {
    private final List<ZalleRioResouce> list;

    public ZalleRioEntity(List<ZalleRioResouce> list) {
        this.list = list;
    }

    public List<ZalleRioResouce> getList() {
        return list;
    }
}
