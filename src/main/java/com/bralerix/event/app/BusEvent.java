package com.bralerix.event.app;

import org.greenrobot.eventbus.EventBus;

/** An app event on the bus: a type code and its data. */
public final class BusEvent {
    public final int type;
    public final Object data;

    public BusEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public static void post(int type, Object data, EventBus bus) {
        bus.post(new BusEvent(type, data));
    }
}
