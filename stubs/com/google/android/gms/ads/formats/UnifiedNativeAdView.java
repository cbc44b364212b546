/*
 * Stand-in for the ad service (not served here, not rebuilt): only the members the app calls.
 * No network: every ad loads at once as a plain placeholder.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Holds a native ad's views on a pale yellow ground that marks it as an ad. */
public class UnifiedNativeAdView extends FrameLayout {
    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(255, 248, 196));
    }

    /** Nothing tracks clicks or impressions here. */
    public void setHeadlineView(View view) {
    }

    public void setNativeAd(UnifiedNativeAd ad) {
    }
}
