/*
 * Sets up a toolbar whose title is the privacy-policy string and whose back arrow acts like the
 * back key, then loads the policy page into the web view. initData finds both views, and initViews
 * uses them.
 */
package com.dravilix.alllanguagetranslator.voicetranslator;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.dravilix.alllanguagetranslator.R;

/**
 * Shows Constants.privacyPolicyLink in a WebView.
 */
public class privacyActivity extends BaseActivity {

    private Toolbar mToolBar;
    private WebView mWebView;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mToolBar = findViewById(R.id.toolbar);
        mWebView = findViewById(R.id.web_view);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setSupportActionBar(mToolBar);
        // Clears the action bar's own title and then puts the string on the toolbar itself.
        getSupportActionBar().setTitle(null);
        mToolBar.setTitle(R.string.privacy_policy);
        mToolBar.setNavigationIcon(R.drawable.ic_back);
        mToolBar.setNavigationOnClickListener(view -> onBackPressed());
        mWebView.loadUrl(Constants.privacyPolicyLink);
    }
}
