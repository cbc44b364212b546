/*
 * Shows the settings screen from R.xml.settings and, while the fragment is resumed, watches shared
 * preference changes to hold back features reserved for premium users. Each change reaches
 * onSharedPreferenceChanged with its key, which is compared against keys read from string
 * resources. A matching branch either applies a category set through Utils.setCategories or
 * removes the stored value and shows a toast. onResume registers the listener and onPause
 * unregisters it, so changes made while the screen is paused are not checked here.
 */
package in.dalralin.megadictionnaireinfo.app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;

import java.util.Arrays;
import java.util.List;

public class SettingsFragment extends PreferenceFragmentCompat implements
            SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Counts rejected night-mode changes. The premium screen opens only while this is still 0, so
     * it opens at most once per fragment instance, while the toast shows every time.
     */
    int goPremiumFix = 0;
    /**
     * Index in the uiColorValues array from which themes are premium-only. With 2, the entries at
     * indices 0 and 1 stay free for everyone.
     */
    int premiumThemesStartPosition = 2;
    /**
     * Most categories a non-premium user may tick in the English or French picker. 50 is allowed;
     * 51 triggers the reset to 10 random categories below.
     */
    int maxSelectableCategories = 50;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        this.setPreferencesFromResource(R.xml.settings, rootKey);
    }
    /**
     * Runs once per changed key, with s as that key. The branches are separate ifs rather than
     * else-ifs, so every branch whose key matches runs.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {

        //dont modify listener name
        String categorySelectorListenerName =
                getResources().getString(R.string.pref_key_select_deselect_all_categories);
        String nightModeListenerName = getResources().getString(R.string.pref_key_NightMode);
        String uiColorListenerName = getResources().getString(R.string.pref_key_UiColor);
        String catSelectorListenerNameEn = getResources().getString(R.string.pref_key_categories_en);
        String catSelectorListenerNameFr = getResources().getString(R.string.pref_key_categories_fr);
        String catSearchListenerName =
                getResources().getString(R.string.pref_key_enable_category_search);
        String alphaSearchListenerName =
                getResources().getString(R.string.pref_key_enable_alpha_search);

        //listener for category selector
        if (s.equals(categorySelectorListenerName)) {
            //dont remove this variable, its being used
            String currentCheckedRadio = getPreferenceManager().getSharedPreferences()
                    .getString(categorySelectorListenerName, null);
            // Any value that is not a substring of the literal "default random_10" counts as
            // premium-only. For example, "random_20" is not contained, so it is flagged, while
            // "default" and "random_10" both pass.
            boolean tryingtoUseFeatureNotAllowed =  currentCheckedRadio != null &&
                    !"default random_10".contains(currentCheckedRadio);

            // Fetched once and passed to every setCategories call in this branch.
            FragmentActivity activity = getActivity();

            //All categories: premium feature
             if(currentCheckedRadio != null && currentCheckedRadio.equals("all") && App.isPremium()) {
                // The count is 0 where no count applies.
                Utils.setCategories(activity, Utils.CATEGORIES_SET_ALL, 0);
            }

            //Default categories
             if(currentCheckedRadio != null && currentCheckedRadio.equals("default")) {
                // Default and random_10 have no premium check, which matches the two values
                // allowed by the check above.
                Utils.setCategories(activity, Utils.CATEGORIES_SET_DEFAULT, 0);
            }

            //Random 10
            if(currentCheckedRadio != null && currentCheckedRadio.equals("random_10")) {
                Utils.setCategories(activity, Utils.CATEGORIES_SET_RANDOM, 10);
            }

             //Random 20
             if(currentCheckedRadio != null && currentCheckedRadio.equals("random_20") && App.isPremium()) {
                 // Random sets larger than 10, and "all", are applied only for premium users. For
                 // other users no branch runs, and the toast below explains why.
                 Utils.setCategories(activity, Utils.CATEGORIES_SET_RANDOM, 20);
             }

            //Random 30
            if(currentCheckedRadio != null && currentCheckedRadio.equals("random_30") && App.isPremium()) {
                Utils.setCategories(activity, Utils.CATEGORIES_SET_RANDOM, 30);
            }

            //Random 50
            if(currentCheckedRadio != null && currentCheckedRadio.equals("random_50") && App.isPremium()) {
                Utils.setCategories(activity, Utils.CATEGORIES_SET_RANDOM, 50);
            }

            //Random 100
            if(currentCheckedRadio != null && currentCheckedRadio.equals("random_100") && App.isPremium()) {
                Utils.setCategories(activity, Utils.CATEGORIES_SET_RANDOM, 100);
            }

             //Random 200
             if(currentCheckedRadio != null && currentCheckedRadio.equals("random_200") && App.isPremium()) {
                 Utils.setCategories(activity, Utils.CATEGORIES_SET_RANDOM, 200);
             }

            // Only a non-premium user who picks a value outside the free pair sees this toast. A
            // premium user's choice has already been applied above.
            if(!App.isPremium() && tryingtoUseFeatureNotAllowed)
                 Utils.longToast(getResources().getString(R.string.go_premium_to_use_this_feature));

            //remove this preference/notify to have listener listen to change
            Utils.getPrefs().edit().remove(categorySelectorListenerName).apply();
        }

        //listener for night mode
        if(s.equals(nightModeListenerName) && !App.isPremium() ) {

          // For a non-premium user the stored night-mode value is removed, so the preference falls
          // back to its default.
          Utils.getPrefs().edit().remove(nightModeListenerName).apply();

            Utils.longToast(getResources().getString(R.string.go_premium_to_use_this_feature));

            // The post-increment compares the old value, so only the first rejection during this
            // fragment's life opens the premium screen.
            if(goPremiumFix++ == 0)
              Utils.goPremium(getActivity(), false);
        }

        //listener for night mode
        if(s.equals(nightModeListenerName) && !App.isPremium() ) {

            Utils.getPrefs().edit().remove(nightModeListenerName).apply();

            Utils.longToast(getResources().getString(R.string.go_premium_to_use_this_feature));

            if(goPremiumFix++ == 0)
                Utils.goPremium(getActivity(), false);
        }

        //listener for ui theme
        if(s.equals(uiColorListenerName) && !App.isPremium()){

            // Reads the newly chosen theme. indexOf returns -1 when the value is null or not in
            // uiColorValues, which is below the threshold, so that case is let through.
            String currentCheckedRadio = getPreferenceScreen().getSharedPreferences().getString(uiColorListenerName, null);

            List<String> values = Arrays.asList(getResources().getStringArray(R.array.uiColorValues));
            int currentRadioIndex =  values.indexOf(currentCheckedRadio);

            // Example: with a start position of 2, a value at index 3 is removed and the toast
            // shown, while a value at index 1 is kept.
            if(currentRadioIndex >= premiumThemesStartPosition) {

                Utils.getPrefs().edit().remove(uiColorListenerName).apply();
                Utils.longToast(getResources().getString(R.string.go_premium_to_use_this_color));
            }
        }

        //listener for category selector
        if (s.equals(catSelectorListenerNameEn) || s.equals(catSelectorListenerNameFr)) {

            // Both the English and the French picker are checked against the same limit.
            int selectedCategories = Utils.getSelectedCategoriesCount();

            Log.e("Selected categories", Integer.toString(selectedCategories));

            // The test is strictly greater than, so exactly 50 selections are allowed. Going over
            // replaces the whole selection with 10 random categories rather than trimming it.
            if ( !App.isPremium() && selectedCategories > maxSelectableCategories) {
                //revert to 10 random categories
                Utils.setCategories(getActivity(), Utils.CATEGORIES_SET_RANDOM, 10);
                Utils.longToast(getResources().getString(R.string.maximum_selectable_categories_reached));

            }

        }

        // A change to either search toggle removes both keys, so a non-premium user ends with both
        // search options back at their defaults.
        if( (s.equals(alphaSearchListenerName) || s.equals(catSearchListenerName) ) && !App.isPremium() ) {
            Utils.getPrefs().edit().remove(alphaSearchListenerName).apply();
            Utils.getPrefs().edit().remove(catSearchListenerName).apply();
            Utils.longToast(getResources().getString(R.string.go_premium_to_use_this_feature));
        }

    }

    @Override
    public void onResume() {
        // Registered here and removed in onPause, so the checks above run only while this screen
        // is in the foreground.
        super.onResume();
        // Set up a listener whenever a key changes
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stop listening for key changes
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }
}
