/*
 * Fetches a translation over HTTP on a background thread and parses the JSON array reply into
 * plain text. The caller stores the sentence and languages with getTranslation(sentence, from, to)
 * before execute, because doInBackground ignores its arguments. onPostExecute hands the result, or
 * "" after any failure, to the TranslateListener. The URL template is cached in
 * Constants.dataProvider and loaded once through FileIOUtils.getData.
 */
package com.dravilix.alllanguagetranslator.helper;

import android.content.Context;
import android.os.AsyncTask;

import com.dravilix.alllanguagetranslator.voicetranslator.Constants;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;

public class Translator extends AsyncTask<String, Void, String> {

	private String mSentence = "";
	private String mFromLang = "";
	private String mToLang = "";
	private final TranslateListener mTranslateListener;

	public Translator(Context context, TranslateListener translateListener) {
		mTranslateListener = translateListener;
		// Loads the template only while the static cache is empty, so later instances reuse it.
		if (Constants.dataProvider.equals("")) {
			Constants.dataProvider = FileIOUtils.getData(context);
		}
	}

	public void getTranslation(String sentence, String fromLang, String toLang) {
		mSentence = sentence;
		mFromLang = fromLang;
		mToLang = toLang;
	}

	private String getTranslation() throws Exception {
		// Here "##" takes the source language and "**" the target, and the encoded sentence is
		// appended to the end of the URL.
		URL url = new URL(Constants.dataProvider.replace("##", mFromLang).replace("**", mToLang) + URLEncoder.encode(mSentence, "UTF-8"));

		HttpURLConnection httpcon = (HttpURLConnection) url.openConnection();
		httpcon.setRequestProperty("User-Agent", "Mozilla/5.0");

		// Lines are joined with no separator, which is enough for a JSON body.
		BufferedReader streamReader = new BufferedReader(new InputStreamReader(httpcon.getInputStream()));
		StringBuilder responseStrBuilder = new StringBuilder();

		String inputStr;
		try {
			while ((inputStr = streamReader.readLine()) != null) {
				responseStrBuilder.append(inputStr);
			}
		} finally {
			streamReader.close();
			httpcon.disconnect();
		}
		return parseResult(responseStrBuilder.toString());
	}

	/**
	 * Reads the first element as an array of segments and takes the first string of each; segments
	 * are joined with spaces and any "null" is skipped. Example:
	 * [[["Hola","Hello"],["mundo","world"]]] gives "Hola mundo".
	 */
	private String parseResult(String inputJson) throws Exception {
		JSONArray jsonArray = new JSONArray(inputJson);
		jsonArray = jsonArray.getJSONArray(0);
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; i < jsonArray.length(); i++) {

			String s = jsonArray.getJSONArray(i).getString(0);
			if (s != null && !s.equals("null")) {
				stringBuilder = stringBuilder.append(" ").append(s);
			}
		}


		return stringBuilder.toString().trim();
	}

	@Override
	protected String doInBackground(String... params) {
		String result = "";

		try {

			result = getTranslation();
		} catch (Exception e) {

			e.printStackTrace();
		}

		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		mTranslateListener.onGetTranslation(result);
	}

	public interface TranslateListener {
		void onGetTranslation(String result);
	}
}
