/*
 * Variant of the report-result dialog that loads its icon through Resources.getDrawable instead of
 * setImageResource. An iconResId of 0 picks the success icon, and a custom icon that fails to load
 * is ignored, leaving the image view unchanged. The view ids come from androidx.media.R.
 */
package sticker;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.media.R;

public class StickerReportResultCompatDialog extends StickerReportResultDialog {

    @Override
    public final void bindView(View view) {
        AppCompatImageView ivIcon = view.findViewById(R.id.icon);
        AppCompatTextView tvTitle = view.findViewById(R.id.title);

        if (iconResId == 0) {
            ivIcon.setImageDrawable(view.getContext().getResources().getDrawable(com.ikeyboard.theme.red.valentine.hearts.R.drawable.sticker_2_shop_add_sucessful));
        } else {
            try {
                ivIcon.setImageDrawable(view.getContext().getResources().getDrawable(iconResId));
            } catch (Exception e) {
            }
        }
        tvTitle.setText(this.resources.getString(titleResId == 0 ? com.ikeyboard.theme.red.valentine.hearts.R.string.sticker2_store_sticker_detail_report_result_successful : titleResId));
    }
}
