/*
 * Shows activity_splash and waits for a tap on linear_btngo. The tap starts MainActivity and
 * finishes this screen, so going back from the main screen does not return here.
 */
package com.dravilix.alllanguagetranslator.voicetranslator;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.dravilix.alllanguagetranslator.R;

/**
 * The launcher screen; its "Let's go" control opens the main screen.
 */
public class SplashActivity extends BaseActivity {

    private LinearLayout mGoBtn;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initViews attaches the click listener to this view, so it has to be found here first.
        mGoBtn = findViewById(R.id.linear_btngo);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mGoBtn.setOnClickListener(v -> {
            startActivity(MainActivity.class);
            finish();
        });
    }
}
