/*
 * Converts HelpInfoEntity to and from a JSON object with four string keys, url, urlText, intro and
 * detail, using the entity's getters and setters. Both read entry points go through read(reader,
 * isNull). That method sets every field to an empty string first and replaces a field only when
 * its key carries a readable string. write emits all four keys in that same order.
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

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class DeliveryRemarkEntity_TypeAdapter extends NullableTypeAdapter<HelpInfoEntity> {

    private StringBuilder sb;

    private static final String TAG = "DeliveryRemarkEntity_TypeAdapterTAG";

    /**
     * Plain entry point: if the object as a whole cannot be read, the caller gets the instance
     * with empty strings, never null.
     */
    @Override
    public HelpInfoEntity read(final JsonReader reader) throws IOException {
        return read(reader, false);
    }

    /**
     * Nullable entry point: the parsing is the same as in read, but when the object as a whole
     * cannot be read the result is null.
     */
    @Override
    public HelpInfoEntity readNullable(final JsonReader reader) throws IOException {
        return read(reader, true);
    }

    /**
     * A null entity becomes JSON null. Otherwise all four keys are written, and a getter that
     * returns null produces a JSON null value.
     */
    @Override
    public void write(final JsonWriter writer, final HelpInfoEntity value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("url").value(value.getUrl());
        writer.name("urlText").value(value.getUrlText());
        writer.name("intro").value(value.getIntro());
        writer.name("detail").value(value.getDetail());
        writer.endObject();
    }

    /**
     * When reader is null, the all-empty instance is returned without parsing, whatever isNull
     * says.
     */
    @Override
    public HelpInfoEntity read(final JsonReader reader, boolean isNull) throws IOException {
        // Defaults go in before parsing, so a missing or null key leaves its string empty rather
        // than null. For example, {"url":"x"} yields url "x" and empty urlText, intro and detail.
        HelpInfoEntity target = new HelpInfoEntity();
        target.setUrl("");
        target.setUrlText("");
        target.setIntro("");
        target.setDetail("");
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    // Matches the key text directly, so a key in different case, such as "URL",
                    // counts as unknown and is skipped.
                    switch (name) {
                        case "url":
                            try {
                                // A JSON null is consumed and the field keeps its empty string.
                                // The same applies to the other three keys.
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                } else {
                                    target.setUrl(reader.nextString());
                                }
                            } catch (Exception e) {
                                // nextString takes numbers as text but throws on objects, arrays
                                // and booleans. Such a value is logged and skipped, and url keeps
                                // its previous value.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.DeliveryRemarkEntity.url\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "urlText":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                } else {
                                    target.setUrlText(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.DeliveryRemarkEntity.urlText\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "intro":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                } else {
                                    target.setIntro(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.DeliveryRemarkEntity.intro\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "detail":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                } else {
                                    target.setDetail(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.DeliveryRemarkEntity.detail\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        default:
                            // An unknown key is skipped with its whole value, so extra server
                            // fields do not stop parsing.
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
            } catch (Exception e) {
                // Reached when the object as a whole cannot be read, for example when it is an
                // array or null. The value is skipped to keep the reader in step, and the result
                // is null for readNullable and target for read.
                if (isNull) {
                    reader.skipValue();
                    return null;
                } else {
                    reader.skipValue();
                }
            }
        }
        return target;
    }
}
