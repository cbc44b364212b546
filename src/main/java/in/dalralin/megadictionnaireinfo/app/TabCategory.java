/*
 * Lists the category names from Utils.getCategories and opens CategoryViewActivity for the tapped
 * one, passing its list index as the "position" extra. The names are read once in
 * onActivityCreated, so a category change in settings shows only when this view is rebuilt. Each
 * tap increases the category view counter in App.
 */
package in.dalralin.megadictionnaireinfo.app;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

public class TabCategory extends ListFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        return ThemeUtils.isNightModeEnabled() ? inflater.inflate(R.layout.tab_category_dark, container, false)
                : inflater.inflate(R.layout.tab_category, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String[] headers = Utils.ToArr(Utils.getCategories());

        // Reuses the alphabet tab's row layouts, which is why the label view id is
        // alpha_row_label.
        int layout = ThemeUtils.isNightModeEnabled() ? R.layout.row_layout_alpha_dark : R.layout.row_layout_alpha;
        ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), layout, R.id.alpha_row_label, headers);
        setListAdapter(adapter);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

        App.getInstance().increaseCategoryActivityViewCount();
        Log.d("catVC", Integer.toString(App.getInstance().getCategoryActivityViewCount()));

        // Only the index of the tapped row is sent, not the category name.
        Intent i = new Intent(getActivity(), CategoryViewActivity.class);
        i.putExtra("position", position);
        startActivity(i);
    }

}
