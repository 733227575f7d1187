package preview;

import androidx.lifecycle.Observer;

/** Reports whether the keyboard was enabled when the tryout opened. */
public final class SetupObserver implements Observer<Boolean> {
    public static final SetupObserver INSTANCE = new SetupObserver();

    @Override
    public void onChanged(Boolean enabled) {
        com.google.gson.internal.f.j.v("theme_apply_page", Boolean.TRUE.equals(enabled) ? "kb_enabled" : "kb_disabled", null);
    }
}
