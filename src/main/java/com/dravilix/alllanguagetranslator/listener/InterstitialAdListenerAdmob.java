/*
 * Callbacks for an interstitial ad's load, failure, close and showing events.
 */
package com.dravilix.alllanguagetranslator.listener;

public interface InterstitialAdListenerAdmob {
    void adLoaded();
    void AdFailed();
    void adClosed();
    void AdShowing();
}
