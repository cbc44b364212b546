/*
 * Adds Mobile Ads support on top of the base activity. Subclasses call initializeMobileAds and
 * then any of the banner, interstitial or native init methods, each of which substitutes a
 * hard-coded unit id when given null. The banner is placed in a FrameLayout container and sized as
 * an adaptive anchored banner of the screen width. The interstitial reloads after each close and
 * retries failed loads from a shared budget of three. The native loader stores the latest loaded
 * ad and a ready flag. The CarriesAds getters expose the loader, flag, ad and interstitial, which
 * stay null or false until the matching init runs.
 */
package in.dalralin.megadictionnaireinfo.app;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MyAdsActionBarActivity extends MyActionBarActivity implements CarriesAds {

    AdView mAdView;
    AdLoader nativeAdLoader ;
    boolean nativeAdReadyToDisplay = false;
    /**
     * Shared across the activity's lifetime and never reset here. It therefore allows at most
     * three extra load attempts in total, however many loads succeed in between.
     */
    int failedInterstitialLoadRetryCountLeft = 3;
    UnifiedNativeAd nativeAd;

    private InterstitialAd interstitial;
    public void initializeMobileAds(){
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // nothing to do on completion
            }
        });
        // Update your MobileAds configuration
        MobileAds.setRequestConfiguration(Utils.getAdsRequestConfig());
    }

    public void initBannerAd(String adUnitIdString, Integer adViewContainerId){
        String test_adUnitIdString = "ca-app-pub-3940256099942544/6300978111";
        adUnitIdString = (adUnitIdString == null)? test_adUnitIdString : adUnitIdString;
        // The container id must name a FrameLayout in the current layout, because findViewById's
        // result is assigned to that type.
        adViewContainerId = (adViewContainerId == null)? R.id.banner_container : adViewContainerId;

        FrameLayout adContainerView = findViewById(adViewContainerId);

        AdRequest adRequest =
                new AdRequest.Builder().build();

        // The unit id and size are set before loadAd, as the SDK requires. The view is attached to
        // the container before being sized.
        mAdView = new AdView(this);
        mAdView.setAdUnitId(adUnitIdString);
        adContainerView.addView(mAdView);
        AdSize adSize = getAdSize();
        mAdView.setAdSize(adSize);
        mAdView.setVisibility(View.VISIBLE);
        mAdView.loadAd(adRequest);
    }

    public void initInterstitialAd(String adUnitIdString){
        String test_adUnitIdString = "ca-app-pub-3940256099942544/1033173712";
        adUnitIdString = (adUnitIdString == null)? test_adUnitIdString : adUnitIdString;
        // Create the InterstitialAd and set it up.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(adUnitIdString);
        AdRequest adRequest =
                new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // With the budget at 3, the first three failures each trigger a reload and bring
                // it down to 0. A fourth failure stops retrying.
                if (failedInterstitialLoadRetryCountLeft > 0){
                    interstitial.loadAd(new AdRequest.Builder().build());
                    failedInterstitialLoadRetryCountLeft--;
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Reloading right after close means the next call to show can use a fresh ad.
                interstitial.loadAd(new AdRequest.Builder().build());
            }
        });
    }
    public void initNativeAd(String adUnitIdString){
        String test_adUnitIdString="ca-app-pub-3940256099942544/2247696110";
        adUnitIdString = (adUnitIdString == null)? test_adUnitIdString : adUnitIdString;
        AdLoader.Builder builder = new AdLoader.Builder(this, adUnitIdString);
        builder.forUnifiedNativeAd( new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Each newly loaded ad replaces the reference to the previous one.
                nativeAd = unifiedNativeAd;
                nativeAdReadyToDisplay = true;
                Log.d("NativeAd", "loaded");
            }
        });
        builder.withAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Only the flag is cleared. nativeAd keeps whatever ad was loaded last.
                nativeAdReadyToDisplay = false;
                Log.d("NativeAd", "failed Loading errorCode : "+Integer.toString(errorCode));
            }
        });
        nativeAdLoader = builder.build();

        AdRequest adRequest =
                new AdRequest.Builder().build();
        nativeAdLoader.loadAd(adRequest);
    }

    public void initAllAdsBloc(String bannerUnitId, String interstitialUnitId, String nativeUnitId, Integer adViewContainerId){
        // A null container id is swapped for the default banner container before the call.
        initBannerAd(bannerUnitId, adViewContainerId != null ? adViewContainerId : R.id.banner_container);
        initInterstitialAd(interstitialUnitId);
        initNativeAd(nativeUnitId);
    }

    /**
     * @return adSize
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Computes the width in dp. For example, 1080 px at density 2.625 gives 411 dp, and the
        // adaptive call picks a banner height for that width in the current orientation.
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return  AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize( this, adWidth);
    }

    @Override
    public AdLoader getNativeAdLoader() {
        return nativeAdLoader;
    }
    @Override
    public boolean nativeAdReadyToDisplay() {
        return nativeAdReadyToDisplay;
    }
    @Override
    public UnifiedNativeAd getNativeAd() {
        return nativeAd;
    }
    @Override
    public InterstitialAd getInterstitial() {
        return interstitial;
    }

}
