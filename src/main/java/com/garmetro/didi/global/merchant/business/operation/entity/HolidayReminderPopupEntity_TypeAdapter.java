/*
 * Converts a PopupDialogEntity to and from a JSON object with string fields title and content and
 * two nested button objects, negativeBtn and positiveBtn. Reading starts from a fully defaulted
 * entity and overwrites only the fields whose values parse. A bad field is logged through
 * JsonErrorLogger and skipped so the rest of the object is still read. Nested buttons are read and
 * written through the ButtonEntity2 adapter looked up from JsonParser2, so their JSON shape is
 * defined there. readNullable and the one-argument read differ only in what a failure of the whole
 * object returns: null, or the partly filled entity.
 */
package com.garmetro.didi.global.merchant.business.operation.entity;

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

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class HolidayReminderPopupEntity_TypeAdapter extends NullableTypeAdapter<PopupDialogEntity> {

    private static final String TAG = "HolidayReminderPopupEntity_TypeAdapterTAG";
    private StringBuilder sb;
    @Override
    public PopupDialogEntity readNullable(JsonReader reader) throws IOException {
       return read(reader,true);
    }
    @Override
    public void write(JsonWriter writer, PopupDialogEntity userEntity) throws IOException {
        if (userEntity == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("title").value(userEntity.getTitle());
        writer.name("content").value(userEntity.getContent());
        if (userEntity.getNegativeBtn()!=null){
            writer.name("negativeBtn");
            TypeAdapter<ButtonEntity2> buttonEntityTypeAdapter = JsonParser2.getAdapter(ButtonEntity2.class);
            buttonEntityTypeAdapter.write(writer,userEntity.getNegativeBtn());
        }
        if (userEntity.getPositiveBtn()!=null){
            writer.name("positiveBtn");
            TypeAdapter<ButtonEntity2> buttonEntityTypeAdapter = JsonParser2.getAdapter(ButtonEntity2.class);
            buttonEntityTypeAdapter.write(writer,userEntity.getPositiveBtn());
        }
        writer.endObject();
    }

    @Override
    public PopupDialogEntity read(JsonReader reader, boolean isNullable) throws IOException {
        // Every field gets a default before the reader is touched. A null reader, an empty object
        // or a field that fails to parse therefore leaves a value in place: empty strings for the
        // texts and, for each button, whatever the button adapter returns when given a null
        // reader.
        PopupDialogEntity userEntity = new PopupDialogEntity();
        userEntity.setTitle("");
        userEntity.setContent("");
        TypeAdapter<ButtonEntity2> buttonEntityTypeAdapter = JsonParser2.getAdapter(ButtonEntity2.class);
        userEntity.setNegativeBtn(buttonEntityTypeAdapter.read(null));
        TypeAdapter<ButtonEntity2> buttonEntityTypeAdapter2 = JsonParser2.getAdapter(ButtonEntity2.class);
        userEntity.setPositiveBtn(buttonEntityTypeAdapter2.read(null));
        // A null reader returns the defaults without reading any stream.
        if (reader == null)return userEntity;
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                // Keys may come in any order. A repeated key is read again and its last valid
                // value wins, and unknown keys are skipped whole by the default branch.
                String _keyName = reader.nextName();
                switch (_keyName) {
                    case "title": {
                        try {
                            // A JSON null keeps the empty-string default without a log entry; the
                            // break leaves the switch, not the loop.
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            // nextString also accepts a number token, so {"title": 5} sets "5". An
                            // object or array makes it throw, which is logged and the value
                            // skipped, keeping the default.
                            userEntity.setTitle(reader.nextString());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.HolidayReminderPopupEntity.title\n" + e.getMessage());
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
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.HolidayReminderPopupEntity.content\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case "negativeBtn": {
                        try {
                            JsonToken token = reader.peek();
                            // Unlike the string fields, a null button is logged as an error, yet
                            // the default button stays in place.
                            if (token == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.HolidayReminderPopupEntity.negativeBtn\n" +
                                        "Expected JSONObject but was JsonToken.NULL");
                                reader.nextNull();
                                break;
                            }
                            // Only an object token is handed to the button adapter. Any other
                            // token, such as a string, is logged and skipped whole so the reader
                            // is left at the next key.
                            if (token == JsonToken.BEGIN_OBJECT) {
                                userEntity.setNegativeBtn(buttonEntityTypeAdapter.read(reader));
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.HolidayReminderPopupEntity.negativeBtn\n" +
                                        "Expected JSONObject but was " + token);
                                reader.skipValue();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.HolidayReminderPopupEntity.negativeBtn\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    }
                    case "positiveBtn": {
                        try {
                            JsonToken token = reader.peek();
                            if (token == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.HolidayReminderPopupEntity.positiveBtn\n" +
                                        "Expected JSONObject but was JsonToken.NULL");
                                reader.nextNull();
                                break;
                            }
                            if (token == JsonToken.BEGIN_OBJECT) {
                                userEntity.setPositiveBtn(buttonEntityTypeAdapter2.read(reader));
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.HolidayReminderPopupEntity.positiveBtn\n" +
                                        "Expected JSONObject but was " + token);
                                reader.skipValue();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.HolidayReminderPopupEntity.positiveBtn\n" + e.getMessage());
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
        return  userEntity;
    }

    @Override
    public PopupDialogEntity read(JsonReader reader) throws IOException {
        return read(reader,false);
    }

}
