package listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/** Click listener whose type picks the action on its target; 7 opens the DIY save page. */
public final class ClickListener implements View.OnClickListener {
    private final Object target;
    private final int type;

    public ClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 7:
                Fragment fragment = (Fragment) target;
                fragment.startActivity(new Intent(fragment.requireContext(), DiyThemeSaveActivity.class));
                break;
        }
    }
}
