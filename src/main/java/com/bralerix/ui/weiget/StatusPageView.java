/*
 * Builds a spinner and an error block (message plus retry button) in code, each centred in this
 * frame, and hides both at first. Callers show and hide the two parts separately, and nothing ties
 * them together, so showing one does not hide the other. A tap on retry calls whatever listener
 * was set last.
 */
package com.bralerix.ui.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ikeyboard.theme.red.valentine.hearts.R;

import kotlin.jvm.functions.Function0;

/** A page's load status over its content: a loading spinner, or an error message with a retry button. */
public class StatusPageView extends FrameLayout {
    private final ProgressBar loading;
    private final LinearLayout error;
    private Function0<?> retryListener;

    public StatusPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loading = new ProgressBar(context);
        // Centred with wrap_content size, so the spinner sits in the middle of the frame at its
        // natural size on top of any earlier children.
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        error = new LinearLayout(context);
        error.setOrientation(LinearLayout.VERTICAL);
        error.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView message = new TextView(context);
        message.setText(R.string.home_load_failed);
        error.addView(message);
        Button retry = new Button(context);
        retry.setId(R.id.retryBtn);
        retry.setText(R.string.home_retry);
        retry.setOnClickListener(v -> {
            // The field is read when the tap happens, so a listener set or replaced after
            // construction is the one called. With no listener set, the tap does nothing.
            if (retryListener != null) retryListener.invoke();
        });
        error.addView(retry);
        addView(error, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Both parts start GONE, so an inflated view shows no status until a caller asks for one.
        setLoadingVisible(false);
        setErrorVisible(false);
    }

    public void setLoadingVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden part takes no layout space inside the frame.
        loading.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setErrorVisible(boolean visible) {
        error.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRetryListener(Function0<?> listener) {
        retryListener = listener;
    }
}
