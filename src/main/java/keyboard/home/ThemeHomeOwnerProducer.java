/*
 * Adds nothing to KeyboardHomeOwnerProducer; it returns the given fragment.
 */
package keyboard.home;

import androidx.fragment.app.Fragment;

public final class ThemeHomeOwnerProducer extends KeyboardHomeOwnerProducer {
    public ThemeHomeOwnerProducer(Fragment fragment) {
        super(fragment);
    }
}
