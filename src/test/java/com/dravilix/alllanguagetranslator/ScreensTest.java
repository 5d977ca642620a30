/*
 * Covers two small screens. AboutActivity must show its toolbar title and finish when its back
 * arrow is tapped. PushNotification turns a LINK extra naming a package into a store-page intent
 * and finishes once paused.
 */
package com.dravilix.alllanguagetranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.dravilix.alllanguagetranslator.voicetranslator.AboutActivity;
import com.dravilix.alllanguagetranslator.voicetranslator.PushNotification;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ScreensTest extends AppTestBase {

    @Test
    public void aboutShowsItsTitleAndTheBackArrowReturns() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Toolbar toolbar = about.findViewById(R.id.toolbar);
        assertEquals("About", toolbar.getTitle().toString());
        // The navigation arrow is found as an ImageButton child of the toolbar and clicked; the
        // activity finishing afterwards shows the click went back.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        assertTrue(about.isFinishing());
    }

    @Test
    public void pushLinkOpensThatPackagesStorePageAndFinishesWhenPaused() {
        Intent push = new Intent(context, PushNotification.class).putExtra("LINK", "com.example.reader");
        ActivityController<PushNotification> controller = Robolectric.buildActivity(PushNotification.class, push).setup();
        assertEquals(Uri.parse("market://details?id=com.example.reader"), nextStarted().getData());
        // Pausing alone, with no stop or destroy, is enough to finish it.
        controller.pause();
        assertTrue(controller.get().isFinishing());
    }
}
