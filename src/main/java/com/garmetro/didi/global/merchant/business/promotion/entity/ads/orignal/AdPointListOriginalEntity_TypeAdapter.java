/*
 * Converts between JSON and PointListHolder, whose only mapped field is a "pointList" array of
 * PointItem. Writing emits an object and hands each list element to the adapter that JsonParser2
 * returns for PointItem. Reading starts from a holder with an empty list and appends elements read
 * with that same lookup. Bad fields and bad elements are logged through JsonErrorLogger rather
 * than thrown. Both read entry points go through read(reader, nullable); the flag only changes
 * what a malformed object yields.
 */
package com.garmetro.didi.global.merchant.business.promotion.entity.ads.orignal;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import app.pointdata.PointListHolder;
import app.pointdata.PointItem;

import app.json2.JsonParser2;
import app.json2.JsonErrorLogger;
import app.json2.JsonClass;
import app.json2.NullableTypeAdapter;

@JsonClass(
    nullRule = 0,
    nullable = false
)
@Keep
public final class AdPointListOriginalEntity_TypeAdapter extends NullableTypeAdapter<PointListHolder> {
    private static final String TAG = "AdPointListOriginalEntity_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public PointListHolder readNullable(JsonReader reader) throws IOException {
        // Passing true makes a malformed object come back as null rather than as a defaulted
        // holder.
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter writer, PointListHolder obj) throws IOException {
        if (obj == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();

        // A null list writes no "pointList" key at all, while an empty list writes "pointList":[];
        // the reader turns both back into an empty list.
        if (obj.getPointList() != null) {
            writer.name("pointList").beginArray();
            TypeAdapter adapter_pointList_item = JsonParser2.getAdapter(PointItem.class);
            for (PointItem item : obj.getPointList()) {
                adapter_pointList_item.write(writer, item);
            }
            writer.endArray();
        }

        writer.endObject();
    }

    @Override
    public PointListHolder read(JsonReader reader) throws IOException {
        // Passing false means malformed input still returns a holder, never null.
        return read(reader, false);
    }

    @Override
    public PointListHolder read(JsonReader reader, boolean nullable) throws IOException {
        PointListHolder obj = new PointListHolder();

        // The list starts empty so callers get a non-null list when the key is absent, null or not
        // an array.
        obj.setPointList(new ArrayList<>());
        TypeAdapter adapter_pointList_item = JsonParser2.getAdapter(PointItem.class);

        // With a null reader nothing is parsed and the holder with its empty list is returned.
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();

                    // The hash picks a case cheaply and equals confirms it; a different name with
                    // the same hash falls to the skipValue below, like an unknown key.
                    switch (name.hashCode()) {
                        case 1564291662: {
                            if (name.equals("pointList")) {
                                try {
                                    JsonToken token = reader.peek();
                                    // A JSON null is consumed and logged, and the list stays
                                    // empty.
                                    if (token == JsonToken.NULL) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.ads.orignal.AdPointListOriginalEntity.pointList\nExpected JSONArray but was JsonToken.NULL");
                                        reader.nextNull();
                                        continue;
                                    }
                                    // For example "pointList": {} or "pointList": 3 is logged with
                                    // the actual token, then skipped whole, keeping the empty
                                    // list.
                                    if (token != JsonToken.BEGIN_ARRAY) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.ads.orignal.AdPointListOriginalEntity.pointList\nExpected JSONArray but was " + token);
                                        reader.skipValue();
                                        continue;
                                    }
                                    reader.beginArray();
                                    while (reader.hasNext()) {
                                        try {
                                            // Each element is read on its own; a failing element
                                            // is logged and skipped, so three elements with a bad
                                            // middle one give a list of two.
                                            obj.getPointList().add((PointItem) adapter_pointList_item.read(reader));
                                        } catch (Exception e) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.ads.orignal.AdPointListOriginalEntity.pointList\n" + e.getMessage());
                                            reader.skipValue();
                                        }
                                    }
                                    reader.endArray();
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.ads.orignal.AdPointListOriginalEntity.pointList\n" + e.getMessage());
                                    reader.skipValue();
                                }
                                // continue moves on to the next name; the skipValue after this
                                // block runs only when the hash matched but the name did not.
                                continue;
                            }
                            reader.skipValue();
                            break;
                        }
                        default: {
                            // Unknown keys are consumed so the reader stays positioned at the next
                            // name.
                            reader.skipValue();
                        }
                    }
                }
                reader.endObject();
            } catch (Exception e) {
                // Malformed object: skip it; nullable reads yield null instead of defaults
                if (nullable) {
                    reader.skipValue();
                    return null;
                }
                // A non-nullable read keeps whatever was parsed before the failure and returns
                // that holder.
                reader.skipValue();
            }
        }

        return obj;
    }

}
