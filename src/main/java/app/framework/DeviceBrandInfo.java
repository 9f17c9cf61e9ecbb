/*
 * Contract exposing a device's brand, model and serial number as strings.
 */
package app.framework;

public interface DeviceBrandInfo {
    String getBrand();

    String getModel();

    String getSerialNumber();
}
