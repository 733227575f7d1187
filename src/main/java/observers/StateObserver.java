package observers;

import androidx.lifecycle.Observer;

import com.bralerix.data.model.dataset.Category;

import java.util.List;

import keyboard.home.KeyboardHomeFragment;

/** Observer whose type picks the screen; type 4 hands the home categories to the tab pager. */
public final class StateObserver implements Observer<Object> {
    public final Object target;
    public final int type;

    public StateObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        switch (type) {
            case 4:
                ((KeyboardHomeFragment) target).homePagerAdapter.setCategories((List<Category>) value);
                return;
        }
    }
}
