/*
 * Callback fired once a banner ad has finished loading.
 */
package com.dravilix.alllanguagetranslator.listener;

public interface BannerAdListenerAdmob {
    void onBannerAdLoaded();
}
