/*
 * Converts OrderNewListEntity2 to and from JSON with Gson's streaming JsonWriter and JsonReader.
 * Each element of the highlight and newOrders lists is handed to the OrderEntity adapter obtained
 * from JsonParser2. Reading is lenient per field: the object is first filled with defaults, each
 * known key overwrites its field, and a value of the wrong type is logged through JsonErrorLogger
 * and skipped so the remaining keys still parse. Both the one-argument read and readNullable go
 * through read(reader, nullSafe), and the flag matters only when the object as a whole fails to
 * parse. Writing uses the same key names the reader recognises.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import java.io.IOException;
import java.util.ArrayList;

@Keep
@JsonClass(nullable = false, nullRule = 0)
public final class OrderNewListEntity2_TypeAdapter extends NullableTypeAdapter<OrderNewListEntity2> {

    private static final String TAG = "OrderNewListEntity2_TypeAdapterTAG";
     private StringBuilder sb;

    /**
     * Nullable entry point: it passes nullSafe=true, so a malformed object comes back as null
     * rather than as a partly filled entity.
     */
    @Override
        public OrderNewListEntity2 readNullable(JsonReader reader) throws IOException {
            return read(reader,true);
        }

    /**
     * A null entity is written as a JSON null. Otherwise the three ints are always written, but
     * each list is written only when it is non-null. A null list therefore drops its key entirely,
     * while an empty list becomes []. When read back, a missing key gives an empty list, not null.
     */
    @Override
    public void write(JsonWriter jsonWriter, OrderNewListEntity2 data) throws IOException {
        if (data == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("pollingInterval").value(data.pollingInterval);
        jsonWriter.name("count").value(data.count);
        if (data.highlight != null) {
            jsonWriter.name("highlight").beginArray();
            // The element adapter comes from JsonParser2, and each element is passed to it as is,
            // so how a null element appears in the output depends on that adapter.
            TypeAdapter<OrderEntity> adapter1 = JsonParser2.getAdapter(OrderEntity.class);
            for (OrderEntity aBigDecimal : data.highlight) {
                adapter1.write(jsonWriter, aBigDecimal);
            }
            jsonWriter.endArray();
        }
        if (data.newOrders != null) {
            jsonWriter.name("newOrders").beginArray();
            TypeAdapter<OrderEntity> adapter1 = JsonParser2.getAdapter(OrderEntity.class);
            for (OrderEntity aBigDecimal : data.newOrders) {
                adapter1.write(jsonWriter, aBigDecimal);
            }
            jsonWriter.endArray();
        }
        jsonWriter.name("ttsNumber").value(data.ttsNumber);
        jsonWriter.endObject();
    }

    /**
     * Builds a fresh entity with defaults first: -1 for both counters, empty lists, and 3 for
     * ttsNumber. Any key that is absent, null or malformed keeps its default. Example:
     * {"count":"x","highlight":null,"foo":1,"ttsNumber":5} yields pollingInterval -1, count -1
     * with an error logged, an empty highlight list with an error logged, foo skipped, and
     * ttsNumber 5.
     */
    @Override
    public OrderNewListEntity2 read(JsonReader reader, boolean nullSafe) throws IOException {
        OrderNewListEntity2 data = new OrderNewListEntity2();
        data.pollingInterval = -1;
        data.count = -1;
        data.highlight = new ArrayList<>();
        // Element adapters are fetched once, before parsing starts, and reused for every element
        // in the array loops below.
        TypeAdapter<OrderEntity> adapter2 = JsonParser2.getAdapter(OrderEntity.class);
        data.newOrders = new ArrayList<>();
        TypeAdapter<OrderEntity> adapter5 = JsonParser2.getAdapter(OrderEntity.class);
        data.ttsNumber = 3;
        // With a null reader, parsing is skipped and the defaults are returned as they stand.
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    // Dispatch happens in two steps. The name switch maps each known key to an
                    // index and leaves -1 for unknown keys. The second switch sends -1 to default,
                    // which skips the value so the reader stays aligned on the next name.
                    int _hash = -1;
                    switch (reader.nextName()) {
                        case "pollingInterval":
                            _hash = 0;
                            break;
                        case "count":
                            _hash = 1;
                            break;
                        case "highlight":
                            _hash = 2;
                            break;
                        case "newOrders":
                            _hash = 3;
                            break;
                        case "ttsNumber":
                            _hash = 4;
                            break;
                    }
                    switch (_hash) {
                        case 0:
                            // A value that is not an integer makes nextInt throw. The catch logs
                            // the field path and message, then skipValue consumes the offending
                            // token so the loop resumes at the next name.
                            try {
                                data.pollingInterval = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderNewListEntity2.pollingInterval\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case 1:
                            try {
                                data.count = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderNewListEntity2.count\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case 2:
                            try {
                                // A JSON null is logged and consumed, and continue jumps straight
                                // to the next key, leaving the list as it was.
                                JsonToken token3 = reader.peek();
                                if (JsonToken.NULL == token3) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderNewListEntity2.highlight\nExpected JSONArray but was JsonToken.NULL");
                                    reader.nextNull();
                                    continue;
                                }
                                // Any other token that is not an array, such as an object or a
                                // number, is logged and skipped whole.
                                if (JsonToken.BEGIN_ARRAY == token3) {
                                    reader.beginArray();
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderNewListEntity2.highlight\nExpected JSONArray but was " + token3);
                                    reader.skipValue();
                                    continue;
                                }
                                // Elements are appended to the list created with the defaults, so
                                // a duplicated highlight key adds its entries after the earlier
                                // ones instead of replacing them.
                                while (reader.hasNext()) {
                                    try {
                                        // A failing element is logged and skipped. Entries already
                                        // added stay in the list, and the loop moves on to the
                                        // next element.
                                        data.highlight.add(adapter2.read(reader));
                                    } catch (Exception e) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderNewListEntity2.highlight\n" + e.getMessage());
                                        reader.skipValue();
                                    }
                                }
                                reader.endArray();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderNewListEntity2.highlight\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case 3:
                            try {
                                // Handled like highlight: null or non-array values are logged and
                                // skipped, and elements are appended to newOrders one at a time
                                // through adapter5.
                                JsonToken token6 = reader.peek();
                                if (JsonToken.NULL == token6) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderNewListEntity2.newOrders\nExpected JSONArray but was JsonToken.NULL");
                                    reader.nextNull();
                                    continue;
                                }
                                if (JsonToken.BEGIN_ARRAY == token6) {
                                    reader.beginArray();
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderNewListEntity2.newOrders\nExpected JSONArray but was " + token6);
                                    reader.skipValue();
                                    continue;
                                }
                                while (reader.hasNext()) {
                                    try {
                                        data.newOrders.add(adapter5.read(reader));
                                    } catch (Exception e) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderNewListEntity2.newOrders\n" + e.getMessage());
                                        reader.skipValue();
                                    }
                                }
                                reader.endArray();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderNewListEntity2.newOrders\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case 4:
                            // ttsNumber keeps its default of 3 when the key is absent or its value
                            // is not an integer.
                            try {
                                data.ttsNumber = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderNewListEntity2.ttsNumber\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                // endObject consumes the closing brace, leaving the caller's reader positioned
                // just after this object.
                reader.endObject();
            } catch (Exception e) {
                // Malformed object: skip it; a nullable read yields null instead of the defaults
                if (nullSafe) {
                    reader.skipValue();
                    return null;
                } else {
                    // In the non-nullable case, fields read before the failure keep their values,
                    // the rest keep their defaults, and that entity is returned below.
                    reader.skipValue();
                }
            }
        }
        return data;
    }

    /**
     * Plain Gson entry point: it passes nullSafe=false, so even a malformed object yields a
     * non-null entity.
     */
    @Override
    public OrderNewListEntity2 read(JsonReader reader) throws IOException {
        return read(reader, false);
    }
}
