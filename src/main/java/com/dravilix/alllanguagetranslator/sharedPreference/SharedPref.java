/*
 * Wraps one private SharedPreferences file in a lazily created singleton, with typed save and read
 * methods keyed by the string constants declared at the top. Every save goes through one shared
 * editor and commits at once, so the value is on disk when the call returns. Reads go straight to
 * the preferences object and fall back to the caller's default when a key is absent.
 */
package com.dravilix.alllanguagetranslator.sharedPreference;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SharedPref {

    //
    // All the pref keys are here
    //
    public static final String PURCHASE_STATUS = "is_app_purchased";
    public static final String DAY_NO = "day_no";
    public static final String IS_DAILY = "is_daily";
    public static final String IS_WEEKLY = "is_weekly";
    public static final String IS_MEAL = "is_meal";
    public static final String IS_ALARM_SET = "is_alarm_set";
    public static final String DB_VERSION = "db_version";
    public static final String VOICE_SPEED = "voice_speed";
    public static final String VOICE_PITCH = "voice_pitch";
    public static final String SPEED_POS = "speed_pos";
    public static final String PITCH_POS = "pitch_pos";




    // Share Pref file name
    private static final String PREF_NAME = "SharedPref";
    public static final String IS_RATEUS_SHOWN = "is_rateus_shown";
    public static final String APPLOVIN_STATUS = "applovin_status";
    public static final String ADMOB_STATUS = "admob_status";
    public static final String NO_ADS_STATUS = "no_ads_status";

    SharedPreferences.Editor editor;
    SharedPreferences pref;
    // Context
    Context _context;
    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    public static SharedPref sSharedPref;

    private SharedPref(Context context) {
        // The application context is kept so the singleton does not hold on to the activity that
        // first asked for it.
        this._context = context.getApplicationContext();
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public static SharedPref getInstance(Context context) {
        // Only the first call builds the instance; later context arguments are ignored.
        if (sSharedPref == null) {
            sSharedPref = new SharedPref(context);
        }
        return sSharedPref;
    }


    public void savePref(String Key, String newValue) {
        editor.putString(Key, newValue);
        // commit writes synchronously; its boolean result is not passed back to the caller.
        editor.commit();
    }

    public void savePref(String Key, int newValue) {
        editor.putInt(Key, newValue);
        editor.commit();
    }

    public void savePref(String Key, long newValue) {
        editor.putLong(Key, newValue);
        editor.commit();
    }

    public void savePref(String Key, boolean newValue) {
        editor.putBoolean(Key, newValue);
        editor.commit();
    }

    public String getStringPref(String Key, String defaultValue) {
        return pref.getString(Key, defaultValue);
    }

    public int getIntPref(String Key, int defaultValue) {
        return pref.getInt(Key, defaultValue);
    }

    /**
     * The int default is widened to long before the lookup.
     */
    public long getLongPref(String Key, int defaultValue) {
        return pref.getLong(Key, defaultValue);
    }

    public boolean getBooleanPref(String Key, boolean defaultValue) {
        return pref.getBoolean(Key, defaultValue);
    }


    public void savePref(String Key, float newValue) {
        editor.putFloat(Key, newValue);
        editor.commit();
    }

    public float getFloatPref(String Key, float defaultValue) {
        return pref.getFloat(Key, defaultValue);
    }
    /**
     * Returns a map holding only the daily setting, which reads as true when it has never been
     * saved.
     */
    public HashMap<String, Boolean> checkSettings(){
        HashMap<String,Boolean> settingsParameters = new HashMap<>();
        settingsParameters.put(SharedPref.IS_DAILY, pref.getBoolean(SharedPref.IS_DAILY, true));
        return settingsParameters;

    }
    /**
     * Removes every key in this file, including the purchase and ad status flags, and commits at
     * once.
     */
    public void clearStoredData() {
        editor.clear();
        editor.commit();
    }
}
