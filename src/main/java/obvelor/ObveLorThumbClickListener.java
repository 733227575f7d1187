/*
 * Handles a tap on a 3D theme thumb. It copies the thumb's URL, cover, key, name and package into
 * a new Theme and opens ThemeDetailActivity with it and the branded category title. It then
 * reports a click event. The position it sends is the one captured when the row was bound.
 */
package obvelor;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ikeyboard.theme.red.valentine.hearts.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.bralerix.event.app.EventReporter;
import com.bralerix.ui.store.obvelor.model.ObveLorThumb;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;

public final class ObveLorThumbClickListener implements View.OnClickListener {
    public final ObveLorThumbAdapter adapter;
    public final ObveLorThumb thumb;
    public final int position;

    public ObveLorThumbClickListener(ObveLorThumbAdapter adapter, ObveLorThumb thumb, int position) {
        this.adapter = adapter;
        this.thumb = thumb;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ObveLorThumbAdapter adapter = this.adapter;
        ObveLorThumb thumb = this.thumb;
        int position = this.position;
        Theme theme = new Theme();
        theme.download_url = thumb.getDownloadUrl();
        theme.preview = thumb.getCover();
        theme.key = thumb.getKey();
        theme.name = thumb.getName();
        theme.pkg_name = thumb.getPackageName();
        Context context = adapter.context;
        String categoryName = context.getString(R.string.title_category_branded);
        Intent starter = ThemeDetailActivity.intentFactory.createSourceIntent(context, "store_3d");
        starter.putExtra("key_theme", theme);
        starter.putExtra("key_category_name", categoryName);
        starter.putExtra("key_postion", position);
        // Ads are always requested from this entry point, and the event below records the same
        // value as "ad_on".
        starter.putExtra("key_show_ad", true);
        context.startActivity(starter);
        // Event payload: "n" is the thumb name, "ad_on" is "true", "tag" is "category_3d" and "p"
        // is the position as text, reported under store_3d, card, item.
        EventReporter.Extra params = new EventReporter.Extra();
        String name = thumb.getName();
        params.bundle.putString("n", name);
        String adOn = String.valueOf(true);
        params.bundle.putString("ad_on", adOn);
        String tag = "category_3d";
        params.bundle.putString("tag", tag);
        String positionText = String.valueOf(position);
        params.bundle.putString("p", positionText);
        EventReporter.report("store_3d", "card", "item", params);
    }
}
