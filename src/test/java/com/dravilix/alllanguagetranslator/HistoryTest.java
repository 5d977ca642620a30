/*
 * Covers the recent-translations list on the main screen and the clear-history screen. Records are
 * written straight into the database with HistoryModel.saveRecentRecords before MainActivity
 * starts. The tests check the order of rows and their text and flags. They also check each row's
 * speak, copy, share, delete and drop-down controls, and that HistoryClear empties the database.
 */
package com.dravilix.alllanguagetranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravilix.alllanguagetranslator.adapter.HistoryAdapter;
import com.dravilix.alllanguagetranslator.helper.DBManager;
import com.dravilix.alllanguagetranslator.model.HistoryModel;
import com.dravilix.alllanguagetranslator.voicetranslator.HistoryClear;
import com.dravilix.alllanguagetranslator.voicetranslator.MainActivity;
import com.dravilix.alllanguagetranslator.voicetranslator.RecentFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

public class HistoryTest extends AppTestBase {

    /**
     * Every record is English to French; the last two values are flag drawable names, so "fl_fr"
     * must resolve to R.drawable.fl_fr.
     */
    private void save(String input, String translation) {
        new HistoryModel(input, translation, "English", "French", "en-US", "fr-FR", "en", "fr", "fl_us", "fl_fr").saveRecentRecords(context);
    }

    @Test
    public void rowsListNewestFirstAndSpeakCopyShareDeleteAndDropDownWork() throws Exception {
        // Saved oldest first; the list shows the newest first, so "Thank you" must be row 0 and
        // "Good night" row 1.
        save("Good night", "Bonne nuit");
        save("Thank you", "Merci");
        MainActivity main = startMain();
        RecyclerView list = main.findViewById(R.id.recent_rv);
        assertEquals(View.GONE, main.findViewById(R.id.no_recent_tv).getVisibility());
        View newest = row(list, 0);
        assertEquals("Thank you", text(newest, R.id.input_text));
        assertEquals("Merci", text(newest, R.id.trasnlted_text));
        assertEquals("English", text(newest, R.id.from_lang_name_rv));
        assertEquals("French", text(newest, R.id.to_lang_name_rv));
        assertEquals(R.drawable.fl_fr, shadowOf(((android.widget.ImageView) newest.findViewById(R.id.to_iv_rv)).getDrawable()).getCreatedFromResId());

        // The row's speech waits for its engine to report ready. French is not marked available,
        // so the translation "Merci" is streamed from the server.
        newest.findViewById(R.id.speak_rv_btn).performClick();
        engineReady();
        streamedUrlIs(SERVER + "/speak?tl=fr&q=Merci");
        // The row's player lives in a private field of RecentFragment; it is fetched so the next
        // tap can be checked against it.
        MediaPlayer first = recentPlayer(main);
        // A second tap must end the previous player, leaving it in END, before playing again.
        newest.findViewById(R.id.speak_rv_btn).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        newest.findViewById(R.id.copy_rv_btn).performClick();
        assertEquals("Copied", lastToast());
        // Copy puts the translation, not the input, on the clipboard.
        assertEquals("Merci", ((ClipboardManager) context.getSystemService(ClipboardManager.class)).getPrimaryClip().getItemAt(0).getText().toString());

        newest.findViewById(R.id.share_rv_btn).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Merci", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        View older = row(list, 1);
        View dropDown = older.findViewById(R.id.dropdown_layout);
        assertEquals(View.GONE, dropDown.getVisibility());
        // Each tap on the menu toggles only this row's drop-down between GONE and VISIBLE.
        older.findViewById(R.id.expandable_menu_rv).performClick();
        assertEquals(View.VISIBLE, dropDown.getVisibility());
        older.findViewById(R.id.expandable_menu_rv).performClick();
        assertEquals(View.GONE, dropDown.getVisibility());

        // Delete removes the record from the database and from the adapter, leaving "Good night"
        // as row 0.
        newest.findViewById(R.id.delete_rv_btn).performClick();
        assertEquals(1, DBManager.getInstance(context).getHistoryRecords().size());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Good night", text(row(list, 0), R.id.input_text));
    }

    private static MediaPlayer recentPlayer(MainActivity main) throws Exception {
        Field player = RecentFragment.class.getDeclaredField("mMediaPlayer");
        player.setAccessible(true);
        // The fragment is found in the container frag_host_ll_id.
        return (MediaPlayer) player.get(main.getSupportFragmentManager().findFragmentById(R.id.frag_host_ll_id));
    }

    @Test
    public void eachRowOpensOnItsOwnAndARecycledRowStartsClosed() {
        save("Good night", "Bonne nuit");
        save("Good day", "Bonjour");
        save("Thank you", "Merci");
        RecyclerView list = startMain().findViewById(R.id.recent_rv);
        View second = row(list, 1);
        View third = row(list, 2);
        // Two rows opened one after the other both stay open, so opening one does not close
        // another.
        second.findViewById(R.id.expandable_menu_rv).performClick();
        third.findViewById(R.id.expandable_menu_rv).performClick();
        assertEquals(View.VISIBLE, second.findViewById(R.id.dropdown_layout).getVisibility());
        assertEquals(View.VISIBLE, third.findViewById(R.id.dropdown_layout).getVisibility());

        HistoryAdapter adapter = (HistoryAdapter) list.getAdapter();
        // Binding an open row's holder to another position must reset its drop-down to GONE, so a
        // reused row never shows the previous row's open state.
        adapter.onBindViewHolder((HistoryAdapter.ViewHolder) list.getChildViewHolder(second), 2);
        assertEquals(View.GONE, second.findViewById(R.id.dropdown_layout).getVisibility());
    }

    @Test
    public void clearHistoryFromTheMenuDeletesEveryRowAndSaysWhenEmpty() {
        save("Thank you", "Merci");
        MainActivity main = startMain();
        // Clear History in the menu starts HistoryClear.
        shadowOf(main).clickMenuItem(R.id.action_clear_history);
        Intent next = nextStarted();
        assertEquals(HistoryClear.class.getName(), next.getComponent().getClassName());

        HistoryClear clear = Robolectric.buildActivity(HistoryClear.class, next).setup().get();
        clear.findViewById(R.id.btn_yes).performClick();
        assertEquals("History Cleared", lastToast());
        assertTrue(DBManager.getInstance(context).getHistoryRecords().isEmpty());
        // A second Yes on the now empty database shows a different toast and deletes nothing.
        clear.findViewById(R.id.btn_yes).performClick();
        assertEquals("Nothing in History Found", lastToast());
        // Not Yet finishes the screen.
        clear.findViewById(R.id.btn_not_yet).performClick();
        assertTrue(clear.isFinishing());
    }
}
