// Stand-in for the Google Mobile Ads SDK, which Maven Central does not serve: only the members
// that the app calls. It serves no ad.
package com.google.android.gms.ads;

import android.content.Context;

/** A full-page ad that never finishes loading, so isLoaded() is always false. */
public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * The listener is dropped, so onAdClosed never runs, while the SDK calls it when the ad
     * closes.
     */
    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    /** Nothing is loaded, so nothing shows. */
    public void show() {
    }
}
