/*
 * Implements ISystemUtil by forwarding each call, with its arguments unchanged, to an
 * implementation resolved from ServiceLocator when the proxy is constructed. Callers can use the
 * shared proxy from getInstance in place of the located service. The proxy adds no caching, checks
 * or threading, so every result comes straight from the delegate.
 */
package device.proxy;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.didi.commoninterfacelib.config.ISystemUtil;

import service.ServiceLocator;

public class SystemUtilProxy implements ISystemUtil {

    /**
     * Resolved once per proxy object at construction; if it is null, each forwarding method throws
     * NullPointerException.
     */
    public ISystemUtil util = ServiceLocator.getService(ISystemUtil.class);

    public static SystemUtilProxy instance;

    /**
     * Creates the proxy on the first call; later calls return that same object.
     */
    public static SystemUtilProxy getInstance(){
        if (instance == null)
            instance = new SystemUtilProxy();

        return instance;
    }

    @Override
    public String getDeviceTime() {
        return util.getDeviceTime();
    }

    @Override
    public String getVersionName() {
        return util.getVersionName();
    }

    /**
     * Context overload, passed to the delegate rather than any context the delegate holds.
     */
    @Override
    public String getVersionName(Context context) {
        return util.getVersionName(context);
    }

    @Override
    public int getScreenHeight() {
        return util.getScreenHeight();
    }

    @Override
    public int getScreenWidth() {
        return util.getScreenWidth();
    }

    @Override
    public int getScreenDpi() {
        return util.getScreenDpi();
    }

    @Override
    public String getNetworkType() {
        return util.getNetworkType();
    }

    @Override
    public String getPhoneNumber() {
        return util.getPhoneNumber();
    }

    @Override
    public String getIMSI() {
        return util.getIMSI();
    }

    @Override
    public String getIMEI() {
        return util.getIMEI();
    }

    @Override
    public String getAndroidID() {
        return util.getAndroidID();
    }

    @Override
    public String getCPUSerialno() {
        return util.getCPUSerialno();
    }

    @Override
    public String getMacSerialno() {
        return util.getMacSerialno();
    }

    @Override
    public String getChannelId() {
        return util.getChannelId();
    }

    @Override
    public String getAllInstalledPkg() {
        return util.getAllInstalledPkg();
    }

    @Override
    public String getVersion() {
        return util.getVersion();
    }

    /**
     * pkgName is handed over as given, including null or an unknown package.
     */
    @Override
    public PackageInfo getPackageApkInfo(String pkgName) {
        return util.getPackageApkInfo(pkgName);
    }

    @Override
    public boolean isWifiEnabled() {
        return util.isWifiEnabled();
    }

    @Override
    public boolean isGpsEnabled() {
        return util.isGpsEnabled();
    }

    @Override
    public boolean isRoot() {
        return util.isRoot();
    }

    /**
     * The Async variants are forwarded like the rest; the proxy starts no thread of its own, so
     * any asynchronous work happens in the delegate.
     */
    @Override
    public String getCPUSerialnoAsync() {
        return util.getCPUSerialnoAsync();
    }

    @Override
    public boolean isRootAsync() {
        return util.isRootAsync();
    }

    @Override
    public String getIMEIAsync() {
        return util.getIMEIAsync();
    }

    @Override
    public String getLastModifiedMD5Str() {
        return util.getLastModifiedMD5Str();
    }

    @Override
    public String getLastModifiedMD5StrAsync() {
        return util.getLastModifiedMD5StrAsync();
    }

    @Override
    public String getMacSerialnoAsync() {
        return util.getMacSerialnoAsync();
    }

    /**
     * Both etag and memoryCode go to the delegate unchanged; the proxy makes no decision of its
     * own.
     */
    @Override
    public boolean needDownOrUpdate(String etag, int memoryCode) {
        return util.needDownOrUpdate(etag, memoryCode);
    }

    @Override
    public String getModel() {
        return util.getModel();
    }

}
