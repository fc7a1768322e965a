/*
 * Detail screen for one entry. It reads the Bhagvatgeetainfo passed as a Serializable extra under
 * the key geetainfo. It shows the entry's name as the toolbar title and heading, and its content
 * as body text in the Gujarati asset font. A share action sends the body text as plain text. The
 * banner is loaded after the container's layout pass, and both back and the up arrow go through
 * onBackClick.
 */
package com.obvelin.bhagvatgeeta;

import android.content.Intent;
import android.graphics.Typeface;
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
import com.obvelin.adapter.Bhagvatgeetainfo;

public class geeta extends AppCompatActivity
{
    public TextView titleText;
    public TextView contentText;
    public Bhagvatgeetainfo geetaInfo;
    public Typeface typeface  ;
    public FrameLayout adViewContainer;
    public AdView adView;
    /**
     * Static entry for the posted Runnable. The parameter is named like the class but refers to
     * the activity instance passed in.
     */
    public static void loadBannerAdOnLayout(final geeta geeta) {
        geeta.loadBannerAd();
    }

    /**
     * Same pixel-to-dp conversion as the other screens. Example: 1440 px at density 3.5 gives
     * 411.4, cast to 411.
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

    public final void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner2));
        adViewContainer.removeAllViews();
        adViewContainer.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Pauses the banner rather than destroying it; onDestroy destroys it when the finished
     * activity is torn down.
     */
    public void onBackClick()
    {
        if (adView != null) {
            adView.pause();
        }
        finish();
    }
    @Override
    public void onBackPressed() {
        onBackClick();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_geeta);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        PreferenceManager preferenceManager = (PreferenceManager) getApplicationContext();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adViewContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        adViewContainer.post(new Runnable() {
            public void run() {
                geeta.loadBannerAdOnLayout(geeta.this);
            }
        });
        // Precondition: the starting intent must carry this extra, as MainActivity's item click
        // does. Without it this returns null and reading name on the next line throws.
        geetaInfo = (Bhagvatgeetainfo) getIntent().getSerializableExtra("geetainfo");
        // Appending "" turns a null name into the text "null" instead of throwing.
        getSupportActionBar().setTitle(geetaInfo.name+"");
        typeface = Typeface.createFromAsset(getAssets(),"fonts/shruti.ttf");
        contentText = (TextView)findViewById(R.id.tvContent);
        titleText = (TextView)findViewById(R.id.text_title);
        // The same "" append shows "null" for a missing content string.
        contentText.setText(geetaInfo.content + "");
        titleText.setText(geetaInfo.name + "");
        contentText.setTypeface(typeface);
        titleText.setTypeface(typeface);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackClick();
            return true;
        }

        if (id == R.id.action_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // Shares the text currently shown, which is the content string set in onCreate.
            sendIntent.putExtra(Intent.EXTRA_TEXT, contentText.getText().toString());
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
            return true;
        }
        // Menu items other than up and share fall through to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
