/*
 * Converts a PicManagerGuidanceTitle to and from a JSON object with "imgurl" and "text" strings.
 * read starts both fields at "" and overwrites each one present with a non-null string; a bad
 * value is logged through JsonErrorLogger and skipped, and other keys are ignored. readNullable
 * and read(in) differ only in whether a failure of the whole object returns null or the partly
 * filled title.
 */
package com.garmetro.didi.global.merchant.business.operation.entity;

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
public final class PicManagerGuidanceTipsEntity_PicManagerGuidanceTitle_TypeAdapter extends NullableTypeAdapter<PicManagerGuidanceTipsEntity.PicManagerGuidanceTitle> {
    private static final String TAG = PicManagerGuidanceTipsEntity_PicManagerGuidanceTitle_TypeAdapter.class.getSimpleName()+"TAG";

    private StringBuilder builder;

    @Override
    public PicManagerGuidanceTipsEntity.PicManagerGuidanceTitle readNullable(JsonReader in) throws IOException {
        // True selects the path in read that returns null when the whole object fails.
        return read(in, true);
    }
    @Override
    public void write(JsonWriter out, PicManagerGuidanceTipsEntity.PicManagerGuidanceTitle value) throws IOException {
        // A null title is written as JSON null; read(in) gives back a title with two empty
        // strings, readNullable gives null.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Null fields are written as JSON null and read back as "", so null does not survive a
        // round trip.
        out.name("imgurl").value(value.imgurl);
        out.name("text").value(value.text);
        out.endObject();
    }
    @Override
    public PicManagerGuidanceTipsEntity.PicManagerGuidanceTitle read(JsonReader in, boolean nullable) throws IOException {
        PicManagerGuidanceTipsEntity.PicManagerGuidanceTitle value = new PicManagerGuidanceTipsEntity.PicManagerGuidanceTitle();
            // Both strings default to "", so an absent key never leaves a field null.
            value.imgurl = "";
            value.text = "";
        if (in == null) {
            return value;
        }
        try {
        in.beginObject();
        while (in.hasNext()) {
            switch (in.nextName()) {
            case "imgurl":
            {
                try {
                    // An explicit JSON null is consumed so the reader advances, and the field
                    // keeps "".
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                    } else {
                        value.imgurl = in.nextString();
                    }
                } catch (Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManagerGuidanceTipsEntity.PicManagerGuidanceTitle.imgurl\n" + e.getMessage());
                    in.skipValue();
                }
                break;
            }
            case "text":
            {
                try {
                    // Same null handling as imgurl; a value that is neither null nor string-like,
                    // such as an object, throws, is logged and skipped, and text stays "".
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                    } else {
                        value.text = in.nextString();
                    }
                } catch (Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManagerGuidanceTipsEntity.PicManagerGuidanceTitle.text\n" + e.getMessage());
                    in.skipValue();
                }
                break;
            }
            default:
                // Unknown keys are skipped with their whole value so the loop stays on the next
                // name.
                in.skipValue();
            }
        }
        in.endObject();
        } catch (Exception e) {
            // Reached when the value is not an object or the stream fails mid-object; the
            // non-nullable path returns the fields read before the failure.
            if (nullable) {
                in.skipValue();
                return null;
            } else {
                in.skipValue();
            }
        }
        return value;
    }
    @Override
    public PicManagerGuidanceTipsEntity.PicManagerGuidanceTitle read(JsonReader in) throws IOException {
        // Non-nullable form: always returns a title object.
        return read(in, false);
    }
}
