/*
 * Binds cursor columns to TextViews as SimpleCursorAdapter does, but parses each column value as
 * HTML and passes the styled text through Utils.formatLink before showing it.
 */
package in.dalralin.megadictionnaireinfo.app;

import android.content.Context;
import android.database.Cursor;
import android.text.Html;
import android.text.SpannableString;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

/**
 * Adds ability to handle Html formatting to SimpleCursorAdapter
 */
public class HtmlSimpleCursorAdapter extends SimpleCursorAdapter {

	public HtmlSimpleCursorAdapter(Context context, int layout, Cursor c,
			String[] from, int[] to, int flags) {
		super(context, layout, c, from, to, flags);
	}

	@Override
	public void setViewText(TextView v, String text) {

        // SimpleCursorAdapter passes an empty string for a null column, so fromHtml never sees
        // null here.
        SpannableString s = new SpannableString(Html.fromHtml(text));

		v.setText(Utils.formatLink(s));
	}
}
