/*
 * Converts CheckStatusEntity to and from a JSON object with an integer key checkStatus and a
 * string key notice, assigning the entity's fields directly. The two read entry points share
 * read(reader, verify). That method starts from checkStatus -1 and notice "", overwrites whatever
 * parses, and logs and skips any field of the wrong type. Only a failure of the object as a whole
 * reaches the outer catch, where verify picks null or the partial result.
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

import app.print.entity.CheckStatusEntity;

@JsonClass(
        nullable = false,
        nullRule = 0
)
@Keep
public final class ShopOrderNumberCheckEntity_TypeAdapter extends NullableTypeAdapter<CheckStatusEntity> {
    private final static String TAG = "ShopOrderNumberCheckEntity_TypeAdapterTAG";
    private StringBuilder sb;

    /**
     * Returns null, not the defaults, when the value cannot be parsed as an object.
     */
    @Override
    public CheckStatusEntity readNullable(@Nullable JsonReader reader) throws IOException {
        return read(reader, true);
    }

    /**
     * A null entity becomes JSON null; otherwise both keys are written, checkStatus first.
     */
    @Override
    public void write(@NonNull JsonWriter writer, @Nullable CheckStatusEntity data) throws IOException {
        if (data == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("checkStatus").value(data.checkStatus);
        writer.name("notice").value(data.notice);
        writer.endObject();
    }

    @Override
    public CheckStatusEntity read(@Nullable JsonReader reader, boolean verify) throws IOException {
        // A null reader returns checkStatus -1 and notice "" unchanged.
        CheckStatusEntity result = new CheckStatusEntity();
        result.checkStatus = -1;
        result.notice = "";

        if (null == reader) {
            return result;
        }
        try {
            reader.beginObject();
            String name;
            while (reader.hasNext()) {
                name = reader.nextName();
                switch (name) {
                    case "checkStatus":
                        try {
                            // There is no null check here: "checkStatus":null makes nextInt throw,
                            // the catch logs it and skips the null, and -1 stays.
                            // "checkStatus":"2" is parsed as 2, while 1.5 or a value beyond int
                            // range keeps -1.
                            result.checkStatus = reader.nextInt();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                    "com.garmetro.didi.global.merchant.business.settings.entity.ShopOrderNumberCheckEntity.checkStatus\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "notice":
                        try {
                            // A null notice is consumed and "" is kept; a numeric token is stored
                            // as its text.
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            result.notice = reader.nextString();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                    "com.garmetro.didi.global.merchant.business.settings.entity.ShopOrderNumberCheckEntity.notice\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    // Unknown keys are skipped whole, so the loop always resumes at the next name.
                    default:
                        reader.skipValue();
                        break;
                }

            }
            reader.endObject();
        } catch (Exception e) {
            // 解析失败时，readNullable 调用返回 null，否则返回已解析的结果
            if (verify) {
                // E.g. a top-level true makes beginObject throw; the value is skipped and null is
                // returned.
                reader.skipValue();
                return null;
            } else {
                reader.skipValue();
            }
        }
        return result;
    }

    /**
     * Never returns null; a broken value yields -1 and "".
     */
    @Override
    public CheckStatusEntity read(@Nullable JsonReader reader) throws IOException {
        return read(reader, false);
    }
}
