/*
 * Shows the full word list with a search box that filters it through a loader. The adapter starts
 * without a cursor. Loader 0 is a CursorLoader whose loadInBackground calls MyDatabase.SearchWords
 * when mCurFilter is set and getWords otherwise, and onLoadFinished swaps the result into the
 * adapter. Query text changes update mCurFilter and restart the loader, while the floating button
 * expands or collapses the search view. fabClickListener and onListItemClick use mSearchView and
 * searchMenuItem, which are set only in onCreateOptionsMenu.
 */
package in.dalralin.megadictionnaireinfo.app;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannedString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.ListFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class TabAllX extends ListFragment implements SearchView.OnQueryTextListener, SearchView.OnCloseListener, LoaderManager.LoaderCallbacks<Cursor>{


    FloatingActionButton fab;

    String popupDefinition;
    String popupTitle;
    String toHtml;
    boolean isNightModeEnabled = ThemeUtils.isNightModeEnabled();
    HtmlSimpleCursorAdapter mAdapter;
    /**
     * Current search text, or null for no filter. Empty text is stored as null, so both mean the
     * full list. The loader reads this on its background thread.
     */
    String mCurFilter;
    MenuItem searchMenuItem;
    MySearchView mSearchView ;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return isNightModeEnabled ? inflater.inflate(
                R.layout.tab_all2_dark, container, false) : inflater.inflate(
                R.layout.tab_all2, container, false);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Needed for onCreateOptionsMenu to be called, which creates the search view that the
        // button and row taps depend on.
        setHasOptionsMenu(true);

        int layout = isNightModeEnabled ? R.layout.row_layout_all_2_dark : R.layout.row_layout_all_2;

        ColorStateList colorStateList = new ColorStateList(
           new int[][]{
              new int[]{android.R.attr.state_focused},
              new int[]{android.R.attr.state_pressed},
              new int[]{}
           },
           new int[] {
              ThemeUtils.getStatusBarColor(),
              ThemeUtils.getStatusBarColor(),
              ThemeUtils.getMainThemeColor()
           }
        );

        fab = getView().findViewById(R.id.fab);
        fab.setBackgroundTintList(colorStateList);
        fab.setOnClickListener(fabClickListener);

        // No cursor yet; the loader's first result is swapped in by onLoadFinished.
        mAdapter = new HtmlSimpleCursorAdapter(requireActivity(), layout,
                null, new String[] { "name",
                "definition" }, new int[] {
                R.id.all_row_label_2, R.id.all_row_definition_2 }, 0);

        setListAdapter(mAdapter);

        // Prepare the loader.  Either re-connect with an existing one,
        // or start a new one.
        LoaderManager.getInstance(this).initLoader(0, null, this);

    }


    /**
     * Toggles search. When the view is iconified, it shows the menu item, expands the view and
     * switches the button to a cancel icon. Otherwise it hides the item, collapses the view,
     * restores the search icon and hides the keyboard.
     */
    public View.OnClickListener fabClickListener = view -> {

        if(mSearchView.isIconified()) {

            searchMenuItem.setVisible(true);
            mSearchView.setIconified(false);
            fab.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_cancel));

        } else {

            searchMenuItem.setVisible(false);
            mSearchView.setIconified(true);
            // Collapsing through MySearchView sets the query to empty, which reaches
            // onQueryTextChange and sets the filter back to null.
            mSearchView.onActionViewCollapsed();

            fab.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_search));

            Log.d("searchV", "hiding");

            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getListView().getWindowToken(), 0);

        }

        };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Built in code rather than from XML and attached as the action view of the action_search
        // item, which must be present in the menu.
        mSearchView = new MySearchView(getActivity());
        mSearchView.setIconifiedByDefault(true);
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setOnCloseListener(this);
        mSearchView.setIconifiedByDefault(true);

        searchMenuItem = menu.findItem(R.id.action_search);
        searchMenuItem.setActionView(mSearchView);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Pausing drops the filter and reloads the full list, so returning to this tab shows all
        // words, and the button icon goes back to search.
        mCurFilter = null;
        fab.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_search));
        LoaderManager.getInstance(this).restartLoader(0, null, this);
        mAdapter.notifyDataSetChanged();
        super.onPause();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Called when the action bar search text has changed.  Update
        // the search filter, and restart the loader to do a new query
        // with this filter.
        String newFilter = !TextUtils.isEmpty(newText) ? newText : null;
        // Don't do anything if the filter hasn't actually changed.
        // Prevents restarting the loader when restoring state.
        if (mCurFilter == null && newFilter == null) {
            return true;
        }
        // Equal non-null filters also skip the reload. Going from "ab" to empty text gives a null
        // newFilter that differs from "ab", so the list reloads unfiltered.
        if (mCurFilter != null && mCurFilter.equals(newFilter)) {
            return true;
        }
        mCurFilter = newFilter;
        LoaderManager.getInstance(this).restartLoader(0, null, this);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting adds nothing, because filtering already follows each keystroke. Returning
        // true marks the event as handled.
        return true;
    }

    @Override
    public boolean onClose() {

        // Clears any remaining text with submit set to true. Returning true takes over from the
        // default close behaviour.
        if (!TextUtils.isEmpty(mSearchView.getQuery())) {
            mSearchView.setQuery(null, true);
        }

        return true;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        TextView popupTitleView = v.findViewById(R.id.all_row_label_2);
        popupTitle = popupTitleView.getText().toString();
        TextView popupDefinitionView = v.findViewById(R.id.all_row_definition_2);
        popupDefinition = popupDefinitionView.getText().toString();
        TextView definition = v.findViewById(R.id.all_row_definition_2);
        // the definition text is styled, convert it back to HTML
        SpannedString spanned = (SpannedString) definition.getText();
        toHtml = Html.toHtml(spanned );
        // Unlike the simpler list tab, this also hands the search view, the menu item and the
        // button to the popup helper.
        Utils.showWordDetailPopup2(v, clickListener, requireActivity(), false, Utils.getFollowLinkInMainPref(),
                mSearchView, searchMenuItem, fab);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.word_details_popup_btn_favourites:

                    ContentValues values = new ContentValues();
                    values.put("name", popupTitle);
                    values.put("definition", toHtml);

                    MyDatabase dbHelper = new MyDatabase(getActivity());

                    int inserted = dbHelper.saveFavourite(values);

                    switch (inserted) {
                        case -1:

                           Utils.longToast(getResources().getString(R.string.toast_favourite_limit_reached));
                           Utils.goPremium(requireActivity(), false);
                            break;
                        case 0:
                            Utils.longToast(getResources().getString(R.string.toast_favourite_save_error));
                            break;
                        case 1:
                            Utils.longToast(getResources().getString(R.string.toast_added_favourite));
                            break;
                    }
                    // The database helper made for this save is closed once the result has been
                    // shown.
                    dbHelper.close();
                    break;

                case R.id.word_details_popup_btn_share:
                    Utils.shareWord(requireActivity(), popupTitle, popupDefinition);
                    break;

                default:
                    return;
            }
        }
    };

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {

        // The URI and query arguments are null because loadInBackground is overridden to query
        // MyDatabase directly.
        return new CursorLoader(requireActivity(), null, null, null, null, null) {
            // One MyDatabase per loader. restartLoader builds a new loader, and with it a new
            // helper.
            final MyDatabase db = new MyDatabase(getActivity());
            @Override
            public Cursor loadInBackground() {
                // mCurFilter is read when the load runs, so a restart after a text change uses the
                // newest value.
                if (mCurFilter != null) {
                    return db.SearchWords(mCurFilter);
                } else {
                    return db.getWords();
                }
            }
        };

    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // swapCursor hands back the old cursor without closing it, because the loader owns and
        // closes the cursors it delivers.
        mAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Called when the loader's data is about to be released. Dropping the reference keeps the
        // adapter from using a closed cursor.
        mAdapter.swapCursor(null);
    }

    public static class MySearchView extends SearchView {
        public MySearchView(Context context) {
            super(context);
        }

        // The normal SearchView doesn't clear its search text when
        // collapsed, so we will do this for it.
        @Override
        public void onActionViewCollapsed() {
            setQuery("", false);
            super.onActionViewCollapsed();
        }
    }
}
