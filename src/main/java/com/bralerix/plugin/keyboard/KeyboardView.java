/*
 * A View that draws a fixed qwerty layout of rounded keys and a wide space bar, scaled by screen
 * density. setTheme takes only the text colour from a theme and redraws, while the key fill stays
 * a fixed translucent white. onMeasure asks for a height of 44dp per row, and onDraw divides the
 * actual size among the rows and ten key columns.
 */
package com.bralerix.plugin.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import theme.ThemeInfo;

/** The keyboard's keys (three letter rows and a space row), drawn in the colours of a theme. */
public class KeyboardView extends View {
    /**
     * The last row is a single space, which onDraw draws as one wide key.
     */
    private static final String[] ROWS = {"qwertyuiop", "asdfghjkl", "zxcvbnm", " "};
    private final Paint keyPaint = new Paint(Paint.ANTI_ALIAS_FLAG), textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF key = new RectF();
    private final float dp;

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
        keyPaint.setColor(0xD9FFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * dp);
        // Starts with dark grey text before any theme is given.
        setTheme(null);
    }

    public void setTheme(ThemeInfo theme) {
        // A theme without colorSuggested falls back to the same dark grey.
        textPaint.setColor(theme == null ? Color.DKGRAY : theme.getColor("colorSuggested", Color.DKGRAY));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Width takes whatever the parent offers. Height asks for 4 rows × 44dp, for example 176px
        // at density 1 or 528px at density 3, and resolveSize keeps it within the parent's limits.
        setMeasuredDimension(MeasureSpec.getSize(widthSpec), resolveSize((int) (ROWS.length * 44 * dp), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // One column is a tenth of the width, which fits the ten-key top row exactly.
        float w = getWidth() / 10f, h = getHeight() / (float) ROWS.length, gap = 3 * dp;
        for (int r = 0; r < ROWS.length; r++) {
            String row = ROWS[r];
            // The space key is five columns wide. Each row is centred: on a 1000px view w=100, so
            // the seven-key row starts at (1000-700)/2=150.
            float kw = row.equals(" ") ? w * 5 : w, left = (getWidth() - kw * row.length()) / 2;
            for (int i = 0; i < row.length(); i++) {
                // 3dp is taken off each edge, so neighbouring keys sit 6dp apart.
                key.set(left + i * kw + gap, r * h + gap, left + (i + 1) * kw - gap, (r + 1) * h - gap);
                canvas.drawRoundRect(key, 4 * dp, 4 * dp, keyPaint);
                // Adding a third of the text size to the centre moves the baseline down, so the
                // letter looks vertically centred.
                canvas.drawText(row.substring(i, i + 1), key.centerX(), key.centerY() + textPaint.getTextSize() / 3, textPaint);
            }
        }
    }
}
