package com.brirator.pzhiboplay.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brirator.pzhiboplay.Activity.MainApplication;

/**
 * Local search history: one row per distinct text, newest first. Column 0 is the row id and
 * column 1 the text. close() only closes the connection; the next call opens it again.
 */
public class HistoryUtils extends SQLiteOpenHelper {
    private static final String TABLE = "history";
    private static HistoryUtils instance;

    private HistoryUtils(Context context) {
        super(context, "search_history.db", null, 1);
    }

    public static synchronized HistoryUtils getInstance() {
        if (instance == null) {
            instance = new HistoryUtils(MainApplication.getAppContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Saves a search text; an earlier row with the same text is removed so the text moves to the top.
     */
    public void insertData(String name) {
        if (name == null || name.trim().isEmpty()) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE, "name = ?", new String[]{name});
        ContentValues values = new ContentValues();
        values.put("name", name);
        db.insert(TABLE, null, values);
    }

    public Cursor queryData() {
        return getReadableDatabase().query(TABLE, new String[]{"_id", "name"}, null, null, null, null, "_id DESC");
    }

    public void deleteData() {
        getWritableDatabase().delete(TABLE, null, null);
    }
}
