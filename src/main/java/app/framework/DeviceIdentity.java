/*
 * Contract returning device strings: OS, SDK, product, serial, IMEI, Android ID and MAC.
 */
package app.framework;

public interface DeviceIdentity {
    String getOsVersion();

    String getProductName();

    String getSdkVersion();

    String getSerialNumber();

    String getIMEI();

    String getAndroidID();

    String getMac();
}
