/*
 * Converts MissWrongRuleInfoEntity, a title and a URL, to and from a JSON object using Gson's
 * streaming reader and writer. Both fields default to empty strings and are replaced only by
 * matching keys whose values read as strings. A failing value is logged through JsonErrorLogger
 * and skipped so that later keys are still read. As in the other adapters here, readNullable and
 * read share read(reader, nullable) and differ only when the object fails to parse.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import java.io.IOException;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class MissWrongRuleInfoEntity_TypeAdapter extends NullableTypeAdapter<MissWrongRuleInfoEntity> {

    private static final String TAG = "MissWrongRuleInfoEntity_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public void write(JsonWriter writer, MissWrongRuleInfoEntity value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("title");
        writer.value(value.getTitle());
        // The link is written under the upper-case key URL, the same key the reader matches.
        writer.name("URL");
        writer.value(value.getUrl());
        writer.endObject();
    }

    @Override
    public MissWrongRuleInfoEntity readNullable(JsonReader reader) throws IOException {
        // Yields null instead of a default entity when the object cannot be parsed.
        return read(reader, true);
    }

    @Override
    public MissWrongRuleInfoEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public MissWrongRuleInfoEntity read(JsonReader reader, boolean nullable) throws IOException {
        MissWrongRuleInfoEntity entity = new MissWrongRuleInfoEntity();
        // These defaults give non-null strings when keys are missing or null.
        entity.setTitle("");
        entity.setUrl("");
        if (reader != null) {
            try {
                reader.beginObject();

                while (reader.hasNext()) {
                    String name = reader.nextName();
                    // Matching is case-sensitive, so {"url":"x"} goes to the default branch and
                    // the URL stays empty.
                    switch (name) {
                        case "title":
                            try {
                                // A null title keeps "" without logging, unlike a boolean or
                                // nested value, which throws, is logged and is skipped.
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    entity.setTitle(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.MissWrongRuleInfoEntity.title\n"+e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "URL":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    // A numeric value is stored as its text, since nextString
                                    // accepts numbers.
                                    entity.setUrl(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.MissWrongRuleInfoEntity.URL\n"+e.getMessage());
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
                // After a structural failure such as a top-level array, readNullable yields null
                // and read yields the entity as filled so far.
                if (nullable) {
                    reader.skipValue();
                    return null;
                } else {
                    reader.skipValue();
                }
            }
        }
        return entity;
    }
}
