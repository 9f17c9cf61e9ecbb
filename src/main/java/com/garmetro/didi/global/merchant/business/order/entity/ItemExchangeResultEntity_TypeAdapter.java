/*
 * Converts SuccessEntity, a single succ flag, to and from JSON with Gson's streaming API, and its
 * error messages carry the field path ItemExchangeResultEntity.succ. Reading starts from false and
 * accepts the flag as a JSON boolean, a string or a number, so loosely typed input still yields a
 * boolean. Values that cannot be converted are logged and skipped.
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

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class ItemExchangeResultEntity_TypeAdapter extends NullableTypeAdapter<SuccessEntity> {

    private static final String TAG = "ItemExchangeResultEntity_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public void write(JsonWriter writer, SuccessEntity value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        // Output is an object with the single key succ.
        writer.beginObject();
        writer.name("succ");
        writer.value(value.getSuccess());
        writer.endObject();
    }

    @Override
    public SuccessEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public SuccessEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public SuccessEntity read(JsonReader reader, boolean nullable) throws IOException {
        SuccessEntity entity = new SuccessEntity();
        // False is the default, kept for a missing, null or unreadable succ.
        entity.setSuccess(Boolean.FALSE);
        if (reader != null) {
            try {
                reader.beginObject();

                while (reader.hasNext()) {
                    String name = reader.nextName();
                    switch (name) {
                        case "succ":
                            try {
                                JsonToken token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    // Strings go through Boolean.parseBoolean, so "TRUE" gives
                                    // true while "1" or "yes" give false.
                                    if (token == JsonToken.STRING) {
                                        boolean success = Boolean.parseBoolean(reader.nextString());
                                        entity.setSuccess(success);
                                    } else if (token == JsonToken.NUMBER) {
                                        // Numbers count as true when non-zero, so 2 is true and 0
                                        // is false, and a fraction such as 1.5 makes nextInt
                                        // throw, so it is logged and false stays.
                                        entity.setSuccess(reader.nextInt() != 0);
                                    } else {
                                        // Any other token must be a JSON boolean, and an object or
                                        // array makes nextBoolean throw and lands in the catch.
                                        entity.setSuccess(reader.nextBoolean());
                                    }
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.ItemExchangeResultEntity.succ\n"+e.getMessage());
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
                // After a structural failure, readNullable gets null and read gets the entity as
                // built so far.
                if (nullable) {
                    reader.skipValue();
                    return null;
                } else {
                    reader.skipValue();
                }
            }
        }
        return entity;
    }
}
