/*
 * Static helpers behind the default provider: the primary ABI, the package name and a debug or
 * release label.
 */
package app.appinfo;

import android.content.Context;

import com.didi.unifoundation.core.uni_foundation_core_manager.UniFoundationCoreManager;

public class AppInfoUtil {
    public static String primaryAbi = null;

    public static String getPrimaryAbi() {
        if (null == primaryAbi) {
            // The first entry of SUPPORTED_ABIS is the most preferred ABI. It is cached in
            // primaryAbi, so later calls skip the lookup.
            primaryAbi = android.os.Build.SUPPORTED_ABIS[0];
        }
        return primaryAbi;
    }

    public static String getPackageName(Context context) {
        if (context != null) {
            return context.getPackageName();
        } else {
            return "";
        }
    }

    public static String getBuildType() {
        return UniFoundationCoreManager.getInstance().isDebug() ? "debug" : "release";
    }
}
