/*
 * Converts a GuidanceImage to and from a JSON object with two strings, desc and url. read and
 * readNullable both pass to read(reader, nullable), which starts both fields as empty strings. A
 * missing key, a JSON null or an unreadable value keeps the empty string, a number is taken as its
 * text, and unknown keys are skipped.
 */
package com.garmetro.didi.global.merchant.business.common.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.merchant.config.GuidanceImage;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(
    nullRule = 0,
    nullable = false
)
public final class GuideItemEntity_TypeAdapter extends NullableTypeAdapter<GuidanceImage> {
    private static final String TAG = "GuideItemEntity_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public GuidanceImage read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public GuidanceImage readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter out, GuidanceImage value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Both keys are always written, desc first, and null strings are passed to value as they
        // are.
        out.name("desc").value(value.desc);
        out.name("url").value(value.url);

        out.endObject();
    }

    @Override
    public GuidanceImage read(JsonReader reader, boolean nullable) throws IOException {
        GuidanceImage result = new GuidanceImage();
        result.desc = "";
        result.url = "";

        // Without a reader, the two empty strings are returned unchanged.
        if (reader == null) {
            return result;
        }

        try {
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "desc":
                        try {
                            JsonToken token = reader.peek();
                            if (token == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                // For "desc": true, nextString throws. The catch below logs it and
                                // skips the value, so desc stays empty and parsing moves on to the
                                // next key.
                                result.desc = reader.nextString();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.GuideItemEntity.desc\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "url":
                        try {
                            JsonToken token = reader.peek();
                            if (token == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                // A number such as "url": 5 is read through nextString as the text
                                // "5".
                                result.url = reader.nextString();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.GuideItemEntity.url\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    default:
                        // Unknown keys are skipped whole, even when their value is a nested object
                        // or array.
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
        } catch (Exception e) {
            // If the value is not an object at all, for example a JSON null given to read,
            // beginObject throws. readNullable then returns null, and read returns both empty
            // strings.
            if (nullable) {
                reader.skipValue();
                return null;
            }
            reader.skipValue();
        }
        return result;
    }
}
