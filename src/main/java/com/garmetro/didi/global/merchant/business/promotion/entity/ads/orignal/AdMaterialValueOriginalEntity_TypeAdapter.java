/*
 * Converts a MaterialValue to and from a flat JSON object with three string fields:
 * redirectUrlCorrect, content and imageUrl. Read builds a new MaterialValue with every field set
 * to "", then replaces each field whose key is present with a string value. Null values keep the
 * default. A field that fails to read is logged with its entity and field name and skipped.
 * Whether a broken object gives back null or the partly filled value depends on the nullable flag
 * passed by the two public read methods.
 */
package com.garmetro.didi.global.merchant.business.promotion.entity.ads.orignal;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.pointdata.MaterialValue;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class AdMaterialValueOriginalEntity_TypeAdapter extends NullableTypeAdapter<MaterialValue> {
    private static final String TAG = "AdMaterialValueOriginalEntity_TypeAdapterTAG";
    private StringBuilder stringBuilder;

    @Override
    public MaterialValue readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    @Override
    public void write(JsonWriter jsonWriter, MaterialValue materialValue) throws IOException {
        if (materialValue == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // The three keys are written on every call, and they are the only keys read picks up.
        jsonWriter.name("redirectUrlCorrect").value(materialValue.getRedirectUrlCorrect());
        jsonWriter.name("content").value(materialValue.getContent());
        jsonWriter.name("imageUrl").value(materialValue.getImageUrl());
        jsonWriter.endObject();
    }

    @Override
    public MaterialValue read(JsonReader jsonReader, boolean nullable) throws IOException {
        MaterialValue value = new MaterialValue();
        // A null reader or an empty object {} leaves all three fields as "". With
        // {"content":"hi"}, only content changes.
        value.setRedirectUrlCorrect("");
        value.setContent("");
        value.setImageUrl("");
        if (jsonReader != null) {
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    switch (jsonReader.nextName()) {
                        case "redirectUrlCorrect":
                            try {
                                // A JSON null is consumed with nextNull, and redirectUrlCorrect
                                // keeps "" without any log entry.
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    // nextString returns the text of a number as well, so 5 is
                                    // stored as "5". An object or array makes it throw.
                                    value.setRedirectUrlCorrect(jsonReader.nextString());
                                }
                            } catch (Exception e) {
                                // The message carries the field path and the exception text, then
                                // skipValue moves past the bad value so later keys are still read.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.promotion.entity.ads.orignal.AdMaterialValueOriginalEntity.redirectUrlCorrect" + "\n" + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        case "content":
                            try {
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    value.setContent(jsonReader.nextString());
                                }
                            } catch (Exception e) {
                                // content follows the same rule: a bad value is logged and
                                // skipped, and "" stays.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.promotion.entity.ads.orignal.AdMaterialValueOriginalEntity.content" + "\n" + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        case "imageUrl":
                            try {
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    value.setImageUrl(jsonReader.nextString());
                                }
                            } catch (Exception e) {
                                // imageUrl likewise keeps "" when its value can't be read.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.promotion.entity.ads.orignal.AdMaterialValueOriginalEntity.imageUrl" + "\n" + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        default:
                            // Unrecognised keys are skipped with their whole value, nested or not.
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
            } catch (Exception ignored) {
                // malformed object: skip it, and give null only when the caller allows it
                if (nullable) {
                    jsonReader.skipValue();
                    return null;
                }
                // Not nullable: the object built so far is returned, with any unread fields still
                // "".
                jsonReader.skipValue();
            }
        }
        return value;
    }

    @Override
    public MaterialValue read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }
}
