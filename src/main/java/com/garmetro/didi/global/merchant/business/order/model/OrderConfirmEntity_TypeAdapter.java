/*
 * Converts RefundBatchResult to and from JSON. confirmedIds is an array of strings, and failIds is
 * an array of RefundFailItem objects handled by the adapter fetched from JsonParser2. Reading
 * starts with an empty confirmedIds list and fills each list from its key, logging and skipping
 * values that have the wrong shape. The two lists are treated differently. confirmedIds is always
 * non-null after reading. failIds is assigned only when the JSON holds an array for it, and a JSON
 * null there is accepted without a log entry.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

@Keep
@JsonClass(nullable = false, nullRule = 0)
public final class OrderConfirmEntity_TypeAdapter extends NullableTypeAdapter<RefundBatchResult> {

    private final static String TAG = "OrderConfirmEntity_TypeAdapterTAG";
    // <editor-fold defaultstate="collapsed" desc="Fields">
    private StringBuilder sb;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Override functions">
    @Override
    public void write(JsonWriter writer, RefundBatchResult value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        //name & value
        if (value.confirmedIds != null) {
            writer.name("confirmedIds").beginArray();
            for (String e : value.confirmedIds) {
                // Elements are written as they are, so a null string in the list becomes a JSON
                // null element, which the reader later logs and drops.
                writer.value(e);
            }
            writer.endArray();
        }
        if (value.failIds != null) {
            writer.name("failIds").beginArray();
            TypeAdapter<RefundFailItem> adp1 = JsonParser2.getAdapter(RefundFailItem.class);
            for (RefundFailItem e : value.failIds) {
                adp1.write(writer, e);
            }
            writer.endArray();
        }
        writer.endObject();
    }

    @Override
    public RefundBatchResult readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public RefundBatchResult read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public RefundBatchResult read(JsonReader reader, boolean nullable) throws IOException {
        RefundBatchResult entity = new RefundBatchResult();
        // Only confirmedIds is created up front; failIds keeps the value RefundBatchResult gives
        // it until an array is actually read.
        entity.confirmedIds = new ArrayList<>();
        // The element adapter is fetched once per read, before the null-reader check, and reused
        // for every failIds element.
        TypeAdapter<RefundFailItem> adp1 = JsonParser2.getAdapter(RefundFailItem.class);
        if (reader == null) {
            return entity;
        }
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                boolean isContinue = true;
                switch (name) {
                    case "confirmedIds":
                        isContinue = false;
                        try {
                            // readNextJsonArray
                            JsonToken peek = reader.peek();
                            switch (peek) {
                                case NULL:
                                    // For confirmedIds a JSON null is logged as an error, whereas
                                    // for failIds it is consumed silently.
                                    JsonErrorLogger.logError("\nJSONParserError" + " " + "ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderConfirmEntity" + "." + "confirmedIds" + "\n" + "Expected JSONArray but was JsonToken.NULL");
                                    reader.nextNull();
                                    break;
                                case BEGIN_ARRAY:
                                    reader.beginArray();
                                    while (reader.hasNext()) {
                                        try {
                                            // Each element must be a string or a number. A null or
                                            // nested element throws, is logged and is skipped, so
                                            // ["a", null, "b"] reads as two ids.
                                            entity.confirmedIds.add(reader.nextString());
                                        } catch(Exception e) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderConfirmEntity.confirmedIds\n" + e.getMessage());
                                            reader.skipValue();
                                        }
                                    }
                                    reader.endArray();
                                    break;
                                default:
                                    JsonErrorLogger.logError("\nJSONParserError" + " " + "ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderConfirmEntity" + "." + "confirmedIds" + "\n" + "Expected JSONArray but was " + peek);
                                    reader.skipValue();
                                    break;
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderConfirmEntity.confirmedIds\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "failIds":
                        isContinue = false;
                        try {
                            // readNextJsonArray
                            JsonToken peek = reader.peek();
                            switch (peek) {
                                case NULL:
                                    reader.nextNull();
                                    break;
                                case BEGIN_ARRAY:
                                    reader.beginArray();
                                    // The list is created only once the array opens. "failIds": []
                                    // therefore gives an empty list, while a missing key, JSON
                                    // null or non-array value leaves the field as this reader
                                    // found it.
                                    entity.failIds = new ArrayList<>();
                                    while (reader.hasNext()) {
                                        try {
                                            // read(reader) is the non-nullable path, so a JSON
                                            // null element is added as an item with default values
                                            // rather than as a null entry.
                                            entity.failIds.add(adp1.read(reader));
                                        } catch(Exception e) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderConfirmEntity.failIds\n" + e.getMessage());
                                            reader.skipValue();
                                        }
                                    }
                                    reader.endArray();
                                    break;
                                default:
                                    JsonErrorLogger.logError("\nJSONParserError" + " " + "ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderConfirmEntity" + "." + "failIds" + "\n" + "Expected JSONArray but was " + peek);
                                    reader.skipValue();
                                    break;
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderConfirmEntity.failIds\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    default:
                        break;
                }
                if (!isContinue) continue;
                // unknown field
                reader.skipValue();
            }
            reader.endObject();
            return entity;
        } catch (Exception e) {
            // If the whole object fails, nullable callers get null and all others get the entity
            // with whatever lists were filled before the failure.
            if (nullable) {
                reader.skipValue();
                return null;
            }
        }
        reader.skipValue();
        return entity;
    }
    // </editor-fold>
}
