/*
 * Wraps one SQLite database holding a translation history table behind a lazily created shared
 * instance. getInstance builds the inner SQLiteOpenHelper, which creates the table on first use,
 * and opens a writable handle kept in db; every query and write method then runs against that
 * handle. Rows are added through insert or updateOrInsert with ContentValues keyed by the public
 * column-name constants. They are read back newest first as HistoryModel objects, searched by
 * input sentence, and deleted singly or all at once. After close(), open() must be called to get a
 * fresh handle before further use.
 */
package com.dravilix.alllanguagetranslator.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dravilix.alllanguagetranslator.model.HistoryModel;

import java.util.ArrayList;

public class DBManager {

    private static final String DATABASE_NAME = "translator_db";
    private static final String TBL_DICTIONARY = "dict";

    public static   String HISTORY= "history";
    public static final String TBL_HISTORY = "tbl_history";
    public static final String ID = "id";
    public static final String INPUT_SENTENCE= "input_sentense";
    /**
     * The column names in this statement are literals that must stay in step with the constants
     * below, since reads and writes use the constants; id is an integer primary key and so aliases
     * the SQLite rowid.
     */
    private static final String CREATE_TABLE_HISTORY = "create table if not exists tbl_history(" + ID + " " + "integer primary key autoincrement, " + INPUT_SENTENCE + " TEXT not null ,translation TEXT not null ,languageNameFrom TEXT not null ,languageNameTo TEXT not null ,fromLangLocale TEXT not null ,toLangLocale TEXT not null ,toFlagName TEXT not null ,fromFlagName TEXT not null ,fromLangCode TEXT not null ,toLangCode TEXT not null " + ");";

    public static final String FROMLANGUAGELOCALE = "fromLangLocale";
    public static final String TOLANGUAGELOCALE = "toLangLocale";
    public static final String FLAG_NAME_TO = "toFlagName";
    public static final String FLAG_NAME_FROM = "fromFlagName";
    public static final String FROMLANGUAGECODE = "fromLangCode";
    public static final String TOLANGUAGECODE = "toLangCode";
    public static final String TRANSALATION = "translation";
    public static final String LANGUAGENAMEFROM = "languageNameFrom";
    public static final String LANGUAGE_NAME_TO = "languageNameTo";

    private static final int DATABASE_VERSION = 1;   // to save database version
    private final Context context;

    private SQLiteDatabase db;

    /**
     * manager, DBHelper and mContext are set by the first constructor call and shared by every
     * later getInstance caller.
     */
    private static DBManager manager = null;
    private static DatabaseHelper DBHelper;
    private static Context mContext;

    private DBManager(Context ctx) {
        this.context = ctx;
        mContext = ctx;
        DBHelper = new DatabaseHelper(context);
    }

    //---returns the shared instance of manager, creating and opening it on first use---
    public static DBManager getInstance(Context ctx) {
        if (manager == null) {
            manager = new DBManager(ctx);
            manager.db = DBHelper.getWritableDatabase();
        }
        return manager;
    }

    //---opens the database---
    public DBManager open() throws SQLException {
        // Replaces the cached handle; this is needed after close(), because the old handle is
        // closed together with the helper.
        db = DBHelper.getWritableDatabase();
        return this;
    }

    //---closes the database---
    public void close() {
        // Closes the helper's database but keeps the shared instance, so callers reopen with
        // open() rather than through getInstance.
        DBHelper.close();
    }

    public long insert(String dbName, String nullColumnHack, ContentValues values) {
        return db.insert(dbName, nullColumnHack, values);
    }

    /**
     * Tries an update first and inserts only if no row matched the where clause. The return value
     * has two meanings: a positive update count, or the insert's row id cast to int, which is -1
     * if the insert fails. For example, matching 2 rows returns 2, while no match followed by an
     * insert as row 7 returns 7.
     */
    public int updateOrInsert(String dbName, String nullColumnHack, ContentValues values, String where, String[] whereArgs) {
        int updatedRows = db.update(dbName, values, where, whereArgs);
        if (updatedRows == 0) {
            return (int) db.insert(dbName, nullColumnHack, values);
        }
        return updatedRows;
    }

    public ArrayList<HistoryModel> getHistoryRecords() {
        String sentence= null;
        String trans = null;
        String langNameFrom = null;
        String langNameTo = null;
        String fromLangLocale= null;
        String toLangLocale= null;
        String fromCode= null;
        String toCode = null;
        String fromFlagName = null;
        String toFlagName = null;
        int recId;
        ArrayList<HistoryModel> list = new ArrayList<>();
        // No selection is given, so every row is returned, ordered by id descending so the most
        // recently inserted record comes first; an empty table gives an empty list.
        Cursor res = db.query(TBL_HISTORY, new String[]{INPUT_SENTENCE,TRANSALATION,LANGUAGENAMEFROM,LANGUAGE_NAME_TO,FROMLANGUAGELOCALE,TOLANGUAGELOCALE,TOLANGUAGECODE,FROMLANGUAGECODE,ID,FLAG_NAME_FROM,FLAG_NAME_TO},
                null,
                null,
                null,
                null, ID +" DESC");

        if (res != null) {
            if (res.moveToFirst()) {
                do {
                    // Columns are looked up by name, so the order of the projection array does not
                    // matter.
                    sentence = res.getString(res.getColumnIndex(INPUT_SENTENCE));
                    trans = res.getString(res.getColumnIndex(TRANSALATION));
                    langNameFrom= res.getString(res.getColumnIndex(LANGUAGENAMEFROM));
                    langNameTo= res.getString(res.getColumnIndex(LANGUAGE_NAME_TO));
                    fromLangLocale= res.getString(res.getColumnIndex(FROMLANGUAGELOCALE));
                    toLangLocale= res.getString(res.getColumnIndex(TOLANGUAGELOCALE));
                    fromCode= res.getString(res.getColumnIndex(FROMLANGUAGECODE));
                    toCode= res.getString(res.getColumnIndex(TOLANGUAGECODE));
                    fromFlagName = res.getString(res.getColumnIndex(FLAG_NAME_FROM));
                    toFlagName = res.getString(res.getColumnIndex(FLAG_NAME_TO));
                    recId = res.getInt(res.getColumnIndex(ID));

                    HistoryModel hm = new HistoryModel(sentence,trans,langNameFrom,langNameTo,fromLangLocale,toLangLocale,
                            toCode,fromCode,fromFlagName,toFlagName);
                    list.add(hm);
                    // The id is not a constructor argument, so it is set after construction; it is
                    // the same value as the rowid that deleteHistoryRecid deletes by.
                    hm.setId(recId);

                } while (res.moveToNext());
            }
            res.close();
        }
        return list;
    }

    /**
     * Scans every stored sentence and compares them case-insensitively, so "Hello" matches
     * "hello". The cursor is closed on both the early-return path and the fall-through path.
     */
    public boolean checkHistory(String inputSentence) {
        String sentence= null;
        Cursor res = db.query(TBL_HISTORY, new String[]{INPUT_SENTENCE}, null, null, null, null, null);
        if (res != null) {
            if (res.moveToFirst()) {
                do {
                    sentence = res.getString(res.getColumnIndex(INPUT_SENTENCE));
                    // sentence cannot be null because the column is declared not null; a null
                    // inputSentence makes equalsIgnoreCase return false.
                    if (sentence.equalsIgnoreCase(inputSentence)) {
                        res.close();
                        return true;
                    }
                } while (res.moveToNext());
            }
            res.close();
        }
        return false;
    }

    /**
     * A where clause of "1" matches every row and makes delete report how many rows were removed,
     * e.g. 5 for five stored records.
     */
    public int clearHistory() {
        //Delete All Rows
        return db.delete(DBManager.TBL_HISTORY,"1",null);
    }

    public int deleteHistoryRecid(String recId){
        // rowId is SQLite's built-in row id, which the id column aliases, so this deletes by id;
        // the argument is bound, e.g. "7" deletes the record with id 7.
        return db.delete(DBManager.TBL_HISTORY, "rowId = ? ", new String[]{recId});
    }

    /**
     * onCreate runs only when the database file does not yet exist, and it creates the history
     * table at DATABASE_VERSION.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper{

        DatabaseHelper(Context context){
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            //--- create tables if not already exists
            //---create history table---
            db.execSQL(CREATE_TABLE_HISTORY);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }


    }
}
