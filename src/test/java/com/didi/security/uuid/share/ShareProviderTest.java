package com.didi.security.uuid.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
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

    private static void sign(String packageName, String signature) {
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(packageName);
        info.signatures = new Signature[]{new Signature(signature)};
    }

    @Test
    public void allowedAppReadsTheSharedDeviceToken() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setPackagesForUid(Process.myUid(), "com.garmetro.didi.global.merchant");
        sign("com.garmetro.didi.global.merchant", "0a0b");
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
        sign("com.garmetro.didi.global.merchant", "0a0b");
        ShareProvider provider = Robolectric.setupContentProvider(ShareProvider.class);
        assertNull(provider.query(URI, null, "_id = ?", new String[]{"1"}, null));

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setPackagesForUid(Process.myUid(), "com.example.other");
        assertNull(provider.query(URI, null, null, null, null));

        // A listed name under another app's key is not the listed app.
        PackageInfo impostor = new PackageInfo();
        impostor.packageName = "com.didiglobal.driver";
        impostor.signatures = new Signature[]{new Signature("0c0d")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(impostor);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setPackagesForUid(Process.myUid(), "com.didiglobal.driver");
        assertNull(provider.query(URI, null, null, null, null));
    }
}
