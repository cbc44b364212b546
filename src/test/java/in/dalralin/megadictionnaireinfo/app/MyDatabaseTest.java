/*
 * Tests MyDatabase directly on the application context: favourite ids and deletion by name, the
 * sign-tab query for words that start with a digit, and an unlimited empty search. JUnit makes a
 * new instance of the class for each test, so each test gets its own MyDatabase object.
 */
package in.dalralin.megadictionnaireinfo.app;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of the asset database that the lists rest on. */
@RunWith(RobolectricTestRunner.class)
public class MyDatabaseTest {
    MyDatabase db = new MyDatabase(RuntimeEnvironment.getApplication());

    /**
     * Builds the name and definition pair the favourites table takes and returns saveFavourite's
     * result, which is 1 when a row was written.
     */
    int save(String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("definition", "<b>" + name + "</b>");
        return db.saveFavourite(values);
    }

    @Test
    public void favouritesTakeTheNextEntryIdAndAreDeletedByName() {
        save("Bit");
        save("Byte");
        Cursor favourites = db.getFavourites();
        // Column 3 holds the favourite's id, handed out in save order: 1 for "Bit", 2 for "Byte";
        // the cursor comes back already on its first row.
        assertEquals(1, favourites.getInt(3));
        favourites.moveToNext();
        assertEquals(2, favourites.getInt(3));
        // Deleting by name removes one row; a second delete finds none and returns 0, after which
        // "Bit" can be saved again.
        assertEquals(1, db.deleteFavourite("Bit", null));
        assertEquals(0, db.deleteFavourite("Bit", null));
        assertEquals(1, save("Bit"));
    }

    @Test
    public void theSignTabListsTheWordsStartingWithADigit() {
        // The sign tab's key "#:)" selects the words whose name starts with a digit, here only "3D
        // rendering".
        Cursor words = db.getWordsFromLetter("#:)");
        assertEquals(1, words.getCount());
        assertEquals("3D rendering", words.getString(1));
    }

    @Test
    public void anEmptySearchIsNotLimited() {
        // An empty query returns all 19 words, with no five-row cap.
        assertEquals(19, db.SearchWords("").getCount());
    }
}
