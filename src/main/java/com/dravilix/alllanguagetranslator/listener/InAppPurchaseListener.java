/*
 * Two callbacks reporting whether an ad purchase was made or not.
 */
package com.dravilix.alllanguagetranslator.listener;

public interface InAppPurchaseListener {
    void adPurchased();
    void adNotPurchased();
}
