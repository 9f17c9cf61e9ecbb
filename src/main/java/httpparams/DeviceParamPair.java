package httpparams;

import android.os.Build;

/**
 * The device the app runs on: brand, model and Android version.
 */
public class DeviceParamPair extends ParamPair {

    @Override
    public String getKey() {
        return "Device-Info";
    }

    @Override
    public String getValue() {
        return Build.BRAND + ";" + Build.MODEL + ";Android " + Build.VERSION.RELEASE;
    }
}
