/*
 * Base for every Robolectric test of the app. resetApp runs before each test. The helpers drive
 * the paused main looper, read views, toasts and started intents, and check the last media stream.
 * providerServerRunning launches the separate server that SERVER points at, at most once per test
 * JVM, and waits until its port accepts connections.
 */
package com.dravilix.alllanguagetranslator;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.dravilix.alllanguagetranslator.helper.DBManager;
import com.dravilix.alllanguagetranslator.sharedPreference.SharedPref;
import com.dravilix.alllanguagetranslator.voicetranslator.Constants;
import com.dravilix.alllanguagetranslator.voicetranslator.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared set-up: the app's singletons start afresh in every test (Robolectric keeps static state
 * between tests), and every stream the app asks MediaPlayer for is recorded.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Host and port that answers() probes. Tests compare streamed URLs against it, for example
     * SERVER + "/speak?tl=fr&q=Merci".
     */
    protected static final String SERVER = "http://127.0.0.1:18090";
    /**
     * Kept static so that every test class in the same JVM shares one server process; the shutdown
     * hook added at launch destroys it.
     */
    private static Process providerServer;

    protected Context context;
    /**
     * Every DataSource that a MediaPlayer is asked to play, in order. JUnit creates a new test
     * instance for each test, so the list starts empty every time.
     */
    protected final List<DataSource> streamed = new ArrayList<>();

    @Before
    public void resetApp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        SharedPref.sSharedPref = null;
        // DBManager's static "manager" field is private, so it is cleared through reflection;
        // set(null, null) works because the field is static.
        Field manager = DBManager.class.getDeclaredField("manager");
        manager.setAccessible(true);
        manager.set(null, null);
        // Constants keeps mutable static state, which would otherwise leak from one test into the
        // next.
        Constants.mSupportedLanguages = new ArrayList<>();
        Constants.langType = 0;
        BillingClient.ownedPurchases.clear();
        // Each source is reported with a 1000 ms duration and no preparation delay, so a prepared
        // player can start without the test advancing the clock.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            streamed.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }

    /**
     * Runs every task queued on the main looper; posted work does not run in Robolectric's paused
     * looper mode until this is called.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() drives the activity through create, start and resume; the idle afterwards runs work
     * the activity posted during those steps.
     */
    protected ActivityController<MainActivity> mainController() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    protected MainActivity startMain() {
        return mainController().get();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected void goOffline() {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    protected SharedPref prefs() {
        return SharedPref.getInstance(context);
    }

    /**
     * Compares against the most recent stream only; if nothing has streamed yet, get(-1) throws.
     */
    protected void streamedUrlIs(String url) {
        org.junit.Assert.assertEquals(DataSource.toDataSource(url), streamed.get(streamed.size() - 1));
    }

    /** Idles the main looper until the condition holds (work on background threads), or fails. */
    protected static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Tries up to 300 rounds of 50 ms, about 15 s. Each round idles the main looper so that
        // results posted from background threads get delivered.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        org.junit.Assert.assertTrue("timed out", condition.getAsBoolean());
    }

    /** The speech engine reports that it is bound, as the platform does after binding. */
    protected static void engineReady() {
        // Only the most recently created engine gets the callback, so call this right after the
        // code under test creates its engine.
        shadowOf(org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener()
                .onInit(android.speech.tts.TextToSpeech.SUCCESS);
    }

    /** The view of a list row, laid out first as the screen would. */
    protected static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        // A RecyclerView creates no row views until it is measured and laid out. The 1000×2000 box
        // gives rows room; a row that still does not fit returns a null holder and this throws.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static Intent nextStarted() {
        // Removes the intent from the queue, so each call returns the next start, or null when
        // nothing else was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The replacement server from stubs/, started here when nothing answers on its port yet. */
    protected static synchronized void providerServerRunning() throws Exception {
        // A server that already answers on the port is reused, and no process is launched.
        if (answers()) {
            return;
        }
        if (providerServer == null) {
            // Uses the java binary of the running JVM to launch the single source file directly;
            // inheritIO sends the server's output to the test log.
            String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            providerServer = new ProcessBuilder(java, "stubs/ProviderServer.java").inheritIO().start();
            Runtime.getRuntime().addShutdownHook(new Thread(providerServer::destroy));
        }
        // Polls for up to 200 × 100 ms, about 20 s, without failing; a server that never comes up
        // shows as failures in the test itself.
        for (int i = 0; i < 200 && !answers(); i++) {
            Thread.sleep(100);
        }
    }

    private static boolean answers() {
        try (Socket socket = new Socket()) {
            // A 200 ms connect timeout; any exception counts as "not answering".
            socket.connect(new InetSocketAddress("127.0.0.1", 18090), 200);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
