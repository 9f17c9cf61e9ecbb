/*
 * Mutable, JSON-serialisable mirror of a VersionInfo: name and value map to the header's two
 * parts, rank maps to major and total to minor. JSON is handled by JsonMapper4.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public class ScoredItem implements JsonSerializable {

    public String name;
    public String value;
    public int rank;
    public int total;

    public ScoredItem() { }

    @Nullable
    @Override
    public JSONObject toJson() throws SerializationException {
        return JsonMapper4.toJson(this);
    }

    public VersionInfo toRecord() {
        // Always creates a header, even when name and value are null.
        return new VersionInfo.Builder()
            .setHeader(new CompositeKey2(name, value))
            .setMinor(total)
            .setMajor(rank)
            .build();
    }

    public ScoredItem(@NonNull VersionInfo record) {
        CompositeKey2 header = record.getHeader();

        // A null header leaves name and value null.
        if (header != null) {
            name = header.getFirst();
            value = header.getSecond();
        }

        rank = record.getMajor();
        total = record.getMinor();
    }

    @Override
    public void fromJson(@NonNull JSONObject json) throws SerializationException {
        JsonMapper4.fromJson(this, json);
    }

    public ScoredItem(@NonNull JSONObject json) throws SerializationException {
        this();
        fromJson(json);
    }
}
