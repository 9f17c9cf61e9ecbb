/*
 * Implements DnsCache on an Android LruCache. Every method is synchronized on the instance, so
 * putAll's clear-then-fill runs as one step with respect to other calls.
 */
package app.dns;

import android.util.LruCache;

import didihttpdns.model.DnsRecord;

import java.util.List;

public class LruDnsCache implements DnsCache {

    public LruCache<String, DnsRecord> cache;

    public LruDnsCache() {
        // With the default entry size of 1, the limit is 500 records; adding more evicts the least
        // recently used.
        cache = new LruCache(500);
    }

    @Override
    public synchronized void clear() {
        cache.evictAll();
    }

    @Override
    public synchronized void putAll(List<DnsRecord> records, boolean append) {
        // An empty or null list returns before clear, so putAll(empty, false) keeps the existing
        // entries.
        if (records == null || records.isEmpty()) {
            return;
        }

        if (!append) {
            clear();
        }

        for (DnsRecord record : records) {
            put(record.getHost(), record);
        }
    }

    @Override
    public synchronized void remove(String host) {
        cache.remove(host);
    }

    @Override
    public synchronized void put(String host, DnsRecord record) {
        // LruCache rejects null keys and values, so nulls are dropped silently instead.
        if (host == null || record == null) {
            return;
        }
        cache.put(host, record);
    }

    @Override
    public synchronized DnsRecord get(String host) {
        return cache.get(host);
    }
}
