/*
 * Builds one pager page per category from the factory, in list order; setCategories replaces the
 * list and redraws.
 */
package pager;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bralerix.data.model.dataset.Category;

import java.util.ArrayList;
import java.util.List;

import keyboard.home.HomePageFactory;

/** One page per home category, made by the page factory. */
public final class HomePagerAdapter extends FragmentStateAdapter {
    public final List<Category> categories = new ArrayList<>();
    private final HomePageFactory factory;

    public HomePagerAdapter(Fragment fragment, HomePageFactory factory) {
        super(fragment);
        this.factory = factory;
    }

    public void setCategories(List<Category> list) {
        categories.clear();
        // Copies the list, so later changes to the caller's list don't reach the pager; null
        // leaves it with no pages.
        if (list != null) categories.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public Fragment createFragment(int position) {
        // The pager asks for a page by position, and the factory is handed that position's
        // category.
        return factory.create(categories.get(position));
    }
}
