/*
 * Robolectric tests that drive the app from its launcher intent through Splash into Start_Page and
 * the screens it opens. Each step is checked by the intent the screen started, and the next screen
 * is built from that intent. The static helpers are shared with ReaderTest: launch runs the splash
 * and advances the main looper three seconds, and follow asserts the started class before building
 * it. The ad gate is the application's ad-timer string, "true" or "false", set and read through
 * PreferenceManager.
 */
package com.obvelin.bhagvatgeeta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Launch, the home screen's entries, the ad rate limit and About. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The cast only holds if the manifest's application class is PreferenceManager; otherwise
     * every test fails with a ClassCastException.
     */
    static PreferenceManager app() {
        return (PreferenceManager) RuntimeEnvironment.getApplication();
    }

    /**
     * Moves the fake clock forward and runs the main-looper tasks posted within that time, so
     * delayed handlers fire without real waiting.
     */
    static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Builds the screen that {@code from} started last, from the intent it built. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // Each call removes and returns the oldest started intent, so one follow consumes one
        // start. If nothing was started, next is null and the next line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // setup runs create, start, post-create, resume and visible, so the views and banners
        // exist before anything is checked.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Starts the app from the launcher as Android does. */
    static Splash splash() {
        // Passing the launcher intent gives Splash the action and category that a real launch
        // would give it.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return Robolectric.buildActivity(Splash.class, launcher).setup().get();
    }

    /** Starts the app and waits out the splash. */
    static Start_Page launch() {
        Splash splash = splash();
        idle(3);
        return follow(splash, Start_Page.class);
    }

    static void assertBanner(Activity screen, int containerId) {
        FrameLayout container = screen.findViewById(containerId);
        // Exactly one child is required, so a container with no banner or with two banners fails.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
    }

    /** Up in one instance and Back in another both finish the screen. */
    static void assertUpAndBackLeave(Class<? extends Activity> screen, Intent intent) {
        // Two fresh instances are needed: the first is already finishing after Up, so Back has to
        // be tried on one that is not.
        Activity up = Robolectric.buildActivity(screen, intent).setup().get();
        assertTrue(shadowOf(up).clickMenuItem(android.R.id.home));
        assertTrue(up.isFinishing());
        Activity back = Robolectric.buildActivity(screen, intent).setup().get();
        back.onBackPressed();
        assertTrue(back.isFinishing());
    }

    @Test
    public void splashShowsItsBarThenOpensStartPageAfterThreeSeconds() {
        // Starting from "false" shows that Splash itself sets the gate back to "true".
        app().setAdTimer("false");
        Splash splash = splash();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.barTimer).getVisibility());
        assertBanner(splash, R.id.ad_view_container);
        assertEquals("true", app().getAdTimer());
        // Splitting the wait into 2 s and then 1 s proves nothing starts before the 3-second mark
        // and that the start has happened by it.
        idle(2);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(1);
        assertTrue(splash.isFinishing());
        follow(splash, Start_Page.class);
    }

    @Test
    public void startPageShowsFiveEntriesAndTwoBanners() {
        Start_Page home = launch();
        for (int id : new int[] {R.id.text_guj, R.id.tvGitasar, R.id.tvAdhyay, R.id.tvContact,
                R.id.tvRateus, R.id.tvOurApp}) {
            TextView entry = home.findViewById(id);
            assertTrue(entry.getText().length() > 0);
            assertEquals(home.Gujarati, entry.getTypeface());
        }
        assertBanner(home, R.id.ad_view_container);
        assertBanner(home, R.id.ad_view_container1);
    }

    @Test
    public void firstTapClosesTheAdGateForThirtyFiveSecondsAndStillOpensTheScreen() {
        Start_Page home = launch();
        home.tvGitasar.performClick();
        follow(home, MainActivity.class);
        assertEquals("false", app().getAdTimer());
        home.tvAdhyay.performClick();
        follow(home, Adhyay.class);
        // Timing: the first tap closes the gate at t=0, and the second tap must still open Adhyay
        // while the gate is closed. At 34 s the gate is still "false", and at 35 s it reopens.
        idle(34);
        assertEquals("false", app().getAdTimer());
        idle(1);
        assertEquals("true", app().getAdTimer());
    }

    @Test
    public void showfullpageadTakesTheSameGate() {
        Start_Page home = launch();
        home.tvGitasar.performClick();
        MainActivity list = follow(home, MainActivity.class);
        // Waiting 35 s reopens the gate the Gitasar tap closed, so the "false" checked next can
        // only come from showfullpagead.
        idle(35);
        list.showfullpagead();
        assertEquals("false", app().getAdTimer());
        idle(35);
        assertEquals("true", app().getAdTimer());
    }

    @Test
    public void contactOpensAboutWhichUpAndBackLeave() {
        Start_Page home = launch();
        home.tvContact.performClick();
        About about = follow(home, About.class);
        assertEquals(home.getString(R.string.contact), about.getSupportActionBar().getTitle());
        assertUpAndBackLeave(About.class, new Intent(home, About.class));
    }

    @Test
    public void rateUsOpensTheStoreOrSaysItCannot() {
        Start_Page home = launch();
        home.tvRateus.performClick();
        Intent market = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.obvelin.bhagvatgeeta", market.getDataString());
        // From here, startActivity throws ActivityNotFoundException when no activity resolves the
        // intent, which drives the screen's toast branch on the second tap.
        shadowOf(app()).checkActivities(true);
        home.tvRateus.performClick();
        assertEquals("Can't load play store", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ourAppsOpensTheStoreSearch() {
        Start_Page home = launch();
        home.tvOurApp.performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        // Only the prefix is fixed, so the search term can change without breaking the test.
        assertTrue(search.getDataString().startsWith("https://play.google.com/store/search?q="));
    }
}
