/*
 * Converts a VersionedConfig to and from a JSON object holding a string version and a nested
 * extend object. The extend object is handled by the adapter that JsonParser2 returns for
 * ComboConfig. read and readNullable both pass to read(reader, nullable), which sets version to an
 * empty string and extend to that adapter's read(null) result before parsing starts. A null or bad
 * version leaves its default. For extend, a null or non-object value also leaves the default but
 * is logged as well. The nested adapter is looked up once and used for both the default and the
 * nested read.
 */
package com.garmetro.didi.global.merchant.business.common.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.merchant.config.ComboConfig;
import app.merchant.config.VersionedConfig;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(
    nullRule = 0,
    nullable = false
)
public final class GrayEntity_TypeAdapter extends NullableTypeAdapter<VersionedConfig> {
    private static final String TAG = "GrayEntity_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public VersionedConfig read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public VersionedConfig readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter out, VersionedConfig value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("version").value(value.version);
        // extend is left out entirely when null instead of being written as a JSON null, while
        // version is always written.
        if (value.extend != null) {
            out.name("extend");
            // The nested object is written by the ComboConfig adapter into the same writer,
            // directly after its name.
            JsonParser2.getAdapter(ComboConfig.class).write(out, value.extend);
        }

        out.endObject();
    }

    @Override
    public VersionedConfig read(JsonReader reader, boolean nullable) throws IOException {
        VersionedConfig result = new VersionedConfig();
        result.version = "";
        // Fetched before the null-reader check, so even a call without a reader gets extend from
        // this adapter rather than leaving it unset.
        TypeAdapter __adapter_extend = JsonParser2.getAdapter(ComboConfig.class);
        // reading from a null reader yields the default instance
        result.extend = (ComboConfig) __adapter_extend.read(null);

        if (reader == null) {
            return result;
        }

        try {
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "version":
                        try {
                            JsonToken token = reader.peek();
                            if (token == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                result.version = reader.nextString();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.GrayEntity.version\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "extend":
                        try {
                            JsonToken token = reader.peek();
                            if (token == JsonToken.NULL) {
                                // Unlike version, a null extend counts as an error and is logged.
                                // It is then consumed so parsing continues, and extend keeps its
                                // default.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.GrayEntity.extend\nExpected JSONObject but was JsonToken.NULL");
                                reader.nextNull();
                            } else if (token == JsonToken.BEGIN_OBJECT) {
                                // Only a JSON object is handed to the nested adapter, and its
                                // result replaces the default.
                                result.extend = (ComboConfig) __adapter_extend.read(reader);
                            } else {
                                // Any other token, such as "extend": 5 or an array, is logged with
                                // its token type and skipped, and the default is kept.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.GrayEntity.extend\nExpected JSONObject but was " + token);
                                reader.skipValue();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.GrayEntity.extend\n" + e.getMessage());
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
            // As with the other fields' handlers, only a failure of the whole object lands here.
            // Nullable callers get null, and other callers get the result as filled so far.
            if (nullable) {
                reader.skipValue();
                return null;
            }
            reader.skipValue();
        }
        return result;
    }
}
