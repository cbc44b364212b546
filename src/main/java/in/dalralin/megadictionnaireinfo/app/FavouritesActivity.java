package in.dalralin.megadictionnaireinfo.app;

import android.os.Bundle;

/**
 * Lists the saved favourites (FavouritesListFragment), with ads for non-premium users.
 */
public class FavouritesActivity extends MyAdsActionBarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new FavouritesListFragment())
                    .commit();
        }
        if (!App.isPremium()) {
            initAllAdsBloc(null, null, null, null);
        }
    }
}
