/*
 * Drives MainActivity's navigation drawer, options menu and back key, and checks what each choice
 * leads to: dialogs, toasts, scheduled alarms, stored preferences and started activities. Each
 * test starts its own main screen through startMain. Screens that MainActivity starts are built
 * from the intent popped off the start queue.
 */
package com.dravilix.alllanguagetranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dravilix.alllanguagetranslator.voicetranslator.Constants;
import com.dravilix.alllanguagetranslator.voicetranslator.MainActivity;
import com.dravilix.alllanguagetranslator.voicetranslator.VoiceSetting;
import com.dravilix.alllanguagetranslator.voicetranslator.privacyActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

public class DrawerTest extends AppTestBase {

    /**
     * performIdentifierAction runs the item's handler as a tap would; idle lets the work that
     * handler posts reach the screen.
     */
    private static void drawerItem(MainActivity main, int id) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /**
     * Number of alarms currently held by the shadow AlarmManager; a cancelled alarm is removed
     * from this count.
     */
    private int scheduledAlarms() {
        return shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms().size();
    }

    @Test
    public void removeAdsFromMenuAndDrawerShowsTheDialog() {
        MainActivity main = startMain();
        // The toolbar's Remove Ads item and the drawer's purchase item open the same dialog; its
        // positive button only shows a toast here.
        shadowOf(main).clickMenuItem(R.id.action_remove_ads);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Coming Soon Keep Update the app...", lastToast());

        drawerItem(main, R.id.nav_in_app_purchase);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    /**
     * A negative option presses the button without choosing a list item first.
     */
    private static void answerDailyDialog(int option, int button) {
        android.app.AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        if (option >= 0) {
            shadowOf(options).clickOnItem(option);
        }
        options.getButton(button).performClick();
        idle();
    }

    @Test
    public void dailyReminderDialogStoresTheChoiceAndSetsOrCancelsTheAlarm() {
        MainActivity main = startMain();
        // Starting the main screen alone schedules one alarm, before any daily-reminder choice is
        // made.
        assertEquals(1, scheduledAlarms());

        drawerItem(main, R.id.nav_settings_notif);
        assertEquals("ON", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[0]);
        // Choosing OFF and then pressing the negative button must store nothing. The next dialog,
        // confirmed without a new choice, still leaves the reminder on with one alarm.
        answerDailyDialog(1, DialogInterface.BUTTON_NEGATIVE);
        drawerItem(main, R.id.nav_settings_notif);
        answerDailyDialog(-1, DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs().getBooleanPref("is_daily", true));
        assertEquals(1, scheduledAlarms());

        drawerItem(main, R.id.nav_settings_notif);
        // Item 1 is OFF: confirming it stores false and cancels the alarm, leaving 0.
        answerDailyDialog(1, DialogInterface.BUTTON_POSITIVE);
        assertFalse(prefs().getBooleanPref("is_daily", true));
        assertEquals(0, scheduledAlarms());

        drawerItem(main, R.id.nav_settings_notif);
        // Item 0 is ON: confirming it stores true and schedules the alarm again.
        answerDailyDialog(0, DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs().getBooleanPref("is_daily", false));
        assertEquals(1, scheduledAlarms());
    }

    @Test
    public void voiceSettingsStorePitchAndSpeedThatTheAppSpeaksWithAndDefaultPutsThemBack() throws Exception {
        // The translation and speech below depend on the server that SERVER points at.
        providerServerRunning();
        prefs().savePref("locale_to", "es-ES");
        prefs().savePref("lang_code_to", "es");
        // With Spanish stored as the target and es-ES marked available, speech goes through the
        // engine, whose parameters can be inspected, and is not streamed.
        ShadowTextToSpeech.addLanguageAvailability(Locale.forLanguageTag("es-ES"));
        MainActivity main = startMain();
        // Kept now, because opening the history row's speaker later creates another engine and
        // getLastTextToSpeechInstance would then return that one.
        TextToSpeech mainVoice = ShadowTextToSpeech.getLastTextToSpeechInstance();
        drawerItem(main, R.id.nav_voice_setting);
        Intent next = nextStarted();
        assertEquals(VoiceSetting.class.getName(), next.getComponent().getClassName());

        VoiceSetting settings = Robolectric.buildActivity(VoiceSetting.class, next).setup().get();
        SeekBar pitch = settings.findViewById(R.id.seek_bar_pitch);
        assertEquals(100, pitch.getProgress());
        assertEquals("1.0", text(settings, R.id.tv_pitch_value_id));
        // Progress 150 is pitch 1.5 and progress 50 is speed 0.5; the label follows at once,
        // without Apply.
        pitch.setProgress(150);
        ((SeekBar) settings.findViewById(R.id.seek_bar_speed)).setProgress(50);
        assertEquals("1.5", text(settings, R.id.tv_pitch_value_id));
        settings.findViewById(R.id.btn_apply_set_id).performClick();
        // Apply stores the float values and the raw positions under separate keys.
        assertEquals(1.5f, prefs().getFloatPref("voice_pitch", 0f), 0f);
        assertEquals(0.5f, prefs().getFloatPref("voice_speed", 0f), 0f);
        assertEquals(150, prefs().getIntPref("pitch_pos", 0));

        ((EditText) main.findViewById(R.id.edtxtv_search)).setText("Good morning");
        main.findViewById(R.id.translate_btn).performClick();
        waitFor(() -> "Buenos días".equals(shadowOf(mainVoice).getLastSpokenText()));
        // The engine keeps pitch and rate in hundredths, so the stored 1.5 and 0.5 show up as 150
        // and 50.
        assertSpokenWith(mainVoice, 150, 50);
        // The history row's speaker uses its own engine, which has to report ready before it
        // speaks; it must use the same stored pitch and speed.
        row(main.findViewById(R.id.recent_rv), 0).findViewById(R.id.speak_rv_btn).performClick();
        engineReady();
        TextToSpeech historyVoice = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("Buenos días", shadowOf(historyVoice).getLastSpokenText());
        assertSpokenWith(historyVoice, 150, 50);

        // A fresh screen reads the stored position, so the bar opens at 150 and not at the default
        // 100.
        settings = Robolectric.buildActivity(VoiceSetting.class).setup().get();
        assertEquals(150, ((SeekBar) settings.findViewById(R.id.seek_bar_pitch)).getProgress());
        // Default both stores 1.0 and resets the labels.
        settings.findViewById(R.id.btn_apply_default_id).performClick();
        assertEquals(1.0f, prefs().getFloatPref("voice_pitch", 0f), 0f);
        assertEquals(1.0f, prefs().getFloatPref("voice_speed", 0f), 0f);
        assertEquals("1.0", text(settings, R.id.tv_speed_value_id));
    }

    /** Pitch and rate as the engine keeps them, in hundredths. */
    private static void assertSpokenWith(TextToSpeech voice, int pitch, int rate) {
        // mParams is private to TextToSpeech, so it is read through reflection.
        Bundle params = ReflectionHelpers.getField(voice, "mParams");
        assertEquals(pitch, params.getInt("pitch"));
        assertEquals(rate, params.getInt("rate"));
    }

    @Test
    public void privacyPolicyOpensInTheWebView() {
        drawerItem(startMain(), R.id.nav_privacy);
        privacyActivity privacy = Robolectric.buildActivity(privacyActivity.class, nextStarted()).setup().get();
        ShadowWebView web = shadowOf((android.webkit.WebView) privacy.findViewById(R.id.web_view));
        assertEquals(Constants.privacyPolicyLink, web.getLastLoadedUrl());
    }

    @Test
    public void shareRateAndMoreAppsOpenTheirTargets() {
        MainActivity main = startMain();
        drawerItem(main, R.id.nav_share);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share starts a chooser that wraps a send intent carrying Constants.shareMessage as its
        // text.
        assertEquals(Constants.shareMessage, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        drawerItem(main, R.id.nav_more);
        assertEquals(Uri.parse(Constants.moreAppsLink), nextStarted().getData());

        drawerItem(main, R.id.nav_rate);
        // A rating of 2 closes the rate dialog and starts nothing, so the start queue is empty.
        Dialog rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.rating_bar)).setRating(2);
        assertFalse(rate.isShowing());
        assertEquals(null, nextStarted());

        drawerItem(main, R.id.nav_rate);
        rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.rating_bar)).setRating(5);
        assertEquals(Uri.parse(Constants.marketLink1), nextStarted().getData());
        assertFalse(main.isFinishing());

        drawerItem(main, R.id.nav_rate);
        rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.btn_later).performClick();
        assertFalse(rate.isShowing());
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeExit() {
        MainActivity main = startMain();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opening without animation makes the drawer open at once, so the first back press only
        // has to close it and must not show the exit dialog.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        main.onBackPressed();
        assertEquals(null, ShadowDialog.getLatestDialog());
        // 60 steps of 16 ms, about one second, are enough for the closing slide to finish.
        for (int frame = 0; frame < 60; frame++) {
            // Robolectric draws no frames; the drawer's slide advances in computeScroll, as a draw would.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // With the drawer closed, back opens the exit dialog, whose ad placeholder must hold one
        // view.
        main.onBackPressed();
        idle();
        Dialog exit = ShadowDialog.getLatestDialog();
        android.widget.FrameLayout ad = exit.findViewById(R.id.fl_adplaceholder);
        assertEquals(1, ad.getChildCount());
        // Rate in the exit dialog opens the rate dialog; Later there finishes the main screen,
        // where from the drawer it only closed the dialog.
        exit.findViewById(R.id.btn_rate).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.btn_later).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void noOnTheExitDialogClosesTheApp() {
        MainActivity main = startMain();
        main.onBackPressed();
        // No in the exit dialog finishes the main screen directly.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        assertTrue(main.isFinishing());
    }
}
