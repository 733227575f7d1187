/*
 * Auto-dismissing dialog shown for 2000 ms after a sticker report. An iconResId or titleResId of 0
 * selects the default success icon or message; any other value is used as the resource id.
 */
package sticker;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.media.R;

public class StickerReportResultDialog extends StickerDialogBase {

    public int iconResId = 0;
    public int titleResId = 0;

    @Override
    public final int getLayoutResId() {
        return com.ikeyboard.theme.red.valentine.hearts.R.layout.dialogfg_sticker2_detail_report_result;
    }

    /**
     * StickerReportResultCompatDialog overrides this and keeps the same zero defaults.
     */
    @Override
    public void bindView(View view) {
        AppCompatImageView ivIcon = view.findViewById(R.id.icon);
        AppCompatTextView tvTitle = view.findViewById(R.id.title);
        ivIcon.setImageResource(iconResId == 0 ? com.ikeyboard.theme.red.valentine.hearts.R.drawable.sticker_2_shop_add_sucessful : iconResId);
        tvTitle.setText(this.resources.getString(titleResId == 0 ? com.ikeyboard.theme.red.valentine.hearts.R.string.sticker2_store_sticker_detail_report_result_successful : titleResId));
    }

    @Override
    public final boolean isAutoDismiss() {
        return true;
    }

    @Override
    public final int getDurationMs() {
        return 2000;
    }
}
