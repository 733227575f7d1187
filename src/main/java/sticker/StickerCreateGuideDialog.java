/*
 * A sticker-creation guide dialog on StickerDialogBase that supplies the guide layout and a single
 * positive button wired to a DismissClickListener.
 */
package sticker;

import androidx.appcompat.app.AlertDialog;

import com.ikeyboard.theme.red.valentine.hearts.R;

public class StickerCreateGuideDialog extends StickerDialogBase {

    @Override
    public final AlertDialog.Builder setupDialogBuilder(AlertDialog.Builder builder) {
        builder.setPositiveButton(resources.getString(R.string.sticker2_store_create_stickers_guide_btn), new DismissClickListener());
        return builder;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialogfg_sticker2_create_sticker_guide;
    }
}
