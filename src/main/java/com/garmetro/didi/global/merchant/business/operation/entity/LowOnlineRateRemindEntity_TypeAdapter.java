/*
 * Converts a ConfirmDialogEntity to and from a JSON object holding a needPopup flag and four
 * strings: title, content, positive and negative. Reading starts from defaults of false and empty
 * strings and overwrites each field only when its value parses. A bad field is logged through
 * JsonErrorLogger and skipped, and parsing continues with the next key. needPopup is accepted as a
 * boolean, a number or a string. readNullable returns null when the object as a whole cannot be
 * read, whereas read returns the entity as filled so far.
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

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class LowOnlineRateRemindEntity_TypeAdapter extends NullableTypeAdapter<ConfirmDialogEntity> {

    private static final String TAG = "LowOnlineRateRemindEntity_TypeAdapterTAG";
    private StringBuilder sb;
    @Override
    public ConfirmDialogEntity readNullable(JsonReader reader) throws IOException {
       return read(reader,true);
    }
    @Override
    public void write(JsonWriter writer, ConfirmDialogEntity userEntity) throws IOException {
        if (userEntity == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("needPopup").value(userEntity.isNeedPopup());
        writer.name("title").value(userEntity.getTitle());
        writer.name("content").value(userEntity.getContent());
        writer.name("positive").value(userEntity.getPositive());
        writer.name("negative").value(userEntity.getNegative());
        writer.endObject();
    }

    @Override
    public ConfirmDialogEntity read(JsonReader reader, boolean isNullable) throws IOException {
        // Defaults are set first, so a null reader, a missing key or a rejected value leaves false
        // or an empty string rather than an unset field.
        ConfirmDialogEntity userEntity = new ConfirmDialogEntity();
        userEntity.setNeedPopup(false);
        userEntity.setTitle("");
        userEntity.setContent("");
        userEntity.setPositive("");
        userEntity.setNegative("");
        if (reader == null)return userEntity;
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String _keyName = reader.nextName();
                switch (_keyName) {
                    case "needPopup": {
                        try {
                            JsonToken token = reader.peek();
                            // A JSON null keeps false without logging.
                            if (token == JsonToken.NULL) {
                                reader.nextNull();
                            } else if (token == JsonToken.STRING) {
                                userEntity.setNeedPopup(Boolean.parseBoolean(reader.nextString()));
                            } else if (token == JsonToken.NUMBER) {
                                userEntity.setNeedPopup(reader.nextInt() != 0);
                            } else {
                                userEntity.setNeedPopup(reader.nextBoolean());
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.LowOnlineRateRemindEntity.needPopup\n" +
                                    e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case "title": {
                        try {
                            // Null keeps the empty default silently; the same pattern repeats for
                            // content, positive and negative.
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            // nextString accepts numbers too, turning 12 into "12"; objects and
                            // arrays throw and end in the catch.
                            userEntity.setTitle(reader.nextString());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.LowOnlineRateRemindEntity.title\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case "content": {
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            userEntity.setContent(reader.nextString());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.LowOnlineRateRemindEntity.content\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case "positive": {
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            userEntity.setPositive(reader.nextString());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.LowOnlineRateRemindEntity.positive\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case "negative": {
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            userEntity.setNegative(reader.nextString());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.LowOnlineRateRemindEntity.negative\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
        }catch (Exception e){
            if (isNullable){
                reader.skipValue();
                return null;
            }else {
                reader.skipValue();
            }
        }
        return userEntity;
    }

    @Override
    public ConfirmDialogEntity read(JsonReader reader) throws IOException {
        return read(reader,false);
    }

}
