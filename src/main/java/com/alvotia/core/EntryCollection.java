/*
 * Holds ScoredItem entries that can be built from VersionInfo records or read from and written to
 * JSON through ListJsonCodec, and turns them back into VersionInfo records indexed by each
 * record's composed header key.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.json.JSONObject;

public class EntryCollection implements JsonSerializable {
    public Collection<ScoredItem> entries;

    /**
     * Leaves entries null; indexByKey then returns an empty map.
     */
    public EntryCollection() {
    }

    public EntryCollection(@NonNull final JSONObject object) throws SerializationException {
        this();
        fromJson(object);
    }

    public EntryCollection(@NonNull final Collection<VersionInfo> records) {
        this.entries = new ArrayList<>();
        for (VersionInfo record : records) {
            this.entries.add(new ScoredItem(record));
        }
    }

    @Override
    public void fromJson(JSONObject jsonObject) throws SerializationException {
        ListJsonCodec.deserialize(this, jsonObject);
    }

    @Override
    public JSONObject toJson() throws SerializationException {
        return ListJsonCodec.serialize(this);
    }

    /**
     * Records whose header is null are left out; when two headers compose the same key, the later
     * entry in iteration order replaces the earlier one.
     */
    public HashMap<String, VersionInfo> indexByKey() {
        final HashMap<String, VersionInfo> hashMap = new HashMap<>();

        if (this.entries != null) {
            for (ScoredItem scoredItem : this.entries) {
                final VersionInfo versionInfo = scoredItem.toRecord();
                final CompositeKey2 compositeKey2 = versionInfo.getHeader();
                if (compositeKey2 != null) {
                    hashMap.put(compositeKey2.composeKey(), versionInfo);
                }
            }
        }

        return hashMap;
    }
}
