/*
 * Looks up the sound page's views by id, once, in the inflated activity_sound_content layout and
 * exposes them as fields. Setters update the progress bar's value and its text.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.red.valentine.hearts.R;

/** The views of the sound page (activity_sound_content). */
public final class SoundContentBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView closeIV, previewIV;
    public final ProgressBar downloadProgress;
    public final TextView progressTV, unavailableTV;
    public final View completedView;
    public final Button applyBtn;

    private SoundContentBinding(LinearLayout root) {
        this.root = root;
        closeIV = root.findViewById(R.id.closeIV);
        previewIV = root.findViewById(R.id.previewIV);
        downloadProgress = root.findViewById(R.id.downloadProgress);
        progressTV = root.findViewById(R.id.progressTV);
        // Found by the id completedTV but typed as a plain View.
        completedView = root.findViewById(R.id.completedTV);
        unavailableTV = root.findViewById(R.id.unavailableTV);
        applyBtn = root.findViewById(R.id.applyBtn);
    }

    public static SoundContentBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so no container's layout params apply to the root; the cast
        // needs the layout's root to be a LinearLayout.
        return new SoundContentBinding((LinearLayout) inflater.inflate(R.layout.activity_sound_content, null, false));
    }

    public void setProgress(int progress) {
        downloadProgress.setProgress(progress);
    }

    public void setProgressText(String text) {
        progressTV.setText(text);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
