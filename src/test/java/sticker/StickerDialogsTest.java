/*
 * Robolectric tests for sticker dialogs and the two network error observers. show hosts a
 * DialogFragment in a fresh AppCompatActivity with the app theme, runs the pending fragment
 * transaction and idles the main looper, so the AlertDialog exists before it is returned. Tests
 * check button labels, a result dialog that closes itself on a timer, and that both observers
 * toast for true and stay silent for false.
 */
package sticker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.ikeyboard.theme.red.valentine.hearts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StickerDialogsTest {
    private AlertDialog show(DialogFragment f) {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The app theme is set before the fragment is shown so the dialog is built with it.
        a.setTheme(R.style.AppTheme);
        f.show(a.getSupportFragmentManager(), "d");
        // Running the pending transaction makes show take effect at once, so getDialog returns the
        // created dialog.
        a.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) f.getDialog();
    }

    @Test
    public void guideAndWaitingDialogsShowTheirButton() {
        StickerCreateGuideDialog guide = new StickerCreateGuideDialog();
        AlertDialog d = show(guide);
        assertEquals("Got it", d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
        AlertDialog w = show(new StickerUploadWaitingDialog());
        assertEquals("Cancel", w.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void reportResultClosesItselfAfter2000ms() {
        StickerReportResultCompatDialog f = new StickerReportResultCompatDialog();
        AlertDialog d = show(f);
        assertEquals("Reported successfully", ((TextView) d.findViewById(R.id.title)).getText().toString());
        // idleFor advances the main looper clock. The dialog is still up at 1900 ms and gone by
        // 2100 ms, which brackets a 2000 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue(d.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(d.isShowing());
    }

    @Test
    public void networkErrorObserversToastOnTrueOnly() {
        // The two NetworkErrorObserver singletons live in different packages. false should toast
        // from neither, and true should toast once from each, giving a count of 2 with the latest
        // carrying the network error text.
        app.observer.NetworkErrorObserver.INSTANCE.onChanged(false);
        app.diy.observer.NetworkErrorObserver.INSTANCE.onChanged(false);
        assertEquals(0, ShadowToast.shownToastCount());
        app.observer.NetworkErrorObserver.INSTANCE.onChanged(true);
        app.diy.observer.NetworkErrorObserver.INSTANCE.onChanged(true);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Network error, please check your connection", ShadowToast.getTextOfLatestToast());
    }
}
