/*
 * Runs the main translation screen. A source and target language pair, kept in shared preferences,
 * drives typed or spoken input, a network translation, spoken playback of the result and a saved
 * history list. Spoken input goes into the text field and is sent through the same
 * translate-button click as typed text. mMicVoiceNum (333 for the target-side mic) decides whether
 * source and target are reversed for translation, history and playback. Interstitial ads appear on
 * every third use of some actions, and mAdActivity records which action adClosed resumes once the
 * ad is dismissed. An ordered broadcast at start fills the shared list of recognizer languages
 * that micFunctionInput checks.
 */
package com.dravilix.alllanguagetranslator.voicetranslator;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.navigation.NavigationView;
import com.dravilix.alllanguagetranslator.R;
import com.dravilix.alllanguagetranslator.helper.AppExceptionHandling;
import com.dravilix.alllanguagetranslator.helper.BannerAds;
import com.dravilix.alllanguagetranslator.helper.DBManager;
import com.dravilix.alllanguagetranslator.helper.FileIOUtils;
import com.dravilix.alllanguagetranslator.helper.GoogleAds;
import com.dravilix.alllanguagetranslator.helper.Translator;
import com.dravilix.alllanguagetranslator.listener.BannerAdListenerAdmob;
import com.dravilix.alllanguagetranslator.listener.DialogClickListener;
import com.dravilix.alllanguagetranslator.listener.InterstitialAdListenerAdmob;
import com.dravilix.alllanguagetranslator.listener.OptionDialogClickListener;
import com.dravilix.alllanguagetranslator.model.HistoryModel;
import com.dravilix.alllanguagetranslator.sharedPreference.SharedPref;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Acts as the listener for its own drawer, for the rate and exit dialog buttons, for the
 * translator result and for banner and interstitial ad events, so each callback below works on
 * this one screen's state.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, DialogClickListener, Translator.TranslateListener, BannerAdListenerAdmob, InterstitialAdListenerAdmob {

    /**
     * Names given to the four US English Voice objects built by createVoices; they are passed
     * through as they stand.
     */
    private static final String FEMALE_1 = "en-us-x-sfg#female_1-local";
    private static final String FEMALE_2 = "en-us-x-sfg#female_2-local";
    private static final String MALE_1 = "en-us-x-sfg#male_1-local";
    private static final String MALE_2 = "en-us-x-sfg#male_2-local";
    public static final String TAG = "MainActivity";
    @SuppressWarnings("unused")
    public static final String TAGB = "Sett";
    /**
     * Request code matched in onActivityResult to pick out the speech recognizer's reply.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    protected Intent mSpeechRecognizerIntent;
    /**
     * Language codes and flag drawable names are loaded by defaultVariables; mInputSentence holds
     * the text last sent for translation and is reused when the history record is saved.
     */
    String mLangCodefrom = "", mLanguageCodeTo = "", mInputSentence = "", mFlagNameFrom = "", mFlagNameTo = "";
    /**
     * Locale tags such as "en-US", used both as the recognizer language and as the TextToSpeech
     * locale.
     */
    String mLangLocaleFrom, mLangLocaleTo;
    private TextView mMicPressTV, toLangTxtv, fromLangTxtv, appVersion;
    private ImageView fromMicBtn, toMicBtn, fromFlagImg, toFlagImg, swapLangBtn, fromLangDropBtn, toLangDropBtn;
    private Button translateBtn;
    private ImageButton pasteBtn;
    private RelativeLayout searchLO, speakRl, switchLangRL, progressRL, bottomRL;
    private LinearLayout shimmerLLO, fromLangLL, toLangLL;
    private FrameLayout flAdViewBanner;
    private EditText etSearch;
    private String versionName;
    private Voice mMaleVoice1, mMaleVoice2, mFemaleVoice1, mFemaleVoice2;
    private Toolbar mToolBar;
    private DrawerLayout mDrawer;
    private NavigationView mNavigationView;
    private RecyclerView rvData;
    private FragmentRefreshListener fragmentRefreshListener;
    private NativeAd nativeAd;
    MediaPlayer mMediaPlayer;
    ProgressDialog mProgressDialog;
    TextToSpeech mTextToSpeech;
    boolean isSwap = true;
    /**
     * Display names of the two languages, shortened by checkLanguages before they are shown.
     */
    String mLangugaeNameFrom = "", mLangugaeNameTo = "";
    /**
     * Pending action for adClosed: 1 opens history clearing, 2 translates the field's text, 5
     * opens the alarm option dialog, 6 opens voice settings and 7 opens the language list; any
     * other value does nothing when the ad closes.
     */
    private int mAdActivity = 0;
    private final int mAdCount = 0;
    /**
     * Counts translate presses that have text; every third press (3, 6, 9, ...) shows the
     * interstitial instead of translating at once, when one is loaded.
     */
    private int mTranslationAdCount = 0;
    /**
     * Holds 333 while a result from the target-side mic is pending, which swaps the from and to
     * roles; otherwise it holds 0.
     */
    private int mMicVoiceNum = 0;
    /**
     * Counts every options-menu selection, not only history clearing, so the % 3 check in
     * onOptionsItemSelected sees the combined count.
     */
    private int vSetAdCounter = 0;
    /**
     * Shared by both language pickers, so alternating between them still reaches the ad on every
     * third press overall.
     */
    private int langSetAdCounter = 0;
    private final boolean mSpeakData = true;
    private final boolean mOpenActivity = false;
    private boolean mIsBreakAd = false;
    /**
     * Set by adLoaded and cleared by AdFailed and adClosed; every showAd call in this class is
     * gated on it.
     */
    private boolean isInterstitialAdLoaded = false;
    private final float voicePitch_ = 1.0f;
    private final float voiceSpeed_ = 1.0f;
    private final int seekBarPitchPos = 100;
    private final int seekbarSpeedPos = 100;

    /**
     * Looks up every view this screen uses; initData calls it first because initViews and
     * defaultVariables dereference these fields.
     */
    private void findViewByIds() {
        mToolBar = findViewById(R.id.toolbar);
        mDrawer = findViewById(R.id.drawer_layout);
        mNavigationView = findViewById(R.id.nav_view);
        mMicPressTV = findViewById(R.id.press_mic_tv);
        searchLO = findViewById(R.id.search_layout);
        rvData = findViewById(R.id.rv_data);
        etSearch = findViewById(R.id.edtxtv_search);
        translateBtn = findViewById(R.id.translate_btn);
        pasteBtn = findViewById(R.id.paste_imgbtn);
        switchLangRL = findViewById(R.id.rl_switch_lang);
        swapLangBtn = findViewById(R.id.language_swap_btn);
        speakRl = findViewById(R.id.speak_layout);
        // from
        fromLangLL = findViewById(R.id.from_lang_layout);
        fromFlagImg = findViewById(R.id.fromflag_img);
        fromLangTxtv = findViewById(R.id.trans_from_txtv);
        fromLangDropBtn = findViewById(R.id.trans_from_btn);
        // to
        toLangLL = findViewById(R.id.to_lang_layout);
        toFlagImg = findViewById(R.id.toflag_img);
        toLangTxtv = findViewById(R.id.trans_to_txtv);
        toLangDropBtn = findViewById(R.id.trans_to_btn);
        bottomRL = findViewById(R.id.bottom_layout);
        // mic
        fromMicBtn = findViewById(R.id.from_mic_btn);
        toMicBtn = findViewById(R.id.to_mic_btn);
        progressRL = findViewById(R.id.rl_progress);
        shimmerLLO = findViewById(R.id.ll_shimmer_place_banner);
        flAdViewBanner = findViewById(R.id.fl_ad_view);
    }

    public FragmentRefreshListener getFragmentRefreshListener() {
        return fragmentRefreshListener;
    }

    /**
     * Whatever registers here is told to refresh by onResume and after each saved translation.
     */
    public void setFragmentRefreshListener(FragmentRefreshListener fragmentRefreshListener) {
        this.fragmentRefreshListener = fragmentRefreshListener;
    }

    @SuppressWarnings("unused")
    public interface FragmentRefreshListener {
        void onRefresh();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        findViewByIds();
        mContext = MainActivity.this;
        mExceptionHandlingObj = new AppExceptionHandling(mContext, null, false);
        mProgressDialog = new ProgressDialog(MainActivity.this);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            Objects.requireNonNull(getSupportActionBar()).setTitle(null);
            mToolBar.setTitle(R.string.app_name);
            mToolBar.setSubtitleTextColor(getResources().getColor(R.color.white));
        }
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawer, mToolBar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawer.addDrawerListener(toggle);
        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.white));
        toggle.syncState();
        mNavigationView.setNavigationItemSelectedListener(this);
        try {
            PackageInfo packageInfo = MainActivity.this.getPackageManager().getPackageInfo(MainActivity.this.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the package lookup fails, the label falls back to "V: 0.0".
            versionName = "0.0";
        }
        appVersion = findViewById(R.id.app_version);
        appVersion.setText("V: " + versionName);
        bannerAds = new BannerAds(mContext, this);
        // With the "is_app_purchased" flag set, the shimmer placeholder is hidden; bannerLoading
        // is still called in either case.
        if (SharedPref.getInstance(this).getBooleanPref("is_app_purchased", false)) {
            shimmerLLO.setVisibility(View.GONE);
        } else {
            shimmerLLO.setVisibility(View.VISIBLE);
        }
        bannerAds.bannerLoading(flAdViewBanner);
        bannerAds.setBannerAdListener(this);
        googleAds = new GoogleAds(mContext, this);
        googleAds.setInterstitialAdListener(this);
        // An ordered broadcast asks the recognizer package for its language details.
        // LanguageDetailsChecker receives the final result asynchronously, so
        // Constants.mSupportedLanguages may still be empty at the first mic press;
        // micFunctionInput then skips its check.
        mSpeechRecognizerIntent = new Intent(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS);
        mSpeechRecognizerIntent.setPackage("com.google.android.googlequicksearchbox");
        mContext.sendOrderedBroadcast(mSpeechRecognizerIntent, null, new LanguageDetailsChecker(), null, Activity.RESULT_OK, null, null);
        mProgressDialog.setMessage("Getting Translation Please Wait!");
        mProgressDialog.setCancelable(false);
        // A null locale makes onInit only create the engine without speaking, so the first
        // playback does not have to wait for initialization.
        initializeTts(null, "", "");
        defaultVariables();
        fragmentHistShow();
        // Cancelling before setting leaves a single daily alarm each time the screen is created.
        // When "is_daily" is false (it defaults to true), the alarm stays cancelled.
        mIsDailyAlarm = SharedPref.getInstance(mContext).getBooleanPref("is_daily", true);
        Constants.cancelAlarm(mContext);
        if (mIsDailyAlarm) {
            Constants.setAlarmEveryDay(mContext);
        }
    }

    /**
     * The buy button only shows a toast; cancel closes the dialog.
     */
    private void showalertInApp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle(R.string.remove_ads);
        builder.setMessage(R.string.remove_ads_message);
        builder.setPositiveButton(getResources().getString(R.string.buy), (dialog, which) -> Toast.makeText(MainActivity.this.mContext, "Coming Soon Keep Update the app...", Toast.LENGTH_SHORT).show());
        builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.cancel());
        builder.show();
    }

    @Override
    public void onBannerAdLoaded() {
        shimmerLLO.setVisibility(View.GONE);
        flAdViewBanner.setVisibility(View.VISIBLE);
    }

    @Override
    public void AdShowing() {
    }

    @Override
    public void AdFailed() {
        isInterstitialAdLoaded = false;
    }

    @Override
    public void adClosed() {
        isInterstitialAdLoaded = false;
        if (mAdActivity == 1) {
            showConfirmDelDialog();
        }
        if (mAdActivity == 2) {
            // The field is read again here because the ad was shown between the press and this
            // call.
            mInputSentence = String.valueOf(etSearch.getText());
            mProgressDialog.show();
            getTranslation();
        }
        if (mAdActivity == 5) {
            showOptionDialog();
        }
        if (mAdActivity == 6) {
            startActivity(VoiceSetting.class);
        }
        if (mAdActivity == 7) {
            startActivity(LanguageActivity.class);
        }
    }

    @Override
    public void adLoaded() {
        isInterstitialAdLoaded = true;
    }

    /**
     * Picks the direction and starts the network call; the result returns through
     * onGetTranslation, the TranslateListener this activity passes in. For the target-side mic,
     * with from "en" and to "fr", the request goes from "fr" to "en".
     */
    private void getTranslation() {
        String from, to;
        if (mMicVoiceNum == 333) {
            from = mLanguageCodeTo;
            to = mLangCodefrom;
        } else {
            from = mLangCodefrom;
            to = mLanguageCodeTo;
        }
        Translator translator = new Translator(mContext, this);
        // The input and codes are handed over before execute starts the task.
        translator.getTranslation(mInputSentence, from, to);
        translator.execute("");
    }

    /**
     * Reloads the whole pair from preferences, defaulting to English "en-US" and French "fr-FR"
     * with flag names fl_us and fl_fr. Flags are found by drawable name at run time, and
     * getIdentifier returns 0 for an unknown name, so the old image stays. This also resets any
     * in-memory locale rewrite made by micFunctionInput.
     */
    private void defaultVariables() {
        mLangugaeNameFrom = SharedPref.getInstance(mContext).getStringPref("lang_from", "English");
        mLangLocaleFrom = SharedPref.getInstance(mContext).getStringPref("locale_from", "en-US");
        mLangCodefrom = SharedPref.getInstance(mContext).getStringPref("lang_code_from", "en");
        mFlagNameFrom = SharedPref.getInstance(mContext).getStringPref("flag_name_from", "fl_us");
        mLangugaeNameTo = SharedPref.getInstance(mContext).getStringPref("lang_to", "French");
        mLangLocaleTo = SharedPref.getInstance(mContext).getStringPref("locale_to", "fr-FR");
        mLanguageCodeTo = SharedPref.getInstance(mContext).getStringPref("lang_code_to", "fr");
        mFlagNameTo = SharedPref.getInstance(mContext).getStringPref("flag_name_to", "fl_fr");
        String flagFromLink = "drawable/" + mFlagNameFrom;
        String flagToLink = "drawable/" + mFlagNameTo;
        int drawableFrom = mContext.getResources().getIdentifier(flagFromLink, null, mContext.getPackageName());
        int drawableTo = mContext.getResources().getIdentifier(flagToLink, null, mContext.getPackageName());
        if (drawableFrom > 0) {
            fromFlagImg.setImageResource(drawableFrom);
        }
        if (drawableTo > 0) {
            toFlagImg.setImageResource(drawableTo);
        }
        // Must run before the names go into the text views so that the shortened form is shown.
        checkLanguages();
        fromLangTxtv.setText(mLangugaeNameFrom);
        toLangTxtv.setText(mLangugaeNameTo);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.fav_menu2, menu);
        if (SharedPref.getInstance(this).getBooleanPref("is_app_purchased", false)) {
            MenuItem noads = menu.findItem(R.id.action_remove_ads);
            if (noads != null) {
                noads.setVisible(false);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // Set for every item, since history clearing is the only action here that reaches
        // adClosed.
        mAdActivity = 1;
        vSetAdCounter++;
        if (id == R.id.action_remove_ads) {
            showalertInApp();
            return true;
        }
        if (id == R.id.action_clear_history) {
            // Example: on the third counted selection with an ad ready, a user without the ad-free
            // flag sees the ad and adClosed then opens HistoryClear; every other case opens it at
            // once.
            if (isInterstitialAdLoaded && vSetAdCounter % 3 == 0) {
                if (!SharedPref.getInstance(this).getBooleanPref("is_app_purchased", false)) {
                    showAd();
                } else {
                    showConfirmDelDialog();
                }
                return true;
            } else {
                showConfirmDelDialog();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the HistoryClear screen; adClosed reaches it when mAdActivity is 1.
     */
    public void showConfirmDelDialog() {
        startActivity(HistoryClear.class);
    }

    /**
     * Shortens names by substring match, tested in order, so a name containing "English" wins over
     * the later tests. Example: a stored name "Chinese Traditional" shows as "Chinese". The
     * "Myanmar " test needs its trailing space to match.
     */
    private void checkLanguages() {
        if (mLangugaeNameFrom.contains("English")) {
            mLangugaeNameFrom = "English";
        } else if (mLangugaeNameFrom.contains("Myanmar ")) {
            mLangugaeNameFrom = "Burmese";
        } else if (mLangugaeNameFrom.contains("Chinese")) {
            mLangugaeNameFrom = "Chinese";
        } else if (mLangugaeNameFrom.contains("Nyanja")) {
            mLangugaeNameFrom = "Chichewa";
        }
        if (mLangugaeNameTo.contains("English")) {
            mLangugaeNameTo = "English";
        } else if (mLangugaeNameTo.contains("Myanmar ")) {
            mLangugaeNameTo = "Burmese";
        } else if (mLangugaeNameTo.contains("Chinese")) {
            mLangugaeNameTo = "Chinese";
        } else if (mLangugaeNameTo.contains("Nyanja")) {
            mLangugaeNameTo = "Chichewa";
        }
    }

    /**
     * Writes each of the four source keys with the current target value and the reverse, then
     * reloads. The fields change only in that final defaultVariables call, so no value is
     * overwritten before it is copied.
     */
    private void switchLangages() {
        SharedPref.getInstance(mContext).savePref("lang_from", mLangugaeNameTo);
        SharedPref.getInstance(mContext).savePref("locale_from", mLangLocaleTo);
        SharedPref.getInstance(mContext).savePref("lang_code_from", mLanguageCodeTo);
        SharedPref.getInstance(mContext).savePref("flag_name_from", mFlagNameTo);
        SharedPref.getInstance(mContext).savePref("lang_to", mLangugaeNameFrom);
        SharedPref.getInstance(mContext).savePref("locale_to", mLangLocaleFrom);
        SharedPref.getInstance(mContext).savePref("lang_code_to", mLangCodefrom);
        SharedPref.getInstance(mContext).savePref("flag_name_to", mFlagNameFrom);
        defaultVariables();
    }

    /**
     * Engine setup is asynchronous; onInit speaks the pending text only when a locale was passed.
     * On failure the field is set to null, so the next speakData call starts a fresh engine and
     * carries its text along.
     */
    private void initializeTts(final Locale locale, final String language, final String data) {
        mTextToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    if (locale != null) {
                        speakData(locale, language, data);
                    }
                } else {
                    mTextToSpeech = null;
                    Constants.showToast(mContext, getString(R.string.tts_error));
                }
            }
        });
    }

    /**
     * With no engine yet, the request goes to initializeTts and is replayed from onInit. If
     * setLanguage reports missing data or an unsupported language, the text is streamed instead,
     * which needs the network; otherwise it is spoken locally.
     */
    private void speakData(Locale locale, String language, String msg) {
        if (mTextToSpeech == null) {
            initializeTts(locale, language, msg);
        } else {
            int result = mTextToSpeech.setLanguage(locale);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                if (!Constants.isNetworkConnected(mContext)) {
                    Constants.showToast(mContext, getString(R.string.internet_required));
                } else {
                    getAudio(msg, language);
                }
            } else {
                ttsGreater21(msg);
            }
        }
    }

    /**
     * Builds four US English Voice objects, two male and two female, on every call; ttsGreater21
     * calls it before each utterance.
     */
    private void createVoices() {
        ////////////////////////////////////////////////////////////////////////////////////////
        //英语(美国)
        ////////////////////////////////////////////////////////////////////////////////////////
        Set<String> maleFeatures = new HashSet<>();
        maleFeatures.add("male");
        mMaleVoice1 = new Voice(MALE_1, Locale.US, Voice.QUALITY_HIGH, Voice.LATENCY_LOW, true, maleFeatures);
        mMaleVoice2 = new Voice(MALE_2, Locale.US, Voice.QUALITY_HIGH, Voice.LATENCY_LOW, true, maleFeatures);

        Set<String> femaleFeatures = new HashSet<>();
        femaleFeatures.add("female");
        mFemaleVoice1 = new Voice(FEMALE_1, Locale.US, Voice.QUALITY_HIGH, Voice.LATENCY_LOW, true, femaleFeatures);
        mFemaleVoice2 = new Voice(FEMALE_2, Locale.US, Voice.QUALITY_HIGH, Voice.LATENCY_LOW, true, femaleFeatures);
    }

    /**
     * Fills the URL template in Constants.oProvider, which is loaded once from FileIOUtils when
     * empty: "**" becomes the language code and "##" the URL-encoded text. Example: code "fr" and
     * text "hi there" put "fr" and "hi+there" into the template. Any previous player is released
     * first.
     */
    private void getAudio(String msg, String code) {
        try {
            if (Constants.oProvider.equals("")) {
                Constants.oProvider = FileIOUtils.getOData(mContext);
            }
            String URL = Constants.oProvider;
            String encodedMsg = URLEncoder.encode(msg, "UTF-8");
            URL = URL.replace("**", code).replace("##", encodedMsg);
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(URL);
            // Preparing is asynchronous; the prepared listener starts playback. The error listener
            // shows a toast and returns true, so the error counts as handled.
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(mp -> {
                if (!mMediaPlayer.isPlaying()) {
                    mMediaPlayer.start();
                }
            });
            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                Constants.showToast(mContext, getString(R.string.coming_soon));
                return true;
            });
            mMediaPlayer.setOnCompletionListener(mp -> {
            });
        } catch (IOException e) {
            e.printStackTrace();
            // An I/O failure and any other exception both end in the same toast.
            Constants.showToast(mContext, getString(R.string.coming_soon));
        } catch (Exception e) {
            e.printStackTrace();
            Constants.showToast(mContext, getString(R.string.coming_soon));
        }
    }

    /**
     * Uses the older speak overload that takes a parameter map; here pitch and speed default to
     * 0.0 and 0.5 when no preference is stored.
     */
    private void ttsUnder20(String text) {
        if (mTextToSpeech != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            float pitch = SharedPref.getInstance(MainActivity.this).getFloatPref("voice_pitch", 0.0f);
            float speed = SharedPref.getInstance(MainActivity.this).getFloatPref("voice_speed", 0.5f);
            mTextToSpeech.setPitch(pitch);
            mTextToSpeech.setSpeechRate(speed);
            mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    /**
     * Reads pitch and speed, each defaulting to 1.0, on every call, so a changed setting applies
     * to the next utterance. QUEUE_FLUSH drops anything still queued, so a new translation cuts
     * off the previous one.
     */
    private void ttsGreater21(String text) {
        if (mTextToSpeech != null) {
            createVoices();
            // Every utterance from this activity instance gets the same id.
            String utteranceId = this.hashCode() + "";
            float pitch = SharedPref.getInstance(MainActivity.this).getFloatPref("voice_pitch", 1.0f);
            float speed = SharedPref.getInstance(MainActivity.this).getFloatPref("voice_speed", 1.0f);
            mTextToSpeech.setPitch(pitch);
            mTextToSpeech.setSpeechRate(speed);
            Log.d("testi", "PitchA :" + pitch + "\nSpeedA :" + speed);
            mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }
    }

    /**
     * Stops local speech and, if a stream is playing, stops and releases the player. MediaPlayer
     * throws IllegalStateException when called in the wrong state; that exception is caught and
     * logged here.
     */
    public void stopSpeech() {
        try {
            if (mTextToSpeech != null) {
                if (mTextToSpeech.isSpeaking()) {
                    mTextToSpeech.stop();
                }
            }
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    String mLocale = "en_US";

    /**
     * Opens the system speech recognizer in free-form mode, for the target locale when num is 333
     * and for the source locale otherwise. Chinese tags are mapped to recognizer tags, for example
     * "zh-CN" becomes "cmn-Hans-CN"; any other tag is passed unchanged. Without a recognizer,
     * ActivityNotFoundException leads to a toast.
     */
    private void speakForTranslation(int num) {
        String locale;
        if (num == 333) {
            locale = String.valueOf(mLangLocaleTo);
        } else {
            locale = String.valueOf(mLangLocaleFrom);
        }

        mSpeechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        if (locale.contains("zh-CN")) {
            mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "cmn-Hans-CN");//普通话 (中国大陆)
        } else if (locale.contains("zh-TW")) {
            mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "cmn-Hant-TW");//中文 (台灣)
        } else if (locale.contains("zh-HK")) {
            mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "yue-Hant-HK");//粵語 (香港)
        } else {
            mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale);
        }
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            startActivityForResult(mSpeechRecognizerIntent, REQ_CODE_SPEECH_INPUT);
            // The flag is set once recognition has started, which is asynchronous, so it is
            // already 333 for the to-side mic by the time onActivityResult triggers the translation.
            mMicVoiceNum = num;
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(), getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetTranslation(String translatedData) {
        try {
            // TextUtils.isEmpty treats null and "" alike, so both close the dialog and report that
            // no translation was found.
            if (TextUtils.isEmpty(translatedData)) {
                Constants.showToast(mContext, "No translation found!");
                mProgressDialog.cancel();
                mMicVoiceNum = 0;
            } else {
                Log.i("Translation", translatedData);
                DBManager.getInstance(mContext).checkHistory(mInputSentence);
                if (mMicVoiceNum == 333) {
                    new HistoryModel(mInputSentence, translatedData, mLangugaeNameTo,
                            mLangugaeNameFrom, mLangLocaleTo, mLangLocaleFrom, mLanguageCodeTo, mLangCodefrom,
                            mFlagNameTo, mFlagNameFrom).saveRecentRecords(mContext);
                } else {
                    new HistoryModel(mInputSentence, translatedData, mLangugaeNameFrom,
                            mLangugaeNameTo, mLangLocaleFrom, mLangLocaleTo, mLangCodefrom, mLanguageCodeTo,
                            mFlagNameFrom, mFlagNameTo).saveRecentRecords(mContext);
                }
                if (getFragmentRefreshListener() != null) {
                    getFragmentRefreshListener().onRefresh();
                }
                if (mMicVoiceNum == 333) {
                    // Locale.forLanguageTag turns a tag such as "fr-FR" into the Locale that
                    // setLanguage needs.
                    speakData(Locale.forLanguageTag(mLangLocaleFrom), mLangCodefrom, translatedData);
                } else {
                    speakData(Locale.forLanguageTag(mLangLocaleTo), mLanguageCodeTo, translatedData);
                }
                mProgressDialog.cancel();
                // The flag goes back to 0 after every result, empty or not, so the next typed
                // translation uses the usual order.
                mMicVoiceNum = 0;
                etSearch.setText("");
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the mic hint and puts a new RecentFragment in the host; commitAllowingStateLoss lets
     * the commit go through even after the state has been saved.
     */
    private void fragmentHistShow() {
        mMicPressTV.setVisibility(View.GONE);
        RecentFragment fragment = new RecentFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.frag_host_ll_id, fragment).commitAllowingStateLoss();
    }

    /**
     * Sends the share subject and message through a chooser, so the user picks the target app.
     */
    public void shareApp() {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, Constants.shareSubject);
        i.putExtra(Intent.EXTRA_TEXT, Constants.shareMessage);
        startActivity(Intent.createChooser(i, "Share via"));
    }

    public void moreApps() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.moreAppsLink)));
    }

    public void privacyPolicy() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.privacyPolicyLink)));
    }

    /**
     * Tries the first store link and, when no app can open it, falls back to the second.
     */
    private void rateUsx() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.marketLink1)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.marketLink2)));
        }
    }

    /**
     * x == 1 means the dialog came from the exit dialog, so any rating or Later finishes the
     * activity; otherwise they only dismiss the dialog. A rating above 3, say 4 stars, first opens
     * the store page.
     */
    public void showRateUsDialog(final int x) {
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // requestFeature has to come before setContentView, or Android throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_rateus_dialog);
        dialog.getWindow().setWindowAnimations(R.style.AnimationForNormalDialog);
        dialog.setCancelable(true);
        dialog.show();
        RatingBar ratingBar = dialog.findViewById(R.id.rating_bar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                if (v > 3) {
                    rateUsx();
                    if (x == 1) {
                        finish();
                    } else {
                        dialog.dismiss();
                    }
                } else {
                    if (x == 1) {
                        finish();
                    } else {
                        dialog.dismiss();
                    }
                }
            }
        });
        Button btnLater = dialog.findViewById(R.id.btn_later);
        btnLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (x == 1) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getFragmentRefreshListener() != null) {
            getFragmentRefreshListener().onRefresh();
        }
        if (SharedPref.getInstance(mContext).getBooleanPref("isLanguage", false)) {
            defaultVariables();
            SharedPref.getInstance(mContext).savePref("isLanguage", false);
        }
        stopSpeech();
        mIsBreakAd = false;
        if (googleAds.mInterstitialAd == null) {
            googleAds.callInterstitialAds(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The engine, the streamed player and the exit dialog's native ad are freed with the screen.
        if (mTextToSpeech != null) {
            mTextToSpeech.shutdown();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsBreakAd = true;
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        if (mDrawer.isDrawerOpen(mNavigationView)) {
            mDrawer.closeDrawer(mNavigationView);
        } else {
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                super.onBackPressed();
            } else {
                showExitDialog();
            }
        }
    }

    @Override
    public void rateUsClick() {
        SharedPref.getInstance(mContext).savePref("is_rateus_shown", true);
        showRateUsDialog(0);
    }

    @Override
    public void okClick() {
    }

    @Override
    public void cancelClick() {
        finish();
    }

    /**
     * Holds the stored daily-alarm setting and, while the option dialog is open, the pending
     * choice; cancelClick reloads the stored value.
     */
    private boolean mIsDailyAlarm;

    /**
     * Position 0 picks a daily alarm and any other position turns it off. OK saves the choice and
     * changes the alarm only when it differs from "is_daily"; turning the alarm on cancels before
     * setting, so only one is scheduled.
     */
    public void showOptionDialog() {
        new AppExceptionHandling(this, new OptionDialogClickListener() {
            @Override
            public void optionSelect(int position) {
                if (position == 0) {
                    mIsDailyAlarm = true;
                } else {
                    mIsDailyAlarm = false;
                }
            }

            @Override
            public void okClick() {
                if (SharedPref.getInstance(mContext).getBooleanPref("is_daily", true) != mIsDailyAlarm) {
                    SharedPref.getInstance(mContext).savePref("is_daily", mIsDailyAlarm);
                    if (mIsDailyAlarm) {
                        Constants.cancelAlarm(mContext);
                        Constants.setAlarmEveryDay(MainActivity.this);
                    } else {
                        Constants.cancelAlarm(MainActivity.this);
                    }
                }
            }

            @Override
            public void cancelClick() {
                mIsDailyAlarm = SharedPref.getInstance(mContext).getBooleanPref("is_daily", true);
            }
        }).showAlarmOptionDialog(mIsDailyAlarm);
    }

    /**
     * Handles the clickable views by id; the checks are independent ifs, and each id matches at
     * most one of them.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.from_mic_btn) {
            mAdActivity = 3;
            if (Constants.isNetworkConnected(mContext)) {
                // Both mic buttons need the network and stop playback first; the source side
                // passes 0 and the target side passes 333 to micFunctionInput.
                stopSpeech();
                micFunctionInput(0);
            } else {
                Constants.showToast(mContext, "Internet Connection Required!");
            }
        }
        if (id == R.id.to_mic_btn) {
            if (Constants.isNetworkConnected(mContext)) {
                stopSpeech();
                micFunctionInput(333);
            } else {
                Constants.showToast(mContext, "Internet Connection Required!");
            }
        }
        if (id == R.id.translate_btn) {
            mAdActivity = 2;
            mInputSentence = String.valueOf(etSearch.getText());
            // Empty text gets a toast and is not counted. Otherwise the counter rises, and on a
            // multiple of 3 with an ad ready the ad is shown, after which adClosed translates.
            if (mInputSentence.equals("")) {
                Constants.showToast(mContext, "Nothing To Translate");
            } else {
                mTranslationAdCount += 1;
                int num = mTranslationAdCount % 3;
                boolean is_connected = Constants.isNetworkConnected(mContext);
                if (isInterstitialAdLoaded && num == 0) {
                    showAd();
                } else if (is_connected) {
                    mInputSentence = String.valueOf(etSearch.getText());
                    mProgressDialog.show();
                    getTranslation();
                } else {
                    Constants.showToast(mContext, "Please Connect the Internet");
                }
            }
        }
        if (id == R.id.paste_imgbtn) {
            // Clipboard text of length 0 only shows a toast.
            String temp = Constants.getClipboardText(mContext);
            if (temp.length() > 0) {
                etSearch.setText(temp);
            } else {
                Constants.showToast(mContext, "Nothing to Paste!");
            }
        }
        // Swaps and reloads the pair, turns the icon a further 180 degrees around its Y axis and
        // clears the field.
        if (id == R.id.language_swap_btn) {
            switchLangages();
            swapLangBtn.animate().rotationYBy(180f);
            etSearch.setText("");
        }
        if (id == R.id.from_lang_layout) {
            // Constants.langType tells the language list which side to set: 1 for the source, 2
            // for the target.
            Constants.langType = 1;
            mAdActivity = 7;
            langSetAdCounter++;
            int num = langSetAdCounter % 3;
            if (isInterstitialAdLoaded && num == 0) {
                showAd();
            } else {
                startActivity(LanguageActivity.class);
            }
        }
        if (id == R.id.to_lang_layout) {
            Constants.langType = 2;
            mAdActivity = 7;
            langSetAdCounter++;
            int num = langSetAdCounter % 3;
            if (isInterstitialAdLoaded && num == 0) {
                showAd();
            } else {
                startActivity(LanguageActivity.class);
            }
        }
    }

    /**
     * Shows the held interstitial; the chosen action resumes from adClosed.
     */
    private void showAd() {
        googleAds.showInterstitialAds(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_SPEECH_INPUT) {
            if (resultCode == RESULT_OK && null != data) {
                mResult = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                String str = "" + mResult.get(0);
                str = Constants.capSentences(str);
                etSearch.setText(str + "  ");
                if (str.equals("")) {
                    Constants.showToast(mContext, "Nothing To Translate");
                } else {
                    translateBtn.performClick();
                }
            } else {
                // Cancelled recognition leaves later typed text in the usual order.
                mMicVoiceNum = 0;
            }
        }
    }

    ArrayList<String> mResult;

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_settings_notif) {
            mAdActivity = 5;
            showOptionDialog();
        } else if (id == R.id.nav_share) {
            shareApp();
        } else if (id == R.id.nav_rate) {
            showRateUsDialog(0);
        } else if (id == R.id.nav_more) {
            moreApps();
        } else if (id == R.id.nav_privacy) {
            startActivity(privacyActivity.class);
        } else if (id == R.id.nav_voice_setting) {
            mAdActivity = 6;
            startActivity(VoiceSetting.class);
        } else if (id == R.id.nav_in_app_purchase) {
            // The ad-free flag decides between a toast and the remove-ads dialog.
            if (SharedPref.getInstance(this).getBooleanPref("is_app_purchased", false)) {
                Toast.makeText(mContext, "You are already using Ads Free Version", Toast.LENGTH_SHORT).show();
            } else {
                showalertInApp();
            }
        }
        mDrawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Checks the chosen side's locale against Constants.mSupportedLanguages before opening the
     * recognizer, and skips the check while that list is still empty. Tags containing "ko-KR",
     * "nn-NO", "iw-IL" or "RU" are always let through; for example "ru-RU" passes even when absent
     * from the list.
     */
    public void micFunctionInput(int num) {
        // num 333 checks the to-locale and any other num the from-locale, the same choice that
        // speakForTranslation makes.
        String locale = String.valueOf(num == 333 ? mLangLocaleTo : mLangLocaleFrom);
        if (!Constants.mSupportedLanguages.isEmpty()) {
            boolean is_supportad = Constants.mSupportedLanguages.contains(locale);
            if (locale.contains("ko-KR")) {
                is_supportad = true;
            }
            if (locale.contains("nn-NO")) {
                // This rewrites only the checked side's in-memory field, not the stored preference.
                // speakForTranslation reads the field, so the recognizer gets the rewritten tag.
                // The next defaultVariables call restores the stored value.
                if (num == 333) {
                    mLangLocaleTo = "nb-NO";
                } else {
                    mLangLocaleFrom = "nb-NO";
                }
                is_supportad = true;
            }
            // Same in-memory rewrite as the "nn-NO" case, this time to "he-IL" on the checked
            // side.
            if (locale.contains("iw-IL")) {
                if (num == 333) {
                    mLangLocaleTo = "he-IL";
                } else {
                    mLangLocaleFrom = "he-IL";
                }
                is_supportad = true;
            }
            if (locale.contains("RU")) {
                is_supportad = true;
            }
            if (is_supportad) {
                speakForTranslation(num);
            } else {
                Constants.showToast(mContext, "Voice not Supported for this language");
            }
        } else {
            speakForTranslation(num);
        }
    }

    /**
     * Opens this package's store page through the market scheme.
     */
    public void rateApp() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName())));
    }

    /**
     * Shows a native ad only when the ad-free flag is not set. No dismisses the dialog and
     * finishes the activity. Rate opens the rate dialog with x = 1, so any choice there also ends
     * the activity.
     */
    public void showExitDialog() {
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_backpress_dialog);
        dialog.getWindow().setWindowAnimations(R.style.AnimationForExitDialog);
        dialog.setCancelable(true);
        dialog.show();
        FrameLayout flAdView = dialog.findViewById(R.id.fl_adplaceholder);
        if (!SharedPref.getInstance(this).getBooleanPref("is_app_purchased", false)) {
            refreshAdNativeForDialog(dialog.getContext(), flAdView);
        }
        TextView noBtn = dialog.findViewById(R.id.btn_no);
        Button rateUsBtn = dialog.findViewById(R.id.btn_rate);
        rateUsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRateUsDialog(1);
            }
        });
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();

            }
        });
    }

    /**
     * Requests one native ad for the exit dialog. The callback drops the ad if the activity is
     * going away, destroys any earlier ad held in nativeAd and inflates a new small ad view into
     * the placeholder, which becomes visible only when an ad arrives. Video starts muted; a load
     * failure leaves the placeholder as it was.
     */
    private void refreshAdNativeForDialog(Context context, final FrameLayout flAdView) {
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.admob_native_advance_ad_id));
        builder.forNativeAd(unifiedNativeAd -> {
            if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                unifiedNativeAd.destroy();
                return;
            }
            if (nativeAd != null) {
                nativeAd.destroy();
            }
            flAdView.setVisibility(View.VISIBLE);
            nativeAd = unifiedNativeAd;
            NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.small_ad_unified, null);
            populateUnifiedNativeAdView(unifiedNativeAd, adView);
            flAdView.removeAllViews();
            flAdView.addView(adView);
        });
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers each asset view with the NativeAdView and fills it from the ad. A missing call to
     * action, price or store sets that view INVISIBLE, keeping its space, while a missing icon is
     * GONE. Headline view and media content go through requireNonNull, which throws when either is
     * null. setNativeAd comes only after every view is registered and filled.
     */
    private void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(nativeAd.getHeadline());
        // Set the media view.
        Objects.requireNonNull(adView.getMediaView()).setMediaContent(Objects.requireNonNull(nativeAd.getMediaContent()));
        // Hide the call to action button when the ad has none.
        if (nativeAd.getCallToAction() == null) {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.VISIBLE);
            ((TextView) Objects.requireNonNull(adView.getCallToActionView())).setText(nativeAd.getCallToAction());
        }
        // If there's no icon asset in the ad, hide the view, don't show a placeholder.
        //noinspection ConstantConditions
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // If there's no price component in the ad, hide the view.
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) Objects.requireNonNull(adView.getPriceView())).setText(nativeAd.getPrice());
        }
        // If there's no store component in the ad, hide the view.
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        adView.setNativeAd(nativeAd);
        // The registered callbacks only call the default onVideoEnd.
        VideoController vc = Objects.requireNonNull(nativeAd.getMediaContent()).getVideoController();
        // Register video lifecycle callbacks when the ad contains a video asset.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    /**
     * Receives the result of the ordered language-details broadcast sent from initViews. It fills
     * Constants.mSupportedLanguages only while that list is empty, so a later broadcast does not
     * replace it.
     */
    public static class LanguageDetailsChecker extends BroadcastReceiver {
        private String languagePreference;

        @Override
        public void onReceive(Context context, Intent intent) {
            // With true, getResultExtras returns an empty Bundle rather than null when no extras
            // were set, so the containsKey calls below never see null.
            Bundle extra = getResultExtras(true);
            if (extra.containsKey(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE)) {
                languagePreference = extra.getString(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE);
                Log.e("supportedLanguages", languagePreference);
            }
            if (extra.containsKey(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES) && Constants.mSupportedLanguages.size() == 0) {
                Constants.mSupportedLanguages = extra.getStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES);
                try {
                    // "sw" is removed from the list. A list that rejects changes throws
                    // UnsupportedOperationException, a RuntimeException, which the second catch
                    // takes, keeping whatever was added before it.
                    Constants.mSupportedLanguages.remove("sw");
                    // The app's Chinese and Japanese tags are added at the end, so the recognizer's
                    // own entries all stay.
                    Constants.mSupportedLanguages.add("zh-CN");
                    Constants.mSupportedLanguages.add("zh-TW");
                    Constants.mSupportedLanguages.add("zh-HK");
                    Constants.mSupportedLanguages.add("ja-JP");
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
