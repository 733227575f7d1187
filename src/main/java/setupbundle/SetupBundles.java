package setupbundle;

import android.os.Bundle;

/** The extras that keyboard setup carries back to whoever started it. */
public final class SetupBundles {
    public static Bundle create(String source, String key, String name) {
        Bundle bundle = new Bundle(3);
        bundle.putString("name", name);
        bundle.putString("key", key);
        bundle.putString("source", source);
        return bundle;
    }

    public static Bundle getSetupBundle() {
        return create("keyboard", "", "");
    }
}
