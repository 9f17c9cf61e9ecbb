/*
 * Converts a content response to and from JSON as an object with the single string key content,
 * using Gson's streaming API. Reading starts with empty content and overwrites it with a string
 * value. A JSON null leaves the default, an unreadable value is logged and skipped, and unknown
 * keys are skipped. When parsing fails outside the field handler, the nullable read returns null
 * and the plain read returns the response as filled so far.
 */
package com.garmetro.didi.global.merchant.common.push.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.data.order.ContentResponse;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class PushBeforeOfflineEntity_TypeAdapter extends NullableTypeAdapter<ContentResponse> {
    private final static String TAG = "PushBeforeOfflineEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public void write(JsonWriter out, ContentResponse value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // The getter's value is passed straight to the writer, so null content follows the
        // writer's null setting.
        out.name("content").value(value.getContent());
        out.endObject();
    }

    @Override
    public ContentResponse read(JsonReader reader) throws IOException {
        return read(reader,false);
    }

    @Override
    public ContentResponse readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader,true);
    }

    @Override
    public ContentResponse read(JsonReader reader, boolean readNullable) throws IOException {
        ContentResponse entity = new ContentResponse();
        // The empty-string default survives a null reader, an absent key and a JSON null value.
        entity.setContent("");
        if(reader == null) {
            return entity;
        }
        String name = "";
        int index = 0;
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                name = reader.nextName();
                switch (name) {

                    case "content":
                        index = 0;
                        break;
                    default:
                        index = -1;
                        break;
                }
                switch (index) {

                    case 0: {
                        try {
                            // A number is read as its text, for example 3 becomes "3", while an
                            // object or array makes nextString throw and is skipped in the catch.
                            if(reader.peek() == JsonToken.NULL)
                                reader.nextNull();
                            else
                                entity.setContent(reader.nextString());
                        } catch(Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                    + "com.garmetro.didi.global.merchant.common.push.model.PushBeforeOfflineEntity.content\n"
                                    + e.getMessage());
                            reader.skipValue();
                            continue;
                        }
                        break;
                    }

                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
        } catch (Exception e) {
            if(readNullable) {
                // After a failure the reader's current value is skipped, then null is returned for
                // the nullable read and the response as filled so far for the plain read.
                reader.skipValue();
                return null;
            }
            reader.skipValue();
        }
        return entity;
    }
}
