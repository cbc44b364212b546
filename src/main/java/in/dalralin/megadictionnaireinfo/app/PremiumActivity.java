package in.dalralin.megadictionnaireinfo.app;

import android.os.Bundle;

/**
 * Says what premium brings, and opens the paid app's store listing.
 */
public class PremiumActivity extends MyActionBarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_premium;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn_go_premium).setOnClickListener(v -> Utils.goPremium(this, true));
    }
}
