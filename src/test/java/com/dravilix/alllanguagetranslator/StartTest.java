/*
 * Follows a cold start. The launcher intent must resolve to SplashActivity, and Let's go must
 * start MainActivity and finish the splash. The main screen must show its title, the default
 * English to French pair with US and French flags, the version, and the recent-history fragment
 * with its empty notice. It must also have set a daily alarm for 15:30 local time.
 */
package com.dravilix.alllanguagetranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.dravilix.alllanguagetranslator.voicetranslator.MainActivity;
import com.dravilix.alllanguagetranslator.voicetranslator.RecentFragment;
import com.dravilix.alllanguagetranslator.voicetranslator.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

public class StartTest extends AppTestBase {

    @Test
    public void launcherOpensSplashAndLetsGoOpensTheMainScreen() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
        // Guards the manifest: the launcher entry must be the splash screen.
        assertEquals(SplashActivity.class.getName(), launcher.activityInfo.name);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        splash.findViewById(R.id.linear_btngo).performClick();
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        assertEquals("All Languages Translator", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("English", text(main, R.id.trans_from_txtv));
        assertEquals("French", text(main, R.id.trans_to_txtv));
        // getCreatedFromResId tells which drawable resource the ImageView was given, so flags are
        // checked by resource id rather than by pixels.
        assertEquals(R.drawable.fl_us, shadowOf(((ImageView) main.findViewById(R.id.fromflag_img)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.fl_fr, shadowOf(((ImageView) main.findViewById(R.id.toflag_img)).getDrawable()).getCreatedFromResId());
        assertEquals("V: 1.0", text(main, R.id.app_version));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frag_host_ll_id) instanceof RecentFragment);
        // With an empty history the no-recent notice is visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_recent_tv).getVisibility());

        // This is the alarm the main screen registered during startup; had none been set, it would
        // be null.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertNotNull(alarm);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(15, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // A one-day interval makes the 15:30 alarm repeat daily.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
    }
}
