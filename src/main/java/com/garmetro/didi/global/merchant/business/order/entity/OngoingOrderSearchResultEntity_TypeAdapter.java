/*
 * Converts OrderListEntity to and from a JSON object that holds a totalCount number and an
 * orderList array. Each array element is handed to the TypeAdapter that JsonParser2 returns for
 * OrderEntity. All public read methods end in read(JsonReader, boolean), which sets defaults first
 * and logs and skips any failed field so that the rest of the object still parses. The flag
 * chooses between null and the partly filled entity only when parsing fails outside a field.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullable = false, nullRule = 0)
public final class OngoingOrderSearchResultEntity_TypeAdapter extends NullableTypeAdapter<OrderListEntity> {

    private static final String TAG = "OngoingOrderSearchResultEntity_TypeAdapter" + "TAG";

    private StringBuilder sb;

    public OngoingOrderSearchResultEntity_TypeAdapter() {
    }

    @Override
    public OrderListEntity readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    /**
     * totalCount is written on every call, and orderList only when it is non-null. Each element
     * goes through the OrderEntity adapter, so the element format is decided there, not here.
     */
    @Override
    public void write(JsonWriter jsonWriter, OrderListEntity ongoingOrderSearchResultEntity) throws IOException {
        if (ongoingOrderSearchResultEntity == null) {
            jsonWriter.nullValue();
            return;
        }

        jsonWriter.beginObject();
        jsonWriter.name("totalCount").value(ongoingOrderSearchResultEntity.totalCount);
        //[obj]
        List<OrderEntity> orderList = ongoingOrderSearchResultEntity.orderList;
        if (orderList != null) {
            jsonWriter.name("orderList").beginArray();
            // The adapter is fetched once per call before the loop, and it is raw-typed, so
            // elements are passed without a compile-time type check.
            TypeAdapter adapter = JsonParser2.getAdapter(OrderEntity.class);
            for (OrderEntity tmpObj : orderList) {
                adapter.write(jsonWriter, tmpObj);
            }
            jsonWriter.endArray();
        }
        jsonWriter.endObject();
    }

    /**
     * totalCount starts at -1, so after parsing -1 means the key was absent, unreadable or
     * literally -1. orderList starts as an empty mutable list that the array case appends to.
     */
    @Override
    public OrderListEntity read(JsonReader jsonReader, boolean isFromNullable) throws IOException {
        OrderListEntity ongoingOrderSearchResultEntity = new OrderListEntity();
        ongoingOrderSearchResultEntity.totalCount = -1;
        ongoingOrderSearchResultEntity.orderList = new ArrayList<>();

        // Looked up before the null-reader check, so the lookup also runs when the defaults are
        // returned straight away.
        TypeAdapter orderList_adapter = JsonParser2.getAdapter(OrderEntity.class);
        if (jsonReader == null) {
            return ongoingOrderSearchResultEntity;
        }
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                switch (nextName) {
                    case "totalCount":
                        try {
                            // A repeated key keeps the last readable value; a non-integer such as
                            // 2.5 is logged and skipped, and the earlier value stays.
                            ongoingOrderSearchResultEntity.totalCount = jsonReader.nextInt();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OngoingOrderSearchResultEntity.totalCount\n" + e.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    case "orderList":
                        try {
                            JsonToken peek = jsonReader.peek();
                            // A JSON null is logged and consumed, so orderList stays an empty list
                            // rather than null.
                            if (peek == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OngoingOrderSearchResultEntity.orderList\nExpected JSONArray but was JsonToken.NULL");
                                jsonReader.nextNull();
                                break;
                            }

                            // A non-array value such as an object or a number is skipped whole, so
                            // the reader lands on the next key.
                            if (peek != JsonToken.BEGIN_ARRAY) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OngoingOrderSearchResultEntity.orderList\nExpected JSONArray but was " + peek);
                                jsonReader.skipValue();
                                break;
                            }

                            jsonReader.beginArray();
                            while (jsonReader.hasNext()) {
                                try {
                                    // The element adapter reads one element from the same reader.
                                    // On failure the error is logged and skipValue is called, and
                                    // elements already added are kept. A repeated orderList key
                                    // appends to the same list.
                                    ongoingOrderSearchResultEntity.orderList.add((OrderEntity) orderList_adapter.read(jsonReader));
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OngoingOrderSearchResultEntity.orderList\n" + e.getMessage());
                                    jsonReader.skipValue();
                                }
                            }
                            jsonReader.endArray();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OngoingOrderSearchResultEntity.orderList\n" + e.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    default:
                        // Unknown keys are skipped together with their whole value.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
        } catch (Exception e) {
            // Only here does the flag matter: the nullable path returns null, and the plain read
            // returns the entity with whatever fields were set before the failure.
            if (isFromNullable) {
                jsonReader.skipValue();
                return null;
            }
            jsonReader.skipValue();
        }
        return ongoingOrderSearchResultEntity;
    }

    @Override
    public OrderListEntity read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }
}
