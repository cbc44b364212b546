package in.dalralin.megadictionnaireinfo.app;

import static in.dalralin.megadictionnaireinfo.app.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The all-words tab (TabAllX): its list and its search. */
@RunWith(RobolectricTestRunner.class)
public class AllWordsTest {
    MainActivity activity;
    TabAllX tab;
    ListView list;

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab = fragment(activity, TabAllX.class);
        waitFor(() -> tab.getListView().getCount() > 0);
        list = tab.getListView();
    }

    @Test
    public void listsEveryWordOfTheDictionary() {
        assertEquals(19, list.getCount());
        assertEquals("3D rendering", names(list).get(0));
    }

    @Test
    public void searchButtonOpensTheSearchThatFiltersAndClosingClears() throws Exception {
        tab.fab.performClick();
        assertTrue(tab.searchMenuItem.isVisible());
        assertFalse(tab.mSearchView.isIconified());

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
        waitFor(() -> list.getCount() == 5);
    }
}
