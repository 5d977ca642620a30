/*
 * Lets the user pick a language from a list read from the bundled lang.json asset and stores the
 * choice as either the source or the target language. initData finds the views and sets mContext,
 * which initViews then needs for the banner, the adapter and readJson. readJson parses the asset
 * through loadJSONFromAsset into mLanguageList, which backs the adapter. The search box forwards
 * each text change to the adapter's filter. A tapped item writes its fields to SharedPref, flags
 * the change in Constants and closes the screen.
 */
package com.dravilix.alllanguagetranslator.voicetranslator;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravilix.alllanguagetranslator.R;
import com.dravilix.alllanguagetranslator.adapter.LanguagesAdapter;
import com.dravilix.alllanguagetranslator.helper.BannerAds;
import com.dravilix.alllanguagetranslator.listener.ItemClickListner;
import com.dravilix.alllanguagetranslator.model.LangugaesModel;
import com.dravilix.alllanguagetranslator.sharedPreference.SharedPref;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LanguageActivity extends BaseActivity implements ItemClickListner, SearchView.OnQueryTextListener {

    /**
     * Filled by readJson; onClick looks entries up in it by the tapped position.
     */
    ArrayList<LangugaesModel> mLanguageList;
    LanguagesAdapter          mLanguagesAdapter;
    private Toolbar mToolBar;
    private SearchView       mSearchView;
    private FrameLayout      mAdaptiveContainer;

    private RecyclerView langRecyclerView;
    private void findViewsByIds(){

        mToolBar           = findViewById(R.id.toolbar);
        mAdaptiveContainer = findViewById(R.id.adaptive_banner_lang_id);
        langRecyclerView = findViewById(R.id.lang_recycler_view);
        mSearchView            = findViewById(R.id.search_view);

    }
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_language;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        if(mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            mToolBar.setTitle("Select Language");
            mToolBar.setNavigationIcon(R.drawable.ic_back);
            mToolBar.setNavigationOnClickListener(view -> onBackPressed());
        }

        // bannerAds is inherited from BaseActivity; the adaptive banner is loaded into
        // mAdaptiveContainer.
        bannerAds = new BannerAds(mContext, this);
        bannerAds.bannerLoading(mAdaptiveContainer);
        mLanguageList = readJson();
        langRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mLanguagesAdapter = new LanguagesAdapter(mContext,mLanguageList);
        langRecyclerView.setAdapter(mLanguagesAdapter);
        mLanguagesAdapter.setClickListener(this);
        mSearchView.setOnQueryTextListener(this);


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        findViewsByIds();
        mContext = this;
        mSearchView.setQueryHint("Search Languages...!");
    }

    /**
     * Reads the whole asset into one buffer sized by available(), using a single read call, and
     * decodes it as UTF-8. On IOException it logs and returns null.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = mContext.getAssets().open("lang.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Expects an object whose "data" array holds objects with id, language_code, country_code,
     * language and flag strings. A JSONException stops parsing, but entries added before it are
     * still returned, so a bad entry truncates the list rather than emptying it.
     */
    public ArrayList<LangugaesModel> readJson(){

        // Assigns the field as well as returning it, so the caller and onClick share the same
        // list.
        mLanguageList = new ArrayList<LangugaesModel>();
        try {
            JSONObject jsonObject = new JSONObject(loadJSONFromAsset());
            JSONArray languageArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < languageArray.length(); i++) {
                JSONObject languageObject = languageArray.getJSONObject(i);

                String langId = languageObject.getString("id");
                String lang_code = languageObject.getString("language_code");
                String country_code = languageObject.getString("country_code");
                String lang_name = languageObject.getString("language");
                String flag_name = languageObject.getString("flag");

                mLanguageList.add(new LangugaesModel(langId,lang_code,country_code,lang_name,flag_name));

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mLanguageList;
    }

    /**
     * id selects the side: 1 stores the item as the source language under the _from keys, and any
     * other value stores it as the target under the _to keys.
     */
    @Override
    public void onClick(View view, int position, int id) {
        if (id == 1) {
            String langName = mLanguageList.get(position).getLangName();
            // The locale joins language and country with a hyphen; for example, language_code "en"
            // and country_code "US" give "en-US".
            String locale = mLanguageList.get(position).getLangCode() + "-" + mLanguageList.get(position).getCountryCode();
            String langCode = mLanguageList.get(position).getLangCode();
            String flag_name = mLanguageList.get(position).getFlagName();
            SharedPref.getInstance(mContext).savePref("lang_from", langName);
            SharedPref.getInstance(mContext).savePref("locale_from", locale);
            SharedPref.getInstance(mContext).savePref("lang_code_from", langCode);
            SharedPref.getInstance(mContext).savePref("flag_name_from", flag_name);
        } else {
            String langName = mLanguageList.get(position).getLangName();
            String locale = mLanguageList.get(position).getLangCode() + "-" + mLanguageList.get(position).getCountryCode();
            String langCode = mLanguageList.get(position).getLangCode();
            String flag_name = mLanguageList.get(position).getFlagName();
            SharedPref.getInstance(mContext).savePref("lang_to", langName);
            SharedPref.getInstance(mContext).savePref("locale_to", locale);
            SharedPref.getInstance(mContext).savePref("lang_code_to", langCode);
            SharedPref.getInstance(mContext).savePref("flag_name_to", flag_name);
        }
        // isLanguage and Constants.isChanged record that a language was chosen, and mIsReverse is
        // reset to false before the screen closes.
        SharedPref.getInstance(mContext).savePref("isLanguage", true);

        Constants.isChanged = true;
        Constants.mIsReverse = false;
        finish();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to SearchView's default handling; filtering already
        // happens on each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        mLanguagesAdapter.filterData(newText);
        return false;
    }
}
