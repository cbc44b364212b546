/*
 * A URL span that draws its text without an underline, in fake bold and in the theme's link
 * colour, and keeps its URL for callers.
 */
package in.dalralin.megadictionnaireinfo.app;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

public class URLSpanNoUnderline extends URLSpan {
    View.OnClickListener listener;
    String url;

    public URLSpanNoUnderline(String url) {
        super(url);
        this.url = url;
    }
    @Override
    public void updateDrawState(TextPaint ds) {
        // The default link styling is applied first so the lines below can override it; the link
        // colour is read from preferences again on each redraw.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setFakeBoldText(true);
        ds.setColor(ThemeUtils.getLinksColor());
    }

    public String getUrl() {
        return url;
    }
}
