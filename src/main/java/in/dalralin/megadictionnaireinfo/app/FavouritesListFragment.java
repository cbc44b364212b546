/*
 * Shows the saved favourites as a list that can be searched and lets the user delete one.
 * onCreateView inflates the layout for the current theme. onActivityCreated then queries
 * MyDatabase, binds the name and definition columns to each row, and links the filter box to a
 * search query. A row tap stores that row's texts in popupTitle and popupDefinition and opens a
 * popup. The popup's delete button reads those two fields, so a row must be tapped before any
 * delete.
 */
package in.dalralin.megadictionnaireinfo.app;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FavouritesListFragment extends ListFragment {
    HtmlSimpleCursorAdapter adapter;
    String popupTitle, popupDefinition;

    // read once per fragment
    boolean isNightModeEnabled = ThemeUtils.isNightModeEnabled();

    /**
     * Reacts only to the delete button. It removes the favourite whose title and definition were
     * captured in onListItemClick, then recreates the activity so the list is queried again
     * without it.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(v.getId() == R.id.word_details_popup_btn_delete) {

                new MyDatabase(getActivity()).deleteFavourite(popupTitle, popupDefinition);

                Utils.longToast(getResources().getString(R.string.toast_favourite_deleted));

                Utils.recreateActivityCompat(getActivity());
            }

        }
    };

    public FavouritesListFragment() {
    }


    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView;
        if (isNightModeEnabled) {
            rootView = inflater.inflate(R.layout.tab_all_dark, container, false);
        } else {
            rootView = inflater.inflate(R.layout.tab_all, container, false);
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final MyDatabase db = new MyDatabase(getActivity());
        Cursor cursor = db.getFavourites();

        // Floating Button for this tab
        FloatingActionButton fab = getView().findViewById(R.id.fab);
        // The shared tab layout carries a floating button, which is hidden on this list.
        fab.setVisibility(View.GONE);


        int layout;
        if (isNightModeEnabled)
            layout = R.layout.row_layout_all_2_dark;
        else
            layout = R.layout.row_layout_all_2;

        // The flag 0 registers no content observer, so the cursor is not refreshed on its own
        // after a delete; recreating the activity takes care of that.
        adapter = new HtmlSimpleCursorAdapter(
                getActivity(),
                layout,
                cursor,
                new String[] { "name", "definition"},
                new int[] { R.id.all_row_label_2, R.id.all_row_definition_2 },
                0 );


        // Each filter request runs SearchFavourites with the typed phrase, and the adapter swaps
        // in the cursor it returns.
        adapter
                .setFilterQueryProvider(new FilterQueryProvider() {
                    @Override
                    public Cursor runQuery(CharSequence phrase) {

                                return db
                                        .SearchFavourites(phrase.toString());

                    }
                });


        final EditText filterText = getView().findViewById(R.id.filterText);
        // Every edit in the box re-filters, so the list follows the text as the user types.
        filterText.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(adapter != null)
                    adapter.getFilter().filter(s);
            }

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });


        // Assign adapter to ListView
        setListAdapter(adapter);


    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

        // The values come from the row's views rather than the cursor, so the delete matches on
        // the text the row shows.
        TextView wordLabelTextView = v.findViewById(R.id.all_row_label_2);
        TextView definitionTxtView = v.findViewById(R.id.all_row_definition_2);

        popupTitle = wordLabelTextView.getText().toString();
        popupDefinition = definitionTxtView.getText().toString();

        // The popup gets clickListener, which lets its delete button reach the handler above.
        Utils.showWordDetailPopup(v, clickListener, getActivity(),true, false);
    }
}
