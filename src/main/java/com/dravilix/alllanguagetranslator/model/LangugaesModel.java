/*
 * Holds one language entry as five strings fixed in the constructor and never changed. Getters
 * expose the name, language code, country code and flag name; id is stored but has no getter.
 */
package com.dravilix.alllanguagetranslator.model;

/**
 * One entry of assets/lang.json, as LanguageActivity.readJson reads it.
 */
public class LangugaesModel {
    private final String id;
    private final String langCode;
    private final String countryCode;
    private final String langName;
    private final String flagName;

    public LangugaesModel(String id, String langCode, String countryCode, String langName, String flagName) {
        this.id = id;
        this.langCode = langCode;
        this.countryCode = countryCode;
        this.langName = langName;
        this.flagName = flagName;
    }

    public String getLangName() {
        return langName;
    }

    public String getLangCode() {
        return langCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getFlagName() {
        return flagName;
    }
}
