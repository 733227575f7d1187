/*
 * Raises setupEvent, requests the theme for key through RequestManager, and returns Unit at once,
 * before the answer arrives. On success the result's data is cast to Theme and handed to
 * onThemeLoaded. On error the model gets null and finishEvent is set true. The continuation given
 * to the constructor is not kept.
 */
package app.diy.download;

import com.bralerix.model.app.Item;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import network.ApiCall;

/** Loads the theme of a key from the content server into the view model; a card's title stands in for a missing name. */
public final class ThemeLoadBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final ThemeDetailViewModel viewModel;
    private final String key;
    private final Item item;

    public ThemeLoadBlock(ThemeDetailViewModel viewModel, String key, Item item, Continuation<?> continuation) {
        this.viewModel = viewModel;
        this.key = key;
        this.item = item;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        viewModel.setupEvent.setValue(true);
        RequestManager.getInstance().getApi().getTheme(key).enqueue(new RequestManager.Callback() {
            @Override
            public void onSuccess(ApiCall call, Object result) {
                Theme theme = (Theme) ((ResultData<?>) result).data;
                // A null or empty name takes the item's title only when an item was given;
                // otherwise the name stays as the server sent it.
                if (item != null && (theme.name == null || theme.name.isEmpty())) theme.name = item.title;
                viewModel.onThemeLoaded(theme);
            }

            @Override
            public void onError() {
                viewModel.onThemeLoaded(null);
                viewModel.finishEvent.setValue(true);
            }
        });
        return Unit.INSTANCE;
    }
}
