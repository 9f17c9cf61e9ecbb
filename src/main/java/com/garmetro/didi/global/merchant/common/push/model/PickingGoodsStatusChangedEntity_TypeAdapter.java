/*
 * Converts an order-id request to and from JSON under the single key orderIds, an array of
 * strings, using Gson's streaming API. Writing emits an empty object when the list is null and
 * otherwise writes the list's elements. Reading starts from an empty list and appends each string
 * element. A null or non-array value is logged and leaves the list empty, while a bad element is
 * logged and skipped and later elements are still read. A failure outside the field handler gives
 * null from the nullable read and the partly filled request from the plain read.
 */
package com.garmetro.didi.global.merchant.common.push.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.data.order.OrderIdsRequest;

import java.io.IOException;
import java.util.ArrayList;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class PickingGoodsStatusChangedEntity_TypeAdapter extends NullableTypeAdapter<OrderIdsRequest> {
    private final static String TAG = "PickingGoodsStatusChangedEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public void write(JsonWriter out, OrderIdsRequest value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // A null list writes no key at all, so reading this output back ends with the empty
        // default list.
        if(value.getOrderIds() != null) {
            out.name("orderIds");
            out.beginArray();
            for(String v : value.getOrderIds())
                out.value(v);
            out.endArray();
        }
        out.endObject();
    }

    @Override
    public OrderIdsRequest read(JsonReader reader) throws IOException {
        return read(reader,false);
    }

    @Override
    public OrderIdsRequest readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader,true);
    }

    @Override
    public OrderIdsRequest read(JsonReader reader, boolean readNullable) throws IOException {
        OrderIdsRequest entity = new OrderIdsRequest();
        // An empty list is set before parsing, and elements are then appended through getOrderIds.
        // That list stays in place for a null reader, a missing key or a null value.
        entity.setOrderIds(new ArrayList<String>());
        if(reader == null) {
            return entity;
        }
        String name = "";
        int index = 0;
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                name = reader.nextName();
                switch (name) {

                    case "orderIds":
                        index = 0;
                        break;
                    default:
                        index = -1;
                        break;
                }
                switch (index) {

                    case 0: {
                        try {
                            final JsonToken token = reader.peek();
                            // A JSON null is logged as a type error and consumed; the list stays
                            // empty.
                            if(token == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                        + "com.garmetro.didi.global.merchant.common.push.model.PickingGoodsStatusChangedEntity.orderIds\n"
                                        + "Expected JSONArray but was JsonToken.NULL");
                                reader.nextNull();
                            } else if(token == JsonToken.BEGIN_ARRAY) {
                                reader.beginArray();
                                // Each element is read as a string. For example, ["a", 5, {}, "b"]
                                // logs one error for the object, skips it, and ends with a, 5, b,
                                // since nextString returns a number as its text.
                                while (reader.hasNext()) {
                                    try {
                                            entity.getOrderIds().add(reader.nextString());
                                    } catch(Exception e) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                                + "com.garmetro.didi.global.merchant.common.push.model.PickingGoodsStatusChangedEntity.orderIds\n"
                                                + e.getMessage());
                                        reader.skipValue();
                                    }
                                }
                                reader.endArray();
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                        + "com.garmetro.didi.global.merchant.common.push.model.PickingGoodsStatusChangedEntity.orderIds\n"
                                        + "Expected JSONArray but was " + token);
                                // A non-array value, such as a single string, is skipped and adds
                                // nothing.
                                reader.skipValue();
                                continue;
                            }
                        } catch(Exception e) {
                            // Elements appended before a failure inside the array stay in the list
                            // after this handler logs and skips.
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                    + "com.garmetro.didi.global.merchant.common.push.model.PickingGoodsStatusChangedEntity.orderIds\n"
                                    + e.getMessage());
                            reader.skipValue();
                            continue;
                        }
                        break;
                    }

                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
        } catch (Exception e) {
            // On a failure outside the field handler, the reader's current value is skipped, then
            // the nullable read returns null and the plain read returns the request as filled so
            // far.
            if(readNullable) {
                reader.skipValue();
                return null;
            }
            reader.skipValue();
        }
        return entity;
    }
}
