/*
 * Converts a ComboConfig to and from a JSON object with a single flag, comboItem, which defaults
 * to false. read and readNullable both pass to read(reader, nullable). A missing key, a JSON null
 * or an unreadable value leaves the flag false, and other keys are skipped.
 */
package com.garmetro.didi.global.merchant.business.common.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.merchant.config.ComboConfig;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(
    nullRule = 0,
    nullable = false
)
public final class GrayExtendEntity_TypeAdapter extends NullableTypeAdapter<ComboConfig> {
    private static final String TAG = "GrayExtendEntity_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public ComboConfig read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public ComboConfig readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter out, ComboConfig value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // The flag is always written as a JSON boolean, even when it was read from a string or a
        // number.
        out.name("comboItem").value(value.comboItem);

        out.endObject();
    }

    @Override
    public ComboConfig read(JsonReader reader, boolean nullable) throws IOException {
        ComboConfig result = new ComboConfig();
        result.comboItem = false;

        if (reader == null) {
            return result;
        }

        try {
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "comboItem":
                        try {
                            JsonToken token = reader.peek();
                            if (token == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                // accepts "true"/"false" strings and 0/non-zero numbers as well as booleans
                                if (token == JsonToken.STRING) {
                                    // Boolean.parseBoolean ignores case and treats any other text
                                    // as false, so "TRUE" gives true, while "yes" or "1" gives
                                    // false.
                                    result.comboItem = Boolean.parseBoolean(reader.nextString());
                                } else if (token == JsonToken.NUMBER) {
                                    // Any non-zero integer is true, so 2 gives true and 0 gives
                                    // false. A value that is not an int, such as 1.5, makes
                                    // nextInt throw, so it ends in the catch below and the flag is
                                    // unchanged.
                                    result.comboItem = reader.nextInt() != 0;
                                } else {
                                    // All other tokens go to nextBoolean, which throws for an
                                    // object or array; such a value is then logged and skipped.
                                    result.comboItem = reader.nextBoolean();
                                }
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.GrayExtendEntity.comboItem\n" + e.getMessage());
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
            // A failure of the whole object, such as a top-level array, gives null for
            // readNullable and the defaulted result for read.
            if (nullable) {
                reader.skipValue();
                return null;
            }
            reader.skipValue();
        }
        return result;
    }
}
