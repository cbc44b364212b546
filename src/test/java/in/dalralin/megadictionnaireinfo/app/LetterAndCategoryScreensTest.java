/*
 * Checks the main screen's letters and categories tabs and the paged screens they open. Each test
 * taps a tab row, captures the intent that tap started, builds the target activity from it, and
 * reads the list of whichever ViewPager page that screen lands on. The letter screen has 27 tabs,
 * and the tapped row's position becomes the current page; the category screen's tabs are the
 * categories. Ads are checked through the "Ads" log and the popup's native-ad views.
 */
package in.dalralin.megadictionnaireinfo.app;

import static in.dalralin.megadictionnaireinfo.app.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/** The A–Z and categories tabs, and the letter and category screens they open. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LetterAndCategoryScreensTest {
    MainActivity main;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a row of a main-screen tab and starts the screen it asks for. */
    <T extends MyAdsActionBarActivity> T open(ListFragment tab, int position, Class<T> screen) throws Exception {
        // Asserts the tapped row started the expected class before building it, so a wrong target
        // fails here with a clear message rather than later.
        clickRow(tab.getListView(), position);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The list of the page the screen shows. */
    static ListView currentList(MyAdsActionBarActivity screen) throws Exception {
        // This pager uses the older FragmentStatePagerAdapter, whose instantiateItem hands back
        // the fragment already made for that position; loadedList then waits for its rows.
        ViewPager pager = screen.findViewById(R.id.pager);
        ListFragment page = (ListFragment) ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter())
                .instantiateItem(pager, pager.getCurrentItem());
        return loadedList(page);
    }

    @Test
    public void aLetterOpensTheLetterScreenAtItsTab() throws Exception {
        // Row 2 of the letters tab opens page 2 of 27, listing the three words that start with B.
        AlphaViewActivity screen = open(tab(main, 1, TabAlpha.class), 2, AlphaViewActivity.class);
        assertEquals(27, ((TabLayout) screen.findViewById(R.id.tabs)).getTabCount());
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(Arrays.asList("Bandwidth", "Bit", "Byte"), names(currentList(screen)));
    }

    @Test
    public void theCategoriesTabOpensTheCategoryScreenAtItsTab() throws Exception {
        TabCategory categories = tab(main, 2, TabCategory.class);
        // The five categories come sorted by name; row 2, "Networks", opens the category screen on
        // the tab with that title and its five words. The interstitial's log line names the
        // category unit-id string, so this screen has its own ad unit.
        assertEquals(Arrays.asList("Hardware", "Internet", "Networks", "Programming", "Software"), names(categories.getListView()));
        CategoryViewActivity screen = open(categories, 2, CategoryViewActivity.class);
        TabLayout tabs = screen.findViewById(R.id.tabs);
        assertEquals(5, tabs.getTabCount());
        assertEquals("Networks", tabs.getTabAt(2).getText().toString());
        assertEquals(Arrays.asList("Bandwidth", "Firewall", "Internet", "Network", "Octet"), names(currentList(screen)));
        ShadowLog.clear();
        screen.getInterstitial().show();
        assertEquals("interstitial shown: " + screen.getString(R.string.free_admob_categoryInters_UnitId),
                ShadowLog.getLogsForTag("Ads").get(0).msg);
    }

    @Test
    public void theirPopupShowsTheNativeAd() throws Exception {
        AlphaViewActivity screen = open(tab(main, 1, TabAlpha.class), 2, AlphaViewActivity.class);
        // Row 1 of page 2 is "Bit"; in this popup the native-ad placeholder is visible, and its
        // headline reads "Ad: " followed by the popup unit id.
        clickRow(currentList(screen), 1);
        assertEquals("Bit", popupText(R.id.word_details_popup_title));
        assertEquals(View.VISIBLE, popupView(R.id.native_ad_placeholder).getVisibility());
        assertEquals("Ad: " + screen.getString(R.string.free_admob_popupNative_UnitId),
                popupText(R.id.ad_headline));
    }

    @Test
    public void aWatchedLinkGoesIntoTheFilterField() throws Exception {
        AlphaViewActivity screen = open(tab(main, 1, TabAlpha.class), 2, AlphaViewActivity.class);
        ListView list = currentList(screen);
        // Link watching is on where the search is (a premium option): the popup as it is then.
        Utils.showWordDetailPopup(row(list, 2), v -> { }, screen, false, true);
        idle();
        // On this screen a tapped link fills the filter field instead of a search view, and none
        // of the B words contains "Octet", so the list empties.
        tapLink("octet");
        assertFalse(popup().isShowing());
        EditText filter = screen.findViewById(R.id.filterText);
        assertEquals("Octet", filter.getText().toString());
        waitFor(() -> list.getCount() == 0);
    }
}
