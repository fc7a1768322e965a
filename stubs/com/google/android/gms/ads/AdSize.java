// Stand-in for the Google Mobile Ads SDK, which Maven Central does not serve: only the members
// that the app calls. It serves no ad.
package com.google.android.gms.ads;

import android.content.Context;

/** A banner size; the stand-in keeps none. */
public final class AdSize {
    private AdSize() {
    }

    /**
     * Context and width are ignored, while the SDK computes the banner size from the width.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
