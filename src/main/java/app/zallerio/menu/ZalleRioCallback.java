/*
 * Handles the response of the popular-font request started by ZalleRioMenuView and merges it into
 * that view's popular adapter. On success it drops fetched fonts the user already owns, matched by
 * preview. It appends the rest as ZalleRioItem entries until the list holds 11 items, adds a
 * "more" action item once that limit is reached, and refreshes the adapter. On error it only shows
 * the network-error toast.
 */
package app.zallerio.menu;

import android.text.TextUtils;

import com.ikeyboard.theme.red.valentine.hearts.R;
import com.bralerix.zallerio.model.ZalleRioActionItem;
import com.bralerix.zallerio.model.ZalleRioEntity;
import com.bralerix.zallerio.model.ZalleRioItem;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.bralerix.menu.model.Item;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;

import java.util.List;
import java.util.ListIterator;

import common.CoolFontManager;

import network.ApiCall;

import util.ToastHelper;

public final class ZalleRioCallback extends RequestManager.Callback {
    public final ZalleRioMenuView owner;

    @Override
    public final void onSuccess(ApiCall call, Object response) {
        // The response must be a ResultData carrying a ZalleRioEntity, or this cast throws
        // ClassCastException; a null data field makes the method do nothing.
        ResultData resultData = (ResultData) response;
        ZalleRioEntity zalleRioEntity = (ZalleRioEntity) resultData.data;
        if (zalleRioEntity != null) {
            ZalleRioMenuView menuView = this.owner;
            List<ZalleRioResouce> fetchedFonts = zalleRioEntity.getList();
            // Nothing changes when the adapter does not exist yet or the fetch returned no fonts.
            if (menuView.popularAdapter != null && fetchedFonts != null && !fetchedFonts.isEmpty()) {
                List<Item> items = menuView.popularAdapter.items;
                List<ZalleRioResouce> myFonts = CoolFontManager.getInstance().getMyCoolFonts();
                // Drop fetched fonts whose preview matches one the user already has.
                ListIterator<ZalleRioResouce> listIterator = fetchedFonts.listIterator();
                while (true) {
                    boolean hasNext = listIterator.hasNext();
                    if (hasNext) {
                        ZalleRioResouce fetchedFont = listIterator.next();
                        // Fonts with a null or empty preview are never treated as owned, so they
                        // always stay in the list.
                        boolean hasNoPreview = TextUtils.isEmpty(fetchedFont.mPreview);
                        if (!hasNoPreview) {
                            for (ZalleRioResouce myFont : myFonts) {
                                boolean alreadyOwned = fetchedFont.mPreview.equals(myFont.mPreview);
                                if (alreadyOwned) {
                                    listIterator.remove();
                                }
                            }
                        }
                    } else {
                        break;
                    }
                }
                // Fonts are added in fetched order until items reaches 11; for example, starting
                // from one existing item with 15 new fonts, only the first 10 are added.
                for (ZalleRioResouce newFont : fetchedFonts) {
                    int size = items.size();
                    if (size >= 11) {
                        break;
                    }
                    ZalleRioItem zalleRioItem = new ZalleRioItem(newFont);
                    items.add(zalleRioItem);
                }
                int size = items.size();
                // Reaching the cap appends the "more" item after the fonts, so the list in the
                // example above ends at 12; below the cap no "more" item appears.
                if (size >= 11) {
                    int actionBgResId = R.drawable.img_menu_zallerio_action_bg;
                    ZalleRioActionItem moreItem = new ZalleRioActionItem(actionBgResId, false, R.drawable.ic_kb_menu_more, "popular");
                    items.add(moreItem);
                }
                // The adapter is notified once, after all appends, so the list redraws with the
                // merged items.
                menuView.popularAdapter.notifyDataSetChanged();
            }
        }
    }
    public ZalleRioCallback(ZalleRioMenuView menuView) {
        super();
        this.owner = menuView;
    }

    @Override
    public final void onError() {
        // Only a toast is shown; the popular list keeps whatever items it already had.
        ToastHelper.showToast(R.string.connection_error_network);
    }
}
