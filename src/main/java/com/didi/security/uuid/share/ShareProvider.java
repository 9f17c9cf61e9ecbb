/*
 * Serves read-only rows from a token table to other apps, using a database that ShareManager opens
 * during onCreate. Each query first checks the IPC caller. The caller is admitted only if its UID
 * maps to a listed package signed with this app's certificate. Admitted callers get the _id and
 * data columns of every row, and only when they pass no selection, arguments or sort order.
 * Insert, update and delete throw, and getType returns null.
 */
package com.didi.security.uuid.share;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Binder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class ShareProvider extends ContentProvider {
    /**
     * Set once in onCreate from ShareManager, and every query reads from it.
     */
    public SQLiteDatabase database;

    /**
     * A caller is admitted if any package sharing its UID is listed here and signed as this app.
     */
    public static final Set<String> allowedPackages = new HashSet<String>() {{
        add("com.app99.driver");
        add("com.didiglobal.driver");
        add("com.didiglobal.driver.hms");
        add("com.didiglobal.driver.au");
        add("com.sdu.didi.gsui.hk");
        add("com.sdu.didi.gsui.tw");
        add("com.sdu.didi.gsui.jp");

        add("com.app99.fleet");
        add("com.didiglobal.fleet");

        add("com.taxis99");
        add("com.didiglobal.passenger");
        add("com.didi.global.rider");
        add("com.didi.brazil.rider");

        add("com.garmetro.didi.global.customer");
        add("com.garmetro.didi.brazil.customer");
        add("com.garmetro.didi.global.merchant");
        add("com.garmetro.didi.brazil.merchant");
        add("com.garmetro.didi.brazil.merchant.pad");
        add("com.garmetro.didi.global.merchant.pad");

        add("com.pay99.wallet");
        add("com.didiglobal.cashloan");
        add("com.dididinero.app");
        add("com.didiglobal.bus");
    }};

    public ShareProvider() {
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        ShareManager.getInstance().init(context);
        database = ShareManager.getInstance().getDatabase();
        return false;
    }

    public final boolean isCallerAllowed() {
        Context context = getContext();
        // With no context the package manager cannot be reached, so the caller is refused.
        if (context == null) {
            return false;
        }

        // Identifies the IPC caller, not this process. Packages that share a UID are all checked,
        // and one listed package signed as this app is enough.
        int uid = Binder.getCallingUid();
        PackageManager pm = context.getPackageManager();
        // Returns null for a UID with no installed package, and that case is refused below.
        String packages[] = pm.getPackagesForUid(uid);
        if (packages == null || packages.length <= 0) {
            return false;
        }

        for (String pkg : packages) {
            if (allowedPackages.contains(pkg)
                    && pm.checkSignatures(context.getPackageName(), pkg) == PackageManager.SIGNATURE_MATCH) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!isCallerAllowed()) {
            return null;
        }

        // Only a query with no selection, arguments or sort order is served. Any other query
        // returns null, and the uri and projection are never used.
        if (selection == null && selectionArgs == null && sortOrder == null) {
            SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
            queryBuilder.setTables("token");
            // Strict mode and the projection map limit the query to the two mapped columns.
            queryBuilder.setStrict(true);
            String selections[] = {"_id", "data"};
            HashMap<String, String> projectionMap = new HashMap<>();
            projectionMap.put("_id", "_id");
            projectionMap.put("data", "data");
            queryBuilder.setProjectionMap(projectionMap);
            // The column list is fixed to _id and data, so a caller cannot request other columns.
            Cursor cursor = queryBuilder.query(database, selections, null, null, null, null, null, null);
            return cursor;
        }

        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
