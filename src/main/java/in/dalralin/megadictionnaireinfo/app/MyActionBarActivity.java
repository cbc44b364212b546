/*
 * Base activity for the app's screens. onCreate sets the content view from getLayoutId, which
 * subclasses override, and then colorize installs the layout's tool_bar as the action bar and
 * tints it and the status bar from ThemeUtils. A static flag, shared by all instances, is set in
 * onStop and cleared in onStart.
 */
package in.dalralin.megadictionnaireinfo.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class MyActionBarActivity extends AppCompatActivity {
    final int RC_REQUEST = 1000; // arbitrary request code
    final static String TAG = "Dicoi";
    /**
     * Static, so it reflects the most recent onStart or onStop of any activity in this hierarchy.
     */
    static boolean stoppingActivity = false;

    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        colorize();
    }

     /**
      * Subclasses must override this, because resource id 0 names no layout and setContentView
      * would throw.
      */
     protected int getLayoutId() {
        return 0;
    }


     /**
      * Requires the current layout to contain a Toolbar with id tool_bar, otherwise toolbar is
      * null and the colour call fails.
      */
     public void colorize(){
        ThemeUtils.setStatusBarTint(this);
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(ThemeUtils.getMainThemeColor());
    }

    @Override
    public void onStart() {
        super.onStart();
        stoppingActivity = false;
     }

     @Override
     public void onStop() {
         // stoppingActivity is reset in onStart()
         stoppingActivity = true;
         super.onStop();
     }
 }
