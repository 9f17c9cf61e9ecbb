/*
 * Maps FirstOrderTimeoutNoticeEntity to and from a JSON object with a title string, a content
 * array of strings and a nested button object. The button is handed to the ButtonEntity adapter
 * from JsonParser2 in both directions, and that adapter also supplies the button's starting value.
 * Reading begins from defaults: an empty title, an empty list and that default button. These are
 * replaced only by well-typed values, and each mistyped field or element is logged and passed
 * over. The nullsafe flag decides whether a broken object gives null or the partly read entity.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class FirstOrderTimeoutNoticeEntity_TypeAdapter extends NullableTypeAdapter<FirstOrderTimeoutNoticeEntity> {

    private static final String TAG = "FirstOrderTimeoutNoticeEntity_TypeAdapterTAG";

    private StringBuilder sb;

    /**
     * Reads with nullsafe set, so a structural failure returns null.
     */
    @Override
    public FirstOrderTimeoutNoticeEntity readNullable(JsonReader reader) throws IOException {
       return read(reader, true);
    }

    @Override
    public void write(JsonWriter writer, FirstOrderTimeoutNoticeEntity value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("title").value(value.getTitle());
        // content and button are written only when non-null, so a null list or button leaves its
        // key out entirely, while title is always named.
        if(value.getContent() != null) {
        	writer.name("content");
        	writer.beginArray();
        	// Each element goes through JsonWriter.value, so a null element inside the array is
        	// written as a JSON null.
        	for (String elem : value.getContent()) {
        		writer.value(elem);
        	}
        	writer.endArray();
        }
        if(value.getButton() != null) {
        	writer.name("button");
        	JsonParser2.getAdapter(ButtonEntity.class).write(writer, value.getButton());
        }
        writer.endObject();
    }

    /**
     * Reads with nullsafe cleared, so the caller always receives an entity.
     */
    @Override
    public FirstOrderTimeoutNoticeEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public FirstOrderTimeoutNoticeEntity read(JsonReader reader,boolean nullsafe) throws IOException {
        FirstOrderTimeoutNoticeEntity entity = new FirstOrderTimeoutNoticeEntity();
        entity.setTitle("");
        entity.setContent(new ArrayList<String>());
        // Looked up once and reused below, so the default button and any parsed button come from
        // the same adapter.
        TypeAdapter adapterOfButtonButtonEntity = JsonParser2.getAdapter(ButtonEntity.class);
        // Passing a null reader makes the button start as whatever that adapter builds without
        // input. The adapters of this kind shown here return a default-filled object in that case.
        entity.setButton((ButtonEntity) adapterOfButtonButtonEntity.read(null));
        if (reader == null) {
            return entity;
        }
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String fieldName = reader.nextName();
                switch (fieldName){
                    case "title":
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                continue;
                            }
                            entity.setTitle(reader.nextString());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.FirstOrderTimeoutNoticeEntity.title\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "content":
                        try {
                            JsonToken token = reader.peek();
                            // Unlike title, a null content is logged before being consumed, and
                            // the empty list stays.
                            if(token == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.FirstOrderTimeoutNoticeEntity.content\nExpected JSONArray but was JsonToken.NULL");
                                reader.nextNull();
                                continue;
                            }
                            // A string, number or object in place of the array is logged and
                            // skipped whole.
                            if(token != JsonToken.BEGIN_ARRAY) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.FirstOrderTimeoutNoticeEntity.content\nExpected JSONArray but was " + token);
                                reader.skipValue();
                                continue;
                            }
                            reader.beginArray();
                            while(reader.hasNext()) {
                                // The per-element try lets one bad element, such as a nested
                                // object, be logged and skipped on its own. So ["a",{},"b"] still
                                // yields ["a","b"], and a number such as 1 is added as "1".
                                try {
                                    // Elements are appended to the list already in the entity, so
                                    // a repeated key concatenates:
                                    // {"content":["a"],"content":["b"]} ends as ["a","b"].
                                    entity.getContent().add(reader.nextString());
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.FirstOrderTimeoutNoticeEntity.content\n" + e.getMessage());
                                    reader.skipValue();
                                }
                            }
                            reader.endArray();
                        } catch (Exception e) {
                            // If the array breaks partway through, the elements already appended
                            // stay in the list.
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.FirstOrderTimeoutNoticeEntity.content\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "button":
                        try {
                            JsonToken token = reader.peek();
                            // A null button is logged and the default button is kept.
                            if(token == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.FirstOrderTimeoutNoticeEntity.button\nExpected JSONObject but was JsonToken.NULL");
                                reader.nextNull();
                                continue;
                            }
                            if(token != JsonToken.BEGIN_OBJECT) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.FirstOrderTimeoutNoticeEntity.button\nExpected JSONObject but was " + token);
                                reader.skipValue();
                                continue;
                            }
                            // The parsed button replaces the default whole; its fields are not
                            // merged with the default's.
                            entity.setButton((ButtonEntity) adapterOfButtonButtonEntity.read(reader));
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.FirstOrderTimeoutNoticeEntity.button\n" + e.getMessage());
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
            // A failure outside the per-field handlers, such as the value not being an object,
            // ends the read here.
            if(nullsafe) {
                reader.skipValue();
                return null;
            }
            reader.skipValue();
        }
        return entity;
    }
}
