// Stand-in for the device token SDK (its risk server is a host): a session id and a device token, both made once per process.
package com.didi.security.uuid.adapter;

import java.util.UUID;

public final class DeviceTokenWrapper {

    private static final DeviceTokenWrapper INSTANCE = new DeviceTokenWrapper();

    private final String sessionId = UUID.randomUUID().toString();
    private final String deviceToken = UUID.randomUUID().toString();

    public static DeviceTokenWrapper getInstance() {
        return INSTANCE;
    }

    /** The device token. */
    public String getDeviceToken() {
        return deviceToken;
    }

    /** The session id. */
    public String getSessionId() {
        return sessionId;
    }
}
