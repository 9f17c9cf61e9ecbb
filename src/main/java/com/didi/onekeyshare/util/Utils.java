/*
 * Looks up, for the Messenger, WhatsApp, LINE and Twitter platforms, the Android package to check
 * and the localized not-installed message, and asks PackageManager whether a package is on the
 * device.
 */
package com.didi.onekeyshare.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.didi.onekeyshare.entity.SharePlatform;
import com.didiglobal.sharesdk.R;

public class Utils {

    /**
     * Platforms other than these four get a PlatformWrapInfo with both fields left as empty
     * strings, so callers always receive an object.
     */
    public static PlatformWrapInfo getPlatformWrapInfo(Context context, SharePlatform platform) {
        PlatformWrapInfo platformWrapInfo = new PlatformWrapInfo();
        if (platform == SharePlatform.MESSENGER_PLATFORM) {
            platformWrapInfo.packageName = "com.facebook.orca";
            platformWrapInfo.unInstallToast = context.getResources().getString(R.string.tip_messsenger_not_install);

        } else if (platform == SharePlatform.WHATSAPP_PLATFORM) {
            platformWrapInfo.packageName = "com.whatsapp";
            platformWrapInfo.unInstallToast = context.getResources().getString(R.string.tip_whatsapp_not_install);

        } else if (platform == SharePlatform.LINE_PLATFORM) {
            platformWrapInfo.packageName = "jp.naver.line.android";
            platformWrapInfo.unInstallToast = context.getResources().getString(R.string.tip_line_not_install);

        } else if (platform == SharePlatform.TWITTER_PLATFORM) {
            platformWrapInfo.packageName = "com.twitter.android";
            platformWrapInfo.unInstallToast = context.getResources().getString(R.string.tip_twitter_not_install);
        }

        return platformWrapInfo;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        try {
            // Any exception, not only a missing package, is reported as not installed; reaching
            // the next line means the lookup succeeded.
            packageManager.getPackageInfo(packageName, 16384);
            return true;
        } catch (Exception e) { // package not found
            return false;
        }
    }

    /**
     * Plain holder filled by getPlatformWrapInfo; the empty defaults mark a platform with no known
     * package.
     */
    public static class PlatformWrapInfo {

        public String unInstallToast = "";
        public String packageName = "";
    }

}
