/*
 * Holds the fourteen app and device fields as one object, and converts it to and from a
 * string-keyed map whose keys match the field names. fromMap fills every field and uses "" for a
 * missing or null entry. toMap writes every field back, even a null one, so a model with null
 * fields that goes through toMap and then fromMap comes back with "" in those fields. getAppInfo
 * in DefaultAppInfoProvider fills a model through the setters, and handleAllAppInfo sends the
 * toMap result over the channel.
 */
package app.appinfo;

import com.didi.flutter.uni_appinfo.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class AppInfoModel extends UniModel {
  public String packageName;

  public String versionName;

  public String versionCode;

  public String packageType;

  public String suuid;

  public String uuid;

  public String didiSUUID;

  public String abi;

  public String deviceType;

  public String deviceBrand;

  public String osVersion;

  public String imei;

  public String networkType;

  public String ipAddress;

  public static AppInfoModel fromMap(Map<String, Object> map) {
    AppInfoModel model = new AppInfoModel();
    // Both checks together give "" for an absent key or an explicit null. A value that is not a
    // String throws ClassCastException, for example a versionCode sent as the number 42.
    model.packageName = map.containsKey("packageName") && map.get("packageName") != null ? (String) map.get("packageName") : "";
    model.versionName = map.containsKey("versionName") && map.get("versionName") != null ? (String) map.get("versionName") : "";
    model.versionCode = map.containsKey("versionCode") && map.get("versionCode") != null ? (String) map.get("versionCode") : "";
    model.packageType = map.containsKey("packageType") && map.get("packageType") != null ? (String) map.get("packageType") : "";
    model.suuid = map.containsKey("suuid") && map.get("suuid") != null ? (String) map.get("suuid") : "";
    model.uuid = map.containsKey("uuid") && map.get("uuid") != null ? (String) map.get("uuid") : "";
    model.didiSUUID = map.containsKey("didiSUUID") && map.get("didiSUUID") != null ? (String) map.get("didiSUUID") : "";
    model.abi = map.containsKey("abi") && map.get("abi") != null ? (String) map.get("abi") : "";
    model.deviceType = map.containsKey("deviceType") && map.get("deviceType") != null ? (String) map.get("deviceType") : "";
    model.deviceBrand = map.containsKey("deviceBrand") && map.get("deviceBrand") != null ? (String) map.get("deviceBrand") : "";
    model.osVersion = map.containsKey("osVersion") && map.get("osVersion") != null ? (String) map.get("osVersion") : "";
    model.imei = map.containsKey("imei") && map.get("imei") != null ? (String) map.get("imei") : "";
    model.networkType = map.containsKey("networkType") && map.get("networkType") != null ? (String) map.get("networkType") : "";
    // Keys not listed here are ignored. A null map throws NullPointerException at the first
    // containsKey.
    model.ipAddress = map.containsKey("ipAddress") && map.get("ipAddress") != null ? (String) map.get("ipAddress") : "";
    return model;
  }

  /**
   * Setters are plain assignments with no checks. A null is accepted and later sent as null by
   * toMap.
   */
  public void setPackageType(String __packageType) {
    this.packageType = __packageType;
  }

  public void setSuuid(String __suuid) {
    this.suuid = __suuid;
  }

  public void setUuid(String __uuid) {
    this.uuid = __uuid;
  }

  public void setVersionCode(String __versionCode) {
    this.versionCode = __versionCode;
  }

  public void setVersionName(String __versionName) {
    this.versionName = __versionName;
  }

  /**
   * Overrides UniModel's toMap. The keys must stay in step with fromMap, so that a map built here
   * with non-null fields parses back to the same values.
   */
  @Override
  public Map<String, Object> toMap() {
    // Nulls are written as null entries rather than left out, so the map always has all fourteen
    // keys.
    Map<String, Object> map = new HashMap<>();
    map.put("packageName", packageName);
    map.put("versionName", versionName);
    map.put("versionCode", versionCode);
    map.put("packageType", packageType);
    map.put("suuid", suuid);
    map.put("uuid", uuid);
    map.put("didiSUUID", didiSUUID);
    map.put("abi", abi);
    map.put("deviceType", deviceType);
    map.put("deviceBrand", deviceBrand);
    map.put("osVersion", osVersion);
    map.put("imei", imei);
    map.put("networkType", networkType);
    map.put("ipAddress", ipAddress);
    return map;
  }

  /**
   * Getters return the fields as stored. Defaulting to "" happens in fromMap, not here.
   */
  public String getAbi() {
    return abi;
  }

  public String getDeviceBrand() {
    return deviceBrand;
  }

  public String getDeviceType() {
    return deviceType;
  }

  public String getDidiSUUID() {
    return didiSUUID;
  }

  public String getImei() {
    return imei;
  }

  public String getIpAddress() {
    return ipAddress;
  }

  public String getNetworkType() {
    return networkType;
  }

  public String getOsVersion() {
    return osVersion;
  }

  public String getPackageName() {
    return packageName;
  }

  public String getPackageType() {
    return packageType;
  }

  public String getSuuid() {
    return suuid;
  }

  public String getUuid() {
    return uuid;
  }

  public String getVersionCode() {
    return versionCode;
  }

  public String getVersionName() {
    return versionName;
  }

  public void setAbi(String __abi) {
    this.abi = __abi;
  }

  public void setDeviceBrand(String __deviceBrand) {
    this.deviceBrand = __deviceBrand;
  }

  public void setDeviceType(String __deviceType) {
    this.deviceType = __deviceType;
  }

  public void setDidiSUUID(String __didiSUUID) {
    this.didiSUUID = __didiSUUID;
  }

  public void setImei(String __imei) {
    this.imei = __imei;
  }

  public void setIpAddress(String __ipAddress) {
    this.ipAddress = __ipAddress;
  }

  public void setNetworkType(String __networkType) {
    this.networkType = __networkType;
  }

  public void setOsVersion(String __osVersion) {
    this.osVersion = __osVersion;
  }

  public void setPackageName(String __packageName) {
    this.packageName = __packageName;
  }
}
