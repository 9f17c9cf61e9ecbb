/*
 * Declares typed get and set operations on values addressed by a numeric type and a string name,
 * plus removal and memory-cache clearing calls.
 */
package storage;

public interface StorageService {
    long getInt(long type, String name);

    double getDouble(long type, String name);

    boolean getBoolean(long type, String name);

    String getString(long type, String name);

    void setInt(long type, String name, long value);

    void setDouble(long type, String name, double value);

    void setBoolean(long type, String name, boolean value);

    void setString(long type, String name, String value);

    void remove(long type, String name);

    void removeByType(long type);

    void clearMemCacheByType(long type);

    void clearAllMemCache();
}
