/*
 * Checks ad behaviour for unpaid and purchased users across MainActivity, LanguageActivity,
 * HistoryClear and the exit dialog. For unpaid users the main screen counts actions, and the third
 * one shows the loaded interstitial instead of acting at once. The action still runs after the ad,
 * which the test shows by idling and then finding the held-back start or translation. Setting the
 * is_app_purchased preference removes every ad and the remove-ads menu item.
 */
package com.dravilix.alllanguagetranslator.voicetranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.dravilix.alllanguagetranslator.AppTestBase;
import com.dravilix.alllanguagetranslator.R;
import com.dravilix.alllanguagetranslator.helper.DBManager;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** In the app's package, to see whether MainActivity holds a loaded interstitial. */
public class AdsTest extends AppTestBase {

    @Test
    public void bannersInterstitialsAndNativeAdsLoadForUnpaidUsers() {
        MainActivity main = startMain();
        // Once the banner has loaded, its shimmer placeholder is hidden and the frame holds the
        // AdView.
        assertEquals(View.GONE, main.findViewById(R.id.ll_shimmer_place_banner).getVisibility());
        FrameLayout banner = main.findViewById(R.id.fl_ad_view);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertNotNull(main.googleAds.mInterstitialAd);

        LanguageActivity picker = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertTrue(((FrameLayout) picker.findViewById(R.id.adaptive_banner_lang_id)).getChildAt(0) instanceof AdView);

        HistoryClear clear = Robolectric.buildActivity(HistoryClear.class).setup().get();
        idle();
        assertEquals(View.GONE, clear.findViewById(R.id.ll_shimmer_clear_hist_id).getVisibility());
        assertTrue(((FrameLayout) clear.findViewById(R.id.fl_native_ad_del_hist)).getChildAt(0) instanceof NativeAdView);
    }

    @Test
    public void everyThirdActionShowsTheLoadedInterstitialFirstThenResumesTheAction() throws Exception {
        MainActivity main = startMain();
        // The second tap uses the to side, so the count spans both language buttons; only the
        // third starts nothing at once.
        for (int tap = 1; tap <= 3; tap++) {
            main.findViewById(tap == 2 ? R.id.to_lang_layout : R.id.from_lang_layout).performClick();
            assertEquals(tap != 3, nextStarted() != null);
        }
        idle();
        // After idling, the interstitial has been used up and the held-back LanguageActivity start
        // has happened.
        assertNull(main.googleAds.mInterstitialAd);
        assertEquals(LanguageActivity.class.getName(), nextStarted().getComponent().getClassName());

        main = startMain();
        // On a fresh main screen the clear-history menu item follows the same third-action rule.
        for (int tap = 1; tap <= 3; tap++) {
            shadowOf(main).clickMenuItem(R.id.action_clear_history);
            assertEquals(tap != 3, nextStarted() != null);
        }
        idle();
        assertEquals(HistoryClear.class.getName(), nextStarted().getComponent().getClassName());

        providerServerRunning();
        prefs().savePref("lang_code_to", "es");
        main = startMain();
        EditText field = main.findViewById(R.id.edtxtv_search);
        for (int tap = 1; tap <= 3; tap++) {
            field.setText("Hello " + tap);
            main.findViewById(R.id.translate_btn).performClick();
            // On the third translation no progress dialog shows while the interstitial is up, yet
            // a history row still appears after it.
            assertEquals(tap != 3, main.mProgressDialog.isShowing());
            // rows copies tap so the lambda captures an effectively final value.
            int rows = tap;
            waitFor(() -> DBManager.getInstance(context).getHistoryRecords().size() == rows);
        }
        // The newest row sits at index 0, so the delayed third translation was stored last.
        assertEquals("Hello 3", DBManager.getInstance(context).getHistoryRecords().get(0).getInputSentence());
    }

    @Test
    public void purchasedUsersGetNoAdsAndNoRemoveAdsItem() {
        prefs().savePref("is_app_purchased", true);
        MainActivity main = startMain();
        assertEquals(View.GONE, main.findViewById(R.id.ll_shimmer_place_banner).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fl_ad_view).getVisibility());
        assertEquals(0, ((FrameLayout) main.findViewById(R.id.fl_ad_view)).getChildCount());
        assertNull(main.googleAds.mInterstitialAd);
        // The remove-ads menu item is hidden for purchasers.
        assertFalse(shadowOf(main).getOptionsMenu().findItem(R.id.action_remove_ads).isVisible());

        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_in_app_purchase, 0);
        assertEquals("You are already using Ads Free Version", lastToast());

        // Back on the main screen opens a dialog whose ad placeholder stays empty for purchasers.
        main.onBackPressed();
        idle();
        assertEquals(0, ((FrameLayout) ShadowDialog.getLatestDialog().findViewById(R.id.fl_adplaceholder)).getChildCount());

        HistoryClear clear = Robolectric.buildActivity(HistoryClear.class).setup().get();
        idle();
        assertEquals(0, ((FrameLayout) clear.findViewById(R.id.fl_native_ad_del_hist)).getChildCount());
        LanguageActivity picker = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertEquals(View.GONE, picker.findViewById(R.id.adaptive_banner_lang_id).getVisibility());
    }
}
