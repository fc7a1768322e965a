/*
 * Home menu screen with two banners, a header and five menu entries in the Gujarati asset font.
 * The entries for MainActivity and Adhyay sit behind the same interstitial gate in
 * PreferenceManager. About opens directly. Two entries leave the app through VIEW intents: one to
 * a store search page and one to this app's store listing. Each banner load is posted to its own
 * container so it runs after layout, and onDestroy destroys whichever banners were created.
 */
package com.obvelin.bhagvatgeeta;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class Start_Page extends AppCompatActivity {
    public AdView adView;
    public AdView adView2;
    public PreferenceManager preferenceManager;
    public FrameLayout adViewContainer;
    public FrameLayout adViewContainer1;
    public Typeface Gujarati;
    public TextView text_guj;
    public TextView tvGitasar;
    public TextView tvAdhyay;
    public TextView tvContact;
    public TextView tvRateus;
    public TextView tvOurApp;

    /**
     * Static entry used by the Runnable posted to the top container.
     */
    public static void loadTopBannerAdOnLayout(final Start_Page startPage) {
        startPage.loadTopBannerAd();
    }
    /**
     * Static entry used by the Runnable posted to the bottom container.
     */
    public static void loadBottomBannerAdOnLayout(final Start_Page startPage) {
        startPage.loadBottomBannerAd();
    }

    /**
     * Both banners are sized from adViewContainer, the top container, and fall back to the screen
     * width when it reads 0. Example: 1080 px at density 3.0 gives 360.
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
     * Top banner on the banner2 unit; calling it again replaces the view inside the container.
     */
    public final void loadTopBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner2));
        adViewContainer.removeAllViews();
        adViewContainer.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Bottom banner on the banner1 unit; its request also registers a test device ID.
     */
    public final void loadBottomBannerAd() {
        adView2 = new AdView(this);
        adView2.setAdUnitId(getResources().getString(R.string.banner1));
        adViewContainer1.removeAllViews();
        adViewContainer1.addView(adView2);
        AdSize adSize2 = getAdSize();
        adView2.setAdSize(adSize2);
        adView2.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
    }

    /**
     * Unlike MainActivity's version, this leaves the banners in place; onDestroy destroys them.
     */
    public void onBackClick()
    {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    @Override
    public void onBackPressed() {
        onBackClick();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_page);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The home screen shows no up arrow, and this class handles no options items.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        // The cast requires PreferenceManager to be the application class named in the manifest.
        preferenceManager = (PreferenceManager) getApplicationContext();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adViewContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        adViewContainer.post(new Runnable() {
            public void run() {
                Start_Page.loadTopBannerAdOnLayout(Start_Page.this);
            }
        });
        // The second container is measured on its own, so its load gets a separate posted
        // Runnable.
        adViewContainer1 = (FrameLayout) findViewById(R.id.ad_view_container1);
        adViewContainer1.post(new Runnable() {
            public void run() {
                Start_Page.loadBottomBannerAdOnLayout(Start_Page.this);
            }
        });
        Gujarati = Typeface.createFromAsset(getAssets(), "fonts/shruti.ttf");
        tvGitasar = (TextView) findViewById(R.id.tvGitasar);
        tvAdhyay = (TextView) findViewById(R.id.tvAdhyay);
        tvContact = (TextView) findViewById(R.id.tvContact);
        tvRateus = (TextView) findViewById(R.id.tvRateus);
        tvOurApp = (TextView) findViewById(R.id.tvOurApp);
        text_guj = (TextView) findViewById(R.id.text_guj);
        text_guj.setTypeface(Gujarati);
        tvGitasar.setTypeface(Gujarati);
        tvAdhyay.setTypeface(Gujarati);
        tvContact.setTypeface(Gujarati);
        tvRateus.setTypeface(Gujarati);
        tvOurApp.setTypeface(Gujarati);

        tvGitasar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                final Intent intent = new Intent(Start_Page.this, MainActivity.class);
                try {
                    // This rate limit is shared with MainActivity: "true" lets one interstitial
                    // through, then startAdTimer reopens it after 35 s. If the ad is not loaded,
                    // the screen opens directly. If the ad is shown, the screen opens only from
                    // onAdClosed.
                    if (preferenceManager.getAdTimer().
                            equals("true")) {
                        preferenceManager.setAdTimer("false");
                        preferenceManager.startAdTimer();
                        if (preferenceManager.interstitialAd.isLoaded()) {
                            preferenceManager.interstitialAd.show();
                        } else {
                            startActivity(intent);
                        }
                    } else {
                        startActivity(intent);
                    }
                    // Registered after show. It replaces any earlier listener on the shared
                    // interstitialAd, so when the ad closes it reloads the ad and starts this
                    // click's intent.
                    preferenceManager.interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            AdRequest adRequest = new AdRequest.Builder().build();
                            preferenceManager.interstitialAd.loadAd(adRequest);
                            startActivity(intent);
                        }
                    });
                }catch(Exception e){
                    Log.e("Error", String.valueOf(e));
                }
            }
        });

        // Same gate as the tvGitasar entry, but it targets Adhyay. Both entries and MainActivity
        // share interstitialAd, so the listener set last decides which screen onAdClosed opens.
        tvAdhyay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(Start_Page.this, Adhyay.class);
                try {
                    if (preferenceManager.getAdTimer().
                            equals("true")) {
                        preferenceManager.setAdTimer("false");
                        preferenceManager.startAdTimer();
                        if (preferenceManager.interstitialAd.isLoaded()) {
                            preferenceManager.interstitialAd.show();
                        } else {
                            startActivity(intent);
                        }
                    } else {
                        startActivity(intent);
                    }
                    preferenceManager.interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            AdRequest adRequest = new AdRequest.Builder().build();
                            preferenceManager.interstitialAd.loadAd(adRequest);
                            startActivity(intent);
                        }
                    });
                }catch (Exception e){
                    Log.e("Error", String.valueOf(e));
                }
            }
        });
        tvOurApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // Opens a store search page through whichever app handles web VIEW intents.
                Intent market = new Intent(Intent.ACTION_VIEW, Uri
                        .parse("https://play.google.com/store/search?q=ExampleStudio"));
                startActivity(market);
            }
        });
        tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // About opens without going through the interstitial gate.
                final Intent intent = new Intent(Start_Page.this, About.class);
                startActivity(intent);
            }
        });
        tvRateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // The market URI is built from the running package name, so it points to whatever
                // package is installed.
                Uri uri = Uri
                        .parse("market://details?id="
                                + getApplicationContext()
                                .getPackageName());
                Intent goToMarket = new Intent(
                        Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(
                            getApplicationContext(),
                            "Can't load play store",
                            Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Each banner exists only if its posted load ran, hence the separate null checks.
        if(this.adView2 != null) {
            this.adView2.destroy();
        }
        super.onDestroy();

    }
}
