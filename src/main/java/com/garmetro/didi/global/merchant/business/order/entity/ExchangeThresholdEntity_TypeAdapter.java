/*
 * Converts ExchangeThresholdEntity to and from a JSON object with the string fields sub and add,
 * using Gson's streaming API. Reading fills both amounts with empty strings first, then overwrites
 * them from matching keys. Any value that cannot be read as a string is logged and skipped. The
 * read methods share one body, and its nullable flag only matters when the object itself fails to
 * parse.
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
public final class ExchangeThresholdEntity_TypeAdapter extends NullableTypeAdapter<ExchangeThresholdEntity> {

    private static final String TAG = "ExchangeThresholdEntity_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public void write(JsonWriter writer, ExchangeThresholdEntity value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        // Both keys are always written, and the amounts stay strings in JSON just as in the
        // entity.
        writer.beginObject();
        writer.name("sub");
        writer.value(value.getSubAmount());
        writer.name("add");
        writer.value(value.getAddAmount());
        writer.endObject();
    }

    @Override
    public ExchangeThresholdEntity readNullable(JsonReader reader) throws IOException {
        // Yields null instead of a default entity when the object cannot be parsed.
        return read(reader, true);
    }

    @Override
    public ExchangeThresholdEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public ExchangeThresholdEntity read(JsonReader reader, boolean nullable) throws IOException {
        ExchangeThresholdEntity entity = new ExchangeThresholdEntity();
        // Empty strings, not null, are the defaults for absent, null or unreadable amounts.
        entity.setSubAmount("");
        entity.setAddAmount("");
        // With a null reader, the defaults are returned without parsing.
        if (reader != null) {
            try {
                reader.beginObject();

                while (reader.hasNext()) {
                    String name = reader.nextName();
                    switch (name) {
                        case "sub":
                            try {
                                // nextString also accepts numbers, so {"sub":12.5} stores "12.5",
                                // while a boolean or nested value throws, is logged and skipped,
                                // and "" stays.
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    entity.setSubAmount(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.ExchangeThresholdEntity.sub\n"+e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "add":
                            try {
                                // Same rule as sub: a null keeps the empty default without
                                // logging.
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    entity.setAddAmount(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.ExchangeThresholdEntity.add\n"+e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        // Unknown keys are skipped whole, nested values included.
                        default:
                            reader.skipValue();
                            break;
                    }
                }

                reader.endObject();
            } catch (Exception e) {
                // After a structural failure, readNullable gets null and read gets the entity with
                // its defaults and any amount set before the failure.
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
