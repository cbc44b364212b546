/*
 * Stand-in for the ad service (not served here, not rebuilt): only the members the app calls.
 * No network: every ad loads at once as a plain placeholder.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
