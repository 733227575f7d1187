/*
 * A no-argument function that asks its producer for the owner on every call and returns that
 * owner's view model store, so the store is looked up late, not at construction.
 */
package keyboard.home;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Hands the view model store of the owner its producer gives. */
public class KeyboardHomeStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    private final Function0<? extends ViewModelStoreOwner> owner;

    public KeyboardHomeStoreProducer(Function0<? extends ViewModelStoreOwner> owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public ViewModelStore invoke() {
        return owner.invoke().getViewModelStore();
    }
}
