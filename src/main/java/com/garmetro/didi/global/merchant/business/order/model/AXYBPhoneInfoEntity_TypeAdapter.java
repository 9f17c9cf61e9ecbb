/*
 * Converts OrderContactInfo to and from a JSON object with three string fields, phone, locator and
 * formatPhone, by streaming through Gson's JsonReader and JsonWriter. readNullable and the
 * one-argument read both delegate to read(reader, readNull). The two differ only when the value as
 * a whole cannot be read: nullable mode returns null, and the other mode returns the partly filled
 * object. An error in a single field is logged through JsonErrorLogger and that field's value is
 * skipped, so one bad field does not stop the rest of the object from being read.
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
public final class AXYBPhoneInfoEntity_TypeAdapter extends NullableTypeAdapter<OrderContactInfo> {

    private static final String TAG = "AXYBPhoneInfoEntity_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public OrderContactInfo readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter writer, OrderContactInfo value) throws IOException {
        // A null value is written as JSON null rather than as an empty object. Reading that null
        // back gives null through readNullable, but an empty OrderContactInfo through read.
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("phone").value(value.getPhone());
        writer.name("locator").value(value.getLocator());
        writer.name("formatPhone").value(value.getFormatPhone());
        writer.endObject();
    }

    @Override
    public OrderContactInfo read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public OrderContactInfo read(JsonReader reader, boolean readNull) throws IOException {
        // No defaults are set here. A key that is absent or null leaves its field as the
        // no-argument constructor set it.
        OrderContactInfo result = new OrderContactInfo();
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    switch (name) {
                        case "phone" :
                            try {
                                // A JSON null is consumed and the field is left untouched. The
                                // continue moves on to the next key, just as the break below
                                // would.
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    continue;
                                }
                                result.setPhone(reader.nextString());
                            } catch (Exception e) {
                                // nextString also accepts numbers, so 5 is stored as "5". A
                                // boolean, array or object makes it throw, and the error is logged
                                // with the field path. skipValue then consumes the whole value, so
                                // the loop resumes at the next key.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.AXYBPhoneInfoEntity.phone\n" + e.getMessage());
                                reader.skipValue();
                                continue;
                            }
                            break;
                        case "locator" :
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    continue;
                                }
                                result.setLocator(reader.nextString());
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.AXYBPhoneInfoEntity.locator\n" + e.getMessage());
                                reader.skipValue();
                                continue;
                            }
                            break;
                        case "formatPhone" :
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    continue;
                                }
                                result.setFormatPhone(reader.nextString());
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.AXYBPhoneInfoEntity.formatPhone\n" + e.getMessage());
                                reader.skipValue();
                                continue;
                            }
                            break;
                        default :
                            // Unknown keys are skipped whole, including any nested objects or
                            // arrays, so extra fields are ignored.
                            reader.skipValue();
                    }
                }
                reader.endObject();
            } catch (Exception e) {
                // Lands here when the object itself fails, for example when the value is a string
                // or the object is unclosed. skipValue tries to move past what remains of the
                // value before the method returns.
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
