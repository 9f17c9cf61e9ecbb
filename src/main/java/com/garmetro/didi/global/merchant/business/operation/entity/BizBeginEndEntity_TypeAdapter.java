/*
 * Serializes BizBeginEndEntity as a JSON object with string keys begin and end, and parses it
 * back. Both fields start as empty strings, so a missing, null or unreadable key leaves "" rather
 * than null. A field error is logged and skipped without stopping the parse. A failure of the
 * object as a whole returns null or the partial entity, depending on whether readNullable or read
 * was called.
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

@JsonClass(nullable = false, nullRule = 0)
@Keep
public final class BizBeginEndEntity_TypeAdapter extends NullableTypeAdapter<BizBeginEndEntity> {

    private final static String TAG = "BizBeginEndEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public void write(JsonWriter out, BizBeginEndEntity entity) throws IOException {
        if (entity == null) {
            out.nullValue();
            return;
        }

        // Null fields are passed to JsonWriter.value as they are, which writes them as JSON null
        // under the writer's default settings.
        out.beginObject();
        out.name("begin").value(entity.begin);
        out.name("end").value(entity.end);
        out.endObject();
    }

    @Override
    public BizBeginEndEntity readNullable(JsonReader in) throws IOException {
        return read(in, true);
    }

    @Override
    public BizBeginEndEntity read(JsonReader in, boolean isNullable) throws IOException {
        BizBeginEndEntity entity = new BizBeginEndEntity();
        // Empty-string defaults keep begin and end non-null after parsing. This matters because
        // BizDayItemEntity.equals calls begin.equals and end.equals directly.
        entity.begin  = "";
        entity.end  = "";


        if (in == null) {
            return entity;
        }

        try {
            in.beginObject();
            while (in.hasNext()) {

                final java.lang.String next = in.nextName();
                switch (next) {
                    case "begin": {
                        try {
                            // peek guards against JSON null, which is consumed with nextNull so
                            // the default "" stays.
                            if (in.peek() != JsonToken.NULL) {
                                entity.begin = in.nextString();
                            } else {
                                in.nextNull();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError(
                                        "\nJSONParserError ERROR_JSON_FIELD" +
                                        "\ncom.garmetro.didi.global.merchant.business.operation.entity.BizBeginEndEntity.begin" +
                                        "\n" +
                                        e.getMessage());
                            // skipValue consumes the unreadable value so the next nextName call
                            // starts at the following key.
                            in.skipValue();
                        }
                        break;
                    }
                    case "end": {
                        try {
                            if (in.peek() != JsonToken.NULL) {
                                entity.end = in.nextString();
                            } else {
                                in.nextNull();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError(
                                        "\nJSONParserError ERROR_JSON_FIELD" +
                                        "\ncom.garmetro.didi.global.merchant.business.operation.entity.BizBeginEndEntity.end" +
                                        "\n" +
                                        e.getMessage());
                            in.skipValue();
                        }
                        break;
                    }
                    default: {
                        // Keys other than begin and end are skipped.
                        in.skipValue();
                        break;
                    }
                }
            }
            in.endObject();
        } catch (Exception e) {
            // Reached when beginObject or the key loop fails, for example on a non-object token.
            // The value is skipped before returning null or the entity.
            if (isNullable) {
                in.skipValue();
                return null;
            } else {
                in.skipValue();
                return entity;
            }
        }

        return entity;
    }

    @Override
    public BizBeginEndEntity read(JsonReader in) throws IOException {
        return read(in, false);
    }
}
