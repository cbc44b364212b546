/*
 * Turns the user's stored colour-theme preference into concrete colours for the status bar, main
 * accent, tab background and links, all read from app resources. Each themed getter calls
 * getCurrentTheme and compares the result against the theme constants in a fixed order. Every
 * lookup goes through App.getContext(), so the application context must exist before any method
 * here is called. setStatusBarTint applies the status-bar colour to an activity through
 * SystemBarTintManager.
 */
package in.dalralin.megadictionnaireinfo.app;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;

public final class ThemeUtils {
    /**
     * These are the stored preference values; they are matched with equals, so a stored value must
     * match exactly, case included, to select a colour.
     */
    public static final String THEME_RED = "red";
    public static final String THEME_BLUE = "blue";
    public static final String THEME_PURPLE = "purple";
    public static final String THEME_BLACK = "black";
    public static final String THEME_GREEN = "green";
    public static final String THEME_DEEP_BLUE = "deep_blue";
    public static final String THEME_TEAL = "teal";
    public static final String THEME_INDIGO = "indigo";
    public static final String THEME_AMBER = "amber";
    public static final String THEME_LIME = "lime";
    public static final String THEME_ORANGE = "orange";
    public static final String THEME_PINK = "pink";

    /**
     * Only static members, so no instances are created.
     */
    private ThemeUtils() {

    }

    /**
     * Tinting is enabled before the colour is set. The preference is read at call time, so after a
     * theme change this must run again to show the new colour.
     */
    public static void setStatusBarTint(Activity activity) {
        SystemBarTintManager tintManager = new SystemBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setTintColor(getStatusBarColor());
    }

    /**
     * Tests the theme against each constant in turn and returns the first matching resource
     * colour; e.g. "teal" passes pink through deep_blue and returns MainThemeColor_teal. An
     * unrecognised value returns 0, which as an ARGB int is fully transparent.
     */
    public static int getMainThemeColor() {
        String colorTheme = getCurrentTheme();

        if (colorTheme.equals(THEME_PINK))
            return getMeResources().getColor(R.color.MainThemeColor_pink);
        if (colorTheme.equals(THEME_RED))
            return getMeResources().getColor(R.color.MainThemeColor_red);

        if (colorTheme.equals(THEME_PURPLE))
            return getMeResources().getColor(R.color.MainThemeColor_purple);
        if (colorTheme.equals(THEME_BLUE))
            return getMeResources().getColor(R.color.MainThemeColor_blue);

        if (colorTheme.equals(THEME_BLACK))
            return getMeResources().getColor(R.color.MainThemeColor_black);
        if (colorTheme.equals(THEME_GREEN))
            return getMeResources().getColor(R.color.MainThemeColor_green);

        if (colorTheme.equals(THEME_DEEP_BLUE))
            return getMeResources().getColor(R.color.MainThemeColor_deep_blue);
        if (colorTheme.equals(THEME_TEAL))
            return getMeResources().getColor(R.color.MainThemeColor_teal);

        if (colorTheme.equals(THEME_INDIGO))
            return getMeResources().getColor(R.color.MainThemeColor_indigo);
        if (colorTheme.equals(THEME_AMBER))
            return getMeResources().getColor(R.color.MainThemeColor_amber);

        if (colorTheme.equals(THEME_LIME))
            return getMeResources().getColor(R.color.MainThemeColor_lime);
        if (colorTheme.equals(THEME_ORANGE))
            return getMeResources().getColor(R.color.MainThemeColor_orange);

        return 0;
    }

    /**
     * Only the black theme with night mode on gets white links. Every other case, including black
     * without night mode, falls back to getMainThemeColor, so an unknown theme yields 0 here too.
     */
    public static int getLinksColor() {
        String colorTheme = getCurrentTheme();

        if (colorTheme.equals(THEME_BLACK) && isNightModeEnabled())
            return getMeResources().getColor(R.color.white);
        else {
            return getMainThemeColor();
        }
    }

    /**
     * Uses the same chain as getMainThemeColor, but over the statusBarColour_ resources. When a
     * theme is added, this method, getMainThemeColor and getTabsBgColor must all be extended, or
     * the ones left out return 0 for it.
     */
    public static int getStatusBarColor() {
        String colorTheme = getCurrentTheme();

        if (colorTheme.equals(THEME_PINK))
            return getMeResources().getColor(R.color.statusBarColour_pink);
        if (colorTheme.equals(THEME_RED))
            return getMeResources().getColor(R.color.statusBarColour_red);

        if (colorTheme.equals(THEME_PURPLE))
            return getMeResources().getColor(R.color.statusBarColour_purple);
        if (colorTheme.equals(THEME_BLUE))
            return getMeResources().getColor(R.color.statusBarColour_blue);

        if (colorTheme.equals(THEME_BLACK))
            return getMeResources().getColor(R.color.statusBarColour_black);
        if (colorTheme.equals(THEME_GREEN))
            return getMeResources().getColor(R.color.statusBarColour_green);

        if (colorTheme.equals(THEME_DEEP_BLUE))
            return getMeResources().getColor(R.color.statusBarColour_deep_blue);
        if (colorTheme.equals(THEME_TEAL))
            return getMeResources().getColor(R.color.statusBarColour_teal);


        if (colorTheme.equals(THEME_INDIGO))
            return getMeResources().getColor(R.color.statusBarColour_indigo);
        if (colorTheme.equals(THEME_AMBER))
            return getMeResources().getColor(R.color.statusBarColour_amber);

        if (colorTheme.equals(THEME_LIME))
            return getMeResources().getColor(R.color.statusBarColour_lime);
        if (colorTheme.equals(THEME_ORANGE))
            return getMeResources().getColor(R.color.statusBarColour_orange);

        return 0;
    }

    /**
     * This colour does not depend on the theme.
     */
    public static int getTabsScrollerColor() {
        return getMeResources().getColor(R.color.transparentBlack);
    }

    /**
     * Uses the same matching order over the tabsBgColor_ resources and returns 0 when nothing
     * matches.
     */
    public static int getTabsBgColor() {
        String colorTheme = getCurrentTheme();

        if (colorTheme.equals(THEME_PINK))
            return getMeResources().getColor(R.color.tabsBgColor_pink);
        if (colorTheme.equals(THEME_RED))
            return getMeResources().getColor(R.color.tabsBgColor_red);

        if (colorTheme.equals(THEME_PURPLE))
            return getMeResources().getColor(R.color.tabsBgColor_purple);
        if (colorTheme.equals(THEME_BLUE))
            return getMeResources().getColor(R.color.tabsBgColor_blue);

        if (colorTheme.equals(THEME_BLACK))
            return getMeResources().getColor(R.color.tabsBgColor_black);
        if (colorTheme.equals(THEME_GREEN))
            return getMeResources().getColor(R.color.tabsBgColor_green);

        if (colorTheme.equals(THEME_DEEP_BLUE))
            return getMeResources().getColor(R.color.tabsBgColor_deep_blue);
        if (colorTheme.equals(THEME_TEAL))
            return getMeResources().getColor(R.color.tabsBgColor_teal);

        if (colorTheme.equals(THEME_INDIGO))
            return getMeResources().getColor(R.color.tabsBgColor_indigo);
        if (colorTheme.equals(THEME_AMBER))
            return getMeResources().getColor(R.color.tabsBgColor_amber);

        if (colorTheme.equals(THEME_LIME))
            return getMeResources().getColor(R.color.tabsBgColor_lime);
        if (colorTheme.equals(THEME_ORANGE))
            return getMeResources().getColor(R.color.tabsBgColor_orange);

        return 0;
    }

    /**
     * This does not depend on the theme; the ColorStateList resolves a colour for each view state.
     */
    public static ColorStateList getTabTextStatesColor() {
        return getMeResources().getColorStateList(R.color.tab_text_states_color);
    }

    /**
     * Reads the default shared preferences on every call; nothing is cached. The key and the
     * fallback come from string resources, so if default_ui_theme matches no constant, every
     * themed getter returns 0.
     */
    public static String getCurrentTheme() {
        return PreferenceManager.getDefaultSharedPreferences(App.getContext())
                .getString(getMeResources().getString(R.string.pref_key_UiColor), (getMeResources().getString(R.string.default_ui_theme)));
    }

    /**
     * Returns false when the night-mode preference has never been stored.
     */
    public static boolean isNightModeEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(App.getContext())
                .getBoolean(getMeResources().getString(R.string.pref_key_NightMode), false);
    }

    /**
     * Every lookup in this class depends on App.getContext() returning a live context.
     */
    public static Resources getMeResources() {
        return App.getContext().getResources();
    }
}
