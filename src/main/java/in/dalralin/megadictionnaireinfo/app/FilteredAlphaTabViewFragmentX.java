package in.dalralin.megadictionnaireinfo.app;

import android.content.ContentValues;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannedString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.ListFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Displays Dictionary entries of a given alphabet
 *
 * Accepts a String argument: ("letter") to determine which letter to display
 */
public class FilteredAlphaTabViewFragmentX extends ListFragment
        implements SearchView.OnQueryTextListener, SearchView.OnCloseListener, LoaderManager.LoaderCallbacks<Cursor> {

    MyDatabase db;
    HtmlSimpleCursorAdapter adapter;
    String letter;
    String popupTitle;
    String popupDefinition;
    String toHtml;
    boolean searchTextIsVisible = false;

    /**
     * Search view placed in the action bar by onCreateOptionsMenu.
     */
    TabAllX.MySearchView mSearchView;
    MenuItem searchMenuItem;

    // Here we have a reference to the Adapter and the filter String that we will use
    HtmlSimpleCursorAdapter mAdapter;
    String mCurFilter;

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.word_details_popup_btn_share:
                    Utils.shareWord(getActivity(), popupTitle, popupDefinition);
                    break;

                case R.id.word_details_popup_btn_favourites:
                    ContentValues mValues = new ContentValues();
                    mValues.put("name", popupTitle);
                    mValues.put("definition", toHtml);
                    MyDatabase dbManager = new MyDatabase(getActivity());
                    int favGatekeeperValue = dbManager.saveFavourite(mValues);
                    switch (favGatekeeperValue) {
                        case -1:
                            // Show a popup and send the user to Ads Free activity
                            Utils.longToast(getResources().getString(R.string.toast_favourite_limit_reached));
                            Utils.goPremium(getActivity(), false);
                            break;

                        case 0:
                            // Just display a toast to say 'oops, something went wrong'
                            Utils.longToast(getResources().getString(R.string.toast_favourite_save_error));
                            break;

                        case 1:
                            Utils.longToast(getResources().getString(R.string.toast_added_favourite));
                            break;

                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * The arguments must hold a "letter" string. Without an arguments bundle this throws.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        letter = getArguments().getString("letter");

        View inflatedView;

        if (ThemeUtils.isNightModeEnabled()) {
            inflatedView = inflater.inflate(
                    R.layout.tab_all_dark, container, false);
        } else {
            inflatedView = inflater.inflate(
                    R.layout.tab_all, container, false);
        }

        return inflatedView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first matching state set wins, so focused is checked before pressed, and the empty
        // set covers every other state.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_focused},
                        new int[]{android.R.attr.state_pressed},
                        new int[]{}
                },
                new int[]{
                        ThemeUtils.getStatusBarColor(),
                        ThemeUtils.getStatusBarColor(),
                        ThemeUtils.getMainThemeColor()
                }
        );

        FloatingActionButton fab = getView().findViewById(R.id.fab);

        fab.setBackgroundTintList(colorStateList);
        fab.setOnClickListener(fabClickListener);
        // With the search preference off, the button is gone and the filter field stays hidden.
        if (!Utils.getAlphaSearchPref()) {
            fab.setVisibility(View.GONE);
        }

        // The desired columns to be bound
        String[] columns = new String[]{"name", "definition"};
        // the XML defined views which the data will be bound to
        int[] to = new int[]{R.id.all_row_label_2, R.id.all_row_definition_2};

        int layoutId;
        if (ThemeUtils.isNightModeEnabled()) {
            layoutId = R.layout.row_layout_all_2_dark;
        } else {
            layoutId = R.layout.row_layout_all_2;
        }

        // The adapter starts with no cursor; the loader swaps in the letter's words.
        adapter = new HtmlSimpleCursorAdapter(getActivity(), layoutId, null, columns, to, 0);
        mAdapter = adapter;

        setListAdapter(adapter);
        LoaderManager.getInstance(this).initLoader(0, null, this);

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        TextView labelTextView = v.findViewById(R.id.all_row_label_2);
        TextView definitionTextView = v.findViewById(R.id.all_row_definition_2);
        popupTitle = labelTextView.getText().toString();
        popupDefinition = definitionTextView.getText().toString();
        // The HTML form keeps the definition's formatting for the saved favourite; popupDefinition
        // is plain text for sharing.
        toHtml = Html.toHtml((SpannedString) definitionTextView.getText());

        // Links in the popup are followed only when both the follow-link and the search
        // preferences are on.
        Utils.showWordDetailPopup(v, clickListener, getActivity(), false, Utils.getFollowLinkInAlphaPref() && Utils.getAlphaSearchPref());

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The filter field starts hidden; only the floating button shows it.
        view.findViewById(R.id.filterText).setVisibility(View.GONE);
    }

    public View.OnClickListener fabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EditText searchView = getView().findViewById(R.id.filterText);

            switch (searchView.getVisibility()) {
                case View.GONE:
                    searchView.setVisibility(View.VISIBLE);
                    searchTextIsVisible = true;
                    updateSearchFabDrawable();
                    break;

                case View.VISIBLE:
                    // Clearing the text comes before setting searchTextIsVisible to false, so any
                    // text listener that runs here cannot leave the flag set to true.
                    searchView.setText("");
                    searchView.setVisibility(View.GONE);
                    searchTextIsVisible = false;
                    updateSearchFabDrawable();
                    break;
            }
        }
    };

    public final void updateSearchFabDrawable() {
        FloatingActionButton fab = getView().findViewById(R.id.fab);
        EditText searchView = getView().findViewById(R.id.filterText);
        if (!searchTextIsVisible || searchView.getVisibility() != View.VISIBLE) {
            fab.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_search));
        } else {
            fab.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_cancel));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Place an action bar item for searching.
        mSearchView = new TabAllX.MySearchView(getActivity());
        mSearchView.setIconifiedByDefault(true);
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setOnCloseListener(this);
        mSearchView.setIconifiedByDefault(true);

        // The menu must contain R.id.action_search. If it does not, findItem returns null and
        // setActionView throws.
        searchMenuItem = menu.findItem(R.id.action_search);
        searchMenuItem.setActionView(mSearchView);
    }

    // Start: Handling query changes
    @Override
    public boolean onQueryTextSubmit(String s) {
        // Don't care about this.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Called when the action bar search text has changed.  Update
        // the search filter, and restart the loader to do a new query
        // with this filter.
        String newFilter = !TextUtils.isEmpty(newText) ? newText : null;
        // Don't do anything if the filter hasn't actually changed.
        if (mCurFilter == null && newFilter == null) {
            return true;
        }
        if (mCurFilter != null && mCurFilter.equals(newFilter)) {
            return true;
        }
        mCurFilter = newFilter;
        // Restarting loader 0 drops the running load for that id and builds a new one through
        // onCreateLoader.
        LoaderManager.getInstance(this).restartLoader(0, null, this);
        return true;
    }
    // End: Handling query changes

    @Override
    public boolean onClose() {
        // Sending an empty query with submit set to true passes it through onQueryTextChange,
        // which clears the filter. Returning true replaces the default close behaviour.
        if (!TextUtils.isEmpty(mSearchView.getQuery())) {
            mSearchView.setQuery(null, true);
        }
        return true;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Called when a new Loader needs to be created.  Only one
        // Loader is used, so the ID is ignored.
        return new CursorLoader(requireActivity(), null, null, null, null, null) {
            final MyDatabase db = new MyDatabase(getActivity());

            @Override
            public Cursor loadInBackground() {
                return mCurFilter == null ? db.getWordsFromLetter(letter) : db.SearchWordsInLetter(mCurFilter, letter);
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Swap the new cursor in.  (The framework will take care of closing the
        // old cursor once we return.)
        mAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // This is called when the last Cursor provided to onLoadFinished()
        // above is about to be closed.  We need to make sure we are no
        // longer using it.
        mAdapter.swapCursor(null);
    }

}
