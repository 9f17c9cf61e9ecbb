/*
 * Converts a TextPairEntity to and from a JSON object whose two string fields sit under the keys
 * "1" and "2". Reading is forgiving. It starts from an entity with both strings empty and
 * overwrites a field only when its key holds a usable value. Each bad field is logged through
 * JsonErrorLogger and skipped, and unknown keys are ignored. The nullable flag, passed by
 * readNullable or read, decides whether a failure of the object as a whole yields null or the
 * partly filled entity.
 */
package com.garmetro.didi.global.merchant.business.operation.entity;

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
public final
class DeliveryTypeEntity_TypeAdapter
extends NullableTypeAdapter<TextPairEntity> {

    private static final String TAG = DeliveryTypeEntity_TypeAdapter.class.getSimpleName() + "TAG";

    /**
     * Holds the error message being assembled; a new builder is assigned for each failed field, so
     * no text carries over between messages.
     */
    private StringBuilder sb;

    @Override
    public TextPairEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter writer, TextPairEntity cls) throws IOException {
        // A null entity becomes a JSON null rather than an empty object.
        if (cls == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("1").value(cls.firstValue);
        writer.name("2").value(cls.secondValue);
        writer.endObject();
    }

    @Override
    public TextPairEntity read(JsonReader reader, boolean nullable) throws IOException {
        // Both strings start empty, so a missing key or a JSON null leaves "" rather than null,
        // and a null reader returns this default entity unchanged.
        TextPairEntity result = new TextPairEntity();
        result.firstValue = "";
        result.secondValue = "";
        if (reader == null) {
            return result;
        }
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                switch (name) {
                    case "1":
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            // nextString also accepts a number token and returns its text, so
                            // {"1": 5} sets firstValue to "5"; an object or array throws and is
                            // handled by the catch.
                            result.firstValue = reader.nextString();
                        } catch (Exception e) {
                            sb = new StringBuilder();
                            sb.append("\n");
                            sb.append("JSONParserError ERROR_JSON_FIELD");
                            sb.append("\n");
                            sb.append("com.garmetro.didi.global.merchant.business.operation.entity.DeliveryTypeEntity.1");
                            sb.append("\n");
                            sb.append(e.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            // Skipping the offending value keeps the reader aligned, so the loop
                            // can go on to the next key.
                            reader.skipValue();
                        }
                        break;
                    case "2":
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            result.secondValue = reader.nextString();
                        } catch (Exception e) {
                            sb = new StringBuilder();
                            sb.append("\n");
                            sb.append("JSONParserError ERROR_JSON_FIELD");
                            sb.append("\n");
                            sb.append("com.garmetro.didi.global.merchant.business.operation.entity.DeliveryTypeEntity.2");
                            sb.append("\n");
                            sb.append(e.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            reader.skipValue();
                        }
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
        } catch (Exception e) {
            // Reached when the object itself cannot be read, for example when the value is an
            // array instead of an object; readNullable then gets null, while read gets the entity
            // with whatever fields were set before the failure.
            if (nullable) {
                reader.skipValue();
                return null;
            }
            reader.skipValue();
        }
        return result;
    }

    @Override
    public TextPairEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }
}
