package in.dalralin.megadictionnaireinfo.app;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.tabs.TabLayout;

public class CategoryViewActivity extends MyAdsActionBarActivity {

    CharSequence Titles[];
    int NumberOfTabs;
    int currentTabStack = 1; // to know which stack is this tabview on

    ViewPager pager;
    TabLayout tabs;
    ViewPagerAdapter adapter;


    public CategoryViewActivity () {
        Titles = Utils.ToArr(Utils.getCategories());
        NumberOfTabs = Titles.length;

    }

    @Override
    protected int getLayoutId() {
        return ThemeUtils.isNightModeEnabled() ? R.layout.activity_category_view_dark : R.layout.activity_category_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get initial position (coming from a word view)
        int initialPosition = getIntent().getIntExtra("position", 0);


        // Creating The ViewPagerAdapter and Passing Fragment Manager, Titles fot the Tabs, Number Of Tabs and the tab stack.
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), Titles, NumberOfTabs, currentTabStack);

        // Assiging the View Pager
        pager = findViewById(R.id.pager);
        pager.setAdapter(adapter);

        // select the tab at the initial position
        pager.setCurrentItem(initialPosition, true);


        // Assiging the Sliding Tab Layout View
        tabs = findViewById(R.id.tabs);

    // make tabs
        tabs.addTab(tabs.newTab().setText(getText(R.string.title_tab_all).toString()));
        tabs.addTab(tabs.newTab().setText(getText(R.string.title_tab_alpha).toString()));
        tabs.addTab(tabs.newTab().setText(getText(R.string.title_tab_categories).toString()));

        tabs.setTabTextColors(Utils.getMeResources().getColorStateList(R.color.tab_text_states_color));

        // Current theme specific color
        tabs.setBackgroundColor(ThemeUtils.getTabsBgColor());
        tabs.setSelectedTabIndicatorColor(ThemeUtils.getTabsScrollerColor());

        tabs.setupWithViewPager(pager);

        Tracker mTracker = GoogleAnalytics.getInstance(this).newTracker(App.getAnalyticsCode());
        mTracker.setScreenName("Category View");
        mTracker.send(new HitBuilders.EventBuilder().setCategory("UX").setAction("click").setLabel("submit").build());

        if(!App.isPremium()) {
            initBannerAd(getString(R.string.free_admob_categoryBanner_UnitId), R.id.banner_container);
            initInterstitialAd(getString(R.string.free_admob_categoryInters_UnitId));
            initNativeAd(getString(R.string.free_admob_popupNative_UnitId));
        }
    }

}
