/*
 * Converts AppConfig to and from a JSON object with one numeric polling member. write emits JSON
 * null for a null value and otherwise a single member. Both read entry points delegate to
 * read(reader, nullSafe): readNullable passes true and read(reader) passes false. Unknown members
 * are skipped, so extra fields do not break parsing.
 */
package com.garmetro.didi.global.merchant.business.config;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullable = false, nullRule = 0)
public final class AppConfig_TypeAdapter extends NullableTypeAdapter<AppConfig> {
    private final static String TAG = "AppConfig_TypeAdapterTAG";

    private StringBuilder sb;

    @Nullable
    @Override
    public AppConfig readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter writer, AppConfig value) throws IOException {
        if (null == value) {
            writer.nullValue();
        } else{
            writer.beginObject();
            writer.name("polling");
            writer.value(value.pollingInterval);
            writer.endObject();
        }

    }

    @Nullable
    @Override
    public AppConfig read(JsonReader reader, boolean nullSafe) throws IOException {
        AppConfig ret = new AppConfig();

        // -1 marks polling as absent, unlike the 30 set by the AppConfig constructor; a null
        // reader gets this object back unchanged.
        ret.pollingInterval = -1;

        if (null != reader) {
            try{
                reader.beginObject();

                while (reader.hasNext()) {
                    String name = reader.nextName();

                    // The switch narrows the choice by the name's hash code, and equals confirms
                    // the match because different names can share a hash.
                    switch (name.hashCode()) {
                        case -397904957: {
                            if (name.equals("polling")) {
                                try {
                                    ret.pollingInterval = reader.nextLong();
                                } catch (Exception ex) {
                                    // A polling value that fails to parse is logged and skipped,
                                    // leaving -1, and parsing continues with the next member.
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                            + "com.garmetro.didi.global.merchant.business.config.AppConfig.polling\n"
                                            + ex.getMessage());
                                    reader.skipValue();
                                }

                                break;
                            }
                            else {
                                reader.skipValue();
                            }
                            break;
                        }

                        default: {
                            reader.skipValue();
                        }
                    }
                }

                reader.endObject();

            } catch (Exception ex) {
                // Any other failure inside the object returns null when nullSafe is true.
                // Otherwise the partly filled object is returned, with polling still at -1 if it
                // had not been read yet.
                if (nullSafe) {
                    reader.skipValue();
                    return null;
                } else {
                    reader.skipValue();
                }
            }
        }

        return ret;
    }

    @Nullable
    @Override
    public AppConfig read(JsonReader reader) throws IOException {
        return read(reader, false);
    }
}
