/*
 * Launch screen that shows a progress bar and a banner, then hands over to Start_Page after a
 * fixed delay. onCreate resets the shared adTimer to "true", so the first gated menu click of the
 * session may show an interstitial. It posts the banner load until the container is laid out, and
 * schedules the hand-over on the handler field. onDestroy clears that handler, so the hand-over
 * cannot run after the screen is gone.
 */
package com.obvelin.bhagvatgeeta;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class Splash extends Activity
{
    public AdView adView;
    public PreferenceManager preferenceManager;
    public FrameLayout adViewContainer;
    public ProgressBar progressBar;
    /**
     * Kept as a field so onDestroy can remove the pending hand-over from this same handler.
     */
    public Handler handler = new Handler();

    public static void loadBannerAdOnLayout(final Splash splash) {
        splash.loadBannerAd();
    }

    /**
     * Same pixel-to-dp conversion as the other screens. Example: a 720 px container at density 2.0
     * gives 720 / 2.0 = 360.
     */
    public final AdSize getAdSize() {
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        float density = displayMetrics.density;
        float width = adViewContainer.getWidth();
        // Fall back to the screen width when the container is not laid out yet
        if (width == 0.0f) {
            width = displayMetrics.widthPixels;
        }
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (width / density));
    }

    /**
     * Uses the banner1 unit, while MainActivity and geeta use banner2.
     */
    public final void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner1));
        adViewContainer.removeAllViews();
        adViewContainer.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        preferenceManager = (PreferenceManager) getApplicationContext();
        preferenceManager.setAdTimer("true");
        progressBar = (ProgressBar) findViewById(R.id.barTimer);
        progressBar.setMax(1000);
        int progressColor = Color.parseColor("#29B6F6");
        // setIndeterminateTintList exists only from API 21, so older devices keep the default
        // progress color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(progressColor));
        }
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adViewContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        adViewContainer.post(new Runnable() {
            @Override
            public void run() {
                Splash.loadBannerAdOnLayout(Splash.this);
            }
        });
        // A fixed 3000 ms delay, whether or not the banner has loaded. Leaving first cancels it.
        handler.postDelayed(new Runnable() {
            public void run() {
                Intent i = new Intent(Splash.this, Start_Page.class);
                startActivity(i);
                // finish removes the splash from the back stack, so pressing back on Start_Page
                // does not return here.
                finish();
            }
        }, 3000L);
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Passing null removes every pending callback and message on this handler, including the
        // 3000 ms hand-over.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
