/*
 * Shows the about screen. Its toolbar is found in initData, then installed as the action bar in
 * initViews with the about title and a back icon that runs onBackPressed.
 */
package com.dravilix.alllanguagetranslator.voicetranslator;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.dravilix.alllanguagetranslator.R;

public class AboutActivity extends BaseActivity {

    private Toolbar mToolbar;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_about;

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mToolbar = findViewById(R.id.toolbar);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // A layout without R.id.toolbar leaves mToolbar null, and then the screen gets no toolbar
        // setup at all.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle(R.string.about);
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }
}
