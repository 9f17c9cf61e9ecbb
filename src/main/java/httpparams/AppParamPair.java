package httpparams;

import android.content.Context;
import android.content.pm.PackageManager;

import com.didi.global.merchant.foundation.utility.support.AppContextHolder;

/**
 * The app that sends the request: its package and version name.
 */
public class AppParamPair extends ParamPair {

    @Override
    public String getKey() {
        return "App-Info";
    }

    @Override
    public String getValue() {
        Context context = AppContextHolder.getAppContext();
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        return context.getPackageName() + ";" + version;
    }
}
