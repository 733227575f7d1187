package tracking;

import java.util.LinkedHashMap;

public final class Event {
    /** An event's parameters, in the order they were put. */
    public static class Params extends LinkedHashMap<String, String> {
        public Params add(String key, String value) {
            put(key, value);
            return this;
        }
    }
}
