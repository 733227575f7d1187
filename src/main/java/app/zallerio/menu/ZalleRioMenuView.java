package app.zallerio.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
        // Uses the application context and no parent, so the root's layout params from the XML are
        // not applied.
        View inflate = LayoutInflater.from(context.getApplicationContext())
                .inflate(R.layout.cool_font_layout_new, (ViewGroup) null);
        this.popularList = (RecyclerView) inflate.findViewById(R.id.rvPopular);
        this.myZalleRioList = (RecyclerView) inflate.findViewById(R.id.rvMyZalleRio);
        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        // Only the "Wind" theme recolors both headers, using "colorSuggested" with 0 as the
        // fallback.
        if ("Wind".equals(themeManager.currentTheme.name)) {
            TextView textView = (TextView) inflate.findViewById(R.id.tvPopular);
            TextView textView2 = (TextView) inflate.findViewById(R.id.tvMyZalleRio);
            int color = themeManager.getColor("colorSuggested", 0);
            textView.setTextColor(color);
            textView2.setTextColor(color);
        }
        // The popular list starts with a single action item. ZalleRioCallback later appends
        // fetched fonts to popularAdapter.items, capped at 11, then adds a "more" item.
        ArrayList arrayList = new ArrayList();
        int i = R.drawable.img_menu_zallerio_action_bg;
        ZalleRioActionItem zalleRioActionItem = new ZalleRioActionItem(i, false, R.drawable.ic_zallerio, "popular");
        arrayList.add(zalleRioActionItem);
        PopularZalleRioAdapter popularZalleRioAdapter = new PopularZalleRioAdapter(arrayList);
        this.popularAdapter = popularZalleRioAdapter;
        // 0 is LinearLayoutManager.HORIZONTAL, not reversed.
        this.popularList.setLayoutManager(new LinearLayoutManager(this.context, 0, false));
        this.popularList.setAdapter(this.popularAdapter);
        ArrayList arrayList2 = new ArrayList();
        int i2 = R.drawable.img_menu_zallerio_action_bg;
        ZalleRioActionItem zalleRioActionItem2 = new ZalleRioActionItem(i2, false, R.drawable.ic_kb_menu_add, "nomal");
        arrayList2.add(zalleRioActionItem2);
        ZalleRioResouce zalleRio = CoolFontManager.getInstance().findZalleRio("");
        // When found, this font sits second, right after the add action; null adds nothing.
        if (zalleRio != null) {
            ZalleRioItem zalleRioItem = new ZalleRioItem(zalleRio);
            arrayList2.add(zalleRioItem);
        }
        // The cap of 11 counts the add action and the found font. With both present, at most 9 of
        // the user's fonts fit.
        for (ZalleRioResouce zalleRioResouce : CoolFontManager.getInstance().getMyCoolFonts()) {
            int size = arrayList2.size();
            if (size >= 11) {
                break;
            }
            ZalleRioItem zalleRioItem2 = new ZalleRioItem(zalleRioResouce);
            arrayList2.add(zalleRioItem2);
        }
        int size2 = arrayList2.size();
        // A full list gets a trailing "more" action, for 12 entries.
        if (size2 >= 11) {
            int i3 = R.drawable.img_menu_zallerio_action_bg;
            ZalleRioActionItem zalleRioActionItem3 = new ZalleRioActionItem(i3, false, R.drawable.ic_kb_menu_more, "nomal");
            arrayList2.add(zalleRioActionItem3);
        }
        MyZalleRioAdapter myZalleRioAdapter = new MyZalleRioAdapter(arrayList2);
        this.myZalleRioList.setLayoutManager(new LinearLayoutManager(this.context, 0, false));
        this.myZalleRioList.setAdapter(myZalleRioAdapter);
        // popularAdapter must already be set here, because the callback does nothing while it is
        // null. The response arrives later and fills the popular list.
        RequestManager.getInstance().getApi().getCoolFonts("1").enqueue(new ZalleRioCallback(this));
        // A clickable root takes touches on empty panel areas, so they do not pass through to
        // views behind it.
        inflate.setClickable(true);
        inflate.setFocusable(false);
        inflate.setFocusableInTouchMode(false);
        return inflate;
    }
}
