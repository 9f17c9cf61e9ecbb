/*
 * Serializes OrderStatusEntity2, a status with a numeric type, two strings and an optional nested
 * dynamicInfo object, using Gson's streaming API. Writing hands the nested object to the adapter
 * that JsonParser2 returns for DynamicInfoEntity. Reading fetches that adapter once per call and
 * reads the nested value through its nullable path. Reading follows the same two-switch scheme as
 * the nested adapter: defaults first, then each field name mapped to an index, then each value
 * read in its own try block, so one bad field is logged and skipped. A structural failure ends
 * with null when nullable is true and with the defaults otherwise.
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

@JsonClass(nullRule = 0, nullable = false)
@Keep
@SuppressWarnings(value = "unchecked")
public final class OrderStatusEntity2_TypeAdapter extends NullableTypeAdapter<OrderStatusEntity2> {
    private static final String TAG = "OrderStatusEntity2_TypeAdapterTAG";
    private StringBuilder sb;
    public OrderStatusEntity2_TypeAdapter() {
    }

    @Override
    public OrderStatusEntity2 readNullable(JsonReader in) throws IOException {
        // Passes nullable as true, so an object whose structure fails yields null instead of
        // defaults.
        return read(in, true);
    }

    @Override
    public void write(JsonWriter out, OrderStatusEntity2 value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type").value(value.type);
        out.name("text").value(value.text);
        out.name("keyText").value(value.keyText);
        // A null dynamicInfo is left out entirely rather than written as null; the reader treats a
        // missing key and a null value alike and leaves the field unset.
        if (value.dynamicInfo != null) {
            out.name("dynamicInfo");
            // The nested field list is written by the DynamicInfoEntity adapter, so it is kept in
            // one place.
            JsonParser2.getAdapter(DynamicInfoEntity.class).write(out, value.dynamicInfo);
        }
        out.endObject();
    }

    @Override
    public OrderStatusEntity2 read(JsonReader in) throws IOException {
        return read(in, false);
    }

    // When nullable is set, a malformed object yields null instead of the defaults.
    @Override
    public OrderStatusEntity2 read(JsonReader reader, boolean nullable) throws IOException {
        OrderStatusEntity2 object = new OrderStatusEntity2();
        // type starts at -1 and both strings start empty. dynamicInfo is not set here, so when its
        // key is absent or null it keeps whatever value the entity's constructor gives it.
        object.type = -1;
        object.text = "";
        object.keyText = "";
        // The adapter is looked up once per read, before the null-reader check, and not once per
        // field.
        TypeAdapter adapter_for_dynamicInfo = JsonParser2.getAdapter(DynamicInfoEntity.class);
        if (reader == null) {
            return object;
        }
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String field = reader.nextName();
                int realName = -1;
                switch (field) {
                    case "type": {
                        realName = 0;
                        break;
                    }
                    case "text": {
                        realName = 1;
                        break;
                    }
                    case "keyText": {
                        realName = 2;
                        break;
                    }
                    case "dynamicInfo": {
                        realName = 3;
                        break;
                    }
                    default: {
                        realName = -1;
                        break;
                    }
                }
                switch (realName) {
                    case 0: {
                        try {
                            // nextInt throws on null, on non-numbers, and on numbers outside int
                            // range such as 3000000000. Each of these is logged and skipped, and
                            // type stays -1.
                            object.type = reader.nextInt();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderStatusEntity2.type\n"
                                    + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case 1: {
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                object.text = reader.nextString();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderStatusEntity2.text\n"
                                    + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case 2: {
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                object.keyText = reader.nextString();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderStatusEntity2.keyText\n"
                                    + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case 3: {
                        try {
                            // Only an object is handed to the nested adapter; a string, number or
                            // array is logged with its token kind and skipped, and dynamicInfo
                            // stays unset.
                            JsonToken token = reader.peek();
                            if (token == JsonToken.NULL) {
                                reader.nextNull();
                            } else if (token == JsonToken.BEGIN_OBJECT) {
                                // The cast relies on the registry returning the generated adapter
                                // for DynamicInfoEntity. Through readNullable, a nested object
                                // whose structure fails sets dynamicInfo to null, while one with
                                // only bad field values still arrives with defaults for those
                                // fields.
                                object.dynamicInfo = ((OrderStatusDynamicInfoEntity_TypeAdapter) adapter_for_dynamicInfo).readNullable(reader);
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderStatusEntity2.dynamicInfo\nExpected JSONObject but was "
                                        + token);
                                reader.skipValue();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderStatusEntity2.dynamicInfo\n"
                                    + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    default: {
                        reader.skipValue();
                        break;
                    }
                }
            }
            reader.endObject();
        } catch (Exception e) {
            // Any exception that escapes the per-field blocks, including a non-object at the top
            // level, lands here. With nullable false, the caller still gets the defaults plus
            // whatever fields were read before the failure.
            if (nullable) {
                reader.skipValue();
                return null;
            }
            reader.skipValue();
        }
        return object;
    }
}
