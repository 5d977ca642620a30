/*
 * Shows saved translation history from DBManager and acts on item taps by speaking, copying,
 * sharing or deleting a record. setRecentAdapter rebuilds the list from the database on creation,
 * after each delete and whenever the host MainActivity signals a refresh. Speaking goes through
 * speakData, which creates the TextToSpeech engine on first use and is re-entered from that
 * engine's init callback. Languages the engine lacks fall back to streaming audio from a provider
 * URL with a MediaPlayer. The engine and the player are fields shared by these paths; speech stops
 * on pause, and both are freed on destroy.
 */
package com.dravilix.alllanguagetranslator.voicetranslator;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravilix.alllanguagetranslator.R;
import com.dravilix.alllanguagetranslator.adapter.HistoryAdapter;
import com.dravilix.alllanguagetranslator.helper.DBManager;
import com.dravilix.alllanguagetranslator.helper.FileIOUtils;
import com.dravilix.alllanguagetranslator.listener.ItemClickListner;
import com.dravilix.alllanguagetranslator.model.HistoryModel;
import com.dravilix.alllanguagetranslator.sharedPreference.SharedPref;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class RecentFragment extends Fragment implements ItemClickListner{
    private static final String MALE_1   = "en-us-x-sfg#male_1-local";
    private static final String MALE_2   = "en-us-x-sfg#male_2-local";
    private static final String FEMALE_1 = "en-us-x-sfg#female_1-local";
    private static final String FEMALE_2 = "en-us-x-sfg#female_2-local";

    RecyclerView recentRecyclerView;

    ArrayList<HistoryModel> mRecentList;

    HistoryAdapter mHistoryAdapter;
    Locale                 mLocale;
    /**
     * Created lazily by initializeTts and set back to null if initialization fails, so the next
     * speak request tries again.
     */
    TextToSpeech           mTextToSpeech;
    ArrayList<String>      mResult;
    TextView               noRecentTv;
    String mLocaleSelected = "en_US";
    String mLanguageCode   = "en";
    int    mPos            = 0;
    protected      Intent mSpeechRecognizerIntent;
    private final  int    REQ_CODE_SPEECH_INPUT = 100;
    private        Voice mMaleVoice1;
    private        Voice mMaleVoice2;
    private        Voice mFemaleVoice1;
    private        Voice mFemaleVoice2;
    /**
     * At most one streaming player is held at a time; getAudio releases the previous one before
     * creating another.
     */
    private MediaPlayer mMediaPlayer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_recent, container, false);
        recentRecyclerView = v.findViewById(R.id.recent_rv);
        noRecentTv         = v.findViewById(R.id.no_recent_tv);

        setRecentAdapter();
        ((MainActivity) getActivity()).setFragmentRefreshListener(new MainActivity.FragmentRefreshListener() {
            @Override
            public void onRefresh() {
                setRecentAdapter();
            }
        });
        return  v;
    }

    /**
     * Creates a fresh adapter on each call, so the positions used in onClick always index the list
     * last read from the database. A null or empty result shows the no-recent text instead of the
     * list.
     */
    private void setRecentAdapter() {
        mRecentList = DBManager.getInstance(getContext()).getHistoryRecords();
        if (mRecentList != null) {
            if (mRecentList.size() != 0) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                // Together these flags draw the records in reverse order starting from the top, so
                // the last record DBManager returned appears first.
                linearLayoutManager.setStackFromEnd(true);
                linearLayoutManager.setReverseLayout(true);
                noRecentTv.setVisibility(View.GONE);
                recentRecyclerView.setVisibility(View.VISIBLE);
                recentRecyclerView.setLayoutManager(linearLayoutManager);
                mHistoryAdapter = new HistoryAdapter(getContext(), mRecentList);
                mHistoryAdapter.notifyItemInserted(0);
                recentRecyclerView.setAdapter(mHistoryAdapter);
                recentRecyclerView.scrollToPosition(0);
                mHistoryAdapter.setClickListener(this);
            } else {
                recentRecyclerView.setVisibility(View.GONE);
                noRecentTv.setVisibility(View.VISIBLE);
            }
        }else{
            recentRecyclerView.setVisibility(View.GONE);
            noRecentTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * id tells which control in the row was tapped: 1 speaks, 2 copies and 3 shares the translated
     * text, 4 deletes the record, and 5 shows a toast. Any other value does nothing.
     */
    @Override
    public void onClick(View view, int position, int id) {
        switch (id){
            case 1:
                String langLocaleTo = mRecentList.get(position).getLangLocaleTo();
                // The record's target locale is stored as a language tag; for example, "fr-FR"
                // gives a Locale with language fr and country FR.
                Locale locale = Locale.forLanguageTag(langLocaleTo);
                String langCodeFrom = mRecentList.get(position).getLangCodeFrom();
                String textTo = mRecentList.get(position).getTranslatedResult();
                // Any utterance still playing is stopped before the new one starts.
                stopSpeech();
                speakData(locale,langCodeFrom,textTo);
                break;

            case 2:
                Constants.copyText(getContext(),"text",mRecentList.get(position).getTranslatedResult());
                break;

            case 3:

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, mRecentList.get(position).getTranslatedResult());
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, null));
                break;

            case 4:
               // The numeric id is passed to DBManager as a string. The list is then reloaded so
               // later positions match the database again.
               String histId = String.valueOf(mRecentList.get(position).getId());
                DBManager.getInstance(getContext()).deleteHistoryRecid(histId);
                setRecentAdapter();
                break;

            case 5:
                Constants.showToast(getContext(),"Drop Down clicked");
                break;
        }
    }

    /**
     * The engine is constructed asynchronously and onInit runs later. On success it sets the rate
     * from voice_speed (default 0.5) and calls speakData again, which now finds the engine and
     * speaks. A null locale leaves the engine created but silent.
     */
    private void initializeTts(final Locale locale, final String languageCode, final String sentence) {
        mTextToSpeech = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {

                if (status == TextToSpeech.SUCCESS) {

                    if (locale != null) {
                        float rate = SharedPref.getInstance(getContext()).getFloatPref("voice_speed", 0.5f);
                        mTextToSpeech.setSpeechRate(rate);
                        speakData(locale,languageCode,sentence);
                    }
                } else {
                    // Clearing the field makes the next speak request construct a new engine.
                    mTextToSpeech = null;
                    Constants.showToast(getContext(), getString(R.string.tts_error));
                }
            }
        });
    }

    /**
     * The result of setLanguage chooses the path. Missing data or an unsupported language leads to
     * the online stream when the network is up, or to an internet-required toast otherwise. Any
     * other result speaks with the local engine.
     */
    private void speakData(Locale locale,String languageCode,String sentence) {
        if (mTextToSpeech == null) {
            initializeTts(locale,languageCode,sentence);
        } else {
            int result = mTextToSpeech.setLanguage(locale);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                // No local voice for this language, fall back to the online provider
                if(Constants.isNetworkConnected(getContext())){
                    getAudio(sentence,languageCode);
                }
                else {
                    Constants.showToast(getContext(),getString(R.string.internet_required));
                }
            }
            else {
                ttsGreater21(sentence);
            }
        }
    }

    /**
     * The voices are high quality, low latency and need the network, all with the US locale.
     */
    private void createVoices() {
        Set<String>femaleFeatures = new HashSet<>();
        Set<String>maleFeatures   = new HashSet<>();
        maleFeatures.add("male");
        mMaleVoice1   = new Voice(MALE_1, Locale.US, Voice.QUALITY_HIGH, Voice.LATENCY_LOW, true, maleFeatures);
        mMaleVoice2   = new Voice(MALE_2, Locale.US, Voice.QUALITY_HIGH, Voice.LATENCY_LOW, true, maleFeatures);
        femaleFeatures.add("female");
        mFemaleVoice1 = new Voice(FEMALE_1, Locale.US, Voice.QUALITY_HIGH, Voice.LATENCY_LOW, true, femaleFeatures);
        mFemaleVoice2 = new Voice(FEMALE_2, Locale.US, Voice.QUALITY_HIGH, Voice.LATENCY_LOW, true, femaleFeatures);

    }

    /**
     * Builds the stream URL from the provider template in Constants.oProvider, which is loaded
     * through FileIOUtils only while it is still empty, then plays the URL with a new MediaPlayer.
     * Any exception during setup, including a bad data source, shows the coming-soon toast.
     */
    private void getAudio(String sentence, String languageCode) {
        try {
            if (Constants.oProvider.equals("")) {
                Constants.oProvider = FileIOUtils.getOData(getContext());
            }

            String ttsProvider = Constants.oProvider;

            // "**" is the language placeholder, "##" the encoded text
            sentence = URLEncoder.encode(sentence,"UTF-8");
            ttsProvider = ttsProvider.replace("**",languageCode);
            ttsProvider = ttsProvider.replace("##",sentence);
            // Only one player is kept, so an earlier stream stops and is freed first.
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(ttsProvider);
            // Preparation runs in the background, and playback starts only in onPrepared.
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    mMediaPlayer.start();

                }

            });

            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Constants.showToast(getContext(), getString(R.string.coming_soon));
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener.
                    return true;
                }
            });

            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });



        } catch (IOException e) {
            e.printStackTrace();
            Constants.showToast(getContext(), getString(R.string.coming_soon));

        }catch (Exception e){
            e.printStackTrace();
            Constants.showToast(getContext(), getString(R.string.coming_soon));
        }
    }

    /**
     * Older form of speak that passes the utterance id in a parameter map. When the preferences
     * are unset, its pitch and speed defaults of 0.8 and 0.5 differ from the 1.0 that ttsGreater21
     * uses.
     */
    private void ttsUnder20(String text) {

        if (mTextToSpeech != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            float pithVal = SharedPref.getInstance(getContext()).getFloatPref("voice_pitch", 0.8f);
            float speedval = SharedPref.getInstance(getContext()).getFloatPref("voice_speed", 0.5f);
            mTextToSpeech.setPitch(pithVal);
            mTextToSpeech.setSpeechRate(speedval);
            mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    /**
     * Reads pitch and speed from preferences on each call, so changed settings apply to the next
     * utterance. QUEUE_FLUSH drops anything still queued, and the utterance id is the fragment's
     * hash code as a string.
     */
    private void ttsGreater21(String text) {
        if (mTextToSpeech != null) {
            createVoices();
            String utteranceId = this.hashCode() + "";
            float pithVal = SharedPref.getInstance(getContext()).getFloatPref("voice_pitch", 1.0f);
            float speedval = SharedPref.getInstance(getContext()).getFloatPref("voice_speed", 1.0f);
            mTextToSpeech.setPitch(pithVal);
            mTextToSpeech.setSpeechRate(speedval);
            Log.d("testi", "Pitch :" + pithVal + "\nSpeed :" + speedval);
            mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }
    }

    /**
     * The engine is stopped only while it is speaking. Exceptions from it are logged and
     * swallowed, so they do not propagate out of onPause.
     */
    public void stopSpeech() {
        try {
            if (mTextToSpeech != null && mTextToSpeech.isSpeaking()) {
                mTextToSpeech.stop();
            }
        }catch (IllegalStateException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Speech stops when the fragment leaves the foreground; the streaming MediaPlayer is not
        // stopped here.
        stopSpeech();
    }

    /**
     * The engine and the last streamed player are freed with the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTextToSpeech != null) {
            mTextToSpeech.shutdown();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
    }
}
