/*
 * Finds the launcher activity by resolving a MAIN/LAUNCHER intent within the app's own package,
 * loads that class by name and starts it with the same intent, so it follows whatever the manifest
 * names. After the Let's go tap it builds the main screen from the intent the splash started. It
 * then idles the main looper so startup work lands, and prints the toolbar title, the language
 * pair, the version text and the history row count.
 */
package com.dravilix.alllanguagetranslator;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.appcompat.widget.Toolbar;

import com.dravilix.alllanguagetranslator.helper.DBManager;
import com.dravilix.alllanguagetranslator.voicetranslator.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Starts the app as the launcher does, under Robolectric (the host), presses "Let's go" and prints
 * what the main screen shows. Not part of the test run; the README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
        // Setting the resolved class makes the intent explicit, the same intent a launcher would
        // deliver.
        launch.setClassName(context, launcher.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends android.app.Activity> splashClass = (Class<? extends android.app.Activity>) Class.forName(launcher.activityInfo.name);
        android.app.Activity splash = Robolectric.buildActivity(splashClass, launch).setup().get();
        System.out.println("Launched " + launcher.activityInfo.name);

        splash.findViewById(R.id.linear_btngo).performClick();
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Idling runs queued main-looper work, so the printed texts and row count reflect the
        // finished startup.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("Title:    " + ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        System.out.println("Pair:     " + AppTestBase.text(main, R.id.trans_from_txtv) + " -> " + AppTestBase.text(main, R.id.trans_to_txtv));
        System.out.println("Version:  " + AppTestBase.text(main, R.id.app_version));
        System.out.println("History:  " + DBManager.getInstance(main).getHistoryRecords().size() + " translations");
    }
}
