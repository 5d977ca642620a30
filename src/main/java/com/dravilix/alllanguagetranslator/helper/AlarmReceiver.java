/*
 * Posts a notification when the broadcast arrives, but only if LifecycleHandler reports that the
 * app is not running. On Android O and later it first creates the channel that the notification
 * builder names by ID. Tapping the notification opens AlarmNotification with an extra marking the
 * daily alarm. Constants.Alarm_Id serves as both the notification ID and the PendingIntent request
 * code.
 */
package com.dravilix.alllanguagetranslator.helper;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.dravilix.alllanguagetranslator.R;
import com.dravilix.alllanguagetranslator.voicetranslator.AlarmNotification;
import com.dravilix.alllanguagetranslator.voicetranslator.Constants;

public class AlarmReceiver extends BroadcastReceiver {
    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Kept in a field because showDailyNotification and createNotification read it. It must be
        // set before either runs.
        this.context = context;
        if (!LifecycleHandler.isAppRunning()){
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On O and later, a notification sent to a channel that does not exist is not
                // shown. Creating a channel again with the same ID does not add a duplicate.
                createChannel(context);
            }    
            // The fixed ID means a new alarm replaces any earlier notification from this receiver
            // that is still shown.
            showDailyNotification(Constants.Alarm_Id);
       }
    }


    private void showDailyNotification(int alarmId) {
        Intent tapIntent = new Intent(context, AlarmNotification.class);
        tapIntent.putExtra("alarm_type", "alarm_daily");
        createNotification( tapIntent, alarmId, Constants.NotifTitle, Constants.NotifMessage);
    }


    @SuppressLint({"UnspecifiedImmutableFlag", "UnspecifiedImmutableFlag"})
    private void createNotification(Intent tapIntent, int notificationId, String title, String text) {

        Uri sound_uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Notification notification;
        // NEW_TASK is needed to start an activity from a receiver's non-activity context.
        // EXCLUDE_FROM_RECENTS keeps that task out of the recent-apps list.
        tapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        tapIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        PendingIntent tapPendingIntent;
        // From Android S a mutability flag is required. FLAG_UPDATE_CURRENT replaces the extras of
        // any existing PendingIntent with the same request code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            tapPendingIntent = PendingIntent.getActivity(context, notificationId, tapIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        } else {
            tapPendingIntent = PendingIntent.getActivity(context, notificationId, tapIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);
        }

        // The channel ID here must match the one in createChannel. Of the two setSmallIcon calls,
        // the later one is used.
        notification = new NotificationCompat.Builder(context, "Voice_Translator_channel")
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setSmallIcon(R.drawable.ic_stat_onesignal_default)
                .setSound(sound_uri)
                .setAutoCancel(true)
                .setContentIntent(tapPendingIntent)
                .build();

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (mNotificationManager != null) {
            mNotificationManager.notify(notificationId, notification);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createChannel(final Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel mChannel = new NotificationChannel("Voice_Translator_channel",
                "Voice_Translator Alarm",
                NotificationManager.IMPORTANCE_DEFAULT);
        mChannel.setDescription("voice_translator Alarm");
        // VISIBILITY_PUBLIC lets the notification's full content show on the lock screen.
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(mChannel);
        }


    }
}
