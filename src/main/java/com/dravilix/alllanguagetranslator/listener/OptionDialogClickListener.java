/*
 * Dialog callbacks for OK, cancel and the index of a chosen option.
 */
package com.dravilix.alllanguagetranslator.listener;

public interface OptionDialogClickListener {
    void okClick();
    void cancelClick();
    void optionSelect(int optionSelect);
}
