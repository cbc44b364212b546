/*
 * Builds the home screen. Three tabs are bound to a ViewPager2 through TabLayoutMediator and
 * coloured from ThemeUtils, and an analytics event is sent. For non-premium users, banner,
 * interstitial and native ads are started through the parent class. A preference listener is
 * registered in onCreate and unregistered in onDestroy. It recreates the activity when night mode,
 * dictionary language or category preferences change, and it recolours the toolbar and tabs when
 * the UI colour changes. The options menu is inflated as paid or free and routes its items to
 * other activities.
 */
package in.dalralin.megadictionnaireinfo.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import in.dalralin.megadictionnaireinfo.app.adapter.HomeViewPagerAdapter;

public class MainActivity extends MyAdsActionBarActivity {
    TabLayout tabs;
    ViewPager2 pager;
    HomeViewPagerAdapter adapter;
    /**
     * Hides the soft keyboard on every scroll step, so a keyboard opened on one page does not stay
     * over the next. The other two overrides only call the base class.
     */
    ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            InputMethodManager imm = (InputMethodManager) MainActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(tabs.getWindowToken(), 0);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }
    };

    @Override
    protected int getLayoutId() {
        // Read by MyActionBarActivity.onCreate, so the theme is fixed at creation time. A
        // night-mode change takes effect only through the recreation done by the preference
        // listener.
        return ThemeUtils.isNightModeEnabled() ? R.layout.activity_main_dark : R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ads SDK is initialised here, before the ad init calls at the end of this method.
        initializeMobileAds();

        // The listener field is already initialised at construction, so it is non-null here. It is
        // unregistered from the same default preferences in onDestroy.
        PreferenceManager.getDefaultSharedPreferences(this)
                .registerOnSharedPreferenceChangeListener(prefListener);

        // Passing the activity lifecycle ties the page fragments' lifecycle to this activity.
        adapter=new HomeViewPagerAdapter(getSupportFragmentManager(),getLifecycle());

        pager = findViewById(R.id.pager);
        pager.setAdapter(adapter);
        pager.registerOnPageChangeCallback(pageChangeCallback);


        tabs = findViewById(R.id.tabs);

        tabs.addTab(tabs.newTab().setText(getText(R.string.title_tab_all).toString()));
        tabs.addTab(tabs.newTab().setText(getText(R.string.title_tab_alpha).toString()));
        tabs.addTab(tabs.newTab().setText(getText(R.string.title_tab_categories).toString()));

        tabs.setTabTextColors(Utils.getMeResources().getColorStateList(R.color.tab_text_states_color));
        tabs.setBackgroundColor(ThemeUtils.getTabsBgColor());
        tabs.setSelectedTabIndicatorColor(ThemeUtils.getTabsScrollerColor());
        // The third argument enables auto refresh, so tabs are rebuilt when the adapter's data
        // changes. Positions 0 to 2 get titles, and any other position would keep a tab without
        // text.
        new TabLayoutMediator(tabs, pager, true,
                (tab, position)->{
                    switch (position){
                        case 0: { tab.setText(getText(R.string.title_tab_all));
                                break;}
                        case 1:{tab.setText(getText(R.string.title_tab_alpha));
                                break;}
                        case 2:{tab.setText(getText(R.string.title_tab_categories));
                                break;}
                    }
                }
        ).attach();

        // Obtain the shared Tracker instance.
        Tracker mTracker;
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        // A new tracker is created on each onCreate, including recreations triggered by preference
        // changes, so the event below is sent again each time.
        mTracker = analytics.newTracker(App.getAnalyticsCode());
        mTracker.setScreenName("main screen");
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("UX")
                .setAction("click")
                .setLabel("submit")
                .build());
        // Ad unit ids come from string resources. Premium users get no ad setup at all.
        if(!App.isPremium()) {
            initBannerAd(getString(R.string.free_admob_mainBanner_UnitId), R.id.banner_container);
            initInterstitialAd(getString(R.string.free_admob_mainInters_UnitId));
            initNativeAd(getString(R.string.free_admob_popupNative_UnitId));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        // Premium and free users get different menu resources, so the go-premium item may exist
        // only in the free menu.
        if (App.isPremium()) {
            inflater.inflate(R.menu.menu_main_paid, menu);
        } else {
            inflater.inflate(R.menu.menu_main, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        }
        else if (id == R.id.action_go_premium){
            startActivity(new Intent(this, PremiumActivity.class));
        }
        else if (id == R.id.action_favourites){
            // Bumps the App-wide counter before the favourites screen is opened.
            App.getInstance().increaseFavoriteActivityViewCount(); //increase counter for fave view in App
            Log.d("favVC",Integer.toString(App.getInstance().getFavoriteActivityViewCount()));
            startActivity(new Intent(this, FavouritesActivity.class));
        }
        else if (id == R.id.action_help){
            startActivity(new Intent(this, HelpActivity.class));
        }
        else if (id == R.id.action_exit_app){
            // Closes only this activity.
            finish();
        }

         return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // getPrefs returns the same default preferences used for registration, so this unregisters
        // the exact listener that was added.
        getPrefs().unregisterOnSharedPreferenceChangeListener(prefListener);
        super.onDestroy();
    }

    private SharedPreferences getPrefs() {
           return PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
    }

    /**
     * Kept in a field because SharedPreferences holds listeners weakly. A listener created inline
     * could be garbage collected and stop firing.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener prefListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                    // The three key checks are independent ifs, and each key is compared against
                    // its resource string.
                    if(key.equals(getResources().getString(R.string.pref_key_NightMode))){
                        Utils.recreateActivityCompat(MainActivity.this);
                    }
                    if(key.equals(getResources().getString(R.string.pref_key_UiColor))){
                        // Calls the base implementation to re-tint the status bar and toolbar. The
                        // tabs are recoloured separately because the base class does not touch
                        // them.
                        MainActivity.super.colorize();
                        tabs.setBackgroundColor(ThemeUtils.getTabsBgColor());

                    }
                    if(key.equals(getResources().getString(R.string.pref_key_Dictionary_language))|| key.equals(getResources().getString(R.string.pref_key_categories_fr))
                            || key.equals(getResources().getString(R.string.pref_key_categories_en))){
                        // If the stored language is the literal "auto", the key is removed so that
                        // later reads fall back to the db_name resource default. commit writes
                        // synchronously, before the recreate below.
                        if (getPrefs().getString(getResources().getString(R.string.pref_key_Dictionary_language),getResources().getString(R.string.db_name)).equals("auto")) {
                            getPrefs().edit()
                                    .remove(getResources().getString(R.string.pref_key_Dictionary_language))
                                    .commit();
                        }
                        // Recreation is needed because the dictionary table and category lists are
                        // read when screens are built.
                        Utils.recreateActivityCompat(MainActivity.this);
                    }
                }
            };


}
