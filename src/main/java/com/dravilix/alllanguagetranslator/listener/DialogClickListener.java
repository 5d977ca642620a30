/*
 * Callbacks for a dialog's OK, cancel and rate-us buttons.
 */
package com.dravilix.alllanguagetranslator.listener;

public interface DialogClickListener {
    void okClick();
    void cancelClick();
    void rateUsClick();
}
