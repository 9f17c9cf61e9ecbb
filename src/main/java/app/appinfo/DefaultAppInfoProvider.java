/*
 * Answers each app-info query from Android system values and helper utilities, and uses the stored
 * Context where a query needs one. getAppInfo calls every single getter in turn to fill one
 * AppInfoModel, so the model reflects the values at that moment. The getters that use the Context
 * return "" when it is null.
 */
package app.appinfo;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.util.PickupModel;
import com.didi.sdk.util.SystemUtil;

import device.DeviceUtil;

import java.util.Locale;

public class DefaultAppInfoProvider implements CallbackUtils {
  public Context context;

  public DefaultAppInfoProvider(Context context) {
    this.context = context;
  }

  @Override
  public AppInfoModel getAppInfo() {
    AppInfoModel appInfoModel = new AppInfoModel();
    appInfoModel.setPackageName(getPackageName());
    appInfoModel.setVersionName(getVersionName());
    appInfoModel.setVersionCode(getVersionCode());
    appInfoModel.setPackageType(getBuildType());
    appInfoModel.setSuuid(getSuuid());
    appInfoModel.setUuid(uuid());
    appInfoModel.setDidiSUUID(getDidiSUUID());
    appInfoModel.setAbi(getAbi());
    appInfoModel.setDeviceType(getModel());
    appInfoModel.setDeviceBrand(getBrand());
    appInfoModel.setOsVersion(getOsRelease());
    appInfoModel.setImei(getImei());
    appInfoModel.setNetworkType(getNetworkType());
    appInfoModel.setIpAddress(getIpAddress());
    return appInfoModel;
  }

  @Override
  public String getPackageName() {
    return AppInfoUtil.getPackageName(context);
  }

  @Override
  public String getBrand() {
    String brand = "";
    try {
      // Reading the static Build field is wrapped, so an exception still leaves brand as "".
      brand = android.os.Build.BRAND;
    } catch (Exception e) {
      //ignore
    }
    return brand;
  }

  @Override
  public String getNetworkType() {
    // A null or empty value becomes ""; anything else is lower-cased with the root locale.
    String networkType = SystemUtil.getNetworkType();
    if (!TextUtils.isEmpty(networkType)) {
      // For example, "WIFI" becomes "wifi". Locale.ROOT keeps this the same under a Turkish
      // default locale, where "I" would otherwise become a dotless i.
      return networkType.toLowerCase(Locale.ROOT);
    } else {
      return "";
    }
  }

  @Override
  public String getBuildType() {
    return AppInfoUtil.getBuildType();
  }

  @Override
  public String getModel() {
    return SystemUtil.getModel();
  }

  @Override
  public String getOsRelease() {
    // Needs no Context; it reads the OS release string directly.
    return android.os.Build.VERSION.RELEASE;
  }

  @Override
  public String getVersionName() {
    if (context != null) {
      return SystemUtil.getVersionName(context);
    } else {
      return "";
    }
  }

  @Override
  public String getAbi() {
    return AppInfoUtil.getPrimaryAbi();
  }

  @Override
  public String getImei() {
    return SystemUtil.getIMEI();
  }

  @Override
  public String getDidiSUUID() {
    return PickupModel.getDidiSUUID();
  }

  @Override
  public String getIpAddress() {
    if (context != null) {
      return SystemUtil.getIPAddress(context);
    } else {
      return "";
    }
  }

  @Override
  public String getVersionCode() {
    // Concatenating with "" turns the returned code into text, so an int 120 becomes "120" to
    // match AppInfoModel's String field.
    return SystemUtil.getVersionCode() + "";
  }

  @Override
  public String getSuuid() {
    return DeviceUtil.getSuuid();
  }

  @Override
  public String uuid() {
    return DeviceUtil.getUuid();
  }
}
