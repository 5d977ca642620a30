/*
 * Loads and shows one full-screen interstitial ad at a time for an activity, unless a shared
 * preference marks the app as purchased. callInterstitialAds requests an ad. When it arrives, the
 * ad is kept in mInterstitialAd and a content callback is attached, and showInterstitialAds later
 * displays it. The optional listener hears each stage (loaded, showing, closed and failed), and
 * the global Constants.INTERSTITIAL_AD_SHOWING flag tracks whether an ad is on screen. Because
 * showing clears the stored ad, a new load is needed before each display.
 */
package com.dravilix.alllanguagetranslator.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dravilix.alllanguagetranslator.R;
import com.dravilix.alllanguagetranslator.listener.InterstitialAdListenerAdmob;
import com.dravilix.alllanguagetranslator.sharedPreference.SharedPref;
import com.dravilix.alllanguagetranslator.voicetranslator.Constants;

public class GoogleAds {

    private static final String LOG_TAG= "Ads" ;
    public  InterstitialAd mInterstitialAd;
    private final boolean isBreakAd= false;
    private final boolean isNetworkConnected = false;
    private final Context context;
    public FrameLayout adContainerView;
    /**
     * Both loading and showing use this activity, and only the two-argument constructor sets it.
     */
    private Activity activity;
    private  final Handler  adsHandler= new Handler();
    private InterstitialAdListenerAdmob listener = null;
    private boolean showInterstitialAd= false;

    public GoogleAds(Context context) {
        this.context = context;
    }

    public GoogleAds(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;

    }

    /**
     * This must run after mInterstitialAd is assigned, which is why it is called from onAdLoaded.
     */
    private void setInterstitialListener(){
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                Log.d("TAG", "The ad was dismissed.");
                // The flag is reset on dismissal so that other code reading it sees that no ad is
                // covering the screen.
                Constants.INTERSTITIAL_AD_SHOWING =false;
                if (listener!=null){
                    listener.adClosed();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when fullscreen content failed to show.
                Log.d("TAG", "The ad failed to show.");
                // INTERSTITIAL_AD_SHOWING is not touched on this path because the ad never
                // appeared.
                if (listener!=null){
                    listener.AdFailed();
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                // The reference is cleared so the same ad is not shown a second time.
                Constants.INTERSTITIAL_AD_SHOWING =true;
                mInterstitialAd = null;
                Log.d("TAG", "The ad was shown.");
                if (listener!=null){
                    listener.AdShowing();
                }
            }
        });
    }

    /**
     * showAd is only stored in the field, and the load itself displays nothing. No request is sent
     * while is_app_purchased is true, which leaves mInterstitialAd as it was.
     */
    public void callInterstitialAds(boolean showAd) {
        this.showInterstitialAd= showAd;
        //Interstitial ads are only loaded when the app has not been purchased
        SharedPref sharedPref=  SharedPref.getInstance(context);
        if(!sharedPref.getBooleanPref("is_app_purchased", false)){
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(activity, context.getResources().getString(R.string.admob_interstitial_ad_id), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;
                            if (listener!=null){
                                listener.adLoaded();
                            }
                            setInterstitialListener();
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Clearing the reference on failure makes showInterstitialAds take its
                            // no-ad branch.
                            mInterstitialAd = null;
                        }
                    });
        }
    }


    /**
     * Set the listener before calling callInterstitialAds in order to receive adLoaded for that
     * request.
     */
    public void setInterstitialAdListener(InterstitialAdListenerAdmob intAd){
        listener =intAd;
    }
    /**
     * With no loaded ad, the listener still gets a callback so the caller's flow continues:
     * AdFailed when showErrorLog is true, otherwise adClosed as if an ad had been dismissed.
     * Without a listener, nothing else happens.
     */
    public void showInterstitialAds(boolean showErrorLog){
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
        } else {
            Log.e("interstitial Ad","No Ad");
            if(listener==null){
                return;
            }
            if (showErrorLog){
                listener.AdFailed();
            }else {
                listener.adClosed();
            }
        }
    }


}
