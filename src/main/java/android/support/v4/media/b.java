package android.support.v4.media;

/** String building helper: appends a and b to the builder and returns its text. */
public final class b {
    public static String b(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }
}
