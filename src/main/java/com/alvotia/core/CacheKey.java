/*
 * Key built from a name and two longs; equals and hashCode use all three, so keys made from the
 * same arguments match.
 */
package com.alvotia.core;

public class CacheKey implements Describable {
    private long startTime;
    private long timestamp;
    private String name;

    /**
     * The timestamp argument is stored in startTime and the size argument in the field named
     * timestamp.
     */
    public CacheKey(String name, long timestamp, long size) {
        this.name = name;
        this.startTime = timestamp;
        this.timestamp = size;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CacheKey cacheKey = (CacheKey) o;
        return startTime == cacheKey.startTime && timestamp == cacheKey.timestamp && name.equals(cacheKey.name);
    }

    public long getTimestamp() {
        return this.startTime;
    }

    @Override
    public int hashCode() {
        int hash = name.hashCode();
        hash = 31 * hash + (int) (startTime ^ (startTime >>> 32));
        return 31 * hash + (int) (timestamp ^ (timestamp >>> 32));
    }

    public long getSize() {
        return this.timestamp;
    }

    public String getName() {
        return name;
    }

    /**
     * startTime feeds hashCode, so changing it on a key already held in a HashMap or HashSet
     * leaves the key filed under its old hash.
     */
    public void setTimestamp(long timestamp) {
        this.startTime = timestamp;
    }
}
