// Stand-in for the Google Mobile Ads SDK, which Maven Central does not serve: only the members
// that the app calls. It serves no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner slot that the screens add to their containers; it stays empty. */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    /**
     * The unit ID is dropped, while the SDK's AdView keeps it and requests ads for that unit.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /** No request leaves the device: the banner stays empty. */
    public void loadAd(AdRequest request) {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
