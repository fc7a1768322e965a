/*
 * Shows the list of Adhyayinfo items read from the bundled database and opens Detail_Adhyay for a
 * tapped item. onCreate sets up the toolbar, starts the ads SDK, and queues an adaptive banner
 * load until the ad container is laid out. It then opens the database and loads the rows: one
 * table is read as JSON text, parsed by Gson and handed to AdhyayAdapter. A tap may first show the
 * interstitial held by the application object, depending on a string flag there, and the next
 * screen opens once that ad closes. This activity and its adapter each hold a database helper, and
 * onDestroy closes both.
 */
package com.obvelin.bhagvatgeeta;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvelin.adapter.AdhyayAdapter;
import com.obvelin.adapter.Adhyayinfo;
import com.obvelin.util.SqlLiteDbHelper;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Adhyay extends AppCompatActivity {

    public AdhyayAdapter adapter;
    public AdView adView;
    public ListView adhyayListView;
    public ArrayList<Adhyayinfo> adhyayInfos = null;
    public TextView titleText;
    public Typeface typeface;
    public PreferenceManager preferences;
    public SqlLiteDbHelper dbHelper;
    public FrameLayout adContainer;

    /**
     * Static entry used by the posted Runnable to start the banner load on this activity.
     */
    public static void runBannerLoad(Adhyay adhyay) {
        adhyay.loadBannerAd();
    }
    /**
     * Takes the container's width in pixels, or the full screen width while the container is not
     * yet laid out and reports 0, and converts it to dp for the adaptive banner; for example 1080
     * px at density 2.75 gives (int) 392.7 = 392 dp.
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
     * Needs initDatabase to have run and the adapter to exist. Gson turns the JSON text from the
     * "adhyay" table into a list using the keys annotated on Adhyayinfo, and AddAll copies that
     * list into the adapter.
     */
    public final void loadAdhyays()
    {

        Gson gson = new Gson();
        String result = dbHelper.getAllValurFromTable("adhyay");
        Type listType = new TypeToken<List<Adhyayinfo>>() {
        }.getType();
        adhyayInfos = gson.fromJson(result, listType);
        adapter.AddAll(adhyayInfos);

    }

    public final void initDatabase() {
        // A failed copy skips openDataBase and is only printed, so onCreate keeps going.
        dbHelper = new SqlLiteDbHelper(this);
        try {
            dbHelper.CopyDataBaseFromAsset();//copy the database from assets
            dbHelper.openDataBase();   //open the database
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from the posted Runnable so that createAdSize can read the container's measured width;
     * any earlier banner is removed before the new one is added.
     */
    public final void loadBannerAd() {

        adView = new AdView(Adhyay.this);
        adView.setAdUnitId(getResources().getString(R.string.banner2));
        adContainer.removeAllViews();
        adContainer.addView(adView);

        AdSize adSize = createAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    @Override
    public void onBackPressed() {
        // onBackClick already finishes with the slide animation; super.onBackPressed then runs the
        // default back handling.
        onBackClick();
        super.onBackPressed();
    }

    /**
     * Shared by the system back key and the toolbar's up arrow.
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
        if (adView != null) {
            adView.destroy();
        }
        // Closes both helpers: the one opened by this activity and the adapter's own.
        dbHelper.close();
        adapter.dbHelper.close();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adhyay);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        preferences = ((PreferenceManager)getApplicationContext());

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        adContainer = findViewById(R.id.ad_view_container);
        // Posting defers the banner load until the container is attached and laid out, so its
        // width can be read.
        adContainer.post(
                new Runnable() {
                    @Override
                    public void run() {
                        runBannerLoad(Adhyay.this);
                    }
                });

        initDatabase();

        adhyayListView = (ListView) findViewById(R.id.list);
        typeface = Typeface.createFromAsset(getAssets(),
                "fonts/shruti.ttf");

        titleText = (TextView) findViewById(R.id.text_guj);
        titleText.setTypeface(typeface);

        // This must come before loadAdhyays, which fills this adapter.
        adapter = new AdhyayAdapter(this);
        adhyayListView.setAdapter(adapter);

        loadAdhyays();

        adhyayListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                final Intent intent = new Intent(Adhyay.this, Detail_Adhyay.class);
                Bundle bundle = new Bundle();
                // The whole item goes into the bundle because Adhyayinfo is Serializable;
                // Detail_Adhyay reads it back under the same key.
                bundle.putSerializable("adhyayinfo", adapter.getItem(position));
                intent.putExtras(bundle);
                try {

                    // When the flag string is "true", it is set to "false", startAdTimer is
                    // called, and a loaded interstitial is shown instead of starting the activity;
                    // in every other case the activity starts at once.
                    if (preferences.getAdTimer().equals("true")){
                        preferences.setAdTimer("false");
                        preferences.startAdTimer();
                        if (preferences.interstitialAd.isLoaded()) {
                            preferences.interstitialAd.show();
                        }else {
                            startActivity(intent);
                        }
                    }else {
                        startActivity(intent);
                    }

                    // The listener is replaced on every tap, so it holds the latest intent; when
                    // the ad closes, it requests a new interstitial and then opens the tapped
                    // item.
                    preferences.interstitialAd.setAdListener(new AdListener() {
                        @Override public void onAdClosed() {
                            AdRequest adRequest = new AdRequest.Builder().build();
                            preferences.interstitialAd.loadAd(adRequest);
                            Adhyay.this.startActivity(intent);
                        }
                    });
                } catch (Exception e) {
                    // Any exception in this block, including one from the shared ad objects, is
                    // only logged, and the tap may then open nothing.
                    Log.e("Error", String.valueOf(e));
                }

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in onCreate arrives as android.R.id.home and leaves the same way as
        // the back key.
        if (id == android.R.id.home) {
            onBackClick();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
