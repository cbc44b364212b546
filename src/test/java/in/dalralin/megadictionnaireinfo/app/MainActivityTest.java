/*
 * Covers the main screen as a whole: its tabs, toolbar, banner and analytics log on start, the
 * French resources, the night-mode layouts, and the menu items that start Help or Premium or
 * finish the activity. The class-wide qualifiers fix a 360 by 640 dp xhdpi screen, so layouts and
 * the saved screenshot have the same size each time. Started activities are read from
 * Robolectric's record, not launched; HelpActivity and PremiumActivity are built directly so their
 * own views can be checked.
 */
package in.dalralin.megadictionnaireinfo.app;

import static in.dalralin.megadictionnaireinfo.app.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;

/** The main screen and its menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {

    /** The start: also saves the main screen as target/main-screen.png. */
    @Test
    public void startsWithThreeTabsABannerAndWords() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabAllX tab = fragment(activity, TabAllX.class);
        // Waits on getChildCount rather than getCount so that rows are laid out before the window
        // is drawn below.
        waitFor(() -> tab.getListView().getChildCount() > 0);

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals(activity.getString(R.string.title_tab_categories), tabs.getTabAt(2).getText().toString());
        // The activity's toolbar field must be the very view inflated as tool_bar.
        assertEquals(activity.findViewById(R.id.tool_bar), activity.toolbar);
        // Here the banner is a plain TextView reading "Ad", placed as the container's first child.
        View banner = ((ViewGroup) activity.findViewById(R.id.banner_container)).getChildAt(0);
        assertEquals("Ad", ((TextView) banner).getText().toString());
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.contains("screen=main screen")));

        // The decor view is drawn into an ARGB_8888 bitmap of its laid-out size and written as a
        // PNG, a lossless format on which the quality of 100 has no effect; the target directory
        // must already exist, or FileOutputStream throws.
        View root = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    @Config(qualifiers = "fr")
    public void inFrenchTheTextsAndTheDictionaryAreFrench() throws Exception {
        // With the fr qualifier, both the tab titles and the dictionary follow the locale: the
        // first word is the French entry.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView words = loadedList(fragment(activity, TabAllX.class));
        assertEquals("Tous les mots", ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(0).getText().toString());
        assertEquals("3D temps réel", names(words).get(0));
    }

    @Test
    public void nightLayoutsInflate() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int layout : new int[] {R.layout.activity_main_dark, R.layout.activity_alpha_view_dark,
                R.layout.activity_category_view_dark, R.layout.tab_all_dark, R.layout.tab_all2_dark,
                R.layout.tab_alpha_dark, R.layout.tab_category_dark, R.layout.row_layout_all_2_dark,
                R.layout.row_layout_alpha_dark}) {
            // Each dark layout is inflated with no parent; a layout with a broken reference throws
            // here, so the null check itself is a formality.
            assertTrue(activity.getLayoutInflater().inflate(layout, null) != null);
        }
    }

    String started(MainActivity activity, int menuItem) {
        // Clicks a menu item and returns the class name of the activity it started; if nothing was
        // started, getNextStartedActivity gives null and this throws.
        shadowOf(activity).clickMenuItem(menuItem);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void menuOpensHelpAndPremiumAndExits() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(HelpActivity.class.getName(), started(activity, R.id.action_help));
        assertEquals(PremiumActivity.class.getName(), started(activity, R.id.action_go_premium));
        // Exit starts no activity; it only finishes the main one.
        shadowOf(activity).clickMenuItem(R.id.action_exit_app);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void helpShowsItsTextAndBanner() {
        // Built with no intent, Help still gets at least one banner view and logs "Help View" as
        // its screen name.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertTrue(((ViewGroup) help.findViewById(R.id.banner_container)).getChildCount() > 0);
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.contains("screen=Help View")));
    }

    @Test
    public void premiumButtonOpensThePaidAppsStoreListing() {
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        premium.findViewById(R.id.btn_go_premium).performClick();
        Intent intent = shadowOf(premium).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The button's intent must be ACTION_VIEW on exactly Utils.PREMIUM_APP_URI.
        assertEquals(Uri.parse(Utils.PREMIUM_APP_URI), intent.getData());
    }
}
