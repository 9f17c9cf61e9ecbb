/*
 * Converts a content request to and from JSON as an object with the single string key content,
 * using Gson's streaming API. Reading starts with empty content and replaces it with a string
 * value. A JSON null keeps the default, a value that cannot be read as a string is logged and
 * skipped, and unknown keys are skipped. A failure outside the field handler gives null from the
 * nullable read and the request as filled so far from the plain read.
 */
package com.garmetro.didi.global.merchant.common.push.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.data.order.ContentRequest;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class PushAutoOnlineSwitchNoticeEntity_TypeAdapter extends NullableTypeAdapter<ContentRequest> {
    private final static String TAG = "PushAutoOnlineSwitchNoticeEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public void write(JsonWriter out, ContentRequest value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // The getter's value is written as is, so a null content follows the writer's null
        // handling.
        out.name("content").value(value.getContent());
        out.endObject();
    }

    @Override
    public ContentRequest read(JsonReader reader) throws IOException {
        return read(reader,false);
    }

    @Override
    public ContentRequest readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader,true);
    }

    @Override
    public ContentRequest read(JsonReader reader, boolean readNullable) throws IOException {
        ContentRequest entity = new ContentRequest();
        // Content defaults to the empty string, which is what a null reader, a missing key or a
        // JSON null leaves in place.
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
                            // nextString accepts a number as its text, so 12 becomes "12"; an
                            // object or array throws and reaches the catch below.
                            if(reader.peek() == JsonToken.NULL)
                                reader.nextNull();
                            else
                                entity.setContent(reader.nextString());
                        } catch(Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                    + "com.garmetro.didi.global.merchant.common.push.model.PushAutoOnlineSwitchNoticeEntity.content\n"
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
            // The reader's current value is skipped before returning: null for the nullable read,
            // the request as filled so far for the plain read.
            if(readNullable) {
                reader.skipValue();
                return null;
            }
            reader.skipValue();
        }
        return entity;
    }
}
