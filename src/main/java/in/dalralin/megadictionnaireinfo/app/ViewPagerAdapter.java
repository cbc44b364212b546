/*
 * Supplies the pages of a tab pager in one of two modes, chosen by currentTabStack. Index 0 gives
 * one alphabetical fragment per letter, and index 1 gives one category fragment per selected
 * category. The categories are read and sorted once, when the adapter is created, so a new
 * selection needs a new adapter. The tab count and titles come from the caller and must stay
 * within the letters or categories array, because getItem indexes those arrays by position.
 */
package in.dalralin.megadictionnaireinfo.app;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    CharSequence[] Titles;
    int NumbOfTabs;
    String[] TabStacks = {"alpha", "category"};
    int currentTabStack;

    /**
     * Field initializers run before the constructor body, so this reads preferences as soon as the
     * adapter is created.
     */
    String[] categories = Utils.ToArr(Utils.getCategories());

    /**
     * 27 entries, "#:)" followed by A to Z; position 0 maps to "#:)" and position 1 to "A".
     */
    String[] letters = "#:),A,B,C,D,E,F,G,H,I,J,K,L,M,N,O,P,Q,R,S,T,U,V,W,X,Y,Z".split(",");

    public ViewPagerAdapter(FragmentManager fm, CharSequence[] mTitles, int mNumbOfTabs, int currentTabStack) {
        // With this behavior only the visible fragment is resumed; the others are held at STARTED.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabs;
        this.currentTabStack = currentTabStack;

    }

    @Override
    public Fragment getItem(int position) {

        switch (TabStacks[currentTabStack]) {
            case "alpha":
                Bundle args = new Bundle();
                args.putString("letter", letters[position]);

                Fragment frag =  new FilteredAlphaTabViewFragment();
                frag.setArguments(args);
                return frag;

            case "category":

                args = new Bundle();
                args.putString("category", categories[position]);
                // The position is passed as well, so the fragment knows which tab it fills.
                args.putInt("currentTabIndex", position);
                frag =  new FilteredCategoryTabViewFragment();
                frag.setArguments(args);
                return frag;

            default:
                return new TabAll();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return Titles[position];
    }

    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
