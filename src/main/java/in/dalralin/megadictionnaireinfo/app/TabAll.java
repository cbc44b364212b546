/*
 * Lists every dictionary word with its definition from MyDatabase, through an
 * HtmlSimpleCursorAdapter whose filter provider runs MyDatabase.SearchWords on the query text.
 * Tapping a row copies its title, its plain definition and an HTML form of the definition into
 * fields, then opens the word detail popup through Utils. The popup's favourite and share buttons
 * route to clickListener, which reads those fields. The cursor is opened in onActivityCreated and
 * released in onDestroyView, and the layouts and button colours follow ThemeUtils.
 */
package in.dalralin.megadictionnaireinfo.app;

import android.content.ContentValues;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannedString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class TabAll extends ListFragment {

    /**
     * Per-fragment view counters, changed and read only through the increase and get methods at
     * the end of the class.
     */
    int detailedViewCount = 0;
    int alphaViewCount = 0;
    int categoryViewCount = 0;
    int favoriteViewCount = 0;
    /**
     * The three popup fields are set by onListItemClick and read later by clickListener, so a
     * popup button acts on the last row tapped.
     */
    String popupDefinition;
    String popupTitle;
    String toHtml;
    /**
     * Read once when the fragment object is built, so a night-mode change only switches layouts
     * for a newly created fragment.
     */
    boolean isNightModeEnabled = ThemeUtils.isNightModeEnabled();
    HtmlSimpleCursorAdapter adapter;
    boolean searchTextIsVisible = false;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return isNightModeEnabled ? inflater.inflate(
                R.layout.tab_all_dark, container, false): inflater.inflate(
                R.layout.tab_all, container, false);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        final MyDatabase myDb = new MyDatabase(getActivity());
        Cursor c = myDb.getWords();

        // State lists are matched in order. Focused or pressed states use the status bar colour,
        // and the empty set matches every other state, giving the main theme colour. The empty
        // entry must stay last, or it would match first.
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

        FloatingActionButton fab = getView().findViewById(R.id.fab);
        fab.setBackgroundTintList(colorStateList);

        int layout = isNightModeEnabled ? R.layout.row_layout_all_2_dark : R.layout.row_layout_all_2;

        // Maps the cursor's name and definition columns, in that order, to the row's label and
        // definition views.
        adapter = new HtmlSimpleCursorAdapter(getActivity(), layout,
                c, new String[] { "name", "definition" }, new int[] {
                R.id.all_row_label_2, R.id.all_row_definition_2 }, 0 );

        // Define the on-query filter behavior
        adapter.setFilterQueryProvider(charSequence -> myDb.SearchWords(charSequence.toString()));

        setListAdapter(adapter);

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

        Utils.showWordDetailPopup(v, clickListener, getActivity(), false, Utils.getFollowLinkInMainPref());
    }

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // saveFavourite returns -1 when the favourite limit is reached, which also opens
                // the premium screen, 0 for a failed save and 1 for success. Any other value shows
                // nothing.
                case R.id.word_details_popup_btn_favourites:

                    ContentValues values = new ContentValues();
                    values.put("name", popupTitle);
                    values.put("definition", toHtml);

                    MyDatabase dbHelper = new MyDatabase(getActivity());

                    int inserted = dbHelper.saveFavourite(values);

                    switch (inserted) {
                        case -1:
                            Utils.longToast(getResources().getString(R.string.toast_favourite_limit_reached));
                            Utils.goPremium(getActivity(), false);
                            break;
                        case 0:
                            Utils.longToast(getResources().getString(R.string.toast_favourite_save_error));
                            break;
                        case 1:
                            Utils.longToast(getResources().getString(R.string.toast_added_favourite));
                            break;
                    }
                    break;

                case R.id.word_details_popup_btn_share:
                    Utils.shareWord(getActivity(), popupTitle, popupDefinition);
                    break;

                default:
                    return;
            }
        }
    };

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Closes the cursor that onActivityCreated opened for this view.
        adapter.changeCursor(null);
        super.onDestroyView();
    }

    public void increaseDetailViewCount() { detailedViewCount++; }

    public void increaseAlphaViewCount() { alphaViewCount++; }

    public void increaseCategoryViewCount() { categoryViewCount++; }

    public void increaseFavoriteViewCount() { favoriteViewCount++; }

    public int getDetailViewCount() { return detailedViewCount; }

    public int getAlphaViewCount() { return alphaViewCount; }

    public int getCategoryViewCount() { return categoryViewCount; }

    public int getFavoriteViewCount() { return favoriteViewCount; }

    /**
     * True at counts 0, 5, 10 and so on, including before any view has been counted.
     */
    public boolean shouldShowDetailedViewAd() { return this.detailedViewCount % 5 == 0; }

    public final void updateSearchFabDrawable() {
    }
}
