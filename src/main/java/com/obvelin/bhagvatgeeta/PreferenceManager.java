/*
 * An Application subclass that holds state shared by every screen. It holds two interstitial ads,
 * created and first requested when the process starts. It also holds the adTimer string that
 * limits how often one of them may be shown. Activities reach it by casting
 * getApplicationContext(). A screen that shows an ad sets adTimer to "false" and calls
 * startAdTimer, which sets it back to "true" after a delay.
 */
package com.obvelin.bhagvatgeeta;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class PreferenceManager extends Application {
    /**
     * Set to this in onCreate and used by the delayed Runnable in startAdTimer.
     */
    public PreferenceManager instance;
    public InterstitialAd interstitialAd;
    public InterstitialAd interstitialAd2;
    public SharedPreferences.Editor prefEditor;
    public SharedPreferences preferences;

    /**
     * Compared by string value against "true". It starts as "true" so the first gated click of a
     * process may show an ad.
     */
    public String adTimer = "true";

    public String getAdTimer() {
        return adTimer;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs multidex support before anything else in the app runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.fullpagead1));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd2 = new InterstitialAd(this);
        interstitialAd2.setAdUnitId(getResources().getString(R.string.fullpagead2));
        AdRequest adRequest2 = new AdRequest.Builder().build();
        interstitialAd2.loadAd(adRequest2);
        preferences = getSharedPreferences("Bhagvatgeet_guj_pref", Context.MODE_PRIVATE);
        prefEditor = preferences.edit();
        prefEditor.apply();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public void setAdTimer(String value){
        adTimer = value;
    }

    // Allows interstitial ads again after a delay
    public void startAdTimer() {
        // new Handler() binds to the calling thread's looper, so this must be called on a looper
        // thread such as the main thread the click listeners use. The delay of 35000 ms is 35 s.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                instance.setAdTimer("true");
            }
        },35000L);
    }
}
