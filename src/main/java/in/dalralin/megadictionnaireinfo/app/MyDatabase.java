/*
 * Reads and writes a prepackaged SQLite asset database named dicoi.db. Dictionary queries use the
 * table whose name comes from the language preference at construction, defaulting to the db_name
 * resource. Favourites are kept in a separate table. Query methods return cursors already moved to
 * the first row, and closing them is left to the caller. Searches by name are capped at
 * searchLimit rows for non-premium users with a non-empty term. saveFavourite enforces
 * favouritesLimit, skips duplicates and assigns the next entryid before inserting.
 */
package in.dalralin.megadictionnaireinfo.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.preference.PreferenceManager;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class MyDatabase extends SQLiteAssetHelper{
    private static final String DATABASE_NAME="dicoi.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * Fixed at construction, so a language change only affects instances created afterwards.
     */
    private String db_name ="";
    private String fav_table = "favourites";

    public int searchLimit = 5;
    public int favouritesLimit = 50;

    public MyDatabase(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        db_name = PreferenceManager.getDefaultSharedPreferences(App.getContext()).getString(App.getContext().getString(R.string.pref_key_Dictionary_language),App.getContext().getString(R.string.db_name));
   }

    public Cursor getWords(){
        SQLiteDatabase db = getReadableDatabase();

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        // "0 _id" supplies the _id column that Android's CursorAdapter requires. Every row gets
        // the value 0.
        String[] sqlSelect = {"0 _id", "name", "definition"};
        qb.setTables(db_name);

        Cursor c = qb.query(db, sqlSelect, null, null,
                null, null, null);

        // On an empty result moveToFirst returns false, and the cursor is still returned.
        c.moveToFirst();

        return c;
    }

    public boolean alreadyFavourite(String keyword){
        //check if exists in db
        SQLiteDatabase db = getReadableDatabase();

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        String[] sqlSelect = {"0 _id", "name"};
        qb.setTables(fav_table);
        String selection = "name = ?";

        String[] selectionArgs =new String[]{keyword};

        Cursor c = qb.query(db, sqlSelect, selection, selectionArgs, null, null, null);
        // Any row with exactly this name counts, so the result is true for one or more matches.
        int count = c.getCount();
        c.close();
        return count>0;

    }
    public int saveFavourite(ContentValues values){
        // The next entryid is the last returned row's entryid plus one, read from column 3 of
        // getFavourites' projection. For example, if the last row has entryid 5, the new favourite
        // gets 6, and an empty table gives 1.
        int maxFid = 0;
        Cursor checker = getFavourites();
        if (checker.getCount()>0){
            checker.moveToLast();
            maxFid = checker.getInt(3);
        }
        checker.close();
        // Return codes are -1 for the limit reached, 1 for inserted and 0 for a duplicate. The
        // limit is checked before duplicates, so at the limit an existing name still returns -1.
        if(favLimitReached()){ //favourite limit reached
            return  -1;
        }
        if(!alreadyFavourite(values.getAsString("name"))){
            values.put("entryid",maxFid+1);
            SQLiteDatabase db = getReadableDatabase();
            db.insert(fav_table, null, values);
            db.close();
            return 1;
        }
        else{
            return 0;

        }

    }
    /**
     * Removes every favourite row whose name equals the argument exactly. It returns how many rows
     * were deleted, which is 0 when none match.
     */
    public long deleteFavourite(String name, String where){
            SQLiteDatabase db = getReadableDatabase();
            int count = db.delete(fav_table, "name" + " = ?", new String[]{name});
            return count;
    }

    public Cursor getFavourites(){
        SQLiteDatabase db = getReadableDatabase();

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        String[] sqlSelect = {"0 _id", "name", "definition","entryid"};
        qb.setTables(fav_table);

        Cursor c = qb.query(db, sqlSelect, null, null,
                null, null, null);

        c.moveToFirst();

        return c;
    }


    public Cursor getWordsFromLetter(String letter){
        SQLiteDatabase db = getReadableDatabase();

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        // The pattern has wildcards on both sides, so this matches any row whose letter column
        // contains the argument anywhere.
        String keyword = "%"+letter+"%";

        String[] sqlSelect = {"0 _id", "name", "definition"};
        qb.setTables(db_name);
        String selection = "letter LIKE ?";
        String[] selectionArgs =new String[]{keyword};

        Cursor c = qb.query(db, sqlSelect, selection, selectionArgs, null, null, null);

        c.moveToFirst();

        return c;
    }
    public Cursor getWordsFromCategory(String category){
        SQLiteDatabase db = getReadableDatabase();

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String keyword = "%"+category+"%";

        String[] sqlSelect = {"0 _id", "name", "definition"};
        qb.setTables(db_name);
        // Substring match on the categories column, so one row can appear under every category its
        // text contains.
        String selection = "categories LIKE ?";
        String[] selectionArgs =new String[]{keyword};

        Cursor c = qb.query(db, sqlSelect, selection, selectionArgs, null, null, null);

        c.moveToFirst();

        return c;
    }
    public Cursor SearchWords(String term){
        SQLiteDatabase db = getReadableDatabase();

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String keyword = "%" + term + "%";

        String[] sqlSelect = {"0 _id", "name", "definition"};
        qb.setTables(db_name);
        String selection = "name LIKE ?";
        String[] selectionArgs =new String[]{keyword};

        // The limit comes from getSL. For a non-premium user, the term "chat" gives LIMIT 5, while
        // an empty term gives no limit and the pattern %% matches every non-null name.
        Cursor c = qb.query(db, sqlSelect, selection, selectionArgs, null,
                null, null, getSL(term));

        c.moveToFirst();

        return c;
    }
    public Cursor SearchFavourites(String term){
        SQLiteDatabase db = getReadableDatabase();

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String keyword = "%" + term + "%";

        String[] sqlSelect = {"0 _id", "name", "definition"};
        qb.setTables(fav_table);
        String selection = "name LIKE ?";
        String[] selectionArgs =new String[]{keyword};

        // Uses the same row cap as SearchWords, but applied to the favourites table.
        Cursor c = qb.query(db, sqlSelect, selection, selectionArgs, null,
                null, null, getSL(term));

        c.moveToFirst();

        return c;
    }
    public Cursor SearchWordsInCategory(String term, String category){
        SQLiteDatabase db = getReadableDatabase();

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        String keyword = "%" + category + "%";
        String keyword2 = "%"+term+"%";
        String[] sqlSelect = {"0 _id", "name", "definition"};
        qb.setTables(db_name);
        // Both conditions must hold, and no row limit is applied here.
        String selection = "categories LIKE ? AND name LIKE ?";
        String[] selectionArgs =new String[]{keyword,keyword2};

        Cursor c = qb.query(db, sqlSelect, selection, selectionArgs, null, null, null);
        c.moveToFirst();

        return c;
    }
    public Cursor SearchWordsInLetter(String term, String letter){
        SQLiteDatabase db = getReadableDatabase();

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String keyword = "%" + letter + "%";
        String keyword2 = "%"+term+"%";
        String[] sqlSelect = {"0 _id", "name", "definition"};
        qb.setTables(db_name);
        String selection = "letter LIKE ? AND name LIKE ?";
        String[] selectionArgs =new String[]{keyword,keyword2};

        Cursor c = qb.query(db, sqlSelect, selection, selectionArgs, null, null, null);
        c.moveToFirst();

        return c;
    }
    public String getSL(String s){
        //returns the search row limit for non-premium users, or null for no limit
        if(App.isPremium()) return null;
        // A premium user gets null, a non-empty term gets the text "5" with the default limit, and
        // an empty term gets null. The term must not be null.
        if(!s.isEmpty()) {return String.valueOf(searchLimit);}
        else return null;
    }
    public boolean favLimitReached(){
        // Each call opens a new favourites cursor just to count its rows, then closes it.
        Cursor favourites = getFavourites();
        boolean val = favourites.getCount() >= favouritesLimit;
        favourites.close();
        // Premium users are never limited. For others, 50 rows against the default limit of 50
        // returns true.
        return !App.isPremium() && val;
    }

}
