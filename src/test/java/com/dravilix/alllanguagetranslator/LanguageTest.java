/*
 * Drives the language picker under Robolectric. A tap on either side of the main screen starts
 * LanguageActivity. A row tap there writes four preferences for that side and finishes the picker,
 * and the main screen shows the choice once it is restarted and resumed. The last test runs
 * LanguagesAdapter's filter directly on a three-entry list. Helpers such as mainController,
 * nextStarted, idle, prefs, row and text come from AppTestBase.
 */
package com.dravilix.alllanguagetranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.dravilix.alllanguagetranslator.adapter.LanguagesAdapter;
import com.dravilix.alllanguagetranslator.model.LangugaesModel;
import com.dravilix.alllanguagetranslator.voicetranslator.LanguageActivity;
import com.dravilix.alllanguagetranslator.voicetranslator.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

public class LanguageTest extends AppTestBase {

    @Test
    public void pickingAFromLanguageStoresItAndTheMainScreenShowsItOnResume() {
        ActivityController<MainActivity> main = mainController();
        main.get().findViewById(R.id.from_lang_layout).performClick();
        Intent next = nextStarted();
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        // Pausing and stopping the main screen mirrors it going to the background behind the
        // picker, so the later restart and resume are what bring the new choice onto it.
        main.pause().stop();

        LanguageActivity picker = Robolectric.buildActivity(LanguageActivity.class, next).setup().get();
        // Runs queued main-looper work before the rows are counted.
        idle();
        RecyclerView list = picker.findViewById(R.id.lang_recycler_view);
        // The full list holds 105 languages, and typing "ger" narrows it to exactly one row,
        // German, so row 0 is the one to tap.
        assertEquals(105, list.getAdapter().getItemCount());
        ((SearchView) picker.findViewById(R.id.search_view)).setQuery("ger", false);
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        android.view.View row = row(list, 0);
        assertEquals("German", text(row, R.id.flag_textview));
        row.findViewById(R.id.main_card_View).performClick();

        // One row tap stores the name, locale, short code and flag name for the from side.
        assertEquals("German", prefs().getStringPref("lang_from", ""));
        assertEquals("de-DE", prefs().getStringPref("locale_from", ""));
        assertEquals("de", prefs().getStringPref("lang_code_from", ""));
        assertEquals("fl_de", prefs().getStringPref("flag_name_from", ""));
        assertTrue(picker.isFinishing());

        // Restart then resume makes the main screen show German with its flag, while the to side
        // keeps its default, French.
        main.restart().resume();
        assertEquals("German", text(main.get(), R.id.trans_from_txtv));
        assertEquals(R.drawable.fl_de, shadowOf(((ImageView) main.get().findViewById(R.id.fromflag_img)).getDrawable()).getCreatedFromResId());
        assertEquals("French", text(main.get(), R.id.trans_to_txtv));
    }

    @Test
    public void theToSidePickStoresTheTargetLanguage() {
        startMain().findViewById(R.id.to_lang_layout).performClick();
        LanguageActivity picker = Robolectric.buildActivity(LanguageActivity.class, nextStarted()).setup().get();
        idle();
        row(picker.findViewById(R.id.lang_recycler_view), 0).findViewById(R.id.main_card_View).performClick();
        assertEquals("Afrikaans", prefs().getStringPref("lang_to", ""));
        assertEquals("af-ZA", prefs().getStringPref("locale_to", ""));
        // Because the default passed is "English", this passes whether lang_from was left unset or
        // still holds English; either way the to-side pick wrote no other from language.
        assertEquals("English", prefs().getStringPref("lang_from", "English"));
    }

    @Test
    public void filterMatchesNamePrefixesCaseInsensitivelyAndEmptyRestoresAll() {
        ArrayList<LangugaesModel> languages = new ArrayList<>();
        languages.add(new LangugaesModel("1", "bn", "BD", "Bengali", "fl_bd"));
        languages.add(new LangugaesModel("2", "en", "US", "English (United States)", "fl_us"));
        languages.add(new LangugaesModel("3", "en", "GB", "English (United Kingdom)", "fl_gb"));
        LanguagesAdapter adapter = new LanguagesAdapter(context, languages);

        // Upper-case "EN" matches both names starting with "English" and not Bengali, so matching
        // ignores case.
        adapter.filterData("EN");
        assertEquals(2, adapter.getItemCount());
        // Reading the caller's own list shows the filter writes into the list given to the
        // constructor: index 0 is now the US entry, not Bengali.
        assertEquals("English (United States)", languages.get(0).getLangName());
        adapter.filterData("xyz");
        assertEquals(0, adapter.getItemCount());
        // An empty query brings back all three entries, even after "xyz" left none.
        adapter.filterData("");
        assertEquals(3, adapter.getItemCount());
    }
}
