package keyboard.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.data.model.dataset.Category;

import java.util.List;

import loading.LoadState;

/** The home page's tabs: the category list and the state of its load. */
public final class KeyboardHomeViewModel extends ViewModel {
    public final MutableLiveData<LoadState> pageStatus = new MutableLiveData<>();
    public final MutableLiveData<List<Category>> pageItems = new MutableLiveData<>();
}
