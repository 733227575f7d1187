package app.diy.observer;

/** The URL of the server background picked for the custom theme; null when the user's own picture is used. */
public final class BackgroundUrlHolder {
    public static String url;
}
