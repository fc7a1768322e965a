/*
 * Shows a name and a content text received as string extras from AdhyayAdapter's info button, as
 * the toolbar title, a heading and the body, all in a font loaded from assets. An adaptive banner
 * loads after the ad container's layout, sized from its width in dp. A share menu item sends the
 * body text as plain text. Back and up both destroy the banner and finish with a slide animation.
 */
package com.obvelin.bhagvatgeeta;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class Info_Adhyay extends AppCompatActivity {

    public String adhyayContent,adhyayName;
    public Typeface typeface;
    public TextView contentView,titleView;
    public Drawable img;
    public FrameLayout adContainer;
    public AdView adView;
    /**
     * Called from the Runnable posted on the container, so the banner loads only after layout.
     */
    public static void runBannerLoad(Info_Adhyay info_adhyay) {
        info_adhyay.loadBannerAd();
    }
    /**
     * Uses the screen width while the container still reports 0 px, then converts pixels to dp;
     * for example 1440 px at density 3.5 gives (int) 411.4 = 411 dp.
     */
    public final AdSize createAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Clearing the container first keeps only the banner built here.
     */
    public final void loadBannerAd() {

        adView = new AdView(Info_Adhyay.this);
        adView.setAdUnitId(getResources().getString(R.string.banner2));
        adContainer.removeAllViews();
        adContainer.addView(adView);

        AdSize adSize = createAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    /**
     * Resolves the name among this package's drawables; an unknown name yields id 0, and
     * getDrawable then throws Resources.NotFoundException.
     */
    public Drawable getImage(String image_name) {
        int imageResourceId = getResources().getIdentifier(image_name, "drawable", getPackageName());
        return getResources().getDrawable(imageResourceId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_adhyay);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        PreferenceManager preferences = ((PreferenceManager)getApplicationContext());
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // The post delays the banner until the container is attached and measured, so createAdSize
        // can read a width.
        adContainer = findViewById(R.id.ad_view_container);
        adContainer.post(
                new Runnable() {
                    @Override
                    public void run() {
                        runBannerLoad(Info_Adhyay.this);
                    }
                });

        // AdhyayAdapter sends both values already prefixed with "", so a null field arrives as
        // "null"; a missing extra gives null here, which the prefixes below also show as "null".
        adhyayContent = getIntent().getStringExtra("adhyayinfo");
        adhyayName = getIntent().getStringExtra("adhyayname");
        getSupportActionBar().setTitle(""+adhyayName);
        typeface = Typeface.createFromAsset(getAssets(),
                "fonts/shruti.ttf");
        contentView = (TextView) findViewById(R.id.tvContent);
        titleView = (TextView) findViewById(R.id.text_title);
        contentView.setText(""+adhyayContent);
        titleView.setText(""+adhyayName);
        contentView.setTypeface(typeface);
        titleView.setTypeface(typeface);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackClick();
            return true;
        }

        else if (id == R.id.action_share) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // Shares the body text as currently displayed, which is the content extra set in
            // onCreate.
            shareIntent.putExtra(Intent.EXTRA_TEXT, contentView.getText().toString());
            shareIntent.setType("text/plain");
            startActivity(shareIntent);

            return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // onBackClick finishes with the slide animation before the default back handling runs.
        onBackClick();
        super.onBackPressed();
    }


    /**
     * Shared by the back key and the up arrow; the banner is destroyed before the activity
     * finishes.
     */
    public void onBackClick() {
        if (adView != null) {
            adView.destroy();
        }
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    @Override
    public void onDestroy() {
        // adView stays null until the posted Runnable has built the banner, hence the check.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

}
