/*
 * Converts OrderServiceInfo to and from a JSON object with two string fields, kfTel and tips.
 * read(reader, readNull) fills a fresh OrderServiceInfo from the keys present without presetting
 * any field. readNullable and read differ only when the whole value cannot be read: one returns
 * null and the other returns that object. A bad field value is logged and skipped, and unknown
 * keys are skipped silently.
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
public final class CustomerServicePhoneInfoEntity_TypeAdapter extends NullableTypeAdapter<OrderServiceInfo> {

    private static final String TAG = "CustomerServicePhoneInfoEntity_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public OrderServiceInfo readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter writer, OrderServiceInfo value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Both keys are emitted by name. A null getter result is handled by JsonWriter's null
        // rules, and either outcome reads back as a field left untouched.
        writer.name("kfTel").value(value.getKfTel());
        writer.name("tips").value(value.getTips());
        writer.endObject();
    }

    @Override
    public OrderServiceInfo read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public OrderServiceInfo read(JsonReader reader, boolean readNull) throws IOException {
        // A field with no key or a null value keeps whatever the no-argument constructor gives it.
        OrderServiceInfo result = new OrderServiceInfo();
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    switch (name) {
                        case "kfTel" :
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    continue;
                                }
                                // nextString also accepts a number, so an unquoted kfTel of 12345
                                // is stored as "12345". A boolean, array or object throws and is
                                // caught below.
                                result.setKfTel(reader.nextString());
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.CustomerServicePhoneInfoEntity.kfTel\n" + e.getMessage());
                                reader.skipValue();
                                continue;
                            }
                            break;
                        case "tips" :
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    continue;
                                }
                                result.setTips(reader.nextString());
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.CustomerServicePhoneInfoEntity.tips\n" + e.getMessage());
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
                // readNull chooses between null and the partly filled object when the object
                // itself fails to read, for example when the value is a string instead of an
                // object.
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
