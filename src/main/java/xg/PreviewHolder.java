/*
 * Builds a small keyboard inside preview_keyboard at construction: three letter rows plus a bottom
 * row of TextView keys, each wired to keyCallback. Each key is also added to lists (all keys,
 * letters, function keys, left and right edge keys, the bottom row) so callers can restyle a group
 * at once. The five editing bars found in root are wrapped as Bar, and switchView passes its taps
 * to listener.onKeyboardPreviewSwitch.
 */
package xg;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ikeyboard.theme.red.valentine.hearts.R;

import java.util.ArrayList;
import java.util.List;

import display.DisplayUtils;

/** The keyboard preview of a DIY theme: its keys, built in rows, and the editing bars under it. */
public final class PreviewHolder {
    public interface Listener {
        void onKeyboardPreviewSwitch();

        void onHide();

        void onPopupChanged(int popup);

        void onProgressChanged(float progress, boolean from);

        void onAlphaChanged(int alpha);
    }

    /** One editing bar under the preview. */
    public static final class Bar {
        public final View root;

        Bar(View root) {
            this.root = root;
        }

        public void hide() {
            root.setVisibility(View.GONE);
        }

        /**
         * Only the bar's root view is disabled; its children keep their own enabled state.
         */
        public void disable() {
            root.setEnabled(false);
        }
    }

    public final LinearLayout keyboard;
    public final Bar bottomBar, buttonAnimatorBar, textColorBar, opacityBar, blurBar;
    /**
     * After construction the lists hold: all 33, keys 26, functionKeys 6, leftKeys 4, rightKeys 4,
     * bottomKeys 5.
     */
    public final List<TextView> all = new ArrayList<>(), keys = new ArrayList<>(), functionKeys = new ArrayList<>(),
            leftKeys = new ArrayList<>(), rightKeys = new ArrayList<>(), bottomKeys = new ArrayList<>();
    public final TextView space;
    private final View.OnClickListener keyCallback;

    public PreviewHolder(View root, View switchView, Listener listener, View.OnClickListener keyCallback) {
        // keyCallback and keyboard must be set before key and row run below.
        this.keyCallback = keyCallback;
        keyboard = root.findViewById(R.id.preview_keyboard);
        bottomBar = new Bar(root.findViewById(R.id.diy_bottom_bar));
        buttonAnimatorBar = new Bar(root.findViewById(R.id.diy_button_bar));
        textColorBar = new Bar(root.findViewById(R.id.diy_text_color_bar));
        opacityBar = new Bar(root.findViewById(R.id.diy_opacity_bar));
        blurBar = new Bar(root.findViewById(R.id.diy_blur_bar));
        switchView.setOnClickListener(v -> listener.onKeyboardPreviewSwitch());
        for (String letters : new String[]{"qwertyuiop", "asdfghjkl", "zxcvbnm"}) {
            LinearLayout row = row();
            // Only the z row gets shift and backspace as its edge keys.
            if (letters.startsWith("z")) leftKeys.add(key(row, "⇧", 1.5f, functionKeys));
            for (char c : letters.toCharArray()) key(row, String.valueOf(c), 1, keys);
            if (letters.startsWith("z")) rightKeys.add(key(row, "⌫", 1.5f, functionKeys));
            else {
                // The other rows use their first and last letters as edge keys. After
                // "qwertyuiop", keys holds 10, so index 10 - 10 = 0 is q and index 9 is p; after
                // "asdfghjkl", index 19 - 9 = 10 is a.
                leftKeys.add(keys.get(keys.size() - letters.length()));
                rightKeys.add(keys.get(keys.size() - 1));
            }
        }
        LinearLayout row = row();
        leftKeys.add(key(row, "?123", 1.5f, functionKeys));
        key(row, ",", 1, functionKeys);
        // The space key goes into all and bottomKeys but into no group list.
        space = key(row, " ", 5, null);
        key(row, ".", 1, functionKeys);
        rightKeys.add(key(row, "⏎", 1.5f, functionKeys));
        // bottomKeys takes every child of the last row, space included.
        for (int i = 0; i < row.getChildCount(); i++) bottomKeys.add((TextView) row.getChildAt(i));
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(keyboard.getContext());
        keyboard.addView(row, LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(keyboard.getContext(), 40));
        return row;
    }

    private TextView key(LinearLayout row, String label, float weight, List<TextView> kind) {
        TextView key = new TextView(row.getContext());
        key.setText(label);
        key.setGravity(Gravity.CENTER);
        key.setBackgroundColor(0x33FFFFFF);
        key.setOnClickListener(keyCallback);
        // A width of 0 with weights splits each row by weight. The weights sum to 10 in every row
        // except the second, which sums to 9, so the second row's keys are wider.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, weight);
        params.topMargin = params.bottomMargin = DisplayUtils.dpToPx(row.getContext(), 3);
        row.addView(key, params);
        all.add(key);
        if (kind != null) kind.add(key);
        return key;
    }
}
