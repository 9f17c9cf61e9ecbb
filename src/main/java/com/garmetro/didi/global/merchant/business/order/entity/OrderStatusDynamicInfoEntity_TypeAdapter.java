/*
 * Converts DynamicInfoEntity to and from JSON with Gson's streaming reader and writer, field by
 * field, without reflection. write emits the four fields in a fixed order. Both read entry points
 * funnel into read(reader, nullable), which starts from default values and overwrites only the
 * fields that parse. A bad field value is logged and skipped so the rest of the object still
 * parses, while a failure of the object's own structure ends the read with either null or the
 * partly filled defaults. OrderStatusEntity2_TypeAdapter reads nested dynamicInfo objects through
 * the nullable path.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import java.io.IOException;

@JsonClass(nullRule = 0, nullable = false)
@Keep
@SuppressWarnings(value = "unchecked")
public final class OrderStatusDynamicInfoEntity_TypeAdapter extends NullableTypeAdapter<DynamicInfoEntity> {
    private static final String TAG = "OrderStatusDynamicInfoEntity_TypeAdapterTAG";
    private StringBuilder sb;
    public OrderStatusDynamicInfoEntity_TypeAdapter() {
    }

    @Override
    public DynamicInfoEntity readNullable(JsonReader in) throws IOException {
        // Callers that can accept a missing object get null when the object's structure fails,
        // rather than an object full of defaults.
        return read(in, true);
    }

    @Override
    public void write(JsonWriter out, DynamicInfoEntity value) throws IOException {
        // A null entity becomes JSON null; reading that back through read(in) gives an object with
        // defaults, because beginObject fails on the null token, and readNullable gives null.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("text").value(value.text);
        out.name("keyText").value(value.keyText);
        out.name("timestamp").value(value.timestamp);
        out.name("offset").value(value.offset);
        out.endObject();
    }

    @Override
    public DynamicInfoEntity read(JsonReader in) throws IOException {
        return read(in, false);
    }

    // When nullable is set, a malformed object yields null instead of the defaults.
    @Override
    public DynamicInfoEntity read(JsonReader reader, boolean nullable) throws IOException {
        // Defaults stand for absent fields: empty strings, and -1 for both longs, which marks a
        // timestamp or offset that was absent or unreadable as distinct from a real 0.
        DynamicInfoEntity object = new DynamicInfoEntity();
        object.text = "";
        object.keyText = "";
        object.timestamp = object.offset = -1L;
        // A null reader yields the defaults even when nullable is true.
        if (reader == null) {
            return object;
        }
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String field = reader.nextName();
                int realName = -1;
                // Names are mapped to small indexes first and values are read in the second
                // switch; an unknown name maps to -1 and its value is skipped, so extra keys in
                // the payload do not stop the read.
                switch (field) {
                    case "text": {
                        realName = 0;
                        break;
                    }
                    case "keyText": {
                        realName = 1;
                        break;
                    }
                    case "timestamp": {
                        realName = 2;
                        break;
                    }
                    case "offset": {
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
                            // An explicit JSON null is consumed but keeps the default empty
                            // string, so text is never null after this read.
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                object.text = reader.nextString();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderStatusDynamicInfoEntity.text\n"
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
                                object.keyText = reader.nextString();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderStatusDynamicInfoEntity.keyText\n"
                                    + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case 2: {
                        try {
                            // There is no null check here: a null or non-numeric value makes
                            // nextLong throw, the catch logs it and skips the value, and the field
                            // keeps -1. For example "timestamp":"abc" leaves timestamp at -1 while
                            // later fields still parse, whereas the string "123" is read as 123.
                            object.timestamp = reader.nextLong();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderStatusDynamicInfoEntity.timestamp\n"
                                    + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case 3: {
                        try {
                            object.offset = reader.nextLong();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderStatusDynamicInfoEntity.offset\n"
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
            // Reaching this catch means the object itself failed, such as an array or null where
            // an object was expected; skipValue moves past the remaining value so an enclosing
            // reader can continue.
            if (nullable) {
                reader.skipValue();
                // Only the nullable path discards the partly filled object; otherwise the fields
                // read before the failure are kept.
                return null;
            }
            reader.skipValue();
        }
        return object;
    }
}
