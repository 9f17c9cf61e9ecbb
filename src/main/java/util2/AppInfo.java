/*
 * Static helpers for app details: version name and package name through the shared context, plus
 * channel and SDK ids by delegation.
 */
package util2;

import android.content.Context;

import com.didi.sdk.util.SystemUtil;
import com.didi.unifoundation.core.uni_foundation_core_manager.UniFoundationCoreManager;

import device.DeviceUtil;

public class AppInfo {
    public static String getVersionName() {
        // The context can be null, and the method then returns an empty string rather than null.
        // getPackageName behaves the same way.
        Context mContext = UniFoundationCoreManager.getInstance().getContext();
        if (mContext != null) {
            return SystemUtil.getVersionName(mContext);
        }
        return "";
    }

    public static String getPackageName() {
        Context mContext = UniFoundationCoreManager.getInstance().getContext();
        if (mContext != null) {
            return mContext.getPackageName();
        }
        return "";
    }

    public static String getChannelId() {
        return SystemUtil.getChannelId();
    }

    public static String getSdkId() {
        return DeviceUtil.getSdkId();
    }
}
