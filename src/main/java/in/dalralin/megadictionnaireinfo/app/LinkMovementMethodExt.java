/*
 * Gives a TextView's links a custom click action. When a touch lands on a clickable span and link
 * watching is on, the span's URL text is pushed into any registered search view, edit text, menu
 * item and floating button, and then the registered dialog is dismissed. These targets are static
 * fields set through setters on the single instance from getInstance, so every widget using this
 * method shares them. They must be set before a link is touched. Touches that miss a span fall
 * through to the base LinkMovementMethod.
 */
package in.dalralin.megadictionnaireinfo.app;

import android.app.AlertDialog;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class LinkMovementMethodExt extends LinkMovementMethod {
  private static LinkMovementMethodExt sInstance;
  public static AlertDialog alertDialog;
  public static SearchView searchView;
  public static MenuItem menuItem;
  public static FloatingActionButton fab;
  public static EditText editText;
  /**
   * Gates every side effect in onTouchEvent. While it is false, a touched link is still consumed
   * but nothing is updated or dismissed.
   */
  public static boolean watchLinkClick = false;
  /**
   * Creates the shared instance on the first call and returns that same instance on every later
   * call.
   */
  public static MovementMethod getInstance() {
      if (sInstance == null)
          sInstance = new LinkMovementMethodExt();

      return sInstance;
  }

  public void setAlertDialog(AlertDialog item){
      alertDialog = item;
  }
  public void setEditText(EditText item){
        editText = item;
  }
  public void setSearchView(SearchView view){
      searchView = view;
  }
  public void setSearchViewMenuItem(MenuItem item){
      menuItem = item;
  }
  public void setFab(FloatingActionButton button){
      fab = button;
  }
  public void setWatchLinkClick(boolean watch){
      watchLinkClick = watch;
  }
  /**
   * Requires setAlertDialog to have been called first, because onTouchEvent reaches this whenever
   * watchLinkClick is true.
   */
  public static void dismissDialog(){
        alertDialog.dismiss();
  }
  @Override
  public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
      int action = event.getAction();
      Log.d("linkTouched","linkTouched");
      // Both press and release are handled, so one tap over a link runs the updates below once for
      // each of the two events.
      if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
          int x = (int) event.getX();
          int y = (int) event.getY();

          // Converts the touch point from view coordinates to layout coordinates by subtracting
          // padding and adding scroll. For example, x=50 with 16 px left padding and 10 px
          // horizontal scroll maps to x=44.
          x -= widget.getTotalPaddingLeft();
          y -= widget.getTotalPaddingTop();

          x += widget.getScrollX();
          y += widget.getScrollY();

          Layout layout = widget.getLayout();
          int line = layout.getLineForVertical(y);
          int off = layout.getOffsetForHorizontal(line, x);

          // A zero-length range at the offset returns any clickable span that covers that
          // character.
          ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
          if (link.length != 0) {
              // Assumes the span is a URLSpanNoUnderline, and its URL string becomes the text
              // pushed into the targets.
              String urlSpan = ((URLSpanNoUnderline) link[0]).getUrl();
              if (searchView != null && watchLinkClick) {
                  // Passing true submits the query to the search view's listener, and
                  // un-iconifying expands the view so the query is visible.
                  searchView.setQuery(urlSpan, true);
                  searchView.setIconified(false);
              }
              if (menuItem != null && watchLinkClick) {
                  menuItem.setVisible(true);
              }
              if (editText != null && watchLinkClick) {
                  editText.setText(urlSpan);
              }
              if (fab != null && watchLinkClick) {
                  fab.setImageDrawable(Utils.getMeResources().getDrawable(R.drawable.ic_action_cancel));
              }
              if (watchLinkClick){
                  dismissDialog();
              }
              // Returning true consumes the event, so the base class does not also dispatch the
              // span's click.
              return true;
          }

      }
      return super.onTouchEvent(widget, buffer, event);
  }
}
