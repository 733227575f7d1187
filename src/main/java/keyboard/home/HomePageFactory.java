package keyboard.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bralerix.data.model.dataset.Category;

/** Makes the page of a home tab: a ThemeHomeFragment for the category. */
public final class HomePageFactory {
    public static final HomePageFactory INSTANCE = new HomePageFactory();

    public Fragment create(Category category) {
        Bundle args = new Bundle();
        args.putString("request_api_key", category.key);
        args.putString("tab_name", category.name);
        ThemeHomeFragment fragment = new ThemeHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
