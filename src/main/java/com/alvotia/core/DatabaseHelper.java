/*
 * Thin wrapper over SQLiteOpenHelper that holds one open database and forwards inserts, queries,
 * updates, deletes and transactions to it. open must succeed before these operations act. Until
 * the database field is set, writes return -1, queries return null and void operations do nothing.
 * The create, upgrade and downgrade callbacks store the database they receive and forward to an
 * optional listener, so schema work happens outside this class.
 */
package com.alvotia.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.SystemClock;

import java.io.File;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Counts retries after the first attempt, so open tries at most six times.
     */
    private static final int MAX_OPEN_RETRIES = 5;
    private static final String TAG = LogTags.tagFor(DatabaseHelper.class);
    private SQLiteDatabase database;
    private LocationListener2 listener;
    /**
     * Kept so getVersion reports the version passed to the constructor.
     */
    private final int version;

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, name, cursorFactory, version);
        this.version = version;
    }

    public boolean isOpen() {
        return this.database != null && this.database.isOpen();
    }

    // Retries opening the writable database, waiting between attempts
    public DatabaseHelper open() {
        // counter runs from 0 to 5, with a 100 ms sleep after each of the first five failures,
        // which is at most 500 ms of waiting. A sixth failure rethrows the SQLiteException.
        for(int counter = 0; counter <= MAX_OPEN_RETRIES; ++counter) {
            try {
                // This call may trigger onCreate, onUpgrade or onDowngrade, which also set the
                // database field and notify the listener.
                this.database = this.getWritableDatabase();
                break;
            } catch (SQLiteException e) {
                if (counter == MAX_OPEN_RETRIES) {
                    throw e;
                }

                SystemClock.sleep(100L);
            }
        }

        // Returns this so open can be chained with the first operation.
        return this;
    }

    public long insert(String tableName, ContentValues contentValues) {
        // -1 matches SQLiteDatabase.insert's own failure value, so an unopened helper and a failed
        // insert look the same to callers.
        return this.database != null ? this.database.insert(tableName, null, contentValues) : -1L;
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return this.database != null ? this.database.rawQuery(sql, selectionArgs) : null;
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return this.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, null);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        return this.database != null ? this.database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit) : null;
    }

    public Cursor queryAll(String tableName) {
        return this.query(tableName, null, null, null, null, null, null, null);
    }

    public Cursor queryRaw(String sql) {
        return this.rawQuery(sql, null);
    }

    public void execSql(String sql) {
        if (this.database != null) {
            this.database.execSQL(sql);
        }

    }

    public int update(String tableName, ContentValues contentValues, String whereClause, String[] whereArgs) {
        return this.database != null ? this.database.update(tableName, contentValues, whereClause, whereArgs) : -1;
    }

    /**
     * Requires an opened database; the count comes from DatabaseUtils.queryNumEntries.
     */
    public long countRows(String tableName) {
        return DatabaseUtils.queryNumEntries(this.database, tableName);
    }

    /**
     * Use in order startTransaction, markTransactionSuccessful, endTransaction; endTransaction
     * commits only if the transaction was marked successful, otherwise it rolls back.
     */
    public void startTransaction() {
        if (this.database != null) {
            this.database.beginTransaction();
        }

    }

    public void markTransactionSuccessful() {
        if (this.database != null) {
            this.database.setTransactionSuccessful();
        }

    }

    public void endTransaction() {
        if (this.database != null) {
            this.database.endTransaction();
        }

    }

    /**
     * The field stays set after closing; isOpen then reports false because it also checks
     * SQLiteDatabase.isOpen.
     */
    public void closeDatabase() {
        if (this.database != null) {
            this.database.close();
        }

    }

    public int delete(String tableName, String whereClause, String[] whereArgs) {
        return this.database != null ? this.database.delete(tableName, whereClause, whereArgs) : -1;
    }

    public void deleteAll(String tableName) {
        // A null where clause deletes every row in the table.
        this.delete(tableName, null, null);
    }

    @Override
    public String getDatabaseName() {
        return super.getDatabaseName();
    }

    public long getDatabaseSize() {
        // Size in bytes of the database file at the open database's path; requires open to have
        // run.
        File file = new File(this.database.getPath());
        return file.length();
    }

    public int getVersion() {
        return this.version;
    }

    public SQLiteDatabase getDatabase() {
        return this.database;
    }

    public void setListener(LocationListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // Stored before the listener runs, so the listener can use this helper's methods while
        // getWritableDatabase is still in progress.
        this.database = database;
        if (this.listener != null) {
            this.listener.onLocationChanged(this);
        }

    }

    @Override
    public void onDowngrade(SQLiteDatabase database, int rangeStart, int rangeEnd) {
        this.database = database;
        if (this.listener != null) {
            // The old and new versions reach the listener as the two range arguments.
            this.listener.onRangeChanged(this, rangeStart, rangeEnd);
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int rangeStart, int rangeEnd) {
        this.database = database;
        if (this.listener != null) {
            this.listener.onRangeRemoved(this, rangeStart, rangeEnd);
        }

    }
}
