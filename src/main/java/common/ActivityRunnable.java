package common;

import com.bralerix.ui.settings.AboutActivity;

/** A task on an activity; its type picks what it does. */
public final class ActivityRunnable implements Runnable {
    private final Object target;
    private final int type;

    public ActivityRunnable(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 9:
                ((AboutActivity) target).versionTapCount = AboutActivity.DEFAULT_TAP_COUNT;
                break;
        }
    }
}
