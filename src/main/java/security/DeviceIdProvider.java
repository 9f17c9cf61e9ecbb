package security;

/**
 * Answers the security channel's device token and session id calls.
 */
public interface DeviceIdProvider {
    String getDeviceToken();

    String getSessionId();
}
