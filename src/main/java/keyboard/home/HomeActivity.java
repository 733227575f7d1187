/*
 * Hosts KeyboardHomeFragment in the content area, adding it only on a fresh start, since after
 * recreation the fragment manager restores it.
 */
package keyboard.home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** The launcher: the home page. */
public final class HomeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new KeyboardHomeFragment()).commit();
        }
    }
}
