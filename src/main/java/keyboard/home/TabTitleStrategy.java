/*
 * Names each tab for a TabLayoutMediator: the position indexes the home pager adapter's category
 * list, so that list must hold an entry for every tab.
 */
package keyboard.home;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/** Titles each home tab with its category's name. */
public final class TabTitleStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    private final KeyboardHomeFragment fragment;

    public TabTitleStrategy(KeyboardHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(fragment.homePagerAdapter.categories.get(position).name);
    }
}
