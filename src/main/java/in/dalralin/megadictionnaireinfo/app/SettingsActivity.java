/*
 * Shows the settings screen: the activity supplies the shared single-container layout and, on a
 * first creation only, puts a new SettingsFragment into that container.
 */
package in.dalralin.megadictionnaireinfo.app;

import android.os.Bundle;

/**
 * Hosts SettingsFragment.
 */
public class SettingsActivity extends MyActionBarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When savedInstanceState is non-null, the fragment manager has already restored the
        // fragment, and replacing it here would throw away the restored one's state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new SettingsFragment())
                    .commit();
        }
    }
}
