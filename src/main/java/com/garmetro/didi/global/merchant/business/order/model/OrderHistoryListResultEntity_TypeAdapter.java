/*
 * Converts OrderListResponse to and from JSON, handing list items to the registry's
 * OrderListItemEntity adapter and gatedLaunch to its VersionedConfig adapter. The field
 * hiddenColumns is stored under the JSON key orderListHideColumn in both directions, so write and
 * read match despite the differing names. Reading fills an entity with defaults, maps each key to
 * a code and handles each code in a guarded branch. Each branch logs through JsonErrorLogger and
 * skips the value on failure, so one bad field or list element does not throw away the rest. The
 * nullable flag, set by readNullable and cleared by the one-argument read, only decides what a
 * failure outside those branches returns.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.garmetro.didi.global.merchant.business.common.entity.GrayEntity_TypeAdapter;

import app.merchant.config.VersionedConfig;
import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import java.io.IOException;
import java.util.ArrayList;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class OrderHistoryListResultEntity_TypeAdapter extends NullableTypeAdapter<OrderListResponse> {

    private static final String TAG = "OrderHistoryListResultEntity_TypeAdapterTAG";
    private StringBuilder sb;

    /**
     * Lets a failure outside the per-field handlers turn the whole response into null.
     */
    @Override
    public OrderListResponse readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    /**
     * A null entity writes a JSON null. orderList, gatedLaunch and hiddenColumns are left out when
     * null, while totalPage is always written. Every orderList element, null or not, is passed to
     * the item adapter.
     */
    @Override
    public void write(JsonWriter jsonWriter, OrderListResponse entity) throws IOException {
        if (entity == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        if (entity.orderList != null) {
            jsonWriter.name("orderList").beginArray();
            TypeAdapter<OrderListItemEntity> typeAdapter = JsonParser2.getAdapter(OrderListItemEntity.class);
            for (OrderListItemEntity orderListItemEntity : entity.orderList) {
                typeAdapter.write(jsonWriter, orderListItemEntity);
            }
            jsonWriter.endArray();
        }
        jsonWriter.name("totalPage").value(entity.totalPage);
        if (entity.gatedLaunch != null) {
            jsonWriter.name("gatedLaunch");
            JsonParser2.getAdapter(VersionedConfig.class).write(jsonWriter, entity.gatedLaunch);
        }
        if (entity.hiddenColumns != null) {
            jsonWriter.name("orderListHideColumn").beginArray();
            for (String str : entity.hiddenColumns) {
                jsonWriter.value(str);
            }
            jsonWriter.endArray();
        }
        jsonWriter.endObject();
    }

    @Override
    public OrderListResponse read(JsonReader jsonReader, boolean nullable) throws IOException {
        // orderList starts as an empty list, so callers get a list even when the key is absent,
        // null or not an array. hiddenColumns gets no value here and is assigned only once an
        // array value is found.
        OrderListResponse entity = new OrderListResponse();
        entity.orderList = new ArrayList();
        TypeAdapter<OrderListItemEntity> typeAdapter = JsonParser2.getAdapter(OrderListItemEntity.class);
        // -1 marks a totalPage that was missing or failed to parse; "totalPage":"x" makes nextInt
        // throw, and the catch leaves -1 in place.
        entity.totalPage = -1;
        // Both adapters are fetched once before the loop and reused for every key and element.
        TypeAdapter<VersionedConfig> gatedLaunchAdapter = JsonParser2.getAdapter(VersionedConfig.class);
        if (jsonReader != null) {
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    // Keys map to codes 0 to 3, and unknown keys keep -1. The if-chain below tests
                    // 0, 1 and 2, then sends every code other than 3 to skipValue, which leaves
                    // the final else for orderListHideColumn.
                    int c = -1;
                    switch (nextName) {
                        case "gatedLaunch":
                            c = 2;
                            break;
                        case "totalPage":
                            c = 1;
                            break;
                        case "orderList":
                            c = 0;
                            break;
                        case "orderListHideColumn":
                            c = 3;
                            break;
                    }
                    if (c == 0) {
                        try {
                            // Unlike the other fields, an explicit null here is logged as an error
                            // before it is consumed; the list stays empty either way.
                            JsonToken jsonToken = jsonReader.peek();
                            if (jsonToken == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderHistoryListResultEntity.orderList" + "\n" + "Expected JSONArray but was JsonToken.NULL");

                                jsonReader.nextNull();
                            } else if (jsonToken != JsonToken.BEGIN_ARRAY) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderHistoryListResultEntity.orderList" + "\n" + "Expected JSONArray but was " + jsonToken);

                                jsonReader.skipValue();
                            } else {
                                jsonReader.beginArray();
                                // Each element is read on its own, and one whose read throws is
                                // logged and skipped while the loop goes on with the next.
                                while (jsonReader.hasNext()) {
                                    try {
                                        entity.orderList.add(typeAdapter.read(jsonReader));
                                    } catch (Exception e) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderHistoryListResultEntity.orderList" + "\n" + e.getMessage());

                                        jsonReader.skipValue();
                                    }
                                }
                                jsonReader.endArray();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderHistoryListResultEntity.orderList" + "\n" + e.getMessage());

                            jsonReader.skipValue();
                        }
                    } else if (c == 1) {
                        try {
                            entity.totalPage = jsonReader.nextInt();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderHistoryListResultEntity.totalPage" + "\n" + e.getMessage());

                            jsonReader.skipValue();
                        }
                    } else if (c == 2) {
                        try {
                            JsonToken jsonToken = jsonReader.peek();
                            if (jsonToken == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else if (jsonToken == JsonToken.BEGIN_OBJECT) {
                                // The cast needs the registry's VersionedConfig adapter to be a
                                // GrayEntity_TypeAdapter. If it is not, the ClassCastException is
                                // logged and the value skipped, leaving gatedLaunch null.
                                entity.gatedLaunch = ((GrayEntity_TypeAdapter) gatedLaunchAdapter).readNullable(jsonReader);
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderHistoryListResultEntity.gatedLaunch" + "\n" + "Expected JSONObject but was " + jsonToken);

                                jsonReader.skipValue();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderHistoryListResultEntity.gatedLaunch" + "\n" + e.getMessage());

                            jsonReader.skipValue();
                        }
                    } else if (c != 3) {
                        jsonReader.skipValue();
                    } else {
                        try {
                            JsonToken jsonToken = jsonReader.peek();
                            if (jsonToken == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else if (jsonToken != JsonToken.BEGIN_ARRAY) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderHistoryListResultEntity.orderListHideColumn" + "\n" + "Expected JSONArray but was " + jsonToken);

                                jsonReader.skipValue();
                            } else {
                                jsonReader.beginArray();
                                // The list is created only once a real array begins, so a null or
                                // non-array value leaves hiddenColumns untouched rather than
                                // empty.
                                entity.hiddenColumns = new ArrayList();
                                while (jsonReader.hasNext()) {
                                    try {
                                        // nextString accepts a number as its text, but a null or
                                        // nested object throws. That element is logged and
                                        // skipped, and the other strings are kept.
                                        entity.hiddenColumns.add(jsonReader.nextString());
                                    } catch (Exception e) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderHistoryListResultEntity.orderListHideColumn" + "\n" + e.getMessage());

                                        jsonReader.skipValue();
                                    }
                                }
                                jsonReader.endArray();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderHistoryListResultEntity.orderListHideColumn" + "\n" + e.getMessage());

                            jsonReader.skipValue();
                        }
                    }
                }
                jsonReader.endObject();
            } catch (Exception e) {
                // a malformed object reads as null when nullable
                if (nullable) {
                    jsonReader.skipValue();
                    return null;
                }
                // When not nullable, the reader skips ahead and the partly filled response is
                // returned. Fields set before the failure are kept, and orderList may be empty.
                jsonReader.skipValue();
            }
        }
        return entity;
    }

    /**
     * Reads with nullable cleared, so a malformed object still yields a response object.
     */
    @Override
    public OrderListResponse read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }

}
