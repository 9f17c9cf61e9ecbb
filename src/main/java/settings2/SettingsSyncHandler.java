package settings2;

/**
 * Takes the settings data that Dart syncs to the native side ("" when the message has none).
 */
public interface SettingsSyncHandler {
    void syncToNative(String data);
}
