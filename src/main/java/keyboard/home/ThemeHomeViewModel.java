package keyboard.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;

import java.util.ArrayList;
import java.util.List;

import loading.LoadState;
import network.ApiCall;

/**
 * One tab's themes, page by page, from the content server by requestApiKey: pageStatus tells of
 * the first page, loadMoreStatus of the later ones; pageItems holds all loaded so far.
 */
public final class ThemeHomeViewModel extends ViewModel {
    public String requestApiKey = "";
    public final MutableLiveData<Boolean> loadFailed = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<LoadState> pageStatus = new MutableLiveData<>();
    public final MutableLiveData<List<Item>> pageItems = new MutableLiveData<>();
    public final MutableLiveData<LoadState> loadMoreStatus = new MutableLiveData<>();
    private final List<Item> items = new ArrayList<>();
    private int page;
    private boolean loading, hasMore = true;

    /** Loads the first page, unless it is loaded, loading, or failed (until loadFailed is cleared). */
    public void fetch() {
        if (page == 0 && !Boolean.TRUE.equals(loadFailed.getValue())) load(pageStatus);
    }

    /** Loads the next page after the first while the last one wasn't empty. */
    public void loadMore() {
        if (page > 0 && hasMore) load(loadMoreStatus);
    }

    private void load(MutableLiveData<LoadState> status) {
        if (loading) return;
        loading = true;
        status.setValue(LoadState.LODING);
        RequestManager.getInstance().getApi().getThemes(requestApiKey, page + 1).enqueue(new RequestManager.Callback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(ApiCall call, Object result) {
                loading = false;
                page++;
                List<PageItem> list = ((ResultData<List<PageItem>>) result).data;
                hasMore = !list.isEmpty();
                for (PageItem item : list) items.add(new ThemePageItem(item));
                pageItems.setValue(new ArrayList<>(items));
                status.setValue(LoadState.SUCCESS);
            }

            @Override
            public void onError() {
                loading = false;
                if (status == pageStatus) loadFailed.setValue(Boolean.TRUE);
                status.setValue(LoadState.DATA_ERROR);
            }
        });
    }
}
