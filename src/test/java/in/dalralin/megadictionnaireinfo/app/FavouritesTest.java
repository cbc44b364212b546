/*
 * Follows favourites from saving to deleting: two words are saved from the all-words popup, the
 * favourites screen is opened through the main menu, then its list, its text filter and deletion
 * are checked. Robolectric records a started activity without launching it, so the test builds
 * FavouritesActivity itself from the captured intent.
 */
package in.dalralin.megadictionnaireinfo.app;

import static in.dalralin.megadictionnaireinfo.app.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The favourites screen, opened from the main screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @Test
    public void aSavedFavouriteListsFiltersAndDeletes() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView words = loadedList(fragment(main, TabAllX.class));
        // Rows 3 and 4 are "Bit" and "Byte"; each popup is dismissed before the next row is
        // tapped.
        for (int row : new int[] {3, 4}) {
            clickRow(words, row);
            clickPopup(R.id.word_details_popup_btn_favourites);
            popup().dismiss();
        }

        shadowOf(main).clickMenuItem(R.id.action_favourites);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FavouritesActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<FavouritesActivity> controller = Robolectric.buildActivity(FavouritesActivity.class, intent).setup();
        ListView list = fragment(controller.get(), FavouritesListFragment.class).getListView();
        assertEquals(Arrays.asList("Bit", "Byte"), names(list));

        EditText filter = controller.get().findViewById(R.id.filterText);
        // "yt" appears only inside "Byte", so the filter matches anywhere in a name, not just at
        // its start; emptying it brings both rows back.
        filter.setText("yt");
        waitFor(() -> list.getCount() == 1);
        assertEquals("Byte", names(list).get(0));
        filter.setText("");
        waitFor(() -> list.getCount() == 2);

        clickRow(list, 0);
        // In a popup opened from the favourites list, the favourites button is hidden.
        assertEquals(View.GONE, popupView(R.id.word_details_popup_btn_favourites).getVisibility());
        clickPopup(R.id.word_details_popup_btn_delete);
        assertEquals(main.getString(R.string.toast_favourite_deleted), ShadowToast.getTextOfLatestToast());
        popup().dismiss();
        idle();
        // The list view is fetched again after dismissal and idle, and by then it holds only the
        // remaining "Byte".
        ListView relisted = fragment(controller.get(), FavouritesListFragment.class).getListView();
        assertEquals(Arrays.asList("Byte"), names(relisted));
    }
}
