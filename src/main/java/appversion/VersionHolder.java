/*
 * Stores and returns a long version through a setter and getter.
 */
package appversion;

public interface VersionHolder {
    void setVersion(long ver);

    long getVersion();
}
