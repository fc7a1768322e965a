/*
 * Robolectric tests of the reading path: from Start_Page to the Gitasar list (MainActivity) or the
 * chapter list (Adhyay), and from a tapped row to geeta, Detail_Adhyay or Info_Adhyay. They reuse
 * HomeTest's launch, follow and assertion helpers and tap rows through the list adapter. Each
 * opened page is compared with fixed Gujarati strings from the bundled database and with the
 * list's own loaded records. The last test builds both lists straight from a bare intent, with no
 * launch before, and checks that a tapped row still opens its page.
 */
package com.obvelin.bhagvatgeeta;

import static com.obvelin.bhagvatgeeta.HomeTest.assertBanner;
import static com.obvelin.bhagvatgeeta.HomeTest.assertUpAndBackLeave;
import static com.obvelin.bhagvatgeeta.HomeTest.follow;
import static com.obvelin.bhagvatgeeta.HomeTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Gitasar and chapter lists and the pages they open, read from the bundled database. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps row {@code position} of the screen's list, as a person would. */
    static View tapRow(AppCompatActivity screen, int position) {
        ListView list = screen.findViewById(R.id.list);
        // The row comes from the adapter, not from the ListView's children, so it exists even if
        // the list has not laid it out.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        return row;
    }

    /** The page shows title and text, in the bar too, and shares the text; Up and Back leave. */
    static void assertPage(AppCompatActivity page, String title, String content) {
        assertEquals(title, page.getSupportActionBar().getTitle());
        assertEquals(title, text(page.getWindow().getDecorView(), R.id.text_title));
        assertEquals(content, text(page.getWindow().getDecorView(), R.id.tvContent));
        assertBanner(page, R.id.ad_view_container);
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        // Runs the share item's handler the way a menu tap would; true means a handler consumed
        // it.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_share, 0));
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(content, share.getStringExtra(Intent.EXTRA_TEXT));
        // Rebuilding from page.getIntent() gives fresh instances with the same extras the list
        // sent.
        assertUpAndBackLeave(page.getClass(), page.getIntent());
    }

    @Test
    public void gitasarListsEveryEntryAndOpensTheTappedOne() {
        Start_Page home = launch();
        home.tvGitasar.performClick();
        MainActivity list = follow(home, MainActivity.class);
        // The count of five and the Gujarati strings below are rows of the bundled database, so
        // changing the asset changes these expectations.
        assertEquals(5, list.bookList.getAdapter().getCount());
        assertBanner(list, R.id.ad_view_container);
        // Position 1 is the second row, which the adapter labels "2.".
        View row = tapRow(list, 1);
        assertEquals("2.", text(row, R.id.text_id));
        assertEquals("તારું શું ગયું?", text(row, R.id.text_view));
        geeta entry = follow(list, geeta.class);
        // list.books.get(1) is the record behind the tapped row, so the page must show that
        // record's content.
        assertPage(entry, "તારું શું ગયું?", list.books.get(1).content);
        assertTrue(entry.contentText.getText().toString().startsWith("તારું શું ગયું કે તું રડે છે?"));
        assertUpAndBackLeave(MainActivity.class, list.getIntent());
    }

    @Test
    public void chaptersListAllEighteenAndOpenTextAndInfo() {
        Start_Page home = launch();
        home.tvAdhyay.performClick();
        Adhyay chapters = follow(home, Adhyay.class);
        assertEquals(18, chapters.adhyayListView.getAdapter().getCount());
        assertBanner(chapters, R.id.ad_view_container);
        // Index 17 is the last of the 18 chapters, labelled "18.".
        View row = tapRow(chapters, 17);
        assertEquals("18.", text(row, R.id.text_id));
        assertEquals("મોક્ષસંન્યાસ યોગ", text(row, R.id.text_view));
        String desc = chapters.adhyayInfos.get(17).jitdesc;
        assertTrue(desc.startsWith("સર્વ ધર્મોને છોડીને"));
        // A row tap opens Detail_Adhyay with jitdesc as its text, while the info icon on the same
        // row opens Info_Adhyay with content. The title is the chapter name on both.
        assertPage(follow(chapters, Detail_Adhyay.class), "મોક્ષસંન્યાસ યોગ", desc);

        // The icon has its own click listener, separate from the list's item click.
        row.findViewById(R.id.iv_info).performClick();
        String info = chapters.adhyayInfos.get(17).content;
        assertTrue(info.contains("૭૮ શ્લોક"));
        assertPage(follow(chapters, Info_Adhyay.class), "મોક્ષસંન્યાસ યોગ", info);
        assertUpAndBackLeave(Adhyay.class, chapters.getIntent());
    }

    @Test
    public void listsRecreatedWithoutSplashStillOpenTheTappedRow() {
        MainActivity list = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapRow(list, 0);
        follow(list, geeta.class);
        Adhyay chapters = Robolectric.buildActivity(Adhyay.class).setup().get();
        tapRow(chapters, 0);
        follow(chapters, Detail_Adhyay.class);
    }
}
