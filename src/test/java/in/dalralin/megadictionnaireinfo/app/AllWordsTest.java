/*
 * Drives the all-words tab of a freshly set-up MainActivity under Robolectric through the Screens
 * helpers: tapping rows, opening the word popup, clicking its buttons, then reading the database,
 * toasts, started intents and the "Ads" log tag. The expected figures, such as 19 words and "Bit"
 * at row 3, come from the dictionary the app ships with. Native graphics mode gives the definition
 * text a real layout to measure, which tapLink uses to place its touch on a link.
 */
package in.dalralin.megadictionnaireinfo.app;

import static in.dalralin.megadictionnaireinfo.app.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The all-words tab (TabAllX): its list, its search and the word popup. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AllWordsTest {
    MainActivity activity;
    TabAllX tab;
    ListView list;

    /**
     * Runs before each test, so every test gets its own activity; the list is waited for here
     * because its rows load off the main thread.
     */
    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab = fragment(activity, TabAllX.class);
        list = loadedList(tab);
    }

    @Test
    public void listsEveryWordOfTheDictionary() {
        assertEquals(19, list.getCount());
        assertEquals("3D rendering", names(list).get(0));
    }

    @Test
    public void searchButtonOpensTheSearchThatFiltersAndClosingClears() throws Exception {
        // The floating button toggles the search: the first click shows the search item already
        // expanded, the second hides it and the list goes back to all 19 words.
        tab.fab.performClick();
        assertTrue(tab.searchMenuItem.isVisible());
        assertFalse(tab.mSearchView.isIconified());

        // setQuery with submit set to false still filters the list, but asynchronously, hence
        // waitFor rather than a direct assertion.
        tab.mSearchView.setQuery("oct", false);
        waitFor(() -> list.getCount() == 1);
        assertEquals(Arrays.asList("Octet"), names(list));

        tab.fab.performClick();
        assertFalse(tab.searchMenuItem.isVisible());
        waitFor(() -> list.getCount() == 19);
    }

    @Test
    public void freeSearchShowsAtMostFiveWords() throws Exception {
        tab.fab.performClick();
        tab.mSearchView.setQuery("a", false);
        // A one-letter query settles at exactly five rows, the cap a free user's search is held
        // to.
        waitFor(() -> list.getCount() == 5);
    }

    @Test
    public void tappingAWordShowsItsDefinition() throws Exception {
        // Row 3 is "Bit"; opened from this tab, the popup keeps its delete button hidden.
        clickRow(list, 3);
        assertTrue(popup().isShowing());
        assertEquals("Bit", popupText(R.id.word_details_popup_title));
        assertTrue(popupText(R.id.word_details_popup_definition).startsWith("The smallest unit"));
        assertEquals(View.GONE, popupView(R.id.word_details_popup_btn_delete).getVisibility());
    }

    @Test
    public void shareSendsTheWordThroughAChooser() throws Exception {
        // Share starts a chooser wrapping an ACTION_SEND intent whose text begins with the word, a
        // colon and its definition.
        clickRow(list, 3);
        clickPopup(R.id.word_details_popup_btn_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Bit: The smallest unit"));
    }

    @Test
    public void favouriteSavesOnceThenSaysItIsSaved() throws Exception {
        clickRow(list, 3);
        clickPopup(R.id.word_details_popup_btn_favourites);
        assertEquals(activity.getString(R.string.toast_added_favourite), ShadowToast.getTextOfLatestToast());
        // The second save of the same word is refused with the save-error toast, and the table
        // still holds one row whose column 1 is the name.
        clickPopup(R.id.word_details_popup_btn_favourites);
        assertEquals(activity.getString(R.string.toast_favourite_save_error), ShadowToast.getTextOfLatestToast());
        MyDatabase db = new MyDatabase(activity);
        assertEquals(1, db.getFavourites().getCount());
        assertEquals("Bit", db.getFavourites().getString(1));
    }

    @Test
    public void theFiftyFirstFavouriteOpensThePremiumScreen() throws Exception {
        MyDatabase db = new MyDatabase(activity);
        // Fifty direct inserts, each returning 1, fill the free allowance; the next save from the
        // popup is refused with the limit toast, PremiumActivity is started, and the count stays
        // at 50.
        for (int i = 0; i < 50; i++) {
            ContentValues values = new ContentValues();
            values.put("name", "word " + i);
            values.put("definition", "definition " + i);
            assertEquals(1, db.saveFavourite(values));
        }
        clickRow(list, 3);
        clickPopup(R.id.word_details_popup_btn_favourites);
        assertEquals(activity.getString(R.string.toast_favourite_limit_reached), ShadowToast.getTextOfLatestToast());
        assertEquals(PremiumActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(50, db.getFavourites().getCount());
    }

    @Test
    public void aTappedLinkBecomesTheSearchQuery() throws Exception {
        // Row 4's definition holds a link containing "octet"; tapping it closes the popup and
        // writes "Octet" into the search view, which then filters the list down to that one word.
        clickRow(list, 4);
        tapLink("octet");
        assertFalse(popup().isShowing());
        assertEquals("Octet", tab.mSearchView.getQuery().toString());
        assertTrue(tab.searchMenuItem.isVisible());
        waitFor(() -> list.getCount() == 1 && names(list).get(0).equals("Octet"));
    }

    @Test
    public void everySixthViewShowsTheInterstitialOnDismissal() throws Exception {
        // Each of views 1 to 6 opens a popup and dismisses it; only the sixth dismissal logs
        // "interstitial shown". The log is cleared first so an earlier view's line can't count,
        // and idle lets the dismissal's work run before the log is read.
        for (int view = 1; view <= 6; view++) {
            ShadowLog.clear();
            clickRow(list, view);
            popup().dismiss();
            idle();
            boolean shown = ShadowLog.getLogsForTag("Ads").stream().anyMatch(l -> l.msg.startsWith("interstitial shown"));
            assertEquals("view " + view, view == 6, shown);
        }
    }
}
