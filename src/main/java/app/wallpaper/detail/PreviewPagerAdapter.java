/*
 * Supplies a ViewPager with keyboard preview pages, each inflated from one layout and tagged
 * WhatsApp, Telegram or all, depending on what PreviewPages reports for its position. Pages are
 * their own keys: instantiateItem returns the inflated root, isViewFromObject compares by
 * identity, and destroyItem removes that same view from the container.
 */
package app.wallpaper.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.PagerAdapter;

import com.ikeyboard.theme.red.valentine.hearts.R;

import preview.PreviewPages;

public final class PreviewPagerAdapter extends PagerAdapter {
    @Override
    public final int getCount() {
        // Fixed page count, independent of any data; positions 0 to 299 are passed to
        // PreviewPages.
        return 300;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.detail_item, container, false);
        // id reported when a required child view is missing
        int missingId = R.id.previewIV;
        // missingId is moved forward before each lookup, so if previewIV is found but titleTV is
        // absent, the exception names titleTV.
        ImageView previewIV = ViewBindings.findChildViewById(view, R.id.previewIV);
        if (previewIV != null) {
            missingId = R.id.titleTV;
            TextView titleTV = ViewBindings.findChildViewById(view, R.id.titleTV);
            if (titleTV != null) {
                LinearLayout root = (LinearLayout) view;
                // WhatsApp is checked before Telegram, so a position both helpers accept gets the
                // WhatsApp tag; positions neither accepts get the all tag.
                if (PreviewPages.isWhatsAppPage(position)) {
                    titleTV.setText(R.string.whatsapp);
                    titleTV.setBackgroundResource(R.drawable.bg_keyboard_more_tag_wa);
                    previewIV.setImageResource(R.drawable.keyboard_preview_screenshot_wa);
                } else if (PreviewPages.isTelegramPage(position)) {
                    titleTV.setText(R.string.telegram);
                    titleTV.setBackgroundResource(R.drawable.bg_keyboard_more_tag_tg);
                    previewIV.setImageResource(R.drawable.keyboard_preview_screenshot_tg);
                } else {
                    titleTV.setText(R.string.all);
                    titleTV.setBackgroundResource(R.drawable.bg_keyboard_more_tag_all);
                    previewIV.setImageResource(R.drawable.keyboard_preview_screenshot);
                }
                // Inflated without attaching, so the root is added here with match-parent size;
                // destroyItem later removes this same object.
                container.addView(root,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                );
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
