/*
 * Converts DeliveryTimeEntity, a pair of start and end strings, to and from a JSON object;
 * DeliverySettingEntity.enableTimeList holds values of this type. Both read entry points share
 * read(reader, isNull), which starts both fields as empty strings and fills them from matching
 * keys. Any other key is skipped.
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

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class DeliveryTimeEntity_TypeAdapter extends NullableTypeAdapter<DeliveryTimeEntity> {

    private StringBuilder sb;

    private static final String TAG = "DeliveryTimeEntity_TypeAdapterTAG";

    /**
     * Plain entry point: if the object cannot be read, the empty-string instance is returned
     * instead of null.
     */
    @Override
    public DeliveryTimeEntity read(final JsonReader reader) throws IOException {
        return read(reader, false);
    }

    /**
     * Nullable entry point: the parsing is the same, but a failed object read returns null.
     */
    @Override
    public DeliveryTimeEntity readNullable(final JsonReader reader) throws IOException {
        return read(reader, true);
    }

    /**
     * Writes start and then end, and a null entity becomes JSON null.
     */
    @Override
    public void write(final JsonWriter writer, final DeliveryTimeEntity value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("start").value(value.start);
        writer.name("end").value(value.end);
        writer.endObject();
    }

    @Override
    public DeliveryTimeEntity read(final JsonReader reader, boolean isNull) throws IOException {
        // Both fields start as "" so that a missing or null key never leaves them null. For
        // example, {"start":"09:00"} yields end "".
        DeliveryTimeEntity target = new DeliveryTimeEntity();
        target.start = "";
        target.end = "";
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    // Dispatches on the String hash of the key and then confirms with equals. A
                    // colliding key whose text differs is skipped like an unknown one.
                    switch (name.hashCode()) {
                        case 100571:
                            if (name.equals("end")) {
                                try {
                                    // A JSON null is consumed and end stays "". A number is taken
                                    // as text, while an object, array or boolean throws and is
                                    // logged and skipped.
                                    if (reader.peek() == JsonToken.NULL) {
                                        reader.nextNull();
                                        break;
                                    } else {
                                        target.end = reader.nextString();
                                    }
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.DeliveryTimeEntity.end\n" + e.getMessage());
                                    reader.skipValue();
                                }
                                break;
                            }
                            reader.skipValue();
                            break;
                        case 109757538:
                            if (name.equals("start")) {
                                try {
                                    if (reader.peek() == JsonToken.NULL) {
                                        reader.nextNull();
                                        break;
                                    } else {
                                        target.start = reader.nextString();
                                    }
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.DeliveryTimeEntity.start\n" + e.getMessage());
                                    reader.skipValue();
                                }
                                break;
                            }
                            reader.skipValue();
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
            } catch (Exception e) {
                // Reached when the object as a whole cannot be read, for example when the value is
                // null or an array. The value is skipped so the enclosing reader stays in step,
                // and the result is null for readNullable and target for read.
                if (isNull) {
                    reader.skipValue();
                    return null;
                } else {
                    reader.skipValue();
                }
            }
        }
        return target;
    }

}
