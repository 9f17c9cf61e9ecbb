/*
 * Holds a count and a timestamp. It converts between them and three other forms: an IntLongPair, a
 * JSON object through SettingsJsonCodec, and a map of serializable values.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Snapshot2 implements JsonSerializable {

    public int count;
    public long timestamp;


    /**
     * count takes the pair's getCode value.
     */
    public Snapshot2(@NonNull IntLongPair record) {
        this.count = record.getCode();
        this.timestamp = record.getTimestamp();
    }

    @Override
    public JSONObject toJson() throws SerializationException {
        return SettingsJsonCodec.toJson(this);
    }

    @Override
    public void fromJson(JSONObject object) throws SerializationException {
        SettingsJsonCodec.fromJson(this, object);
    }

    public Snapshot2() {
    }

    /**
     * Runs the empty constructor, then fills the fields from the JSON; a SerializationException
     * from the codec escapes the constructor.
     */
    public Snapshot2(@NonNull JSONObject object) throws SerializationException {
        this();
        fromJson(object);
    }

    /**
     * Converts this snapshot to a typed record pair.
     *
     * @return the resulting {@link IntLongPair}.
     */
    public IntLongPair toSnapshotRecord() {
        return new IntLongPair(count, timestamp);
    }

    /**
     * Builds a serializable map representation.
     *
     * @return mapped snapshot values.
     */
    public Map<String, Serializable> toMap() {
        final Map<String, Serializable> snapshotMap = new HashMap<>();
        // count is boxed to Integer and timestamp to Long, under the two SessionKeys2 keys.
        snapshotMap.put(SessionKeys2.sessionIdKey, count);
        snapshotMap.put(SessionKeys2.sessionTokenKey, timestamp);
        return snapshotMap;
    }

}
