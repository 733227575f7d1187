package keyboard.home;

/** Listener of the home page (type 4); nothing in this code calls it. */
public final class HomeListener {
    public final Object target;
    public final int type;

    public HomeListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }
}
