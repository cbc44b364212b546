/*
 * Shows the help screen through the layout given in getLayoutId, sends an analytics event under
 * the screen name "Help View" on each creation, and loads a banner ad only for users who are not
 * premium.
 */
package in.dalralin.megadictionnaireinfo.app;

import android.os.Bundle;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class HelpActivity extends MyAdsActionBarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get tracker.
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        // A new tracker is built from App's analytics code on each creation.
        Tracker tracker = analytics.newTracker(App.getAnalyticsCode());
        tracker.setScreenName("Help View");
        tracker.send(new HitBuilders.EventBuilder()
        		.setCategory("UX")
                .setAction("click")
                .setLabel("submit")
                .build());

        if (!App.isPremium()) {
            initBannerAd(getString(R.string.banner_ad_unit_id_help), null);
        }

    }


}
