/*
 * Collects app-wide static state and keys together with stateless helpers. The mutable static
 * fields, such as mIsReverse, isChanged and INTERSTITIAL_AD_SHOWING, are shared by every caller in
 * the process and keep their values only while it lives. The helpers open a store page, check
 * connectivity, read and write the clipboard, show and hide the soft keyboard, check for an
 * installed package, format text, and schedule or cancel repeating broadcasts to AlarmReceiver.
 * The daily alarm and cancelAlarm both use Alarm_Id as the request code, which is how a cancel
 * finds the alarm that setAlarmEveryDay scheduled.
 */
package com.dravilix.alllanguagetranslator.voicetranslator;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.dravilix.alllanguagetranslator.helper.AlarmReceiver;

import java.util.ArrayList;
import java.util.Calendar;

public class Constants {
    public static boolean IS_SPLASH;
    /**
     * Static and mutable, so every caller reads and changes the same list.
     */
    public static ArrayList<String> mSupportedLanguages = new ArrayList<>();
    public static boolean mIsReverse = false;
    public static boolean isChanged = false;

    // Languages
    public static final String KEY_LAN_FROM = "lang_from";
    public static final String KEY_LAN_TO = "lang_to";

    public static final String KEY_LOCALE_FROM = "locale_from";
    public static final String KEY_LOCALE_TO = "locale_to";

    // Lang Code
    public static final String KEY_LANG_CODE_FROM = "lang_code_from";
    public static final String KEY_LANG_CODE_TO = "lang_code_to";

    public static final String KEY_FLAG_NAME_FROM = "flag_name_from";
    public static final String KEY_FLAG_NAME_TO = "flag_name_to";

    public static final String KEY_IS_FROM_LANGUAGE = "isLanguage";

    public static boolean INTERSTITIAL_AD_SHOWING = false;
    public static boolean serbianflag;

    public static String shareSubject = "All Languages Translator";
    public static String shareMessage = "All Languages Translator\nDownload Free Now\nhttps://play.google.com/store/apps/details?id=com.dravilix.alllanguagetranslator";
    public static String marketLink1 = "market://details?id=com.dravilix.alllanguagetranslator";
    public static String marketLink2 = "http://play.google.com/store/apps/details?id=com.dravilix.alllanguagetranslator";
    public static String moreAppsLink = "https://play.google.com/store/apps/developer?id=Example Studio";
    public static String privacyPolicyLink = "http://privacy.example/privacy_policy/privacypolicy.html";

    public static boolean adsFlag = false;

    public static String MAIN_FOLDER = "All Languages Translator";
    public static String subjectO = "gO3dOi*qYr$";
    public static String oProvider = "";
    public static String subjectD = "$DiC$ti@rY&";
    public static String dataProvider = "";

    /**
     * Tries the market: scheme first; if no installed app handles it, ActivityNotFoundException
     * sends the same package to the web store page instead. The local links shadow the static
     * fields of the same name, so the packageName argument is what gets opened.
     */
    public static void openStore(Context context, String packageName) {

        String marketLink1 = "market://details?id=" + packageName;
        String marketLink2 = "http://play.google.com/store/apps/details?id=" + packageName;

        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketLink1)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketLink2)));
        }
    }

    /**
     * Returns false when the connectivity service is unavailable or there is no active network,
     * and true only for an active network that reports connected.
     */
    public static boolean isNetworkConnected(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = null;
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static void showToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // Centres the toast on screen instead of the default bottom position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    // Get clipboard text
    public static String getClipboardText(Context context) {
        // Starts empty, so every failure path returns an empty string.
        String paste = "";
        if (context == null) {
            return paste;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            if (clipboard != null) {

                // An empty clipboard makes getPrimaryClip return null, and a non-text item makes
                // getText return null. Either case throws here and lands in the catch, which shows
                // the error toast and returns the empty string.
                ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                paste = item.getText().toString();
            } else {
                Constants.showToast(context, "Error. Please try again!");
            }


        } catch (Exception e) {
            e.printStackTrace();
            Constants.showToast(context, "Error. Please try again!");
        }
        return paste;
    }

    /**
     * Replaces each ASCII digit with its Arabic-Indic form and lets other characters pass through.
     * The order of replacements does not matter because no output character is an ASCII digit; for
     * example, 305 becomes ٣٠٥.
     */
    public static String convertToArabicDigits(String number) {
        number = number.replace("1", "١");
        number = number.replace("2", "٢");
        number = number.replace("3", "٣");
        number = number.replace("4", "٤");
        number = number.replace("5", "٥");
        number = number.replace("6", "٦");
        number = number.replace("7", "٧");
        number = number.replace("8", "٨");
        number = number.replace("9", "٩");
        number = number.replace("0", "٠");
        return number;
    }


    /**
     * A null context returns before anything happens; otherwise the text is set as a plain-text
     * clip and a toast reports the result.
     */
    public static void copyText(Context context, String label, String text) {

        if (context == null) {
            return;
        }

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(label, text);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            Constants.showToast(context, "Copied");
        } else {
            Constants.showToast(context, "Error. Please try again!");
        }

    }

    public static void hideSoftKeyboard(Context context, EditText editText) {

        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Keys off the field's window token, so it closes the keyboard for the window that holds
        // this field.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showSoftKeyboard(Context context, EditText editText) {
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Asks the package manager for the argument as a package name; NameNotFoundException means it
     * is not installed.
     */
    public static boolean appInstalledOrNot(Context context, String uri) {

        PackageManager pm = context.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    public static int langType = 0;
    public static int FLAGType = 0;

    public static int Alarm_Id = 1010, Notif_Id = 1212;

    public static final int MEAL_ALARM_ID = 1012;
    public static final int WEEKLY_ALARM_ID = 1013;
    public static final int WEIGHT_GAIN_ALARM_ID = 1014;
    public static final int WEIGHT_LOSS_ALARM_ID = 1015;

    public static final String ALARM_ACTION = "Voice_Translator_alarm";
    public static final String ALARM_DAILY = "alarm_daily";
    public static final String ALARM_ID = "alarm_id";
    public static final String ALARM_TYPE = "alarm_type";
    public static final String DIET_TYPE = "diet_type";
    public static String NotifTitle = "Voice Translator", NotifMessage = "Translate to any language";
    public static String notifDialogTitle = "Daily Notification";
    public static boolean updatedFlag = false;

    public static final String CHANNEL_ID = "Voice_Translator_channel";
    public static final String CHANNEL_NAME = "Voice_Translator Alarm";
    public static final String CHANNEL_DESCRIPTION = "voice_translator Alarm";

    /**
     * Builds today's date at 3:30 PM local time and adds one day if that moment has passed. For
     * example, a call at 4 PM returns 3:30 PM tomorrow, and a call at 10 AM returns 3:30 PM today.
     */
    public static Calendar setAlarmTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR, 3);
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.AM_PM, Calendar.PM);
        if (System.currentTimeMillis() > calendar.getTimeInMillis()) {
            calendar.setTimeInMillis(calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY);
        }
        return calendar;
    }

    public static void setAlarmEveryDay(Context context) {
        Calendar calendar = setAlarmTime();
        Intent notifyIntent = new Intent(context, AlarmReceiver.class);
        PendingIntent alarmPendingIntent;
        // FLAG_IMMUTABLE exists only from API 23, so older devices get FLAG_UPDATE_CURRENT alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The same target and request code on every call yield a matching PendingIntent, and
            // AlarmManager replaces an alarm set with a matching one, so repeated calls keep a
            // single daily alarm.
            alarmPendingIntent = PendingIntent.getBroadcast(context, Alarm_Id, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            alarmPendingIntent = PendingIntent.getBroadcast(context, Alarm_Id, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP fires on wall-clock time and wakes the device; the alarm repeats every 24
        // hours from the first trigger.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmPendingIntent);

    }

    public static void cancelAlarm(Context context) {
        // Builds an intent with the same target and request code as setAlarmEveryDay so the
        // PendingIntent matches and the alarm is removed; the PendingIntent itself is then
        // cancelled too.
        Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(context, Alarm_Id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, Alarm_Id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    /**
     * Each alarm id serves as both the request code and an extra, so alarms with different ids
     * stay separate, while rescheduling one id replaces its own alarm. The calendar is used as
     * given, with no push into the future, and the alarm repeats every seven days.
     */
    public static void setAlarmEveryWeek(Context context, int alaramId, Calendar calendar) {

        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra(Constants.ALARM_ID, alaramId);
        intent.setAction(Constants.ALARM_ACTION);
        PendingIntent alarmPendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmPendingIntent = PendingIntent.getBroadcast(context, alaramId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            alarmPendingIntent = PendingIntent.getBroadcast(context, alaramId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, alarmPendingIntent);
    }


    /**
     * Upper-cases the first character and lower-cases the rest, so "hELLO wORLD" becomes "Hello
     * world". The word must have at least one character, or substring(0, 1) throws.
     */
    public static String capSentences(String word) {
        String firstLetter = word.substring(0, 1);
        String restLetters = word.substring(1);
        return firstLetter.toUpperCase() + restLetters.toLowerCase();
    }


    /**
     * Upper-cases the first letter of each whitespace-separated token and leaves the rest as is.
     * Tokens are rejoined with single spaces and the result is trimmed, so "hi  there" becomes "Hi
     * There" and a tab between words turns into a space.
     */
    public static String capitalizeFirstLetter(String str) {

        StringBuilder sb = new StringBuilder();

        String[] tokens = str.split("\\s");// split on whitespace

        for (String token : tokens) {
            // Repeated or leading whitespace gives empty tokens, which have no first letter.
            if (token.isEmpty()) {
                continue;
            }
            sb.append(Character.toUpperCase(token.charAt(0))).append(token.substring(1)).append(" ");
        }

        String capitalized = sb.toString().trim();
        System.out.println(capitalized);
        return capitalized;

    }

}
