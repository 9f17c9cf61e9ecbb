/*
 * Reads and writes OptionEntity as a JSON object with an "option" string and a "value" int, using
 * Gson's streaming API. readNullable and read both delegate to read(reader, needFix), which starts
 * from the defaults "" and -1 and overwrites them only with values that parse. Keys are matched
 * first by hash and then by equals, and unmatched keys are skipped. Field errors are logged and
 * skipped; an object-level failure returns null only when needFix is true.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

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
public final class OptionEntity_TypeAdapter extends NullableTypeAdapter<OptionEntity> {
    private static final String TAG = "OptionEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public OptionEntity readNullable(JsonReader reader) throws IOException {
        return this.read(reader, true);
    }

    @Override
    public void write(JsonWriter writer, OptionEntity data) throws IOException {
        if (data == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            writer.name("option").value(data.getOption());
            writer.name("value").value(data.getValue());
            writer.endObject();
        }
    }

    @Override
    public OptionEntity read(JsonReader reader) throws IOException {
        return this.read(reader, false);
    }

    @Override
    public OptionEntity read(JsonReader reader, boolean needFix) throws IOException {
        OptionEntity model = new OptionEntity();
        model.setOption("");
        model.setValue(-1);
        if (reader != null) {
            try {
                reader.beginObject();

                while (reader.hasNext()) {
                    String name = reader.nextName();
                    // field stays -1 for an unknown key, or for a name that shares a case's hash
                    // but fails equals, which sends it to the default skip.
                    byte field = -1;
                    switch (name.hashCode()) {
                        case -1010136971:
                            if (name.equals("option")) {
                                field = 0;
                            }
                            break;
                        case 111972721:
                            if (name.equals("value")) {
                                field = 1;
                            }
                    }

                    switch (field) {
                        case 0:
                            try {
                                // JSON null is consumed and keeps option as "".
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    model.setOption(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.OptionEntity.option\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case 1:
                            try {
                                // nextInt accepts 4 or 4.0 but throws on 4.5 or null; the value is
                                // then logged and skipped, leaving -1.
                                model.setValue(reader.nextInt());
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.OptionEntity.value\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        default:
                            reader.skipValue();
                    }
                }

                // Consumes the closing brace so the caller's reader is no longer inside the
                // object.
                reader.endObject();
            } catch (Exception e) {
                // The object could not be read: skip it, and yield null for nullable reads
                if (needFix) {
                    reader.skipValue();
                    return null;
                }

                // A non-nullable read still returns a model, for example the defaults when the
                // value was not an object.
                reader.skipValue();
            }
        }

        return model;
    }
}
