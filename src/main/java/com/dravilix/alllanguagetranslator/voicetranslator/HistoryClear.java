/*
 * Confirms and performs clearing of the translation history, and fills the rest of the screen with
 * a native ad for users without the purchase flag. initViews wires the toolbar and buttons using
 * views that initData looks up, so initData has to run before initViews. Tapping yes asks
 * DBManager to clear history and picks the toast from the returned count, while no and the toolbar
 * arrow go back. onResume starts refreshAdNative, whose callback swaps the shimmer placeholder for
 * an ad inflated and filled by populateUnifiedNativeAdView. The held ad is destroyed when a newer
 * one replaces it or when the activity is destroyed.
 */
package com.dravilix.alllanguagetranslator.voicetranslator;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.dravilix.alllanguagetranslator.R;
import com.dravilix.alllanguagetranslator.helper.DBManager;
import com.dravilix.alllanguagetranslator.sharedPreference.SharedPref;

import java.util.Objects;

public class HistoryClear extends BaseActivity {
    private Toolbar mToolBar;
    private LinearLayout llShimmer;
    private Button      btnYes,btnNo;
    private FrameLayout flNativeAd;
    /**
     * The ad currently on screen, kept so it can be destroyed when a newer ad arrives or in
     * onDestroy.
     */
    private NativeAd nativeAd;
    private boolean isNativeAdLoaded = false;

    private void findViewsByIds() {
        mToolBar = findViewById(R.id.toolbar_clear_hist);
        llShimmer = findViewById(R.id.ll_shimmer_clear_hist_id);
        flNativeAd = findViewById(R.id.fl_native_ad_del_hist);
        btnYes = findViewById(R.id.btn_yes);
        btnNo  = findViewById(R.id.btn_not_yet);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_history_clear;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mToolBar.setNavigationIcon(R.drawable.ic_back);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Purchasers never see the loading placeholder, which matches onResume skipping the ad
        // request for them.
        if(SharedPref.getInstance(this).getBooleanPref("is_app_purchased",false)) {
            llShimmer.setVisibility(View.GONE);

        }else{
            llShimmer.setVisibility(View.VISIBLE);
        }

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The return of clearHistory is treated as a count of removed records: above zero
                // means something was deleted, and zero or less means the history was already
                // empty.
                if(DBManager.getInstance(mContext).clearHistory()>0){
                    Toast.makeText(mContext, "History Cleared", Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(mContext, "Nothing in History Found", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        findViewsByIds();

        // mContext is set after the views are found; the click handlers in initViews read it only
        // later, when tapped.
        mContext = HistoryClear.this;

    }


    @Override
    protected void onResume() {
        super.onResume();
        // This check runs on every resume, not only the first, so a purchase flag saved while the
        // screen was in the background stops further requests.
        if (!isNativeAdLoaded && !SharedPref.getInstance(HistoryClear.this).getBooleanPref("is_app_purchased", false)) {
            refreshAdNative();
        }

    }

    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    private void refreshAdNative() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.admob_native_advance_ad_id));
        builder.forNativeAd(
                nativeAd -> {
                    // An ad that arrives while the screen is going away is destroyed at once
                    // instead of being attached to views that are being torn down.
                    if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                        nativeAd.destroy();
                        return;
                    }
                    // The previous ad is destroyed before the field is overwritten, so only one
                    // loaded ad is held at a time.
                    if (HistoryClear.this.nativeAd != null) {
                        HistoryClear.this.nativeAd.destroy();
                    }
                    llShimmer.setVisibility(View.GONE);
                    flNativeAd.setVisibility(View.VISIBLE);

                    HistoryClear.this.nativeAd = nativeAd;

                    // The view is inflated without a parent and attached to flNativeAd below,
                    // after removeAllViews clears any earlier ad view.
                    NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.small_ad_unified, null);
                    populateUnifiedNativeAdView(nativeAd, adView);

                    flNativeAd.removeAllViews();
                    flNativeAd.addView(adView);
                });

        // Video ads start muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // A click triggers a new request, so the slot reloads after each click; the new ad
                // replaces this one through the forNativeAd callback above.
                refreshAdNative();
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Registers each asset view with the NativeAdView and fills it from the ad. Headline and media
     * are required: requireNonNull throws NullPointerException if the layout lacks those views or
     * the ad has no media content. Optional assets that the ad lacks are hidden in two ways. The
     * icon uses GONE, which frees its space. Call to action, price and store use INVISIBLE, which
     * keeps the layout size stable.
     */
    private void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));

        ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(nativeAd.getHeadline());

        Objects.requireNonNull(adView.getMediaView()).setMediaContent(Objects.requireNonNull(nativeAd.getMediaContent()));

        if (nativeAd.getCallToAction() == null) {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // The ad is bound only after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);

        VideoController videoController = nativeAd.getMediaContent().getVideoController();

        // Lifecycle callbacks are set only when the media holds video; the end callback just
        // defers to the default.
        if (videoController.hasVideoContent()) {

            videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {

                    super.onVideoEnd();
                }
            });
        }
    }

}
