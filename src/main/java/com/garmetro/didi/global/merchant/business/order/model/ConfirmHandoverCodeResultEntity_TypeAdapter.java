/*
 * Converts OrderMatchResult to and from a JSON object with a boolean isMatch and a string msg.
 * read(reader, readNull) starts from isMatch false and msg empty, then overwrites them from
 * whichever keys arrive. readNullable and read differ only when the whole value cannot be read:
 * one returns null and the other returns that default object. A field-level failure is logged and
 * skipped, so the remaining keys are still read.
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
public final class ConfirmHandoverCodeResultEntity_TypeAdapter extends NullableTypeAdapter<OrderMatchResult> {

    private static final String TAG = "ConfirmHandoverCodeResultEntity_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public OrderMatchResult readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter writer, OrderMatchResult value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // isMatch is written as a JSON boolean, which the BOOLEAN branch of read takes back
        // unchanged.
        writer.name("isMatch").value(value.isMatch());
        writer.name("msg").value(value.getMsg());
        writer.endObject();
    }

    @Override
    public OrderMatchResult read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public OrderMatchResult read(JsonReader reader, boolean readNull) throws IOException {
        OrderMatchResult result = new OrderMatchResult();
        // These preset defaults mean a missing or null key reads back as isMatch false and msg
        // empty, not as null.
        result.setMatch(false);
        result.setMsg("");
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    switch (name) {
                        case "isMatch" :
                            try {
                                // isMatch accepts three encodings, and the next token decides
                                // which one applies.
                                JsonToken tmpToken = reader.peek();
                                if (tmpToken == JsonToken.NULL) {
                                    reader.nextNull();
                                    continue;
                                } else if (tmpToken == JsonToken.STRING) {
                                    // Boolean.parseBoolean gives true only for "true" in any
                                    // letter case, so the strings "yes" and "1" both read as
                                    // false.
                                    result.setMatch(Boolean.parseBoolean(reader.nextString()));
                                } else if (tmpToken == JsonToken.NUMBER) {
                                    // Any nonzero integer counts as true: 1 and 2 both give true,
                                    // and 0 gives false. A fractional number such as 1.5 makes
                                    // nextInt throw, so it goes to the catch below.
                                    result.setMatch(reader.nextInt() == 0 ? false : true);
                                } else {
                                    // Every other token goes to nextBoolean, which throws for an
                                    // array or object; the catch then skips that value.
                                    result.setMatch(reader.nextBoolean());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.ConfirmHandoverCodeResultEntity.isMatch\n" + e.getMessage());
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
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.ConfirmHandoverCodeResultEntity.msg\n" + e.getMessage());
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
                // With readNull false, the defaults set above survive the failure, so callers get
                // isMatch false instead of null.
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
