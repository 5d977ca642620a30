/*
 * Holds one translation history entry: the input text, its translation, and the name, locale, code
 * and flag name of both the source and target languages. The constructor fills every field except
 * id. saveRecentRecords writes the entry as a new row of tbl_history through the DBManager
 * singleton. The getters and setters only read and replace fields, so the object can be edited
 * before it is saved.
 */
package com.dravilix.alllanguagetranslator.model;

import android.content.ContentValues;
import android.content.Context;

import com.dravilix.alllanguagetranslator.helper.DBManager;

public class HistoryModel {
    /**
     * The constructor leaves this at 0 and saveRecentRecords does not write it; it changes only
     * through setId.
     */
    int id;
    private String inputSentence;
    private String translatedResult;
    private String languageNameFrom;
    private String langNameTo;
    private String langCodeFrom;
    private String langCodeTo;
    private String langLocaleFrom;
    private String langLocaleTo;
    private String flagNameFrom;
    private String flagNameTo;

    /**
     * The argument order differs from the field order: the two locales come before the two codes.
     * Swapping them would store a locale in a code column with no error.
     */
    public HistoryModel(String inputSentence, String translatedResult, String languageNameFrom,
                        String langNameTo, String langLocaleFrom,
                        String langLocaleTo, String langCodeFrom, String langCodeTo,
                        String flagNameFrom, String flagNameTo) {
        this.inputSentence = inputSentence;
        this.translatedResult = translatedResult;
        this.languageNameFrom = languageNameFrom;
        this.langNameTo = langNameTo;
        this.langLocaleFrom = langLocaleFrom;
        this.langLocaleTo = langLocaleTo;
        this.langCodeFrom = langCodeFrom;
        this.langCodeTo = langCodeTo;
        this.flagNameFrom = flagNameFrom;
        this.flagNameTo = flagNameTo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInputSentence() {
        return inputSentence;
    }

    public void setInputSentence(String inputSentence) {
        this.inputSentence = inputSentence;
    }

    public String getTranslatedResult() {
        return translatedResult;
    }

    public void setTranslatedResult(String translatedResult) {
        this.translatedResult = translatedResult;
    }

    public String getLangCodeFrom() {
        return langCodeFrom;
    }

    public void setLangCodeFrom(String langCodeFrom) {
        this.langCodeFrom = langCodeFrom;
    }

    public String getLangCodeTo() {
        return langCodeTo;
    }

    public void setLangCodeTo(String langCodeTo) {
        this.langCodeTo = langCodeTo;
    }

    public String getLangLocaleFrom() {
        return langLocaleFrom;
    }

    public void setLangLocaleFrom(String langLocaleFrom) {
        this.langLocaleFrom = langLocaleFrom;
    }

    public String getLangLocaleTo() {
        return langLocaleTo;
    }

    public void setLangLocaleTo(String langLocaleTo) {
        this.langLocaleTo = langLocaleTo;
    }

    public String getLanguageNameFrom() {
        return languageNameFrom;
    }

    public String getFlagNameTo() {
        return flagNameTo;
    }

    public void setFlagNameTo(String flagNameTo) {
        this.flagNameTo = flagNameTo;
    }

    public String getFlagNameFrom() {
        return flagNameFrom;
    }

    public void setFlagNameFrom(String flagNameFrom) {
        this.flagNameFrom = flagNameFrom;
    }

    public void setLanguageNameFrom(String languageNameFrom) {
        this.languageNameFrom = languageNameFrom;
    }

    public String getLangNameTo() {
        return langNameTo;
    }

    public void setLangNameTo(String langNameTo) {
        this.langNameTo = langNameTo;
    }

    /**
     * Maps each field to its tbl_history column and inserts one row per call, so saving the same
     * object twice gives two rows. The id field is neither written nor updated from the returned
     * value; a caller that needs the new row's id must take it from the return.
     */
    public long saveRecentRecords(Context context){
        ContentValues contentValues = new ContentValues();
        // Column names must match the table's schema exactly, including this one's spelling.
        contentValues.put("input_sentense", inputSentence);
        contentValues.put("translation", translatedResult);
        contentValues.put("languageNameFrom", languageNameFrom);
        contentValues.put("languageNameTo", langNameTo);
        contentValues.put("fromLangLocale", langLocaleFrom);
        contentValues.put("toLangLocale", langLocaleTo);
        contentValues.put("fromLangCode", langCodeFrom);
        contentValues.put("toLangCode", langCodeTo);
        contentValues.put("fromFlagName", flagNameFrom);
        contentValues.put("toFlagName", flagNameTo);
        return DBManager.getInstance(context).insert("tbl_history", null, contentValues);
    }

}
