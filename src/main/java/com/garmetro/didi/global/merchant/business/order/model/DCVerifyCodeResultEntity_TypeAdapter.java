/*
 * Converts OrderApiResult to and from a JSON object with an integer code and a string msg.
 * read(reader, readNull) starts from code -1 and msg empty, then overwrites them from the keys
 * present. readNullable and read differ only when the whole value cannot be read: one returns null
 * and the other returns that object. A bad field is logged through JsonErrorLogger and skipped
 * without ending the read.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import java.io.IOException;

@JsonClass(
        nullRule = 0,
        nullable = false
)
@Keep
public final class DCVerifyCodeResultEntity_TypeAdapter extends NullableTypeAdapter<OrderApiResult> {

    private static final String TAG = "DCVerifyCodeResultEntity_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public OrderApiResult readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter writer, OrderApiResult value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("code").value(value.getCode());
        writer.name("msg").value(value.getMsg());
        writer.endObject();
    }

    @Override
    public OrderApiResult read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public OrderApiResult read(JsonReader reader, boolean readNull) throws IOException {
        OrderApiResult result = new OrderApiResult();
        // The code stays -1 whenever the code key is absent or unreadable, so callers see -1
        // rather than 0 for a missing code.
        result.setCode(-1);
        result.setMsg("");
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    switch (name) {
                        case "code" :
                            try {
                                // A JSON null is not peeked for here, so nextInt throws on it; the
                                // error is logged and skipped, and the code remains -1. A quoted
                                // "200" parses to 200. The value 2.5, or one beyond int range,
                                // throws and is handled the same way.
                                result.setCode(reader.nextInt());
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.DCVerifyCodeResultEntity.code\n" + e.getMessage());
                                reader.skipValue();
                                continue;
                            }
                            break;
                        case "msg" :
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    continue;
                                }
                                result.setMsg(reader.nextString());
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.DCVerifyCodeResultEntity.msg\n" + e.getMessage());
                                reader.skipValue();
                                continue;
                            }
                            break;
                        default :
                            reader.skipValue();
                    }
                }
                reader.endObject();
            } catch (Exception e) {
                // In nullable mode, a value that is not an object gives null. Otherwise the caller
                // gets the object with the -1 and empty defaults.
                if (readNull) {
                    reader.skipValue();
                    return null;
                }
                reader.skipValue();
            }
        }
        return result;
    }

}
