/*
 * A no-argument function that always returns the fragment given at construction, for code that
 * needs its owner supplied lazily.
 */
package keyboard.home;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Hands the fragment that owns the view model. */
public class KeyboardHomeOwnerProducer extends Lambda<Fragment> implements Function0<Fragment> {
    private final Fragment fragment;

    public KeyboardHomeOwnerProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Fragment invoke() {
        return fragment;
    }
}
