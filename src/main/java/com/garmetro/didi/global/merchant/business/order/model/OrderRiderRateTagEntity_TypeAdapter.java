/*
 * Converts an OrderTag, made of an id and a text string, to and from JSON with Gson's streaming
 * API. Each key is read separately, so a bad value is logged through JsonErrorLogger and skipped
 * while the other field still parses.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

/**
 * Adapter for OrderTag. read returns the object even when parsing fails partway; readNullable
 * returns null in that case.
 */
@JsonClass(
        nullRule = 0,
        nullable = false
)
@Keep
public final class OrderRiderRateTagEntity_TypeAdapter extends NullableTypeAdapter<OrderTag> {
    private static final String TAG = "OrderRiderRateTagEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public OrderTag read(JsonReader input) throws IOException {
        return this.read(input, false);
    }

    @Override
    public OrderTag readNullable(JsonReader input) throws IOException {
        return this.read(input, true);
    }

    @Override
    public void write(JsonWriter out, OrderTag value) throws IOException {
        // A null tag becomes a JSON null; a non-null tag always writes both keys.
        if (value == null) {
            out.nullValue();
        } else {
            out.beginObject();
            out.name("id").value(value.id);
            out.name("text").value(value.text);
            out.endObject();
        }
    }

    @Override
    public OrderTag read(JsonReader in, boolean isNullable) throws IOException {
        // Both fields start as empty strings, which a missing key or a JSON null leaves in place.
        OrderTag _v = new OrderTag();
        _v.id = "";
        _v.text = "";
        // With no reader, the defaults are returned without reading.
        if (in != null) {
            try {
                in.beginObject();

                while (in.hasNext()) {
                    String _name = in.nextName();
                    byte fieldIndex = -1;
                    // The case constants are the hashCode of "id" and "text", and the equals check
                    // confirms the match. Any other key reaches the default branch and is skipped.
                    switch (_name.hashCode()) {
                        case 3355:
                            if (_name.equals("id")) {
                                fieldIndex = 0;
                            }
                            break;
                        case 3556653:
                            if (_name.equals("text")) {
                                fieldIndex = 1;
                            }
                    }

                    switch (fieldIndex) {
                        case 0:
                            try {
                                JsonToken jsonToken = in.peek();
                                if (jsonToken == JsonToken.NULL) {
                                    in.nextNull();
                                } else {
                                    // A numeric id such as 42 is accepted and kept as "42", since
                                    // nextString also reads numbers. A boolean or nested value
                                    // throws, is logged and skipped.
                                    _v.id = in.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderRateTagEntity.id\n" + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        case 1:
                            try {
                                JsonToken jsonToken = in.peek();
                                if (jsonToken == JsonToken.NULL) {
                                    in.nextNull();
                                } else {
                                    _v.text = in.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRiderRateTagEntity.text\n" + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        default:
                            in.skipValue();
                    }
                }

                in.endObject();
            } catch (Exception e) {
                // When the input is not an object or the object breaks, the nullable path returns
                // null. The plain path returns the defaults plus any field already read.
                if (isNullable) {
                    in.skipValue();
                    return null;
                }

                in.skipValue();
            }
        }

        return _v;
    }
}
