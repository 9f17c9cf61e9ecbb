/*
 * Converts a DishesBatchOutEntity to and from JSON with Gson's streaming reader and writer. Each
 * itemList element and the itemCount object are handed to the adapters JsonParser2 returns for
 * ItemInfo and ItemCount. Reading starts from a filled-in default object and overwrites only the
 * fields whose keys arrive with a usable value; a value of the wrong shape is logged through
 * JsonErrorLogger and skipped. readNullable and read(in) both go through read(in, allowNull) and
 * differ only when a failure escapes the per-field handlers: readNullable then returns null, and
 * read(in) returns the partly filled object.
 */
package com.garmetro.didi.global.merchant.business.dishes.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.dish.ItemCount;
import app.dish.ItemInfo;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import java.io.IOException;
import java.util.ArrayList;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class DishesBatchOutEntity_TypeAdapter  extends NullableTypeAdapter<DishesBatchOutEntity> {

    private static final String TAG = "DishesBatchOutEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public DishesBatchOutEntity readNullable(JsonReader reader)
            throws IOException {
        // Passing true makes a failure outside the per-field handlers, such as input that is not a
        // JSON object, return null instead of the defaults.
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter out, DishesBatchOutEntity value)
            throws IOException {
        // A null entity becomes a JSON null rather than an empty object.
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        // A null itemList leaves the key out entirely, while an empty list writes an empty array
        // under itemList.
        if (value.itemList != null) {
            out.name("itemList").beginArray();
            TypeAdapter<ItemInfo> adapter = JsonParser2.getAdapter(ItemInfo.class);
            for (ItemInfo item: value.itemList) {
                adapter.write(out, item);
            }
            out.endArray();
        }
        // Like itemList, a null itemCount leaves its key out.
        if (value.itemCount != null) {
            out.name("itemCount");
            TypeAdapter<ItemCount> adapter = JsonParser2.getAdapter(ItemCount.class);
            adapter.write(out, value.itemCount);
        }
        // The flag is always written under the key isSoldSameItem, the same key that read maps
        // back to soldSameItemFlag, so a flag that was read as the -1 default is written out as
        // -1.
        out.name("isSoldSameItem").value(value.soldSameItemFlag);
        out.endObject();
    }

    @Override
    public DishesBatchOutEntity read(JsonReader in, boolean allowNull)
            throws IOException {
        // These defaults stay in place for any key that is absent or rejected: an empty list, the
        // ItemCount adapter's default object and -1 for the flag.
        DishesBatchOutEntity jreturn = new DishesBatchOutEntity();

        // Default object
        jreturn.itemList = new ArrayList<>();
        TypeAdapter<ItemInfo> adapter_itemList = JsonParser2
                .getAdapter(ItemInfo.class);
        TypeAdapter<ItemCount> adapter_itemCount = JsonParser2
                .getAdapter(ItemCount.class);
        // Passing a null reader asks the ItemCount adapter for its default object; the adapters in
        // this document skip all parsing and return their preset defaults when the reader is null.
        jreturn.itemCount = adapter_itemCount.read(null);
        jreturn.soldSameItemFlag = -1;

        // A null reader yields the defaults without touching any input.
        if (in != null) {
            try {
                in.beginObject();
                while (in.hasNext()) {
                    final String nextName = in.nextName();
                    int idx = -1;
                    // The hash narrows the key to one candidate and equals confirms it, so a
                    // different name with the same hash keeps idx at -1 and falls through to the
                    // default skip.
                    switch(nextName.hashCode()) {
                        case 1177280081: { // itemList
                            if (nextName.equals("itemList")) {
                                idx = 0;
                            }
                            break;
                        }
                        case 2127813052: { // itemCount
                            if (nextName.equals("itemCount")) {
                                idx = 1;
                            }
                            break;
                        }
                        case 1228751831: { // isSoldSameItem
                            if (nextName.equals("isSoldSameItem")) {
                                idx = 2;
                            }
                        }
                    }
                    switch (idx) {
                        case 0: {
                            try {
                                JsonToken token = in.peek();
                                // A JSON null is logged and consumed, and the break leaves the
                                // switch, so itemList stays the empty default list.
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger
                                            .logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                                    "com.garmetro.didi.global.merchant.business.dishes.entity.DishesBatchOutEntity.itemList\n" +
                                                    "Expected JSONArray but was JsonToken.NULL");
                                    in.nextNull();
                                    break;
                                }
                                // Any other non-array token, for example an object or a number, is
                                // logged and skipped whole so that the reader moves on to the next
                                // key.
                                if (token != JsonToken.BEGIN_ARRAY) {
                                    JsonErrorLogger
                                            .logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                                    "com.garmetro.didi.global.merchant.business.dishes.entity.DishesBatchOutEntity.itemList\n"
                                                    + "Expected JSONArray but was " + token);
                                    in.skipValue();
                                    break;
                                }

                                in.beginArray();
                                while (in.hasNext()) {
                                    // Each element is read by the ItemInfo adapter; if one throws,
                                    // the error is logged, one value is skipped and the loop goes
                                    // on with the next element, while elements already added stay
                                    // in the list.
                                    try {
                                        ItemInfo jitem = adapter_itemList.read(in);
                                        jreturn.itemList.add(jitem);
                                    } catch (Exception e) {
                                        JsonErrorLogger.logError(
                                                "\nJSONParserError ERROR_JSON_FIELD\n" +
                                                        "com.garmetro.didi.global.merchant.business.dishes.entity.DishesBatchOutEntity.itemList\n"
                                                        + e.getMessage());
                                        in.skipValue();
                                    }
                                }
                                in.endArray();
                            } catch (Exception e) {
                                JsonErrorLogger
                                        .logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                                "com.garmetro.didi.global.merchant.business.dishes.entity.DishesBatchOutEntity.itemList\n"
                                                + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        }
                        case 1: {
                            try {
                                JsonToken token = in.peek();
                                // Only an object is handed to the ItemCount adapter; a null or any
                                // other token leaves the default object from that adapter in
                                // place.
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger
                                            .logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                                    "com.garmetro.didi.global.merchant.business.dishes.entity.DishesBatchOutEntity.itemCount\n" +
                                                    "Expected JSONObject but was JsonToken.NULL");
                                    in.nextNull();
                                    break;
                                }
                                if (token != JsonToken.BEGIN_OBJECT) {
                                    JsonErrorLogger
                                            .logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                                    "com.garmetro.didi.global.merchant.business.dishes.entity.DishesBatchOutEntity.itemCount\n"
                                                    + "Expected JSONObject but was " + token);
                                    in.skipValue();
                                    break;
                                }
                                jreturn.itemCount = adapter_itemCount.read(in);
                            } catch (Exception e) {
                                JsonErrorLogger
                                        .logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                                "com.garmetro.didi.global.merchant.business.dishes.entity.DishesBatchOutEntity.itemCount\n"
                                                + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        }
                        case 2: {
                            try {
                                // nextInt also accepts a quoted number; for a value of true it
                                // throws, the error is logged, skipValue consumes the true and the
                                // flag stays -1.
                                jreturn.soldSameItemFlag = in.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger
                                        .logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                                "com.garmetro.didi.global.merchant.business.dishes.entity.DishesBatchOutEntity.isSoldSameItem\n"
                                                + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        }
                        default: {
                            // The value of an unknown key is skipped so that the next iteration
                            // starts at a name.
                            in.skipValue();
                        }
                    }
                }
                in.endObject();
                return jreturn;
            } catch (Exception e) {
                // Reached when the object structure itself fails, for example when beginObject
                // meets an array; allowNull chooses between null and the object as filled so far.
                if (allowNull) {
                    in.skipValue();
                    return  null;
                } else {
                    in.skipValue();
                    return jreturn;
                }
            }
        }
        return jreturn;
    }

    @Override
    public DishesBatchOutEntity read(JsonReader in)
            throws IOException {
        return read(in, false);
    }
}
