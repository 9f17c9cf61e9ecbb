/*
 * Lazily created shared holder of channel, version, app key and secret, all null until assigned.
 */
package app.locations;

public class SessionInfo {
    public static SessionInfo instance;

    public String channel;
    public String version;
    public String appKey;
    public String appSecret;

    public static SessionInfo getInstance() {
        if (instance == null)
            instance = new SessionInfo();
        return instance;
    }
}
