/*
 * Lists the dictionary words of one category, given as the "category" argument, in a ListFragment
 * over an HtmlSimpleCursorAdapter backed by MyDatabase. onCreateView reads the arguments and
 * inflates a dark or light layout, onViewCreated hides the filter box, and onActivityCreated opens
 * the database, loads getWordsFromCategory and wires the floating button and text watcher. Typing
 * re-queries through SearchWordsInCategory with the same category. Tapping a row stores its title
 * and definition for the popup's share and favourites buttons, and onDestroy closes the database.
 */
package in.dalralin.megadictionnaireinfo.app;

import android.content.ContentValues;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannedString;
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

public class FilteredCategoryTabViewFragment extends ListFragment {

	MyDatabase db;
	HtmlSimpleCursorAdapter adapter;
	String category;
	String popupTitle;
	String popupDefinition;
	/**
	 * HTML of the tapped definition, stored as the favourite, unlike the plain popupDefinition
	 * used for sharing.
	 */
	String toHtml;
	int currentTabIndex;
	boolean searchTextIsVisible = false;

	/**
	 * Acts on the values left by the last row tap.
	 */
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
				// -1 means the favourite limit was reached and leads to the premium screen, 0 a
				// failed save, 1 success; other values are ignored.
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

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Both keys must be in the arguments, and they are read here so category is set before
		// onActivityCreated queries it.
		category = getArguments().getString("category");
		currentTabIndex = getArguments().getInt("currentTabIndex");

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
		db = new MyDatabase(getActivity());

		Cursor c = db.getWordsFromCategory(category);

		// Order matters: the first matching state wins, and the empty set catches every state, so
		// it comes last.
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
		// This uses the category search preference; when it is off the button is gone and
		// filtering is unreachable.
		if (!Utils.getCategorySearchPref()) {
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

		// Flag 0 turns off auto-requery and content observation; the cursor changes only through
		// the filter.
		adapter = new HtmlSimpleCursorAdapter(getActivity(), layoutId, c, columns, to, 0);
		adapter.setFilterQueryProvider(new FilterQueryProvider() {
			public Cursor runQuery(CharSequence constraint) {
				// Called on the filter's worker thread; its cursor replaces the adapter's current
				// one.
				return db.SearchWordsInCategory(constraint.toString(), category);
			}
		});

		((EditText) getView().findViewById(R.id.filterText)).addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (adapter != null) {
					// Re-filters on each keystroke, jumps to the first row and shows the cancel
					// icon.
					adapter.getFilter().filter(s);
					getListView().setSelection(0);
					searchTextIsVisible = true;
					updateSearchFabDrawable();
				}

			}
		});

		setListAdapter(adapter);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		TextView labelTextView = v.findViewById(R.id.all_row_label_2);
		TextView definitionTextView = v.findViewById(R.id.all_row_definition_2);
		popupTitle = labelTextView.getText().toString();
		popupDefinition = definitionTextView.getText().toString();
		// Requires the definition view's text to be a SpannedString, as set by
		// HtmlSimpleCursorAdapter.
		toHtml = Html.toHtml((SpannedString) definitionTextView.getText());

		// Link following needs both the follow-link and the category search preferences.
		Utils.showWordDetailPopup(v, clickListener, getActivity(), false, Utils.getFollowLinkInCategoryPref()&& Utils.getCategorySearchPref());

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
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
					// setText fires onTextChanged, which sets the flag to true, before it is set
					// back to false, so the icon ends as search.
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
		// Cancel shows only while the flag is true and the box is visible.
		if (!searchTextIsVisible || searchView.getVisibility() != View.VISIBLE) {
			fab.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_search));
		} else {
			fab.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_cancel));
		}
	}

	@Override
	public void onDestroy() {
		db.close();
		super.onDestroy();
	}

}
