/*
 * Lists a leading non-letter entry followed by the letters A to Z, and opens AlphaViewActivity for
 * the tapped entry. The row index travels as the "position" extra, so 0 is the first entry and 1
 * is A. Each tap also increases a view counter kept in App, and the layouts follow ThemeUtils
 * night mode.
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

public class TabAlpha extends ListFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return ThemeUtils.isNightModeEnabled() ? inflater.inflate(
                R.layout.tab_alpha_dark, container, false)
                : inflater.inflate(R.layout.tab_alpha, container, false);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 27 headers. The index into this array is what is sent as the position extra, for example
        // 3 for C.
        String[] headers = new String[] { "#:)", "A", "B", "C", "D", "E",
                "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
                "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

        int layout = ThemeUtils.isNightModeEnabled() ? R.layout.row_layout_alpha_dark : R.layout.row_layout_alpha;
        ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), layout ,R.id.alpha_row_label, headers);
        setListAdapter(adapter);

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

        // The counter is increased before the activity starts, and the new value is logged under
        // the alphaVC tag.
        App.getInstance().increaseAlphaActivityViewCount();
        Log.d("alphaVC", Integer.toString(App.getInstance().getAlphaActivityViewCount()));

        Intent i = new Intent(getActivity(), AlphaViewActivity.class);
        i.putExtra("position", position);
        startActivity(i);
    }
}
