/*
 * Converts OrderOngoingListEntity2 to and from JSON with Gson's streaming reader and writer. Each
 * element of the highlight and serving lists is handed to the OrderEntity adapter obtained from
 * JsonParser2. Reading starts from a default-filled entity and overwrites only the fields whose
 * keys are present and well-formed. Type errors are logged through JsonErrorLogger and the bad
 * value is skipped, so one broken field does not stop the rest from parsing. readNullable and the
 * one-argument read both go through read(reader, nullSafe), and they differ only when the whole
 * object fails.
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
public final class OrderOngoingListEntity2_TypeAdapter extends NullableTypeAdapter<OrderOngoingListEntity2> {

    private static final String TAG = "OrderOngoingListEntity2_TypeAdapterTAG";
     private StringBuilder sb;

    /**
     * Passes nullSafe=true, so a malformed object is returned as null instead of a partly filled
     * entity.
     */
    @Override
        public OrderOngoingListEntity2 readNullable(JsonReader reader) throws IOException {
            return read(reader,true);
        }

    /**
     * A null entity becomes a JSON null. pollingInterval and count are always written. A list is
     * written only when non-null, so a null list omits its key and an empty list is written as [].
     */
    @Override
    public void write(JsonWriter jsonWriter, OrderOngoingListEntity2 data) throws IOException {
        if (data == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("pollingInterval").value(data.pollingInterval);
        jsonWriter.name("count").value(data.count);
        if (data.highlight != null) {
            jsonWriter.name("highlight").beginArray();
            // Each element goes to the OrderEntity adapter from JsonParser2 unchanged, so null
            // elements are written however that adapter handles them.
            TypeAdapter<OrderEntity> adapter1 = JsonParser2.getAdapter(OrderEntity.class);
            for (OrderEntity aBigDecimal : data.highlight) {
                adapter1.write(jsonWriter, aBigDecimal);
            }
            jsonWriter.endArray();
        }
        if (data.serving != null) {
            jsonWriter.name("serving").beginArray();
            TypeAdapter<OrderEntity> adapter1 = JsonParser2.getAdapter(OrderEntity.class);
            for (OrderEntity aBigDecimal : data.serving) {
                adapter1.write(jsonWriter, aBigDecimal);
            }
            jsonWriter.endArray();
        }
        jsonWriter.endObject();
    }

    /**
     * Defaults are -1 for both ints and fresh empty lists, so a missing or bad key never leaves a
     * list null. Example: {"pollingInterval":10,"serving":{"a":1},"count":2} gives pollingInterval
     * 10, count 2, an empty highlight list, and an empty serving list, with "Expected JSONArray
     * but was BEGIN_OBJECT" logged for serving.
     */
    @Override
    public OrderOngoingListEntity2 read(JsonReader reader, boolean nullSafe) throws IOException {
        OrderOngoingListEntity2 data = new OrderOngoingListEntity2();
        data.pollingInterval = -1;
        data.count = -1;
        data.highlight = new ArrayList<>();
        // Both element adapters are looked up once before parsing, rather than once per element.
        TypeAdapter<OrderEntity> adapter2 = JsonParser2.getAdapter(OrderEntity.class);
        data.serving = new ArrayList<>();
        TypeAdapter<OrderEntity> adapter5 = JsonParser2.getAdapter(OrderEntity.class);
        // A null reader returns the defaults untouched.
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    // The first switch turns a known key into an index and leaves -1 for an
                    // unknown one. The second switch then skips unknown values in its default
                    // branch, so the next nextName call still lands on a name.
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
                        case "serving":
                            _hash = 3;
                            break;
                    }
                    switch (_hash) {
                        case 0:
                            // If nextInt throws, for example on a string or an array, the error is
                            // logged and skipValue consumes the value, leaving pollingInterval at
                            // its previous value.
                            try {
                                data.pollingInterval = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderOngoingListEntity2.pollingInterval\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case 1:
                            try {
                                data.count = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderOngoingListEntity2.count\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case 2:
                            try {
                                // A null value is logged and consumed, and continue goes straight
                                // to the next key, so the list keeps whatever it already holds.
                                JsonToken token2 = reader.peek();
                                if (JsonToken.NULL == token2) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderOngoingListEntity2.highlight\nExpected JSONArray but was JsonToken.NULL");
                                    reader.nextNull();
                                    continue;
                                }
                                // Only an array token opens the loop; anything else is logged with
                                // the actual token and skipped whole.
                                if (JsonToken.BEGIN_ARRAY == token2) {
                                    reader.beginArray();
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderOngoingListEntity2.highlight\nExpected JSONArray but was " + token2);
                                    reader.skipValue();
                                    continue;
                                }
                                // Elements are appended rather than assigned, so if highlight
                                // appears twice, the entries from both arrays end up in one list.
                                while (reader.hasNext()) {
                                    try {
                                        // A failing element is logged and skipped, and reading
                                        // continues with the next element; entries already added
                                        // remain.
                                        data.highlight.add(adapter2.read(reader));
                                    } catch (Exception e) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderOngoingListEntity2.highlight\n" + e.getMessage());
                                        reader.skipValue();
                                    }
                                }
                                reader.endArray();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderOngoingListEntity2.highlight\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case 3:
                            try {
                                // serving follows the same rules as highlight, with elements read
                                // through adapter5 and appended to serving.
                                JsonToken token5 = reader.peek();
                                if (JsonToken.NULL == token5) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderOngoingListEntity2.serving\nExpected JSONArray but was JsonToken.NULL");
                                    reader.nextNull();
                                    continue;
                                }
                                if (JsonToken.BEGIN_ARRAY == token5) {
                                    reader.beginArray();
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderOngoingListEntity2.serving\nExpected JSONArray but was " + token5);
                                    reader.skipValue();
                                    continue;
                                }
                                while (reader.hasNext()) {
                                    try {
                                        data.serving.add(adapter5.read(reader));
                                    } catch (Exception e) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderOngoingListEntity2.serving\n" + e.getMessage());
                                        reader.skipValue();
                                    }
                                }
                                reader.endArray();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderOngoingListEntity2.serving\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                // endObject consumes the closing brace, so the caller's reader continues after
                // this object.
                reader.endObject();
            } catch (Exception e) {
                // Malformed object: skip it; a nullable read yields null instead of the defaults
                if (nullSafe) {
                    reader.skipValue();
                    return null;
                } else {
                    // For a non-nullable read, the entity keeps the fields parsed before the
                    // failure plus defaults for the rest, and is returned below.
                    reader.skipValue();
                }
            }
        }
        return data;
    }

    /**
     * Standard Gson entry point: nullSafe=false means a malformed object still yields a non-null
     * entity.
     */
    @Override
    public OrderOngoingListEntity2 read(JsonReader reader) throws IOException {
        return read(reader, false);
    }
}
