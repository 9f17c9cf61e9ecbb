package app.appinfo;

/**
 * Device and app facts that Dart asks for through the AppInfoService channels.
 */
public interface CallbackUtils {

    AppInfoModel getAppInfo();

    String getPackageName();

    String getBrand();

    String getNetworkType();

    String getBuildType();

    String getModel();

    String getOsRelease();

    String getVersionName();

    String getAbi();

    String getImei();

    String getDidiSUUID();

    String getIpAddress();

    String getVersionCode();

    String getSuuid();

    String uuid();
}
