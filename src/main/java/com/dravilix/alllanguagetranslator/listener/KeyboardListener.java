/*
 * Callback run when keyboard input is done.
 */
package com.dravilix.alllanguagetranslator.listener;

public interface KeyboardListener {
    void onDone();
}
