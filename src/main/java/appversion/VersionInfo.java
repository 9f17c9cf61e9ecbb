/*
 * Exposes a full version string through a single getter.
 */
package appversion;

public interface VersionInfo {
    String getFullVersion();
}
