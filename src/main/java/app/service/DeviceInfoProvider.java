package app.service;

/**
 * Callers depend only on this single method to get the device id.
 */
public interface DeviceInfoProvider {
    /**
     * 获取Device Id
     *
     * @return device id
     */
    String getDeviceId();
}
