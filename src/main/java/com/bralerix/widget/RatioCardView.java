/*
 * Reads an optional ratio attribute once at inflation. When the ratio is positive, the height
 * constraint from the parent is replaced with an exact height derived from the width before the
 * card measures itself.
 */
package com.bralerix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.ikeyboard.theme.red.valentine.hearts.R;

/** A card whose height is its width times app:ratio (when the ratio is set). */
public class RatioCardView extends CardView {
    private final float ratio;

    public RatioCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioView);
        // Defaults to 0 when the attribute is absent, which leaves measuring unchanged.
        ratio = a.getFloat(R.styleable.RatioView_ratio, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // For example, a 300 px width spec with ratio 1.5 forces an exact height of 450 px. The
        // product is truncated toward zero, and the parent's height spec is ignored.
        if (ratio > 0) heightSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthSpec) * ratio), MeasureSpec.EXACTLY);
        super.onMeasure(widthSpec, heightSpec);
    }
}
