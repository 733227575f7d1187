package tabstyle;

import androidx.core.content.ContextCompat;

import com.ikeyboard.theme.red.valentine.hearts.R;

import core.AppContext;
import kotlin.Pair;

/** The home tabs' look: text colours (selected, other) and scales (other, selected). */
public final class TabStyle {
    public static final Pair<Float, Float> scaleRange = new Pair<>(1f, 1.15f);

    public static Pair<Integer, Integer> colors() {
        android.content.Context c = AppContext.getInstance().getContext();
        return new Pair<>(ContextCompat.getColor(c, R.color.home_tab_selected), ContextCompat.getColor(c, R.color.home_tab_normal));
    }
}
