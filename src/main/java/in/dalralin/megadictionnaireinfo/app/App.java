/*
 * Application subclass that holds process-wide state for the activities. onCreate stores the
 * instance in the static mContext field, which getContext and getInstance hand back, and it sets
 * up the shared Analytics tracker. Activities bump the per-screen view counters.
 * shouldShowWordViewAd and shouldShowInterstitial then turn those counters into show-or-skip
 * decisions for ads. Nothing here resets a counter, so the counts grow for the life of the
 * process.
 */
package in.dalralin.megadictionnaireinfo.app;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class App extends Application{

    public static final boolean IS_PAID_VERSION = false;
    public static GoogleAnalytics analytics;
    private static Context mContext;
    public static Tracker tracker;
    public static String analytics_code = "UA-00000000-0";

    private int wordViewCount = 0;

    static {
        isPremium();
    }

    private int alphaActivityViewCount = 0;
    private int categoryActivityViewCount = 0;
    private int favoriteActivityViewCount = 0;

    private int showInterstitialCheckCount = 0;
    private int showedInterstitialStepsAgo = 0;


    public void increaseWordViewCount() {
        this.wordViewCount++;
    }

    public void increaseAlphaActivityViewCount() {
        this.alphaActivityViewCount++;
    }

    public void increaseCategoryActivityViewCount() {
        this.categoryActivityViewCount++;
    }
    public void increaseFavoriteActivityViewCount() {
        this.favoriteActivityViewCount++;
    }

    public int getWordViewCount() {
        return wordViewCount;
    }

    public int getAlphaActivityViewCount() {
        return alphaActivityViewCount;
    }

    public int getCategoryActivityViewCount() {
        return categoryActivityViewCount;
    }

    public int getFavoriteActivityViewCount() {
        return favoriteActivityViewCount;
    }

    public boolean shouldShowWordViewAd() {

        // A count of 0 would pass the modulo test, so it is ruled out first; counts 5, 10, 15 give
        // true and all others false.
        if (wordViewCount == 0) {
            return false;
        }
        else if ((wordViewCount % 5) == 0){
            return true;
        }
        return false;
    }

    public boolean shouldShowInterstitial() {
        showInterstitialCheckCount++;
        // The total sums all four counters, so views on any screen move it toward the next
        // multiple of 6.
        int totalViewCount = alphaActivityViewCount + categoryActivityViewCount + favoriteActivityViewCount + wordViewCount;

        // For example, 2 alpha views plus 4 word views gives 6, so the result is true, while 7
        // gives false; a total of 0 also gives true.
        if (totalViewCount % 6 != 0) {
            return false;
        }
        else {
            return true;
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first so that the static getters below return this instance to callers once the
        // application exists.
        mContext = this;

        // initialize google analytics
        analytics = GoogleAnalytics.getInstance(this);
        // Dispatch period is in seconds, so queued hits are sent in batches every 30 minutes.
        analytics.setLocalDispatchPeriod(1800);

        tracker = analytics.newTracker(analytics_code);
        tracker.enableExceptionReporting(true);
        // Enable Remarketing, Demographics & Interests reports
        tracker.enableAdvertisingIdCollection(true);

        // Enable automatic activity tracking
        tracker.enableAutoActivityTracking(true);


    }

    public static Context getContext(){
        return mContext;
    }

    public static App getInstance(){
        // The cast holds because mContext only ever receives this Application; before onCreate
        // runs it is null and so is the result.
        return (App) mContext;
    }

    public static String getAnalyticsCode() {
        return analytics_code;
    }

    public static boolean isPremium() {
        return IS_PAID_VERSION;
    }


}
