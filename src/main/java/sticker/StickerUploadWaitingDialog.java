/*
 * Waiting dialog for a sticker upload, using the upload-waiting layout and a single negative
 * button labelled from sticker2_store_cancel and wired to a CancelClickListener.
 */
package sticker;

import androidx.appcompat.app.AlertDialog;

import com.ikeyboard.theme.red.valentine.hearts.R;

public class StickerUploadWaitingDialog extends StickerDialogBase {

    @Override
    public final AlertDialog.Builder setupNegativeButton(AlertDialog.Builder builder) {
        return builder.setNegativeButton(context.getResources().getString(R.string.sticker2_store_cancel), new CancelClickListener());
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialogfg_sticker2_upload_sticker_waiting;
    }
}
