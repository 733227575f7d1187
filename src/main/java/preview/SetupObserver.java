package preview;

import androidx.lifecycle.Observer;
import helpers.Extensions;

/** Reports whether the keyboard was enabled when the tryout opened. */
public final class SetupObserver implements Observer<Boolean> {
    public static final SetupObserver INSTANCE = new SetupObserver();

    @Override
    public void onChanged(Boolean enabled) {
        Extensions.analytics.report("theme_apply_page", Boolean.TRUE.equals(enabled) ? "kb_enabled" : "kb_disabled", null);
    }
}
