/*
 * Static helpers for the app's screens: the per-language category selection kept in the default
 * shared preferences, the word-detail popup, toasts, alerts, sharing and boolean preference
 * lookups. The dictionary-language preference is compared against the two table names. The
 * category readers then load string arrays through a context forced to English or French and use a
 * separate preference key for each language. getCategories and getSelectedCategoriesCount fall
 * back to getDefaultCategories when nothing is stored. setCategories stores the result of
 * getDefaultCategories, getRandomCategories or the whole array. Both popup methods build the same
 * dialog from a tapped list row and may show an interstitial when it is dismissed.
 */
package in.dalralin.megadictionnaireinfo.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannedString;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.h6ah4i.android.compat.content.SharedPreferenceCompat;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class Utils {
    /**
     * The private constructor leaves the class with static members only, so nothing creates an
     * instance.
     */
    private Utils() {}
    /**
     * Log tag used by complain and alert.
     */
    public static final String TAG = "dicoi";
    /**
     * goPremium opens this market-scheme URI when asked for the store listing instead of the
     * in-app screen.
     */
    public static final String PREMIUM_APP_URI = "market://details?id=in.dalralin.megadictionnaireinfo.app_paid";

    /**
     * Possible values of the dictionary-language preference; every category method switches on
     * them, and they equal the table names in WordReaderContract.WordEntry.
     */
    public static final String DICTIONARY_TABLE_FR = "words";
    public static final String DICTIONARY_TABLE_EN = "words_en";

    public static RequestConfiguration getAdsRequestConfig() {
        // Both test device ids are read from string resources, so changing the test devices needs
        // no code change.
        List<String> testDeviceIds = Arrays.asList(getMeResources().getString(R.string.test_devices_alcatelOnePlus), getMeResources().getString(R.string.test_devices_xiaomiMi8));
        return new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
    }


    /**
     * Copies the set into a fresh array and sorts it in natural String order, so callers get a
     * stable order whatever the HashSet iteration order is; an empty set gives an empty array, and
     * a null set throws at set.size().
     */
    public static String[] ToArr(Set<String> set){
        String[] array = new String[set.size()];
        set.toArray(array);
        Arrays.sort(array);
        return array;
    }

    public static String getCurrentDictionaryLangPref() {
        // When the preference was never written, the db_name string resource is returned instead,
        // and callers compare that value against the table names like any stored value.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.getContext());
        String langPref = sp.getString(App.getContext().getResources().getString(R.string.pref_key_Dictionary_language), App.getContext().getResources().getString(R.string.db_name));
        return langPref;
    }
    /**
     * Modes for setCategories: default array, random picks, or the whole categories array; any
     * other value writes nothing but still shows the toast.
     */
    public static final int CATEGORIES_SET_DEFAULT = 1;
    public static final int CATEGORIES_SET_RANDOM = 2;
    public static final int CATEGORIES_SET_ALL = 3;


    /**
     * Reads categories_default in the dictionary's language rather than the device's. It does this
     * through a configuration context with a forced locale. Any language value other than the two
     * table names yields an empty set.
     */
    public static Set<String>  getDefaultCategories() {
        String currentDictionaryLangPref = getCurrentDictionaryLangPref();
        Set<String> categories = new HashSet<>();
        // Works on a copy so that overriding the locale below leaves the app's own configuration
        // untouched.
        Configuration conf = new Configuration(App.getContext().getResources().getConfiguration());

        String[] localeCategories_Default;

        switch (currentDictionaryLangPref) {
            case DICTIONARY_TABLE_EN:
                conf.locale = new Locale("en");
                Resources res = App.getContext().createConfigurationContext(conf).getResources();
                localeCategories_Default = res.getStringArray(R.array.categories_default);
                categories.addAll(Arrays.asList(localeCategories_Default));
                break;
            case DICTIONARY_TABLE_FR:
                conf.locale = new Locale("fr");
                Resources resFR = App.getContext().createConfigurationContext(conf).getResources();
                localeCategories_Default = resFR.getStringArray(R.array.categories_default);
                categories.addAll(Arrays.asList(localeCategories_Default));
                break;

        }
        return categories;

    }

    /**
     * Picks randCount entries uniformly, with replacement, from the categories array in the
     * dictionary's language. Duplicates collapse in the HashSet, so the result can hold fewer than
     * randCount: picks at indices 4, 4 and 9 give two entries. A randCount of 0, or a language
     * matching neither table name, gives an empty set.
     */
    public static Set<String> getRandomCategories(int randCount){
        String currentDictionaryLangPref = getCurrentDictionaryLangPref();
        Set<String> randCategories = new HashSet<>();
        String[] localeCategories_Random = new String[randCount];
        Configuration conf = new Configuration(App.getContext().getResources().getConfiguration());

        String[] localeCategories;

        switch (currentDictionaryLangPref) {
            case DICTIONARY_TABLE_EN:
                conf.locale = new Locale("en");
                Resources resEN = App.getContext().createConfigurationContext(conf).getResources();

                localeCategories = resEN.getStringArray(R.array.categories);

                for(int i = 0; i < randCount; i++) {
                    // Math.random() lies in [0,1), so truncation yields 0 to length-1; with 20
                    // entries and 0.999, the index is 19.
                    int index = (int) (Math.random() * localeCategories.length);
                    localeCategories_Random[i] = localeCategories[index];
                }

                randCategories.addAll(Arrays.asList(localeCategories_Random));
                break;
            case DICTIONARY_TABLE_FR:
                conf.locale = new Locale("fr");
                Resources resFR = App.getContext().createConfigurationContext(conf).getResources();

                localeCategories = resFR.getStringArray(R.array.categories);

                for(int i = 0; i < randCount; i++) {
                    int index = (int) (Math.random() * localeCategories.length);
                    localeCategories_Random[i] = localeCategories[index];
                }

                randCategories.addAll(Arrays.asList(localeCategories_Random));
                break;

        }
        return randCategories;
    }

    /**
     * Returns the selection stored under the language-specific key, or the default set when that
     * key is absent. For a language matching neither table name it returns getDefaultCategories,
     * which is then empty. The default set is computed on every call, even when a stored value
     * exists.
     */
    public static Set<String> getCategories() {

        String currentDictionaryLangPref = getCurrentDictionaryLangPref();
        Set<String> selectedCategories = new HashSet<>();
        Configuration conf = new Configuration(App.getContext().getResources().getConfiguration());


        switch (currentDictionaryLangPref) {
            case DICTIONARY_TABLE_EN:
                conf.locale = new Locale("en");
                // Reads through SharedPreferenceCompat, the same library setCategories writes
                // through.
                selectedCategories = SharedPreferenceCompat.getStringSet(getPrefs(),
                        App.getContext().getResources().getString(R.string.pref_key_categories_en),
                        getDefaultCategories());
                break;

            case DICTIONARY_TABLE_FR:
                conf.locale = new Locale("fr");
                selectedCategories = SharedPreferenceCompat.getStringSet(getPrefs(),
                        App.getContext().getResources().getString(R.string.pref_key_categories_fr),
                        getDefaultCategories());
                break;

            default:
                selectedCategories = getDefaultCategories();
        }
        return selectedCategories;

    }

    /**
     * Overwrites the stored selection for the current language as categoriesSet says and shows a
     * long toast. apply() saves asynchronously, so a getCategories call made right after still
     * sees the new set in memory. For a language matching neither table name, nothing is written
     * and no toast appears.
     */
    public static void setCategories(Activity activity, int categoriesSet, int randomCount) {
        String currentDictionaryLangPref = getCurrentDictionaryLangPref();
        Set<String> categories = new HashSet<>();
        Configuration conf = new Configuration(App.getContext().getResources().getConfiguration());

        String[] localeCategories;

        switch (currentDictionaryLangPref) {
            case DICTIONARY_TABLE_EN:
                conf.locale = new Locale("en");
                // Resources in the forced English locale supply both the preference key and the
                // full categories array.
                Resources resources = App.getContext().createConfigurationContext(conf).getResources();

                SharedPreferenceCompat.EditorCompatWrapper editor = new SharedPreferenceCompat.EditorCompatWrapper(getPrefs().edit());
                switch (categoriesSet) {
                    case CATEGORIES_SET_DEFAULT:
                        // The default and random sets are built by the helper methods, which read
                        // the language again and pick the matching localized array.
                        editor.putStringSet(resources.getString(R.string.pref_key_categories_en), getDefaultCategories()).apply();
                        break;
                    case CATEGORIES_SET_RANDOM:
                        editor.putStringSet(resources.getString(R.string.pref_key_categories_en), getRandomCategories(randomCount)).apply();
                        break;
                    case CATEGORIES_SET_ALL:
                        // ALL stores every entry of the localized categories array.
                        localeCategories = resources.getStringArray(R.array.categories);
                        categories.addAll(Arrays.asList(localeCategories));
                        editor.putStringSet(resources.getString(R.string.pref_key_categories_en), categories).apply();
                        break;
                    default:

                }
                // Shown for any categoriesSet value, including values that matched no case.
                Utils.longToast(getMeResources().getString(R.string.toast_saved_category));
                break;

            case DICTIONARY_TABLE_FR:
                conf.locale = new Locale("fr");
                Resources resourcesFR = App.getContext().createConfigurationContext(conf).getResources();

                // The full array is loaded before the switch, but only the ALL case stores it;
                // re-adding it there changes nothing, because the set drops duplicates.
                localeCategories = resourcesFR.getStringArray(R.array.categories);
                categories.addAll(Arrays.asList(localeCategories));
                SharedPreferenceCompat.EditorCompatWrapper editorFr = new SharedPreferenceCompat.EditorCompatWrapper(getPrefs().edit());
                switch (categoriesSet) {
                    case CATEGORIES_SET_DEFAULT:
                        editorFr.putStringSet(resourcesFR.getString(R.string.pref_key_categories_fr), getDefaultCategories()).apply();
                        break;
                    case CATEGORIES_SET_RANDOM:
                        editorFr.putStringSet(resourcesFR.getString(R.string.pref_key_categories_fr), getRandomCategories(randomCount)).apply();
                        break;
                    case CATEGORIES_SET_ALL:
                        localeCategories = resourcesFR.getStringArray(R.array.categories);
                        categories.addAll(Arrays.asList(localeCategories));
                        editorFr.putStringSet(resourcesFR.getString(R.string.pref_key_categories_fr), categories).apply();
                        break;
                    default:
                }
                Utils.longToast(getMeResources().getString(R.string.toast_saved_category));
                break;

        }
    }

    /**
     * Counts the stored selection for the current dictionary language, or the default set when
     * none is stored, as getCategories reads it. It returns 0 when the language is neither table
     * name.
     */
    public static int getSelectedCategoriesCount() {
        Set<String> categories = new HashSet<>();

        String currentDictionaryLangPref = getCurrentDictionaryLangPref();
        String[] categArr = new String[0];

        switch (currentDictionaryLangPref) {
            case DICTIONARY_TABLE_EN:
                categories = SharedPreferenceCompat.getStringSet(getPrefs(),getMeResources().getString(R.string.pref_key_categories_en), getDefaultCategories());
                // Only the length is used here; the sorting in ToArr does not change the count.
                categArr = ToArr(categories);
                break;
            case DICTIONARY_TABLE_FR:
                categories = SharedPreferenceCompat.getStringSet(getPrefs(), getMeResources().getString(R.string.pref_key_categories_fr), getDefaultCategories());
                categArr = ToArr(categories);
            default:
        }
        // Stays 0 for an unmatched language, because categArr starts as an empty array.
        return categArr.length;
    }

    public static SharedPreferences getPrefs() {
        // The same default preferences file holds the category sets and every boolean flag below.
        return PreferenceManager.getDefaultSharedPreferences(App.getContext());
    }


    /**
     * On API 11 and above the activity recreates itself. Older versions finish the activity and
     * relaunch its own intent. Passing 0 to overridePendingTransition after finish and again after
     * startActivity suppresses both the exit and the enter animation, so the restart looks like a
     * refresh.
     */
    public static final void recreateActivityCompat(final Activity a) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            a.recreate();
        } else {
            final Intent intent = a.getIntent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            a.finish();
            a.overridePendingTransition(0, 0);
            a.startActivity(intent);
            a.overridePendingTransition(0, 0);
        }
    }

    /**
     * Variant for screens with a SearchView, search menu item and floating button in place of a
     * filter EditText. It neither refreshes a filter on dismiss nor inserts a native ad. The view
     * must be a list row containing the label and definition TextViews.
     */
    public static void showWordDetailPopup2(View view, View.OnClickListener onClickListener, Activity thisactivity, boolean fromFavourites, boolean watchLinkClick, SearchView alphaSearchView, MenuItem searchMenuItem, FloatingActionButton fab) {

        TextView title = view.findViewById(R.id.all_row_label_2);
        TextView definition = view.findViewById(R.id.all_row_definition_2);

        LayoutInflater inflater = thisactivity.getLayoutInflater();
        CardView dialogLayout = (CardView) inflater.inflate(R.layout.word_details_popup, null);
        TextView dialogTitle = dialogLayout.findViewById(R.id.word_details_popup_title);
        TextView dialogDefinition = dialogLayout.findViewById(R.id.word_details_popup_definition);
        MaterialButton dialogBtnShare = dialogLayout.findViewById(R.id.word_details_popup_btn_share);
        MaterialButton dialogBtnFavourites = dialogLayout.findViewById(R.id.word_details_popup_btn_favourites);
        MaterialButton dialogBtnDelete = dialogLayout.findViewById(R.id.word_details_popup_btn_delete);

        // The cast requires the row's definition text to be a SpannedString; any other
        // CharSequence type throws ClassCastException.
        SpannedString aDefinition = (SpannedString) definition.getText();

        dialogTitle.setText(title.getText().toString());
        dialogDefinition.setText(aDefinition);
        // From favourites only the delete button stays visible; otherwise share and favourites are
        // shown. One listener serves every button and receives the clicked view, so it has to tell
        // the buttons apart itself.
        if (!fromFavourites) {
            dialogBtnDelete.setVisibility(View.GONE);
            dialogBtnShare.setTextColor(ThemeUtils.getMainThemeColor());
            dialogBtnFavourites.setTextColor(ThemeUtils.getMainThemeColor());
            //Add click listeners
            dialogBtnFavourites.setOnClickListener(onClickListener);
            dialogBtnShare.setOnClickListener(onClickListener);
        } else {
            dialogBtnDelete.setTextColor(ThemeUtils.getMainThemeColor());
            dialogBtnDelete.setOnClickListener(onClickListener);
            dialogBtnShare.setVisibility(View.GONE);
            dialogBtnFavourites.setVisibility(View.GONE);
        }
        LinkMovementMethodExt movementMethodExt = new LinkMovementMethodExt();
        movementMethodExt.setWatchLinkClick(watchLinkClick);
        movementMethodExt.setSearchViewMenuItem(searchMenuItem);
        movementMethodExt.setSearchView(alphaSearchView);
        movementMethodExt.setFab(fab);
        dialogDefinition.setMovementMethod(LinkMovementMethodExt.getInstance());
        // Now configure the AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(thisactivity);
        AlertDialog dialog = builder.create();
        // An interstitial appears on dismiss only when the activity implements CarriesAds, its ad
        // has loaded, and App allows one now.
        dialog.setOnDismissListener(dismissedDialog -> {
            if (CarriesAds.class.isAssignableFrom(thisactivity.getClass())) {
                CarriesAds activity = (CarriesAds) thisactivity;

                if (activity.getInterstitial().isLoaded()) {
                    if (App.getInstance().shouldShowInterstitial()) {
                        activity.getInterstitial().show();
                    }

                }
            }


        });
        // The dialog is handed over once it exists, so that link handling can refer to it.
        movementMethodExt.setAlertDialog(dialog);

        // Remove the default AlertDialog title bar
        dialog.setCustomTitle(null);
        // A transparent window background lets the card layout show without the default dialog
        // frame around it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Put the inflated view inside the AlertDialog
        dialog.setView(dialogLayout);
        // The animation style is set before show() so that it applies to the dialog's window when
        // it appears.
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        InputMethodManager imm = (InputMethodManager)
                thisactivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard with the tapped row's window token before the dialog opens.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        dialog.getWindow().setAttributes(lp);
        // Every popup shown increments App's word-view count, which is logged under the "detailVC"
        // tag.
        App.getInstance().increaseWordViewCount();
        Log.d("detailVC", Integer.toString(App.getInstance().getWordViewCount()));
    }


    /**
     * Popup for screens with a filter field. The activity must contain R.id.filterText; otherwise
     * filterText is null and the dismiss listener throws. The row view must contain the label and
     * definition TextViews, and the definition text must be a SpannedString.
     */
    public static void showWordDetailPopup(View view, View.OnClickListener onClickListener, Activity thisactivity, boolean fromFavourites, boolean watchLinkClick) {

        TextView title = view.findViewById(R.id.all_row_label_2);
        TextView definition = view.findViewById(R.id.all_row_definition_2);

        // Looked up now, but read only when the dialog is dismissed.
        EditText filterText = thisactivity.findViewById(R.id.filterText);

        LayoutInflater inflater = thisactivity.getLayoutInflater();
        CardView dialogLayout = (CardView) inflater.inflate(R.layout.word_details_popup, null);
        TextView dialogTitle = dialogLayout.findViewById(R.id.word_details_popup_title);
        TextView dialogDefinition = dialogLayout.findViewById(R.id.word_details_popup_definition);
        MaterialButton dialogBtnShare = dialogLayout.findViewById(R.id.word_details_popup_btn_share);
        MaterialButton dialogBtnFavourites = dialogLayout.findViewById(R.id.word_details_popup_btn_favourites);
        MaterialButton dialogBtnDelete = dialogLayout.findViewById(R.id.word_details_popup_btn_delete);

        SpannedString aDefinition = (SpannedString) definition.getText();

        dialogTitle.setText(title.getText().toString());
        dialogDefinition.setText(aDefinition);
        if (!fromFavourites) {
            dialogBtnDelete.setVisibility(View.GONE);
            dialogBtnShare.setTextColor(ThemeUtils.getMainThemeColor());
            dialogBtnFavourites.setTextColor(ThemeUtils.getMainThemeColor());
            //Add click listeners
            dialogBtnFavourites.setOnClickListener(onClickListener);
            dialogBtnShare.setOnClickListener(onClickListener);
        } else {
            dialogBtnDelete.setTextColor(ThemeUtils.getMainThemeColor());
            dialogBtnDelete.setOnClickListener(onClickListener);
            dialogBtnShare.setVisibility(View.GONE);
            dialogBtnFavourites.setVisibility(View.GONE);
        }
        LinkMovementMethodExt movementMethodExt = new LinkMovementMethodExt();
        movementMethodExt.setWatchLinkClick(watchLinkClick);
        movementMethodExt.setEditText(filterText);
        dialogDefinition.setMovementMethod(LinkMovementMethodExt.getInstance());
        // Now configure the AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(thisactivity);

        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(dismissedDialog -> {
            String chars = filterText.getText().toString();

            // An empty filter is left alone, so nothing is refreshed.
            if (chars.length() > 0) {
                // Re-set the filter text so the list refreshes, keeping the cursor at the end
                filterText.setText("");
                filterText.setText(chars);


                // Moving the cursor to chars.length() puts it after the restored text; for "abc"
                // it goes to position 3.
                filterText.setSelection(chars.length());
            }
            if (CarriesAds.class.isAssignableFrom(thisactivity.getClass())) {
                CarriesAds activity = (CarriesAds) thisactivity;

                if (activity.getInterstitial().isLoaded()) {
                    if (App.getInstance().shouldShowInterstitial()) {
                        activity.getInterstitial().show();
                    }
                }
            }
        });
        movementMethodExt.setAlertDialog(dialog);

        // Remove the default AlertDialog title bar
        dialog.setCustomTitle(null);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Put the inflated view inside the AlertDialog
        dialog.setView(dialogLayout);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        InputMethodManager imm = (InputMethodManager)
                thisactivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        // The native ad goes into the placeholder only when the activity implements CarriesAds and
        // reports an ad ready to show; otherwise the placeholder keeps its layout state.
        if (CarriesAds.class.isAssignableFrom(thisactivity.getClass())) {
            CarriesAds activity = (CarriesAds) thisactivity;
            Log.d("Native", "yes carries");
            if (activity.nativeAdReadyToDisplay()) {
                Log.d("Native", "yes nativeAdReadyToDisplay");
                activity.getNativeAdLoader();
                FrameLayout frameLayout =
                        dialogLayout.findViewById(R.id.native_ad_placeholder);
                frameLayout.setVisibility(View.VISIBLE);
                UnifiedNativeAd nativeAd = activity.getNativeAd();
                UnifiedNativeAdView adView = (UnifiedNativeAdView) thisactivity.getLayoutInflater()
                        .inflate(R.layout.native_ad, null);
                TextView headline = adView.findViewById(R.id.ad_headline);
                headline.setText(nativeAd.getHeadline());
                // The headline view is registered before setNativeAd, as the Mobile Ads native ad
                // view expects for its asset views.
                adView.setHeadlineView(headline);

                adView.setNativeAd(nativeAd);
                Log.d("NativeHeadline", nativeAd.getHeadline());

                // Clearing the placeholder first keeps a single ad view in it.
                frameLayout.removeAllViews();

                // Finally, show the custom ad view in the parent.
                frameLayout.addView(adView);

            }
        }
        // Shown only after the ad, if any, has been inserted, so it is visible when the dialog
        // opens.
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        dialog.getWindow().setAttributes(lp);
        App.getInstance().increaseWordViewCount();
        Log.d("detailVC", Integer.toString(App.getInstance().getWordViewCount()));
    }

    public static Resources getMeResources() {
        // Uses the device locale, unlike the forced-locale contexts in the category methods.
        return App.getContext().getResources();
    }

    /**
     * Replaces every URLSpan with a URLSpanNoUnderline that has the same URL and range, using
     * flags 0. It modifies and returns the same Spannable. getSpans returns an array, so removing
     * spans inside the loop does not disturb the iteration.
     */
    public static Spannable formatLink(Spannable message) {
        for (final URLSpan span : message.getSpans(0, message
                .length(), URLSpan.class)) {
            int start = message.getSpanStart(span);
            int end = message.getSpanEnd(span);

            message.removeSpan(span);
            URLSpan myURLSpan = new URLSpanNoUnderline(span.getURL());
            message.setSpan(myURLSpan, start, end, 0);
        }

        return message;
    }


    /**
     * Logs the error, then also shows it to the user in a dialog over the given activity.
     */
    public static void complain(Activity activity, String message) {
        Log.e(TAG, "**** TrivialDrive Error: " + message);
        alert(activity, "Error: " + message);
    }

    public static void alert(Activity activity, String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(activity);
        bld.setMessage(message);
        // A null listener means OK only dismisses the dialog.
        bld.setNeutralButton("OK", null);
        Log.d(TAG, "Showing alert dialog: " + message);
        bld.create().show();
    }

    /**
     * text and subject fill the share_definition_text format arguments in that order, and the
     * result is the only extra; no EXTRA_SUBJECT is set. The chooser lets the user pick the target
     * app each time.
     */
    public static void shareWord(Activity activity, String text, String subject) {
        Intent share = new Intent(Intent.ACTION_SEND);
        String formattedText = activity.getString(R.string.share_definition_text, text, subject);
        share.setType("text/plain");

        share.putExtra(Intent.EXTRA_TEXT, formattedText);
//Fire new intent to start the share action.
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share_using)));
    }

    public static void goPremium(Activity activity, boolean openStoreListing) {
        // Either the store listing through PREMIUM_APP_URI or the in-app PremiumActivity.
        Intent browserIntent = openStoreListing ? new Intent(Intent.ACTION_VIEW, Uri.parse(PREMIUM_APP_URI)) : new Intent(activity, PremiumActivity.class);
        activity.startActivity(browserIntent);
    }

    public static void longToast(String msg) {
        // The application context lets both toast helpers be called without an activity.
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_LONG).show();
    }

    public static void shortToast(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Of the link-watch flags, only the main view's defaults to true; the category and alpha flags
     * and both search flags default to false.
     */
    public static boolean getFollowLinkInCategoryPref() {
        return Utils.getPrefs().getBoolean(getMeResources().getString(R.string.pref_key_enable_category_view_watch_popup_link_click), false);
    }

    public static boolean getFollowLinkInAlphaPref() {
        return Utils.getPrefs().getBoolean(getMeResources().getString(R.string.pref_key_enable_alpha_view_watch_popup_link_click), false);
    }

    public static boolean getFollowLinkInMainPref() {
        return Utils.getPrefs().getBoolean(getMeResources().getString(R.string.pref_key_enable_main_view_watch_popup_link_click), true);
    }

    public static boolean getCategorySearchPref() {
        return Utils.getPrefs().getBoolean(getMeResources().getString(R.string.pref_key_enable_category_search), false);
    }

    public static boolean getAlphaSearchPref() {
        return Utils.getPrefs().getBoolean(getMeResources().getString(R.string.pref_key_enable_alpha_search), false);
    }


}
