package menu;

/** One row of the settings menu: its type picks the action, title is a string resource. */
public final class SettingsMenuItem {
    public final int type;
    public final int title;

    public SettingsMenuItem(int type, int title) {
        this.type = type;
        this.title = title;
    }
}
