package com.didi.security.uuid.share;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the database whose table token (_id, data) ShareProvider serves to the allowed packages.
 */
public class ShareManager {
    private static final String DATABASE_NAME = "wsg_share.db";
    private static final int DATABASE_VERSION = 1;
    private static final ShareManager INSTANCE = new ShareManager();

    private SQLiteDatabase database;

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (database != null || context == null) {
            return;
        }
        database = new SQLiteOpenHelper(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS token (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public synchronized SQLiteDatabase getDatabase() {
        return database;
    }
}
