/*
 * Inflates the about layout, makes its toolbar the action bar and shows an Up arrow. A tap on Up
 * finishes the activity, and any other menu item goes to the default handler.
 */
package com.obvelin.bhagvatgeeta;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Contact screen opened from Start_Page: the app's name and what it is. Up and Back leave it.
 */
public class About extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id the Up arrow reports. Returning true marks the tap as
        // handled, so the superclass never sees it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
