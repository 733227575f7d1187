/*
 * A coroutine body that, when run, reads once whether the keyboard is enabled and posts that to
 * the tryout view model's setupEvent, then finishes without suspending.
 */
package preview;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import keyboardsetup.KeyboardSetupChecker;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Runs in the tryout's lifecycle scope and hands the keyboard's enabled state to the view model. */
public final class KeyboardSetupCollector implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final TryoutKeyboardActivity activity;

    public KeyboardSetupCollector(TryoutKeyboardActivity activity, Continuation<? super Unit> continuation) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // LiveData.setValue must run on the main thread, so the scope's dispatcher has to be the
        // main one.
        activity.getViewModel().setupEvent.setValue(KeyboardSetupChecker.isKeyboardEnabled(activity));
        return Unit.INSTANCE;
    }
}
