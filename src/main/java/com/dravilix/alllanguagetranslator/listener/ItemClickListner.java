/*
 * Click callback carrying the view, its position and a selected spinner position.
 */
package com.dravilix.alllanguagetranslator.listener;

import android.view.View;

public interface ItemClickListner {
    void onClick(View view, int position, int selectedSpinnerPos);
}
