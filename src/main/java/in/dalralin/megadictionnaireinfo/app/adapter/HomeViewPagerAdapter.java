/*
 * Supplies the home screen's ViewPager2 pages as fragments: a fixed count of three, with each
 * page's fragment built on demand when FragmentStateAdapter asks for that position, its state kept
 * and restored through the given fragment manager and lifecycle.
 */
package in.dalralin.megadictionnaireinfo.app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import in.dalralin.megadictionnaireinfo.app.TabAllX;
import in.dalralin.megadictionnaireinfo.app.TabAlpha;
import in.dalralin.megadictionnaireinfo.app.TabCategory;

/**
 * The home screen's three pages, in the order of MainActivity's tab titles: all words, letters,
 * categories.
 */
public class HomeViewPagerAdapter extends FragmentStateAdapter {

    public HomeViewPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position 1 gives the letters tab and 2 the categories tab; 0, like any other value,
        // falls to the default all-words tab.
        switch (position) {
            case 1:
                return new TabAlpha();
            case 2:
                return new TabCategory();
            default:
                return new TabAllX();
        }
    }

    @Override
    public int getItemCount() {
        // Must match the cases of the switch above and the number of tab titles; a fourth page
        // would silently show the all-words tab again.
        return 3;
    }
}
