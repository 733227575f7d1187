/*
 * A coroutine block that marks the home page loading and requests the category list, setting
 * pageItems then SUCCESS on success or DATA_ERROR on failure; the result arrives later through the
 * callback.
 */
package keyboard.home;

import com.bralerix.data.model.dataset.Category;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import loading.LoadState;
import network.ApiCall;

/** Loads the category list from the content server into the home view model. */
public final class KeyboardHomeLoadBlock extends Lambda<Object> implements Function2<Object, Object, Object> {
    private final KeyboardHomeViewModel viewModel;

    public KeyboardHomeLoadBlock(KeyboardHomeViewModel viewModel, Object continuation) {
        // Arity 2 matches invoke's two arguments.
        super(2);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        viewModel.pageStatus.setValue(LoadState.LODING);
        RequestManager.getInstance().getApi().getCategories().enqueue(new RequestManager.Callback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(ApiCall call, Object result) {
                // Items are set before the status so an observer of SUCCESS already finds the
                // categories.
                viewModel.pageItems.setValue(((ResultData<List<Category>>) result).data);
                viewModel.pageStatus.setValue(LoadState.SUCCESS);
            }

            @Override
            public void onError() {
                viewModel.pageStatus.setValue(LoadState.DATA_ERROR);
            }
        });
        // Returns Unit at once; the block does not suspend for the request.
        return Unit.INSTANCE;
    }
}
