package preview;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.data.model.Multiple;

import java.util.List;

/** The tryout screen's state: its list rows, whether a looked-up theme was found, and the keyboard's enabled state. */
public class TryoutViewModel extends ViewModel {
    public final MutableLiveData<List<Multiple>> items = new MutableLiveData<>();
    public final MutableLiveData<Boolean> themeFound = new MutableLiveData<>();
    public final MutableLiveData<Boolean> setupEvent = new MutableLiveData<>();
    public final LiveData<List<Multiple>> uiEvent = items;
    public final LiveData<Boolean> stateEvent = themeFound;
}
