/*
 * Supplies the session id and device token by asking the shared DeviceTokenWrapper instance on
 * each call, with no caching here.
 */
package security;

import com.didi.security.uuid.adapter.DeviceTokenWrapper;

public class SecurityDeviceIdProvider implements DeviceIdProvider {
    @Override // security.DeviceIdProvider
    public String getSessionId() {
        return DeviceTokenWrapper.getInstance().getSessionId();
    }

    @Override // security.DeviceIdProvider
    public String getDeviceToken() {
        return DeviceTokenWrapper.getInstance().getDeviceToken();
    }
}
