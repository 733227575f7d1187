/*
 * Adds nothing to KeyboardHomeStoreProducer: each call returns its owner's view model store.
 */
package keyboard.home;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

public final class ThemeHomeStoreProducer extends KeyboardHomeStoreProducer {
    public ThemeHomeStoreProducer(Function0<? extends ViewModelStoreOwner> owner) {
        super(owner);
    }
}
