package in.dalralin.megadictionnaireinfo.app;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.tabs.TabLayout;

public class AlphaViewActivity extends MyAdsActionBarActivity {

    CharSequence Titles[] = {"#:)", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    int NumberOfTabs = 27;
    int currentTabStack = 0; // to know which stack is this tabview on
    int initialPosition = 0;    // Coming from word directly

    ViewPager pager;
    TabLayout tabs;
    ViewPagerAdapter adapter;

    public AlphaViewActivity() {
        super();
    }

    @Override
    protected int getLayoutId() {
        return ThemeUtils.isNightModeEnabled() ? R.layout.activity_alpha_view_dark : R.layout.activity_alpha_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get initial position (coming from a word view)
        initialPosition = getIntent().getIntExtra("position", 0);


        // Creating The ViewPagerAdapter and Passing Fragment Manager, Titles fot the Tabs, Number Of Tabs and the tab stack.
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), Titles, NumberOfTabs, currentTabStack);

        // Assiging the View Pager
        pager = findViewById(R.id.pager);
        pager.setAdapter(adapter);

        // Assiging the Sliding Tab Layout View
        tabs = findViewById(R.id.tabs);

        // make tabs
        for(CharSequence title : Titles){
            tabs.addTab(tabs.newTab().setText(title.toString()));
        }

        tabs.setTabTextColors(Utils.getMeResources().getColorStateList(R.color.tab_text_states_color));

        // Current theme specific color
        tabs.setBackgroundColor(ThemeUtils.getTabsBgColor());
        tabs.setSelectedTabIndicatorColor(ThemeUtils.getTabsScrollerColor());

        tabs.setupWithViewPager(pager);


        // select the tab at the initial position
        pager.setCurrentItem(initialPosition, true);


        Tracker mTracker = GoogleAnalytics.getInstance(this).newTracker(App.getAnalyticsCode());
        mTracker.setScreenName("Alphabetic View");
        mTracker.send(new HitBuilders.EventBuilder().setCategory("UX").setAction("click").setLabel("submit").build());


        if(!App.isPremium()) {
            initBannerAd(getString(R.string.free_admob_alphaBanner_UnitId), R.id.banner_container);
            initInterstitialAd(getString(R.string.free_admob_alphaInters_UnitId));
            initNativeAd(getString(R.string.free_admob_popupNative_UnitId));
        }

    }

    @Override
    protected void onDestroy() {

        if (App.getInstance().shouldShowInterstitial()) {
            if (getInterstitial().isLoaded()) {
                getInterstitial().show();
            }
        }

        super.onDestroy();
    }

}
