/*
 * Converts OrderTagEntity to and from JSON with Gson's streaming reader and writer, writing one
 * text key and reading it back leniently. Both read entry points go through read(reader,
 * readNull): readNullable asks for null when the object cannot be parsed, while read(reader) still
 * returns an object. Field-level errors are logged and skipped, so one bad value does not abort
 * the rest.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class OrderTagEntity_TypeAdapter extends NullableTypeAdapter<OrderTagEntity> {

    private StringBuilder sb;
    private static final String TAG = OrderTagEntity_TypeAdapter.class.getSimpleName() + "TAG";

    @Override
    public OrderTagEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter out, OrderTagEntity value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("text").value(value.text);
        out.endObject();
    }

    @Override
    public OrderTagEntity read(JsonReader reader, boolean readNull) throws IOException {
        OrderTagEntity _value = new OrderTagEntity();
        // text starts as an empty string, so a missing key, a JSON null or an unreadable value
        // leaves "" rather than null.
        _value.text = "";
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String _fieldName = reader.nextName();
                    switch (_fieldName) {
                        case "text":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }
                                _value.text = reader.nextString();
                            } catch (Exception e) {
                                // Logs the failing field path and the exception message, then
                                // skips the value so the loop resumes at the next name.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderTagEntity.text\n"
                                        + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
            } catch (Exception e) {
                if (readNull) {
                    reader.skipValue();
                    return null;
                }
                reader.skipValue();
            }
        }
        return _value;
    }

    @Override
    public OrderTagEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }
}
