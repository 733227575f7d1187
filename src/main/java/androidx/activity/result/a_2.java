package androidx.activity.result;

/** String building helper: a StringBuilder holding a, b and c. */
public final class a_2 {
    public static StringBuilder f(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }
}
