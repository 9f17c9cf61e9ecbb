/*
 * Contract for reporting an app's id, version name, numeric version code and language.
 */
package app.framework;

public interface AppInfoProvider {
    String getAppId();

    String getVersion();

    int getVersionCode();

    String getLang();
}
