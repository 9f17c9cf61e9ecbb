/*
 * Converts outside-push entities to and from JSON with Gson's streaming API, passing the nested
 * link to the adapter registered for the link class. Writing emits the three strings and adds the
 * link key only when a link is set. Reading first sets every field to a default, then replaces the
 * defaults with the values found. Null or malformed values are logged or skipped and leave the
 * default in place. A failure outside the field handlers makes the nullable read return null and
 * the plain read return the partly filled entity.
 */
package com.garmetro.didi.global.merchant.common.push.model;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class OutPushEntity_TypeAdapter extends NullableTypeAdapter<OutPushEntity> {
    private final static String TAG = "OutPushEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public void write(JsonWriter out, OutPushEntity value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // A null string goes through value(null), which Gson writes as a JSON null, or drops
        // together with its name when the writer does not serialize nulls.
        out.name("title").value(value.title);
        out.name("content").value(value.content);
        out.name("sound").value(value.sound);
        // A missing link is left out entirely rather than written as null.
        if(value.linkContent != null) {
            out.name("linkContent");
            // The nested object is written inline after its name by the adapter looked up for the
            // link class.
            JsonParser2.getAdapter(OutPushEntity.LinkContent.class).write(out,value.linkContent);
        }
        out.endObject();
    }

    @Override
    public OutPushEntity read(JsonReader reader) throws IOException {
        return read(reader,false);
    }

    @Override
    public OutPushEntity readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader,true);
    }

    @Override
    public OutPushEntity read(JsonReader reader, boolean readNullable) throws IOException {
        OutPushEntity entity = new OutPushEntity();
        entity.title = "";
        entity.content = "";
        entity.sound = "";
        // The adapter is looked up once per read and reused both for the default link and for a
        // link value present in the input.
        TypeAdapter<OutPushEntity.LinkContent> linkContentAdapter = JsonParser2.getAdapter(OutPushEntity.LinkContent.class);
        // The link starts from whatever that adapter returns for a null reader rather than from
        // null, so input without a link key keeps that default.
        entity.linkContent = linkContentAdapter.read(null);
        if(reader == null) {
            return entity;
        }
        String name = "";
        int index = 0;
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                name = reader.nextName();
                // Each key is mapped to an index and handled by index in the next switch; unknown
                // keys get -1 and their values are skipped.
                switch (name) {

                    case "title":
                        index = 0;
                        break;
                    case "content":
                        index = 1;
                        break;
                    case "sound":
                        index = 2;
                        break;
                    case "linkContent":
                        index = 3;
                        break;
                    default:
                        index = -1;
                        break;
                }
                switch (index) {

                    case 0: {
                        try {
                            // For the three string fields, a JSON null is consumed and keeps the
                            // empty-string default.
                            if(reader.peek() == JsonToken.NULL)
                                reader.nextNull();
                            else
                                entity.title = reader.nextString();
                        } catch(Exception e) {
                            // An object or array value makes nextString throw. The error names the
                            // field, the value is skipped, and continue goes on to the next key; a
                            // number is read as its text instead.
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                    + "com.garmetro.didi.global.merchant.common.push.model.OutPushEntity.title\n"
                                    + e.getMessage());
                            reader.skipValue();
                            continue;
                        }
                        break;
                    }

                    case 1: {
                        try {
                            if(reader.peek() == JsonToken.NULL)
                                reader.nextNull();
                            else
                                entity.content = reader.nextString();
                        } catch(Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                    + "com.garmetro.didi.global.merchant.common.push.model.OutPushEntity.content\n"
                                    + e.getMessage());
                            reader.skipValue();
                            continue;
                        }
                        break;
                    }

                    case 2: {
                        try {
                            if(reader.peek() == JsonToken.NULL)
                                reader.nextNull();
                            else
                                entity.sound = reader.nextString();
                        } catch(Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                    + "com.garmetro.didi.global.merchant.common.push.model.OutPushEntity.sound\n"
                                    + e.getMessage());
                            reader.skipValue();
                            continue;
                        }
                        break;
                    }

                    case 3: {
                        try {
                            final JsonToken token = reader.peek();
                            // A null link is logged as a type error but consumed without replacing
                            // the default link.
                            if(token == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                        + "com.garmetro.didi.global.merchant.common.push.model.OutPushEntity.linkContent\n"
                                        + "Expected JSONObject but was JsonToken.NULL");
                                reader.nextNull();
                            } else if(token == JsonToken.BEGIN_OBJECT) {
                                entity.linkContent = linkContentAdapter.read(reader);
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                        + "com.garmetro.didi.global.merchant.common.push.model.OutPushEntity.linkContent\n"
                                        + "Expected JSONObject but was " + token);
                                reader.skipValue();
                                continue;
                            }
                        } catch(Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                                    + "com.garmetro.didi.global.merchant.common.push.model.OutPushEntity.linkContent\n"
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
            // Failures outside the field handlers end the loop. The reader's current value is
            // skipped, then the nullable read returns null and the plain read returns the entity
            // with the fields set before the error.
            if(readNullable) {
                reader.skipValue();
                return null;
            }
            reader.skipValue();
        }
        return entity;
    }
}
