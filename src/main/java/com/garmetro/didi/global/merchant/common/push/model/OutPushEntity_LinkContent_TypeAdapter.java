/*
 * Converts link objects to and from JSON with Gson's streaming reader and writer. Writing emits
 * JSON null for a null object and otherwise both keys. Reading starts from defaults of -1 for type
 * and an empty url, overwrites them with the fields found, and skips unknown keys. A malformed
 * field is logged and skipped. If the object itself fails, the nullable read returns null and the
 * plain read returns whatever was filled so far.
 */
package com.garmetro.didi.global.merchant.common.push.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class OutPushEntity_LinkContent_TypeAdapter extends NullableTypeAdapter<OutPushEntity.LinkContent> {
    private final static String TAG = "OutPushEntity_LinkContent_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public void write(JsonWriter out, OutPushEntity.LinkContent value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type").value(value.type);
        out.name("url").value(value.url);
        out.endObject();
    }

    @Override
    public OutPushEntity.LinkContent read(JsonReader reader) throws IOException {
        // The plain read never turns a parse failure into null; it falls back to the partly filled
        // object.
        return read(reader,false);
    }

    @Override
    public OutPushEntity.LinkContent readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader,true);
    }

    @Override
    public OutPushEntity.LinkContent read(JsonReader reader, boolean readNullable) throws IOException {
        OutPushEntity.LinkContent linkContent = new OutPushEntity.LinkContent();
        linkContent.type = -1;
        linkContent.url = "";
        // A caller passing a null reader gets the default object, with type -1 and an empty url.
        if(reader == null) {
            return linkContent;
        }
        int index = 0;//Json字段索引
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                // Keys are mapped to an index first and handled by index in the second switch; -1
                // marks a key this class does not know.
                switch (name) {

                    case "type":
                        index = 0;
                        break;
                    case "url":
                        index = 1;
                        break;
                    default:
                        index = -1;
                        break;
                }
                switch (index) {

                    case 0: {
                        try {
                            // A value such as "abc" or 1.5 makes nextInt throw. The type keeps -1,
                            // the value is skipped, and continue moves on to the next name.
                            linkContent.type = reader.nextInt();
                        } catch(Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                    + "com.garmetro.didi.global.merchant.common.push.model.OutPushEntity.LinkContent.type\n"
                                    + e.getMessage());
                            reader.skipValue();
                            continue;
                        }
                        break;
                    }

                    case 1: {
                        try {
                            // A JSON null is consumed and leaves url as the empty string, so this
                            // path never sets url to null.
                            if(reader.peek() == JsonToken.NULL)
                                reader.nextNull();
                            else
                                linkContent.url = reader.nextString();
                        } catch(Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                    + "com.garmetro.didi.global.merchant.common.push.model.OutPushEntity.LinkContent.url\n"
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
            // Failures outside the field handlers land here. The reader's current value is
            // skipped, then the nullable read returns null and the plain read returns the partly
            // filled object.
            if(readNullable) {
                reader.skipValue();
                return null;
            }
            reader.skipValue();
        }
        return linkContent;
    }
}
