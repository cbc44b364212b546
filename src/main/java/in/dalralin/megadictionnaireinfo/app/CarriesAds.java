/*
 * Contract for screens that hold ads, exposing their native and interstitial ad objects and
 * whether the native ad is ready.
 */
package in.dalralin.megadictionnaireinfo.app;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public interface CarriesAds {

    boolean nativeAdReadyToDisplay();

    AdLoader getNativeAdLoader();

    UnifiedNativeAd getNativeAd();

    InterstitialAd getInterstitial();

}
