/*
 * Lists the entries stored in the bundled database and opens the one the user picks in the geeta
 * screen. A banner ad sits in the bottom container, and an interstitial is gated by the
 * application-wide adTimer. onCreate sets things up in order: toolbar, the PreferenceManager
 * application object, a posted banner load, opening the database, then filling the adapter from a
 * JSON string of the geetainfo table. A click passes the chosen adapter item as an extra. Whether
 * geeta starts at once or only after the interstitial closes depends on the shared adTimer string.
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
import com.obvelin.adapter.BhagvatgeetaAdapter;
import com.obvelin.adapter.Bhagvatgeetainfo;
import com.obvelin.util.SqlLiteDbHelper;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity
{
    /**
     * Created and opened in initDatabase before loadBookList reads from it, and closed in
     * onDestroy.
     */
    public SqlLiteDbHelper dbHelper;
    public ListView bookList;
    public BhagvatgeetaAdapter adapter;
    /**
     * Holds the list parsed in loadBookList, which is the same list handed to the adapter.
     */
    public ArrayList<Bhagvatgeetainfo> books = null;
    public FrameLayout adViewContainer;
    public AdView adView;
    public PreferenceManager preferenceManager;
    public Typeface Gujarati  ;
    public TextView text_guj ;

    /**
     * Static entry point called by the Runnable posted in onCreate, so the banner is built only
     * after the container has gone through layout.
     */
    public static void loadBannerAdOnLayout(final MainActivity mainActivity) {
        mainActivity.loadBannerAd();
    }

    /**
     * Turns the container width from pixels into density-independent units for the adaptive
     * banner. Example: a 1080 px container at density 2.625 gives 1080 / 2.625 = 411.4, cast down
     * to 411.
     */
    public final AdSize getAdSize() {
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        float density = displayMetrics.density;
        float width = this.adViewContainer.getWidth();
        // Fall back to the screen width when the container is not laid out yet
        if (width == 0.0f) {
            width = displayMetrics.widthPixels;
        }
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (width / density));
    }



    /**
     * Reads the whole geetainfo table as one JSON array string, and Gson builds the typed list
     * through a TypeToken, since List<Bhagvatgeetainfo>.class cannot be written in Java. It needs
     * the database opened by initDatabase and an existing adapter, which is the order onCreate
     * uses.
     */
    public final void loadBookList()
    {
        Gson gson = new Gson();
        String books_string = dbHelper.getAllValurFromTable("geetainfo");
        Type type = new TypeToken<List<Bhagvatgeetainfo>>() {}.getType();
        books = gson.fromJson(books_string, type);
        adapter.AddAll(books);
    }

    /**
     * Both calls share one try block, so an IOException from the asset copy also skips
     * openDataBase. The exception is only printed and the activity carries on.
     */
    public final void initDatabase()
    {
        dbHelper = new SqlLiteDbHelper(this);
        try {
            dbHelper.CopyDataBaseFromAsset();
            dbHelper.openDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new AdView for the banner2 unit on each call and clears the container first, so
     * only one banner is attached at a time.
     */
    public final void loadBannerAd() {
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getResources().getString(R.string.banner2));
        this.adViewContainer.removeAllViews();
        this.adViewContainer.addView(this.adView);
        AdSize adSize = getAdSize();
        this.adView.setAdSize(adSize);
        this.adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shared by the back key and the toolbar up arrow: it destroys the banner, finishes, and plays
     * the slide-out animation pair.
     */
    public void onBackClick()
    {
        if (adView != null) {
            adView.destroy();
        }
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
        setContentView(R.layout.activity_main);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The cast only works when the manifest names PreferenceManager as the application class;
        // otherwise it throws ClassCastException.
        this.preferenceManager = (PreferenceManager) getApplicationContext();
        // The completion listener is empty, so nothing waits for the SDK to initialize before the
        // banner request is made.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        this.adViewContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        // Posting delays the banner until after the first layout pass, so getAdSize usually reads
        // a measured width instead of 0.
        this.adViewContainer.post(new Runnable() {
            public void run() {
                MainActivity.loadBannerAdOnLayout(MainActivity.this);
            }
        });
        // The database must be open and the adapter set before loadBookList fills it.
        initDatabase();
        bookList = (ListView) findViewById(R.id.list);
        Gujarati = Typeface.createFromAsset(getAssets(), "fonts/shruti.ttf");
        text_guj = (TextView) findViewById(R.id.text_guj);
        text_guj.setTypeface(Gujarati);
        adapter = new BhagvatgeetaAdapter(this);
        bookList.setAdapter(adapter);
        loadBookList();
        bookList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                final Intent intent = new Intent(MainActivity.this, geeta.class);
                final Bundle extras = new Bundle();
                // The item travels as a Serializable under the key geetainfo, and geeta reads it
                // back with the same key.
                extras.putSerializable("geetainfo", adapter.getItem(position));

                intent.putExtras(extras);
                try {
                    // An adTimer of "true" lets one interstitial through; it is then set to
                    // "false" and startAdTimer restores it 35 s later. If the ad is not loaded yet,
                    // the entry opens at once. Any exception here is logged and the entry does not
                    // open.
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
                    // The listener is set again on every click, so onAdClosed starts the intent
                    // captured by this click and then requests the next interstitial.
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
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Closes both this activity's helper and the adapter's own helper.
        dbHelper.close();
        adapter.dbHelper.close();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the toolbar up arrow is handled here; every other item goes to the superclass.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackClick();
        return true;
    }
    public void showfullpagead(){
        try {
            if (preferenceManager.getAdTimer().
                    equals("true")) {
                preferenceManager.setAdTimer("false");
                preferenceManager.startAdTimer();
                if (preferenceManager.interstitialAd2.isLoaded()) {
                    preferenceManager.interstitialAd2.show();
                }
            }
            preferenceManager.interstitialAd2.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    preferenceManager.interstitialAd2.loadAd(adRequest);
                }
            });
        }catch (Exception e){
            Log.e("Error", String.valueOf(e));
        }
    }
}
