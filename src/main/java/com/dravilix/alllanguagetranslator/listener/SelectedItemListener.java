/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.dravilix.alllanguagetranslator.listener;

public interface SelectedItemListener{

}
