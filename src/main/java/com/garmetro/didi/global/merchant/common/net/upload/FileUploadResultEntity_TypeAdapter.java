/*
 * Converts FileUploadResultEntity to and from JSON with Gson's streaming reader and writer.
 * Writing emits an object with the url and key fields, or JSON null for a null entity. Reading
 * starts from an entity whose fields are empty strings and overwrites a field only when its name
 * holds a non-null string, skipping unknown names. A bad field value is logged and skipped on its
 * own. If the object as a whole fails, a nullable read returns null and other reads return the
 * partly filled entity.
 */
package com.garmetro.didi.global.merchant.common.net.upload;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonErrorLogger;
import app.json2.JsonClass;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class FileUploadResultEntity_TypeAdapter extends NullableTypeAdapter<FileUploadResultEntity> {
    private static final String TAG = "FileUploadResultEntity_TypeAdapterTAG";
    
    private StringBuilder sb;

    @Override
    public void write(JsonWriter writer, FileUploadResultEntity entity) throws IOException {
        if (entity == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("url");
        writer.value(entity.url);

        writer.name("key");
        writer.value(entity.key);

        writer.endObject();
    }

    @Override
    public FileUploadResultEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public FileUploadResultEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public FileUploadResultEntity read(JsonReader reader, boolean isNullable) throws IOException {
        // Defaults are empty strings, so a missing or null field leaves "" rather than null; for
        // example {"url":null} reads as url "" and key "".
        FileUploadResultEntity entity = new FileUploadResultEntity();
        entity.url = "";
        entity.key = "";
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    switch (name) {
                        case "url":
                            try {
                                // An explicit JSON null is consumed but not stored, so the empty
                                // default stays.
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    entity.url = reader.nextString();
                                }
                            } catch (Exception e) {
                                // When the value can't be read as a string, such as a nested
                                // object, the error is logged with the full field path and the
                                // value is skipped so the loop can go on to later names.
                                JsonErrorLogger.logError(new StringBuilder().append("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.net.upload.FileUploadResultEntity.url\n").append(e.getMessage()).toString());
                                reader.skipValue();
                            }
                            break;

                        case "key":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    entity.key = reader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError(new StringBuilder().append("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.net.upload.FileUploadResultEntity.key\n").append(e.getMessage()).toString());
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
                if (isNullable) {
                    reader.skipValue();
                    return null;
                }
                reader.skipValue();
            }
        }
        return entity;
    }
}
