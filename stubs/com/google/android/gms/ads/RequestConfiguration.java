/*
 * Stand-in for the ad service (not served here, not rebuilt): only the members the app calls.
 * No network: every ad loads at once as a plain placeholder.
 */
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    public static class Builder {
        public Builder setTestDeviceIds(List<String> ids) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
