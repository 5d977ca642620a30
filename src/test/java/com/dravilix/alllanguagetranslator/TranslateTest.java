/*
 * Exercises the main screen's translation flow against the provider server started before each
 * test. The target is set to Spanish through four preferences before any activity starts. A
 * translate tap or a speech result is handled asynchronously, so tests wait until the history
 * database holds the expected rows, with the newest row at index 0. Other tests cover the empty,
 * offline and no-result messages, the speech-recognizer intents and their locales, the
 * voice-support list, pasting and the swap button.
 */
package com.dravilix.alllanguagetranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dravilix.alllanguagetranslator.helper.DBManager;
import com.dravilix.alllanguagetranslator.model.HistoryModel;
import com.dravilix.alllanguagetranslator.voicetranslator.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class TranslateTest extends AppTestBase {

    @Before
    public void englishToSpanish() throws Exception {
        // The provider server must be up before the main screen sends any request, and the to-side
        // preferences are written now so MainActivity reads Spanish when it starts.
        providerServerRunning();
        prefs().savePref("lang_to", "Spanish");
        prefs().savePref("locale_to", "es-ES");
        prefs().savePref("lang_code_to", "es");
        prefs().savePref("flag_name_to", "fl_es");
    }

    private static void translate(MainActivity main, String text) {
        ((EditText) main.findViewById(R.id.edtxtv_search)).setText(text);
        main.findViewById(R.id.translate_btn).performClick();
    }

    private List<HistoryModel> history() {
        return DBManager.getInstance(context).getHistoryRecords();
    }

    @Test
    public void typedTextIsTranslatedStoredListedSpokenAndCleared() throws Exception {
        MainActivity main = startMain();
        translate(main, "Good morning, my friend.");
        // Translation finishes off the calling thread, so the test polls until the single history
        // row exists.
        waitFor(() -> history().size() == 1);

        HistoryModel row = history().get(0);
        assertEquals("Good morning, my friend.", row.getInputSentence());
        assertEquals("Buenos días, mi amigo.", row.getTranslatedResult());
        assertEquals("English", row.getLanguageNameFrom());
        assertEquals("Spanish", row.getLangNameTo());
        RecyclerView list = main.findViewById(R.id.recent_rv);
        assertEquals(1, list.getAdapter().getItemCount());
        // A successful translation clears the input field.
        assertEquals("", text(main, R.id.edtxtv_search));
        // The speech URL carries the target code and the form-encoded translation: spaces as +,
        // the comma as %2C and "í" as its UTF-8 bytes %C3%AD.
        String audio = SERVER + "/speak?tl=es&q=Buenos+d%C3%ADas%2C+mi+amigo.";
        streamedUrlIs(audio);
        try (InputStream wav = new URL(audio).openStream()) {
            // The first four bytes must spell RIFF, the header that opens a WAV file.
            assertEquals("RIFF", new String(wav.readNBytes(4), "US-ASCII"));
        }
    }

    @Test
    public void emptyOfflineAndUntranslatableInputShowTheirMessages() throws Exception {
        MainActivity main = startMain();
        translate(main, "");
        assertEquals("Nothing To Translate", lastToast());

        prefs().savePref("lang_code_to", "fr");
        // After the target code is switched to fr and isLanguage is set, the request ends in the
        // no-translation toast and nothing is stored.
        prefs().savePref("isLanguage", true);
        main = mainController().get();
        translate(main, "Good morning");
        waitFor(() -> "No translation found!".equals(lastToast()));
        assertTrue(history().isEmpty());

        goOffline();
        translate(main, "Good morning");
        // The offline message appears at once, without waiting, so the connection check comes
        // before any request.
        assertEquals("Please Connect the Internet", lastToast());
    }

    @Test
    public void micInputIsTranslatedAndTheToSideMicReversesThePair() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.from_mic_btn).performClick();
        // The from mic starts the speech recognizer for a result, asking for the from-side locale,
        // en-US.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        assertEquals("en-US", asked.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // Feeding back a recognized phrase triggers the same translation as typed text.
        shadowOf(main).receiveResult(asked.intent, MainActivity.RESULT_OK, spoken("good morning"));
        waitFor(() -> history().size() == 1);
        assertEquals("Buenos días", history().get(0).getTranslatedResult());

        main.findViewById(R.id.to_mic_btn).performClick();
        asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("es-ES", asked.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // Speech on the to side is recognized in es-ES and translated the other way, so the stored
        // row is Spanish to English and the audio uses tl=en.
        shadowOf(main).receiveResult(asked.intent, MainActivity.RESULT_OK, spoken("buenos días"));
        waitFor(() -> history().size() == 2);
        HistoryModel row = history().get(0);
        assertEquals("Good morning", row.getTranslatedResult());
        assertEquals("Spanish", row.getLanguageNameFrom());
        assertEquals("English", row.getLangNameTo());
        streamedUrlIs(SERVER + "/speak?tl=en&q=Good+morning");

        main.findViewById(R.id.to_mic_btn).performClick();
        asked = shadowOf(main).getNextStartedActivityForResult();
        // A cancelled recognizer result with no data changes nothing; the next typed translation
        // is again stored from English.
        shadowOf(main).receiveResult(asked.intent, MainActivity.RESULT_CANCELED, null);
        translate(main, "Good night");
        waitFor(() -> history().size() == 3);
        assertEquals("English", history().get(0).getLanguageNameFrom());
    }

    private static Intent spoken(String text) {
        ArrayList<String> results = new ArrayList<>();
        results.add(text);
        return new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results);
    }

    @Test
    public void micChecksConnectionSupportedVoicesAndMapsChineseLocales() {
        prefs().savePref("locale_from", "zh-CN");
        MainActivity main = startMain();
        main.findViewById(R.id.from_mic_btn).performClick();
        // The zh-CN locale reaches the recognizer as cmn-Hans-CN.
        assertEquals("cmn-Hans-CN", shadowOf(main).getNextStartedActivityForResult().intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        // After fr-FR is added to the shared static supported list, the from side's zh-CN is
        // refused with a toast, and adding es-ES lets the to side through.
        com.dravilix.alllanguagetranslator.voicetranslator.Constants.mSupportedLanguages.add("fr-FR");
        main.findViewById(R.id.from_mic_btn).performClick();
        assertEquals("Voice not Supported for this language", lastToast());
        com.dravilix.alllanguagetranslator.voicetranslator.Constants.mSupportedLanguages.add("es-ES");
        main.findViewById(R.id.to_mic_btn).performClick();
        assertEquals("es-ES", shadowOf(main).getNextStartedActivityForResult().intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        // While offline, the mic shows its own toast instead of starting the recognizer.
        goOffline();
        main.findViewById(R.id.to_mic_btn).performClick();
        assertEquals("Internet Connection Required!", lastToast());
    }

    @Test
    public void pasteFillsTheFieldFromTheClipboard() {
        MainActivity main = startMain();
        main.findViewById(R.id.paste_imgbtn).performClick();
        // An empty clipboard gives a toast and leaves the field alone.
        assertEquals("Nothing to Paste!", lastToast());

        ((ClipboardManager) context.getSystemService(ClipboardManager.class)).setPrimaryClip(ClipData.newPlainText("text", "Hola"));
        main.findViewById(R.id.paste_imgbtn).performClick();
        assertEquals("Hola", text(main, R.id.edtxtv_search));
    }

    @Test
    public void swapExchangesAllEightPreferencesNamesAndFlags() {
        MainActivity main = startMain();
        ((EditText) main.findViewById(R.id.edtxtv_search)).setText("Hello");
        // One tap exchanges the four from preferences with the four to ones and redraws the names
        // and flags.
        main.findViewById(R.id.language_swap_btn).performClick();

        assertEquals("Spanish", prefs().getStringPref("lang_from", ""));
        assertEquals("es-ES", prefs().getStringPref("locale_from", ""));
        assertEquals("es", prefs().getStringPref("lang_code_from", ""));
        assertEquals("fl_es", prefs().getStringPref("flag_name_from", ""));
        assertEquals("English", prefs().getStringPref("lang_to", ""));
        assertEquals("en-US", prefs().getStringPref("locale_to", ""));
        assertEquals("en", prefs().getStringPref("lang_code_to", ""));
        assertEquals("fl_us", prefs().getStringPref("flag_name_to", ""));
        assertEquals("Spanish", text(main, R.id.trans_from_txtv));
        assertEquals("English", text(main, R.id.trans_to_txtv));
        assertEquals(R.drawable.fl_es, shadowOf(((android.widget.ImageView) main.findViewById(R.id.fromflag_img)).getDrawable()).getCreatedFromResId());
        assertEquals("", text(main, R.id.edtxtv_search));
    }
}
