package in.dalralin.megadictionnaireinfo.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ListFragment;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What a user does on a screen, under Robolectric. */
final class Screens {
    private Screens() {
    }

    /** Runs what is due on the main thread, the next frame's layout included. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Idles the main looper until the condition holds: loaders and filters run on other threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Swipes the main screen to a tab. */
    static <T extends ListFragment> T tab(MainActivity main, int page, Class<T> tab) throws InterruptedException {
        main.pager.setCurrentItem(page, false);
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(tab::isInstance));
        return fragment(main, tab);
    }

    /** The fragment's list once its rows have loaded. */
    static ListView loadedList(ListFragment page) throws InterruptedException {
        waitFor(() -> page.getView() != null && page.getListView().getCount() > 0);
        return page.getListView();
    }

    /** The first column after _id of each row: the word's name. Other lists: their text. */
    static List<String> names(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            names.add(item instanceof Cursor ? ((Cursor) item).getString(1) : item.toString());
        }
        return names;
    }

    /** Scrolls the row into view and gives its view. */
    static View row(ListView list, int position) throws InterruptedException {
        list.setSelection(position);
        waitFor(() -> list.getChildCount() > position - list.getFirstVisiblePosition());
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static void clickRow(ListView list, int position) throws InterruptedException {
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
        idle();
    }

    static AlertDialog popup() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static View popupView(int id) {
        return popup().findViewById(id);
    }

    static String popupText(int id) {
        return ((TextView) popupView(id)).getText().toString();
    }

    static void clickPopup(int id) {
        popup().findViewById(id).performClick();
        idle();
    }

    /** Taps the link whose text is linkText in the popup's definition. */
    static void tapLink(String linkText) {
        TextView view = (TextView) popupView(R.id.word_details_popup_definition);
        int offset = view.getText().toString().indexOf(linkText) + 1;
        assertTrue(offset > 0 && ((Spanned) view.getText()).getSpans(offset, offset, Object.class).length > 0);
        Layout layout = view.getLayout();
        int line = layout.getLineForOffset(offset);
        float x = layout.getPrimaryHorizontal(offset) + view.getTotalPaddingLeft() + 1;
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + view.getTotalPaddingTop();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
        idle();
    }
}
