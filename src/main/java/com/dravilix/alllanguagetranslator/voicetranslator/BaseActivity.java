/*
 * Base for the app's activities: onCreate sets the layout that a subclass names, then calls
 * initData and initViews in that order, so views looked up in initData are ready for initViews.
 * Banner ad calls start on resume and stop on pause when a subclass has set bannerAds. The helpers
 * start other activities with an optional bundle and log, rather than throw, any failure to
 * launch.
 */
package com.dravilix.alllanguagetranslator.voicetranslator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dravilix.alllanguagetranslator.helper.AppExceptionHandling;
import com.dravilix.alllanguagetranslator.helper.BannerAds;
import com.dravilix.alllanguagetranslator.helper.GoogleAds;

public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected AppExceptionHandling mExceptionHandlingObj;
    protected GoogleAds googleAds;
    /**
     * Stays null unless a subclass assigns it; the resume and pause hooks check for that.
     */
    protected BannerAds bannerAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initData so findViewById in subclasses can see the layout.
        setContentView(getLayoutResource());

        mContext = getApplicationContext();
        initData(savedInstanceState);
        initViews(savedInstanceState);
    }

    @Override
    protected void onResume() {
        if (bannerAds != null) {
            bannerAds.startAdsCall();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (bannerAds != null) {
            bannerAds.stopAdsCall();
        }
        super.onPause();
    }

    /**
     * A null bundle adds no extras; any exception from building or starting the intent is printed
     * and swallowed.
     */
    protected void startActivity(Class clsActivity, Bundle bundle) {
        try {
            Intent intent = new Intent(BaseActivity.this, clsActivity);
            if (bundle != null)
                intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void startActivity(Class clsActivity) {
        startActivity(clsActivity, null);
    }

    protected void startActivityforResult(int requestCode, Class clsActivity, Bundle bundle) {
        try {
            Intent intent = new Intent(this, clsActivity);
            if (bundle != null)
                intent.putExtras(bundle);
            startActivityForResult(intent, requestCode);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void startActivityforResult(int requestCode, Class clsActivity) {
        startActivityforResult(requestCode, clsActivity, null);
    }

    protected abstract int getLayoutResource();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initViews(Bundle savedInstanceState);
}
