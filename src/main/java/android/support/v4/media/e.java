package android.support.v4.media;

import org.greenrobot.eventbus.EventBus;

/** An app event on the bus: a type code and its data. */
public final class e {
    public final int type;
    public final Object data;

    public e(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public static void i(int type, Object data, EventBus bus) {
        bus.post(new e(type, data));
    }
}
