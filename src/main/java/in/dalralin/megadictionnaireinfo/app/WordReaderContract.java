/*
 * Table and column name constants for the dictionary and favourites SQLite tables; both entry
 * classes implement BaseColumns, which adds _ID and _COUNT. The word table names equal the
 * language preference values that Utils switches on.
 */
package in.dalralin.megadictionnaireinfo.app;

import android.provider.BaseColumns;

public final class WordReaderContract {

    /* Inner class that defines the table contents */
    public static abstract class WordEntry implements BaseColumns {
        public static final String TABLE_NAME_EN = "words_en";
        public static final String TABLE_NAME_FR = "words";
        public static final String COLUMN_NAME_ENTRY_ID = "entryid";
        public static final String COLUMN_NAME_TITLE = "name";
        public static final String COLUMN_NAME_LETTER = "letter";
        public static final String COLUMN_NAME_CATEGORIES = "categories";
        public static final String COLUMN_NAME_DEFINITION = "definition";

    }

    public static abstract class FavouriteEntry implements BaseColumns {
        public static final String TABLE_NAME = "favourites";
        /**
         * The same column names as in WordEntry, so a word row's entry id, name and definition map
         * directly onto a favourite.
         */
        public static final String COLUMN_NAME_ENTRY_ID = "entryid";
        public static final String COLUMN_NAME_TITLE = "name";
        public static final String COLUMN_NAME_DEFINITION = "definition";
    }
}
