/*
 * Builds a serializable map holding a send time and one nested map per non-null WifiScanInfo2
 * entry, each made through AttributeMap.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ItemsPayload {

    private long sentAt;

    private Collection<WifiScanInfo2> entries;

    public ItemsPayload(Collection<WifiScanInfo2> entries, long sentAt) {
        this.sentAt = sentAt;
        this.entries = entries;
    }

    public Map<String, Serializable> toMap() {
        HashMap<String, Serializable> map = new HashMap<>();
        // entries must be non-null because its size is read first; the capacity also counts null
        // entries, which the loop then skips.
        ArrayList<Object> payloadList = new ArrayList<>(entries.size());

        for (WifiScanInfo2 entry : entries) {
            if (entry != null) {
                AttributeMap item = new AttributeMap(entry);
                payloadList.add(item.toMap());
            }
        }

        map.put(StringKeys4.FIRST_KEY, sentAt);
        map.put(StringKeys4.SECOND_KEY, payloadList);
        return map;
    }
}
