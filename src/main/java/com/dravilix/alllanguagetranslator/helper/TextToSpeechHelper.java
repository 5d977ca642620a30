/*
 * Speaks text with the Android TextToSpeech engine and falls back to streaming audio from a URL
 * template through MediaPlayer when the engine cannot speak the chosen locale. The single shared
 * instance must be initialized first, which sets the context, builds the US voices, loads the URL
 * template and creates the engine; onInit then marks it ready and attaches the progress listener.
 * setLocale records whether the engine supports the locale, and speakData uses that flag (or
 * Constants.serbianflag) to pick the engine or network audio. Start, completion and error events
 * from both paths reach the iTextToSpeechHelper registered with setTextToSpeechListener.
 */
package com.dravilix.alllanguagetranslator.helper;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;
import android.util.Log;
import android.widget.Toast;

import com.dravilix.alllanguagetranslator.R;
import com.dravilix.alllanguagetranslator.voicetranslator.Constants;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class TextToSpeechHelper {

	/**
	 * Values accepted by setSpeechSpeed: 0 gives rate 0.3, 1 gives 1.0, 2 gives 2.0; any other
	 * value leaves the rate unchanged.
	 */
	public static final int SPEED_SLOW = 0;
	public static final int SPEED_NORMAL = 1;
	public static final int SPEED_FAST = 2;

	public TextToSpeech mTts;

	/**
	 * Created eagerly and returned by getInstance; the private constructor keeps it the only
	 * instance.
	 */
	private final static TextToSpeechHelper mTtsHelper = new TextToSpeechHelper();
	public boolean mIsInitialized = false;
	/**
	 * Set by setLocale and read by speakData to choose between the engine and network audio.
	 */
	private boolean mIsLocaleSupported = false;
	/**
	 * Last locale given to the engine; setLocale skips setLanguage when the same locale is passed
	 * again, and the voice setters act only while it equals Locale.US.
	 */
	private Locale mLocale;

	public Context mContext;
	public iTextToSpeechHelper iTtsHelperListener;
	public Activity mActivity;

	/**
	 * Result of the last setLanguage call, or 0 when setLocale skipped the call; also read by the
	 * MediaPlayer error handler.
	 */
	int languageStatus;
	/**
	 * URL template in which getUrl replaces "**" with the language code and "##" with the encoded
	 * text.
	 */
	private String mAudioUrl;


	public MediaPlayer mMediaPlayer;
	private static final String ERROR_LANGUAGE_SUPPORT = "Coming Soon";
	private static final String ERROR_INTERNET_REQUIRED = "Internet Connection Required";
	private static final String ERROR_TTS = "Error occurred in Text To Speech!";

	private static final String MALE_1 = "en-us-x-sfg#male_1-local";
	private static final String MALE_2 = "en-us-x-sfg#male_2-local";
	private static final String FEMALE_1 = "en-us-x-sfg#female_1-local";
	private static final String FEMALE_2 = "en-us-x-sfg#female_2-local";

	public Voice mMaleVoice1;
	public Voice mMaleVoice2;
	public Voice mFemaleVoice1;
	public Voice mFemaleVoice2;
	/**
	 * Set by stopSpeech so the onDone that follows a stop is not reported as a completion.
	 */
	public boolean mIsTtsStopped = false;

	private TextToSpeechHelper() {
	}

	/**
	 * Four fixed US voices of high quality and low latency; true marks them as needing a network
	 * connection.
	 */
	private void createVoices() {
		Set<String> features = new HashSet<>();
		features.add("male");
		mMaleVoice1 = new Voice(MALE_1, Locale.US, Voice.QUALITY_HIGH, Voice.LATENCY_LOW, true, features);
		mMaleVoice2 = new Voice(MALE_2, Locale.US, Voice.QUALITY_HIGH, Voice.LATENCY_LOW, true, features);

		features = new HashSet<>();
		features.add("female");
		mFemaleVoice1 = new Voice(FEMALE_1, Locale.US, Voice.QUALITY_HIGH, Voice.LATENCY_LOW, true, features);
		mFemaleVoice2 = new Voice(FEMALE_2, Locale.US, Voice.QUALITY_HIGH, Voice.LATENCY_LOW, true, features);
	}

	/**
	 * Releases any earlier player, then builds a new one on the URL for this text and prepares it
	 * asynchronously; the listeners registered below start playback, report errors and report
	 * completion. Failures while setting up are reported as onSpeechError with an empty id.
	 */
	private void getAudio(String text, String lang) {
		try {
			// Releasing first keeps a single player alive at a time.
			if (mMediaPlayer != null) {
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.setDataSource(mContext, Uri.parse(getUrl(text, lang)));
			mMediaPlayer.prepareAsync();

			mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					try {
						if (iTtsHelperListener != null) {
							iTtsHelperListener.onSpeechStart("");
						}
						if (mMediaPlayer.isPlaying()) {
							mMediaPlayer.stop();
							mMediaPlayer.start();
						} else {
							mMediaPlayer.start();
						}
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					Log.e("error", String.format("Error(%s%s)", what, extra));
					if(languageStatus!=0){
						Constants.showToast(mContext, ERROR_LANGUAGE_SUPPORT);
					}
					Constants.showToast(mContext, ERROR_LANGUAGE_SUPPORT);
					if (iTtsHelperListener != null) {
						iTtsHelperListener.onSpeechError("");
					}
					// Returning true marks the error as handled, so MediaPlayer does not go on to
					// call the completion listener.
					return true;
				}
			});
			mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// The player is stopped and released before the listener hears of completion,
					// with an empty id.
					mMediaPlayer.stop();
					mMediaPlayer.release();

					if (iTtsHelperListener != null) {
						iTtsHelperListener.onSpeechComplete("");
					}
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
			if (iTtsHelperListener != null) {
				iTtsHelperListener.onSpeechError("");
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (iTtsHelperListener != null) {
				iTtsHelperListener.onSpeechError("");
			}
		}
	}

	public static TextToSpeechHelper getInstance() {
		return mTtsHelper;
	}

	/**
	 * Example: lang "fr" and text "bon jour" put "fr" in place of "**" and "bon+jour" in place of
	 * "##", since URLEncoder encodes a space as "+".
	 */
	private String getUrl(String text, String lang) throws UnsupportedEncodingException {
		return mAudioUrl.replace("**", lang).replace("##", URLEncoder.encode(text, "UTF-8"));
	}

	/**
	 * Called from onInit after a successful start; each engine event is posted to mActivity's UI
	 * thread and is dropped when no activity or listener is registered.
	 */
	public void setTtsListener() {
		mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
			@Override
			public void onDone(final String utteranceId) {
				// A stop from stopSpeech sets mIsTtsStopped, so the following onDone is not
				// reported as a completion. The flag is cleared on every onDone and onStop.
				if (iTtsHelperListener != null && mActivity != null && !mIsTtsStopped) {
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							iTtsHelperListener.onSpeechComplete(utteranceId);
						}
					});
				}
				mIsTtsStopped = false;
			}

			@Override
			public void onStop(String utteranceId, boolean interrupted) {
				// A stop also clears the flag, so it never lingers into the next utterance.
				mIsTtsStopped = false;
			}

			@Override
			public void onError(final String utteranceId) {
				if (iTtsHelperListener != null && mActivity != null) {
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							iTtsHelperListener.onSpeechError(utteranceId);
						}
					});
				}
			}

			@Override
			public void onStart(final String utteranceId) {
				if (iTtsHelperListener != null && mActivity != null) {
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							iTtsHelperListener.onSpeechStart(utteranceId);
						}
					});
				}
			}
		});
	}

	/**
	 * QUEUE_FLUSH drops anything still queued; the utterance id is this helper's hashCode as text,
	 * so every utterance carries the same id.
	 */
	private void ttsGreater21(String text) {
		if (mTts == null) {
			return;
		}
		mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null, hashCode() + "");
	}

	@SuppressWarnings("deprecation")
	private void ttsUnder20(String text) {
		if (mTts == null) {
			return;
		}
		HashMap<String, String> params = new HashMap<>();
		params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
		mTts.speak(text, TextToSpeech.QUEUE_FLUSH, params);
	}

	/**
	 * Resets context, voices and URL template on every call, then creates the engine with no init
	 * listener; any exception is shown as a long toast.
	 */
	public void initialize(Context context) {
		mContext = context;
		createVoices();
		mAudioUrl = FileIOUtils.getOData(mContext);
		try {
			initializeTts(context, null);
		} catch (Exception e) {
			Toast.makeText(mContext, e.toString(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Fills context, voices and template only when no context is set yet, and binds the engine to
	 * the "com.google.android.tts" package. mIsInitialized changes only inside onInit, so
	 * isTtsInitialized stays false until the engine has answered.
	 */
	public void initializeTts(Context context, final iTtsListener ttsListener) {
		if (mContext == null) {
			mContext = context;
			createVoices();
			mAudioUrl = FileIOUtils.getOData(mContext);
		}

		mTts = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {

			@Override
			public void onInit(int status) {
				if (mTts == null) {
					return;
				}

				if (status == TextToSpeech.SUCCESS) {
					mIsInitialized = true;
					setTtsListener();
					if (ttsListener != null) {
						ttsListener.onInitialized();
					}

				} else {
					mIsInitialized = false;
					if (ttsListener != null) {
						ttsListener.onInitializationError();
					}
				}
			}
		}, "com.google.android.tts");
	}

	/**
	 * The engine is checked first, so while mTts exists the player's state is never consulted.
	 */
	public boolean isSpeaking() {
		if (mTts != null) {
			return mTts.isSpeaking();
		} else if (mMediaPlayer != null) {
			return mMediaPlayer.isPlaying();
		} else {
			return false;
		}
	}

	public boolean isTtsInitialized() {
		return mIsInitialized;
	}

	/**
	 * Voice changes apply only under Locale.US, the locale the four voices are built for.
	 */
	public void setDefaultFemaleVoice() {
		if (mTts != null && mLocale != null && mLocale.equals(Locale.US)) {
			mTts.setVoice(mFemaleVoice2);
		}
	}

	public void setDefaultMaleVoice() {
		if (mTts != null && mLocale != null && mLocale.equals(Locale.US)) {
			mTts.setVoice(mMaleVoice2);
		}
	}

	public void setDefaultSpeed() {
		if (mTts != null) {
			mTts.setSpeechRate(1f);
		}
	}

	@SuppressWarnings("deprecation")
	public int setLocale(Locale locale) {
		languageStatus = 0;
		if (mTts != null && (mLocale == null || !mLocale.equals(locale))) {
			mLocale = locale;
			languageStatus = mTts.setLanguage(locale);

			if (languageStatus == TextToSpeech.LANG_MISSING_DATA || languageStatus == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e("TTS", "This Language is not supported");
				mIsLocaleSupported = false;
			} else {
				mIsLocaleSupported = true;
			}
		}

		return languageStatus;
	}

	@SuppressWarnings("deprecation")
	public void setSpeechSpeed(int durationPosition) {
		if (mTts == null) {
			return;
		}
		if (durationPosition == SPEED_SLOW) {
			mTts.setSpeechRate(0.3f);
		} else if (durationPosition == SPEED_NORMAL) {
			mTts.setSpeechRate(1f);
		} else if (durationPosition == SPEED_FAST) {
			mTts.setSpeechRate(2f);
		}
	}

	/**
	 * Both values must be non-null for engine events to be delivered; the network-audio path needs
	 * only the listener.
	 */
	public void setTextToSpeechListener(Activity activity, iTextToSpeechHelper textToSpeechListener) {
		iTtsHelperListener = textToSpeechListener;
		mActivity = activity;
	}

	public void setVoice(Voice voice) {
		if (mTts != null && mLocale != null && mLocale.equals(Locale.US)) {
			mTts.setVoice(voice);
		}
	}

	/**
	 * pause can throw IllegalStateException when the player is in a state that does not allow it,
	 * so it is caught on its own and release still runs.
	 */
	public void shutDownTts() {
		try {
			if (mTts != null) {
				mTts.shutdown();
			}
			if (mMediaPlayer != null) {
				try {
					mMediaPlayer.pause();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
				mMediaPlayer.release();
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*******************
	 * Play Speech only under internet if default language is not supported
	 *****************/
	public void speakData(final String str) {
		if (Constants.serbianflag) {
			if (Constants.isNetworkConnected(mContext)) {
				getAudio(str, mLocale.getLanguage());
			} else {
				Constants.showToast(mContext, mContext.getString(R.string.internet_required));
				if (iTtsHelperListener != null) {
					iTtsHelperListener.onSpeechError("");
				}
			}
			Constants.serbianflag = false;
		} else {
			if (mIsLocaleSupported) {
				ttsGreater21(str);
			} else {
				if (Constants.isNetworkConnected(mContext)) {
					getAudio(str, mLocale.getLanguage());
				} else {
					Constants.showToast(mContext, mContext.getString(R.string.internet_required));
					if (iTtsHelperListener != null) {
						iTtsHelperListener.onSpeechError("");
					}
				}
			}
		}
	}

	/**
	 * Goes straight to network audio, with no support or connectivity check.
	 */
	public void speakFaildData(String str) {
		getAudio(str, mLocale.getLanguage());
	}

	/**
	 * The flag is raised before stop so that the onDone the stop may trigger is not passed on as a
	 * completion; the player is stopped and released only while it is playing.
	 */
	public void stopSpeech() {
		try {
			if (mTts != null && mTts.isSpeaking()) {
				mIsTtsStopped = true;
				mTts.stop();
			}
			if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
				mMediaPlayer.pause();
				mMediaPlayer.stop();
				mMediaPlayer.release();
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A default voice is chosen only when speakOn is true and the locale is US: male_2 when
	 * isMale, female_2 otherwise.
	 */
	public int setLocale(Locale locale, boolean speakOn, boolean isMale) {
		int response = setLocale(locale);

		if (speakOn && locale.equals(Locale.US)) {
			if (isMale) {
				setDefaultMaleVoice();
			} else {
				setDefaultFemaleVoice();
			}
		}
		return response;
	}

	/**
	 * Reports the outcome of engine startup to the caller of initializeTts.
	 */
	public interface iTtsListener {
		void onInitialized();

		void onInitializationError();
	}

	/**
	 * Engine events carry the engine's utterance id; the network-audio path always passes an empty
	 * string.
	 */
	public interface iTextToSpeechHelper {
		void onSpeechStart(String utteranceId);

		void onSpeechComplete(String utteranceId);

		void onSpeechError(String utteranceId);

	}
}
