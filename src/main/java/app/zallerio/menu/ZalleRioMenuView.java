/*
 * Builds a menu panel with two horizontal font lists. The popular list is filled later by
 * ZalleRioCallback, once the font request enqueued at the end of createView returns. The user's
 * list is built at once from CoolFontManager: an add item, an optional font returned by
 * findZalleRio, owned fonts up to 11 entries, and a trailing "more" item when that limit is
 * reached. popularAdapter is kept in a field because the callback reads it afterwards.
 */
package app.zallerio.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.valentine.hearts.R;
import com.bralerix.zallerio.model.ZalleRioActionItem;
import com.bralerix.zallerio.model.ZalleRioItem;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.bralerix.request.RequestManager;

import java.util.ArrayList;

import common.CoolFontManager;

import menuview.BaseMenuView;

import theme.ThemeManager;

public final class ZalleRioMenuView extends BaseMenuView {
    public Context context;
    public RecyclerView myZalleRioList;
    public PopularZalleRioAdapter popularAdapter;
    public RecyclerView popularList;

    @Override
    public final View createView(Context context) {
        this.context = context;
        // The layout is inflated with the application context and no parent, so the root receives
        // no layout parameters from a container here.
        View inflate = LayoutInflater.from(context.getApplicationContext())
                .inflate(R.layout.cool_font_layout_new, null);
        this.popularList = inflate.findViewById(R.id.rvPopular);
        this.myZalleRioList = inflate.findViewById(R.id.rvMyZalleRio);
        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        // Only under the theme named "Wind" are the two section titles recolored with the theme's
        // "colorSuggested" value, with 0 passed as the second argument.
        if ("Wind".equals(themeManager.currentTheme.name)) {
            TextView tvPopular = inflate.findViewById(R.id.tvPopular);
            TextView tvMyZalleRio = inflate.findViewById(R.id.tvMyZalleRio);
            int color = themeManager.getColor("colorSuggested", 0);
            tvPopular.setTextColor(color);
            tvMyZalleRio.setTextColor(color);
        }
        // The popular list starts with a single action item. ZalleRioCallback later appends
        // fetched fonts to popularAdapter.items, capped at 11, then adds a "more" item.
        ArrayList popularItems = new ArrayList();
        int popularActionBgResId = R.drawable.img_menu_zallerio_action_bg;
        ZalleRioActionItem popularActionItem = new ZalleRioActionItem(popularActionBgResId, false, R.drawable.ic_zallerio, "popular");
        popularItems.add(popularActionItem);
        PopularZalleRioAdapter popularZalleRioAdapter = new PopularZalleRioAdapter(popularItems);
        this.popularAdapter = popularZalleRioAdapter;
        this.popularList.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        this.popularList.setAdapter(this.popularAdapter);
        ArrayList myItems = new ArrayList();
        int addActionBgResId = R.drawable.img_menu_zallerio_action_bg;
        ZalleRioActionItem addItem = new ZalleRioActionItem(addActionBgResId, false, R.drawable.ic_kb_menu_add, "nomal");
        myItems.add(addItem);
        // A font found here goes right after the add item, before any owned fonts.
        ZalleRioResouce usedFont = CoolFontManager.getInstance().findZalleRio("");
        if (usedFont != null) {
            ZalleRioItem zalleRioItem = new ZalleRioItem(usedFont);
            myItems.add(zalleRioItem);
        }
        // Owned fonts are appended until the list holds 11 entries. For example, the add item plus
        // a found font leave room for 9, so 20 owned fonts give 11 entries and the "more" item
        // makes 12.
        for (ZalleRioResouce myFont : CoolFontManager.getInstance().getMyCoolFonts()) {
            int size = myItems.size();
            if (size >= 11) {
                break;
            }
            ZalleRioItem myFontItem = new ZalleRioItem(myFont);
            myItems.add(myFontItem);
        }
        int myItemCount = myItems.size();
        if (myItemCount >= 11) {
            int moreActionBgResId = R.drawable.img_menu_zallerio_action_bg;
            ZalleRioActionItem moreItem = new ZalleRioActionItem(moreActionBgResId, false, R.drawable.ic_kb_menu_more, "nomal");
            myItems.add(moreItem);
        }
        MyZalleRioAdapter myZalleRioAdapter = new MyZalleRioAdapter(myItems);
        this.myZalleRioList.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        this.myZalleRioList.setAdapter(myZalleRioAdapter);
        // The request runs asynchronously, so its callback may arrive after this view is returned;
        // it then updates popularAdapter through this instance.
        RequestManager.getInstance().getApi().getCoolFonts("1").enqueue(new ZalleRioCallback(this));
        // A clickable root consumes the touches that reach it, and clearing focusability keeps the
        // panel from taking input focus.
        inflate.setClickable(true);
        inflate.setFocusable(false);
        inflate.setFocusableInTouchMode(false);
        return inflate;
    }
}
