/*
 * Exercises the helper classes on their own, without driving the main screen. It covers
 * TextToSpeechHelper's choice between the engine and streaming, Constants.capitalizeFirstLetter,
 * InAppPurchaseClass's purchased flag, and AppExceptionHandling's dialogs and listener callbacks.
 * Speech streaming and toasts are checked through the recording and shadow helpers in AppTestBase.
 */
package com.dravilix.alllanguagetranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.speech.tts.TextToSpeech;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.dravilix.alllanguagetranslator.helper.AppExceptionHandling;
import com.dravilix.alllanguagetranslator.helper.InAppPurchaseClass;
import com.dravilix.alllanguagetranslator.helper.TextToSpeechHelper;
import com.dravilix.alllanguagetranslator.listener.DialogClickListener;
import com.dravilix.alllanguagetranslator.listener.OptionDialogClickListener;
import com.dravilix.alllanguagetranslator.voicetranslator.Constants;
import com.dravilix.alllanguagetranslator.voicetranslator.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HelpersTest extends AppTestBase {

    @Test
    public void textToSpeechHelperSpeaksThroughTheEngineOrStreamsUnsupportedLocales() {
        // The helper is a singleton; initialize creates the engine, and engineReady delivers its
        // success callback, after which isTtsInitialized is true.
        TextToSpeechHelper helper = TextToSpeechHelper.getInstance();
        helper.initialize(context);
        engineReady();
        assertTrue(helper.isTtsInitialized());

        // A locale marked available makes speakData use the engine, so the spoken text can be read
        // back from it.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        helper.setLocale(Locale.US);
        helper.speakData("Hello");
        assertEquals("Hello", shadowOf(helper.mTts).getLastSpokenText());
        idle();
        List<String> heard = new ArrayList<>();
        // The listener is registered with an activity built only to host it; heard records each
        // callback in order.
        helper.setTextToSpeechListener(Robolectric.buildActivity(android.app.Activity.class).setup().get(), new TextToSpeechHelper.iTextToSpeechHelper() {
            @Override
            public void onSpeechStart(String utteranceId) {
                heard.add("start");
            }

            @Override
            public void onSpeechComplete(String utteranceId) {
                heard.add("complete");
            }

            @Override
            public void onSpeechError(String utteranceId) {
                heard.add("error");
            }
        });
        // stopSpeech sets the flag while the engine speaks; the engine then reports the stop.
        helper.mIsTtsStopped = true;
        // The stop arrives with the flag set. The next utterance must then produce only start and
        // complete, with no error.
        shadowOf(helper.mTts).getUtteranceProgressListener().onStop("stopped", true);
        helper.speakData("Hello again");
        idle();
        assertEquals(List.of("start", "complete"), heard);

        // French is never marked available, so speakData streams it from the server; spaces in the
        // text are sent as "+" in q, with tl=fr.
        helper.setLocale(Locale.FRENCH);
        helper.speakData("bonjour le monde");
        streamedUrlIs(SERVER + "/speak?tl=fr&q=bonjour+le+monde");
        idle();
        // With a zero preparation delay, one idle is enough for the player to reach STARTED.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(helper.mMediaPlayer).getState());
        helper.stopSpeech();
        // stopSpeech must release the player, which leaves it in END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(helper.mMediaPlayer).getState());

        goOffline();
        // Offline, speakData shows the connection toast instead of speaking.
        helper.speakData("bonsoir");
        assertEquals("Internet Connection Required", lastToast());
    }

    @Test
    public void capitalizingSkipsEmptyWordsBetweenSpaces() {
        // " good  morning" contains empty words at the start and between the two spaces. They must
        // not break the result, which after trim is "Good Morning".
        assertEquals("Good Morning", Constants.capitalizeFirstLetter(" good  morning").trim());
    }

    @Test
    public void billingAnswersUnpaidAndAnOwnedPurchaseSetsTheFlag() {
        // An activity is needed as the host passed to the billing class.
        SplashActivity host = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The flag is set true first, so the false that follows proves the billing check overwrote
        // it.
        prefs().savePref("is_app_purchased", true);
        InAppPurchaseClass billing = new InAppPurchaseClass(context, host);
        idle();
        assertFalse(prefs().getBooleanPref("is_app_purchased", true));
        // Starting a purchase with nothing owned leaves the flag false.
        billing.makePurchase();
        idle();
        assertFalse(prefs().getBooleanPref("is_app_purchased", true));

        // Once a purchase in PURCHASED state is listed, a newly created billing instance stores
        // true.
        BillingClient.ownedPurchases.add(new Purchase(Purchase.PurchaseState.PURCHASED, "token", false));
        new InAppPurchaseClass(context, host);
        idle();
        assertTrue(prefs().getBooleanPref("is_app_purchased", false));
    }

    @Test
    public void alarmOptionDialogReportsTheChoiceAndItsButtons() {
        List<String> heard = new ArrayList<>();
        new AppExceptionHandling(context, new OptionDialogClickListener() {
            @Override
            public void okClick() {
                heard.add("ok");
            }

            @Override
            public void cancelClick() {
                heard.add("cancel");
            }

            @Override
            public void optionSelect(int optionSelect) {
                heard.add("option " + optionSelect);
            }
        }).showAlarmOptionDialog(false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Daily Notification", shadowOf(dialog).getTitle());
        assertEquals(1, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("option 0", "ok"), heard);
    }

    @Test
    public void messageDialogsShowTheirTextAndReportOrCloseOnTheirButtons() {
        AppExceptionHandling plain = new AppExceptionHandling(context, null, false);
        // Error code 1 maps to the "Error getting videos list" message under the title "Alert".
        plain.showErrorMessage(1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Alert", shadowOf(dialog).getTitle());
        assertEquals("Error getting videos list, please try again.", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());

        // Each helper shows its own dialog; getLatestAlertDialog reads the newest after each call.
        plain.showEmptyDataDialog("Nothing here");
        assertEquals("No Data found!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        plain.showAlertDialog("Note", "Read this");
        assertEquals("Read this", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        plain.showDisclaimerMessage(new android.widget.TextView(context), "Disclaimer");
        assertEquals("Disclaimer", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        List<String> heard = new ArrayList<>();
        new AppExceptionHandling(context, new DialogClickListener() {
            @Override
            public void okClick() {
                heard.add("ok");
            }

            @Override
            public void cancelClick() {
                heard.add("cancel");
            }

            @Override
            public void rateUsClick() {
            }
        }, true).showMessage("Sure?");
        // Negative reports only cancelClick, and okClick is never called.
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sure?", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(List.of("cancel"), heard);
    }
}
