/*
 * Loads an adaptive AdMob banner into a given FrameLayout, unless a purchase flag in SharedPref is
 * set, in which case the container is hidden. bannerLoading must run first: it creates the AdView
 * that startAdsCall and stopAdsCall check for null, and those two resume and reload or pause the
 * ad. When run, the runnable sendUpdatesToUI reloads the ad if the network is up. The flags
 * isBreakAd and isNetworkConnected carry the pause and connectivity state between these calls.
 */
package com.dravilix.alllanguagetranslator.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.dravilix.alllanguagetranslator.R;
import com.dravilix.alllanguagetranslator.listener.BannerAdListenerAdmob;
import com.dravilix.alllanguagetranslator.sharedPreference.SharedPref;
import com.dravilix.alllanguagetranslator.voicetranslator.Constants;

public class BannerAds {
    private static final String LOG_TAG = "Ads";
    private final Context context;
    public FrameLayout adContainerView;
    /**
     * Read only by getAdSize. The single-argument constructor leaves it unset, so loading a banner
     * for a user who has not bought the app needs the two-argument constructor.
     */
    private Activity activity;
    private AdView adview;
    /**
     * A Handler built without a Looper binds to the current thread's Looper, so this object must
     * be created on a thread that has one, such as the main thread.
     */
    private final Handler adsHandler = new Handler();
    private BannerAdListenerAdmob bannerAdListener = null;
    private boolean isBreakAd = false;
    private boolean isNetworkConnected = false;

    public BannerAds(Context context) {
        this.context = context;
    }


    public BannerAds(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;

        // Converts the screen width to dp for the adaptive size; for example, 1080 px at density
        // 2.625 gives 411 dp after truncation.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    private void setAdsListener() {
        adview.setAdListener(new AdListener() {


            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(LOG_TAG, "onAdFailedToLoad: " + getErrorReason(loadAdError.getCode()));
                // A failed load clears this flag, so startAdsCall then checks connectivity afresh.
                isNetworkConnected = false;
                adsHandler.removeCallbacks(sendUpdatesToUI);
            }

            @Override
            public void onAdLoaded() {
                Log.d(LOG_TAG, "onAdLoaded");
                if (bannerAdListener != null) {
                    bannerAdListener.onBannerAdLoaded();
                }
            }

            @Override
            public void onAdOpened() {
                Log.d(LOG_TAG, "onAdOpened");
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    private final Runnable sendUpdatesToUI = new Runnable() {
        public void run() {
            Log.v(LOG_TAG, "Recall");
            // After stopAdsCall sets isBreakAd, the runnable returns without reloading.
            if (!isBreakAd) {
                adsHandler.removeCallbacks(sendUpdatesToUI);
                updateUIAds();
            }
        }
    };

    private void updateUIAds() {
        boolean isConnected = Constants.isNetworkConnected(context);
        if (isConnected) {
            isNetworkConnected = true;
            adsHandler.removeCallbacks(sendUpdatesToUI);
            AdRequest adRequest;
            adRequest = new AdRequest.Builder().build();
            // Reuses the AdView and listener set up in bannerLoading, so bannerLoading must have
            // run first.
            adview.loadAd(adRequest);
        } else {
            isNetworkConnected = false;
            adsHandler.removeCallbacks(sendUpdatesToUI);
        }
    }

    public void bannerLoading(FrameLayout frameLayout) {
        // "is_app_purchased" defaults to false, so a missing preference shows ads.
        if (SharedPref.getInstance(context).getBooleanPref("is_app_purchased", false)) {
            frameLayout.setVisibility(View.GONE);
        } else {
            this.adview = new AdView(context);
            this.adContainerView = frameLayout;
            adview.setAdUnitId(context.getString(R.string.admob_banner_ad_id));
            adContainerView.addView(adview);
            setAdsListener();
            AdRequest adRequest = new AdRequest.Builder().build();
            // The SDK requires the ad size to be set before loadAd is called.
            adview.setAdSize(getAdSize());
            adview.loadAd(adRequest);
        }
    }

    public void setBannerAdListener(BannerAdListenerAdmob listener) {
        this.bannerAdListener = listener;
    }

    public void startAdsCall() {

        if (adview != null) {
            Log.e(LOG_TAG, "Starts");
            isBreakAd = false;
            // The cached flag is true only after a successful updateUIAds; otherwise connectivity
            // is checked directly.
            if (isNetworkConnected || Constants.isNetworkConnected(context)) {
                adview.resume();
                adview.loadAd(new AdRequest.Builder().build());
            } else {
                isNetworkConnected = false;
                adsHandler.removeCallbacks(sendUpdatesToUI);
            }
        }

    }

    public void stopAdsCall() {
        if (adview != null) {
            Log.e(LOG_TAG, "Pause");
            // Set before pausing so that a pending sendUpdatesToUI run skips its reload.
            isBreakAd = true;
            adview.pause();
            adsHandler.removeCallbacks(sendUpdatesToUI);
        }

    }

    /**
     * Turns the four listed AdRequest codes into log text; any other code gives an empty string.
     */
    private String getErrorReason(int errorCode) {
        String errorReason = "";
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
        }
        return errorReason;
    }

}
