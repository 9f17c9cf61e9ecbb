/*
 * Reads and writes ReceiveTypeRemindBtnEntity as a JSON object with a string key text and an
 * integer key value. The two read methods share read(reader, verify). That method starts from a
 * defaulted entity (text "", value -1), overwrites whatever keys parse, and logs and skips any
 * field of the wrong type. Only when the whole value is not an object does verify decide between
 * null and the defaults.
 */
package com.garmetro.didi.global.merchant.business.settings.entity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@JsonClass(
        nullable = false,
        nullRule = 0
)
@Keep
public final class ReceiveTypeRemindBtnEntity_TypeAdapter extends NullableTypeAdapter<ReceiveTypeRemindBtnEntity> {
    private final static String TAG = "ReceiveTypeRemindBtnEntity_TypeAdapterTAG";
    private StringBuilder sb;

    /**
     * Returns null instead of a defaulted entity when the value cannot be walked as an object.
     */
    @Override
    public ReceiveTypeRemindBtnEntity readNullable(@Nullable JsonReader reader) throws IOException {
        return read(reader, true);
    }

    /**
     * Writes null for a null entity, otherwise both keys in a fixed order.
     */
    @Override
    public void write(@NonNull JsonWriter writer, @Nullable ReceiveTypeRemindBtnEntity data) throws IOException {
        if (data == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("text").value(data.getText());
        writer.name("value").value(data.getValue());
        writer.endObject();
    }

    @Override
    public ReceiveTypeRemindBtnEntity read(@Nullable JsonReader reader, boolean verify) throws IOException {
        // A null reader returns this object with text "" and value -1.
        ReceiveTypeRemindBtnEntity result = new ReceiveTypeRemindBtnEntity();
        result.setText("");
        result.setValue(-1);

        if (null == reader) {
            return result;
        }
        try {
            reader.beginObject();
            String name;
            while (reader.hasNext()) {
                name = reader.nextName();
                switch (name) {
                    case "text":
                        try {
                            // A JSON null for text is consumed and "" is kept; a number token is
                            // taken as its text.
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            result.setText(reader.nextString());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                    "com.garmetro.didi.global.merchant.business.settings.entity.ReceiveTypeRemindBtnEntity.text\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "value":
                        try {
                            // There is no null check here: a JSON null makes nextInt throw, and
                            // the catch logs it and skips the null, so value stays -1. A quoted
                            // "3" is parsed as 3, while 3.5 or a number beyond int range throws
                            // and likewise keeps -1.
                            result.setValue(reader.nextInt());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                    "com.garmetro.didi.global.merchant.business.settings.entity.ReceiveTypeRemindBtnEntity.value\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    // Unrecognised keys are skipped, so the reader stays aligned on the next name.
                    default:
                        reader.skipValue();
                        break;
                }

            }
            reader.endObject();
        } catch (Exception e) {
            // 解析失败时，readNullable 调用返回 null，否则返回已解析的结果
            if (verify) {
                // E.g. "positiveBtn":"ok" reaches here through beginObject; the string is skipped
                // and null is returned.
                reader.skipValue();
                return null;
            } else {
                reader.skipValue();
            }
        }
        return result;
    }

    /**
     * Never returns null; a bad object gives text "" and value -1.
     */
    @Override
    public ReceiveTypeRemindBtnEntity read(@Nullable JsonReader reader) throws IOException {
        return read(reader, false);
    }
}
