/*
 * Static helpers shared across screens: visibility toggles, row inflation, a coroutine launch
 * wrapper, and one Analytics instance that every caller reports through.
 */
package helpers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import analytics.Analytics;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** View and coroutine helpers, and the event reporter. */
public final class Extensions {
    public static final Analytics analytics = new Analytics();

    public static void gone(View view) {
        view.setVisibility(View.GONE);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Inflates a list row in its parent's context. */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        // Inflating from the parent's context keeps that context's theme; with attach false the
        // view comes back unattached, as list rows need.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        // A null context becomes EmptyCoroutineContext, so the job runs in the scope's own
        // context, and it starts at once with CoroutineStart.DEFAULT.
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, block);
    }
}
