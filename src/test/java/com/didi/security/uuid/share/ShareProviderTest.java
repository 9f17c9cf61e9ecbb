package com.didi.security.uuid.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareProviderTest {

    private static final Uri URI = Uri.parse("content://com.garmetro.didi.global.merchant.share/token");

    @Test
    public void allowedAppReadsTheSharedDeviceToken() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setPackagesForUid(Process.myUid(), "com.garmetro.didi.global.merchant");
        ShareProvider provider = Robolectric.setupContentProvider(ShareProvider.class);
        ContentValues row = new ContentValues();
        row.put("data", "device-token-1");
        provider.database.insert("token", null, row);

        try (Cursor cursor = provider.query(URI, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("device-token-1", cursor.getString(cursor.getColumnIndexOrThrow("data")));
        }
    }

    @Test
    public void filteredQueryAndUnlistedCallerGetNothing() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setPackagesForUid(Process.myUid(), "com.garmetro.didi.global.merchant");
        ShareProvider provider = Robolectric.setupContentProvider(ShareProvider.class);
        assertNull(provider.query(URI, null, "_id = ?", new String[]{"1"}, null));

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setPackagesForUid(Process.myUid(), "com.example.other");
        assertNull(provider.query(URI, null, null, null, null));
    }
}
