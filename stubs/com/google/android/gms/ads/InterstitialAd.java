/*
 * Stand-in for the ad service (not served here, not rebuilt): only the members the app calls.
 * No network: every ad loads at once as a plain placeholder.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/** Loaded as soon as asked; show() logs the ad, then closes it. */
public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i("Ads", "interstitial shown: " + adUnitId);
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
