/*
 * Opens SettingsActivity from the main menu as a free user, changes preferences through the
 * fragment's preference objects, then checks toasts, started activities and the values Utils and
 * ThemeUtils report. The main activity is kept as a live controller, so a language change can be
 * seen relisting its tabs. Each premium-only choice is refused: setting it shows a toast asking to
 * go premium, and the value read back stays at its free default.
 */
package in.dalralin.megadictionnaireinfo.app;

import static in.dalralin.megadictionnaireinfo.app.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.TwoStatePreference;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

/** The settings screen, opened from the main screen's menu, as a free user uses it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    ActivityController<MainActivity> main;
    SettingsActivity settings;
    SettingsFragment fragment;

    @Before
    public void open() {
        // The settings screen is reached the way a user reaches it: the menu click's intent is
        // captured and checked, then SettingsActivity is built from it and its fragment looked up.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(main.get()).clickMenuItem(R.id.action_settings);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        fragment = fragment(settings, SettingsFragment.class);
    }

    <T> T preference(int key) {
        // Unchecked cast: the caller's type argument chooses the preference class, so a wrong one
        // fails with a ClassCastException where the result is used; keys are resource strings.
        return (T) fragment.findPreference(settings.getString(key));
    }

    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void frenchRelistsTheMainScreenInFrench() throws Exception {
        // Choosing the French table relists the main screen's all-words tab in French and switches
        // the category set to the French names; idle lets the change reach the main activity.
        this.<ListPreference>preference(R.string.pref_key_Dictionary_language).setValue(Utils.DICTIONARY_TABLE_FR);
        idle();
        assertEquals("3D temps réel", names(loadedList(fragment(main.get(), TabAllX.class))).get(0));
        assertEquals(new HashSet<>(Arrays.asList("Internet", "Logiciel", "Matériel", "Programmation", "Réseaux")),
                Utils.getCategories());
    }

    @Test
    public void automaticLanguageFallsBackToTheDeviceDictionary() throws Exception {
        ListPreference language = preference(R.string.pref_key_Dictionary_language);
        language.setValue(Utils.DICTIONARY_TABLE_FR);
        idle();
        // The categories tab is opened to confirm the French names, then page 0 is shown again so
        // the all-words tab exists when "auto" is set. Under Robolectric's default English locale,
        // "auto" resolves to the English table and turns the tab titles back to English.
        assertTrue(names(tab(main.get(), 2, TabCategory.class).getListView()).contains("Réseaux"));
        main.get().pager.setCurrentItem(0, false);
        idle();

        language.setValue("auto");
        idle();
        assertEquals(Utils.DICTIONARY_TABLE_EN, Utils.getCurrentDictionaryLangPref());
        assertEquals("3D rendering", names(loadedList(fragment(main.get(), TabAllX.class))).get(0));
        assertEquals("All words", ((TabLayout) main.get().findViewById(R.id.tabs)).getTabAt(0).getText().toString());
    }

    @Test
    public void chosenCategoriesAreTheCategoriesTab() throws Exception {
        // The English dictionary's list has no saved selection yet when the French one is chosen.
        this.<MultiSelectListPreference>preference(R.string.pref_key_categories_fr)
                .setValues(new HashSet<>(Arrays.asList("Réseaux")));
        idle();
        this.<MultiSelectListPreference>preference(R.string.pref_key_categories_en)
                .setValues(new HashSet<>(Arrays.asList("Storage", "Security")));
        idle();
        // The tab lists the chosen English categories sorted by name, not in the order given, and
        // the earlier French choice does not show up.
        assertEquals(Arrays.asList("Security", "Storage"), names(tab(main.get(), 2, TabCategory.class).getListView()));
    }

    @Test
    public void tenRandomCategoriesAreSavedButAllIsPremium() {
        ListPreference mode = preference(R.string.pref_key_select_deselect_all_categories);
        // random_10 saves a random set of at most ten categories, all drawn from the categories
        // array, and shows the saved toast.
        mode.setValue("random_10");
        assertEquals(settings.getString(R.string.toast_saved_category), toast());
        assertTrue(Utils.getCategories().size() <= 10);
        assertTrue(Arrays.asList(settings.getResources().getStringArray(R.array.categories)).containsAll(Utils.getCategories()));

        mode.setValue("default");
        // Setting "all" after "default" shows the premium toast and leaves the default categories
        // in place.
        mode.setValue("all");
        assertEquals(settings.getString(R.string.go_premium_to_use_this_feature), toast());
        assertEquals(Utils.getDefaultCategories(), Utils.getCategories());
    }

    @Test
    public void theFirstTwoColoursAreFreeTheOthersPremium() {
        ListPreference colour = preference(R.string.pref_key_UiColor);
        // Red is accepted; pink is refused with the colour toast, and the theme reads blue
        // afterwards, not the red set just before.
        colour.setValue(ThemeUtils.THEME_RED);
        assertEquals(ThemeUtils.THEME_RED, ThemeUtils.getCurrentTheme());
        colour.setValue(ThemeUtils.THEME_PINK);
        assertEquals(settings.getString(R.string.go_premium_to_use_this_color), toast());
        assertEquals(ThemeUtils.THEME_BLUE, ThemeUtils.getCurrentTheme());
    }

    @Test
    public void nightModeIsRefusedAndOffersPremium() {
        // Turning night mode on is refused: the premium toast shows, night mode stays off and
        // PremiumActivity is started from the settings screen.
        this.<TwoStatePreference>preference(R.string.pref_key_NightMode).setChecked(true);
        assertEquals(settings.getString(R.string.go_premium_to_use_this_feature), toast());
        assertFalse(ThemeUtils.isNightModeEnabled());
        assertEquals(PremiumActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchSwitchesArePremium() {
        // Enabling the category search is refused with the premium toast; both the category and
        // the alphabet search preferences still read false.
        this.<TwoStatePreference>preference(R.string.pref_key_enable_category_search).setChecked(true);
        assertEquals(settings.getString(R.string.go_premium_to_use_this_feature), toast());
        assertFalse(Utils.getCategorySearchPref());
        assertFalse(Utils.getAlphaSearchPref());
    }
}
