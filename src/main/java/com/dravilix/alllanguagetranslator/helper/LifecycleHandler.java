package com.dravilix.alllanguagetranslator.helper;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;

/**
 * The application class: it counts the app's screens that are started, so AlarmReceiver can tell
 * whether the app is on screen.
 */
public class LifecycleHandler extends Application implements Application.ActivityLifecycleCallbacks {

    private static LifecycleHandler sInstance;
    private int mStartedScreens;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        registerActivityLifecycleCallbacks(this);
    }

    /**
     * True while at least one screen of the app is started.
     */
    public static boolean isAppRunning() {
        return sInstance != null && sInstance.mStartedScreens > 0;
    }

    /**
     * True when the app's process is among the running ones, as it is when a tap on the reminder
     * reaches AlarmNotification.
     */
    public static boolean isAppRunningNotif(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(context.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStartedScreens++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mStartedScreens--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
