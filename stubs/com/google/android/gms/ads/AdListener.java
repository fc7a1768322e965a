// Stand-in for the Google Mobile Ads SDK, which Maven Central does not serve: only the members
// that the app calls. It serves no ad.
package com.google.android.gms.ads;

/** Told of an interstitial's events; only closing is used. */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
