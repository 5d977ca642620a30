package com.dravilix.alllanguagetranslator.voicetranslator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.dravilix.alllanguagetranslator.helper.LifecycleHandler;

/**
 * Pass-through activity that forwards the alarm id to SplashActivity when the app check passes,
 * then closes.
 */
public class AlarmNotification extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //get alarm id from intent
        int id=getIntent().getIntExtra(Constants.ALARM_ID,0);
        // launch the splash screen and pass the alarm id on to it
        if (LifecycleHandler.isAppRunningNotif(this)){
            Intent splashIntent=new Intent(this,SplashActivity.class);
            splashIntent.putExtra(Constants.ALARM_ID,id);
            startActivity(splashIntent);
        }
        // Always finishes, so this activity never stays on screen, whether or not the splash was
        // started.
        finish();
    }
}
