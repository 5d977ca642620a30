/*
 * Opens the store link passed in the LINK extra when it is non-empty, and finishes itself once
 * paused.
 */
package com.dravilix.alllanguagetranslator.voicetranslator;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

public class PushNotification extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        String link = getIntent().getStringExtra("LINK");
        if (!TextUtils.isEmpty(link)) {
            Constants.openStore(PushNotification.this, link);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing here means that returning from the store does not land on this empty activity.
        finish();
    }
}
