// Stand-in for the Google Mobile Ads SDK, which Maven Central does not serve: only the members
// that the app calls. It serves no ad.
package com.google.android.gms.ads;

/** What a banner or interstitial asks the ads service for. */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        /**
         * The ID is ignored here, while the SDK makes that device receive test ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
