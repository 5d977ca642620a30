/*
 * Callback reporting a click on a product view and its list position.
 */
package com.dravilix.alllanguagetranslator.listener;

import android.view.View;

public interface IProductClickListener {
    void onProductClickListener(View view, int position);
}
