/*
 * Converts ConfirmResultEntity to and from a JSON object with the keys "isConfirm" and "msg".
 * write emits both keys, or a JSON null for a null entity. read builds an entity preset to -1 and
 * an empty message, then overwrites a field only when its key holds a usable value. A bad field
 * value is logged and skipped instead of failing, and unknown keys are skipped. read(reader) and
 * readNullable differ only when the object as a whole cannot be read: readNullable returns null,
 * read returns the preset or partly filled entity.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@JsonClass(nullable = false, nullRule = 0)
@Keep
public final class ShopSuspendAllDayCheckEntity_TypeAdapter extends NullableTypeAdapter<ConfirmResultEntity> {
    private static final String TAG = "ShopSuspendAllDayCheckEntity_TypeAdapterTAG";
    private StringBuilder sb;
    @Override
    public ConfirmResultEntity readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader,true);
    }

    @Override
    public void write(JsonWriter jsonWriter, ConfirmResultEntity shopSuspendAllDayCheck) throws IOException {
        if (shopSuspendAllDayCheck == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("isConfirm").value(shopSuspendAllDayCheck.getConfirmFlag());
        jsonWriter.name("msg").value(shopSuspendAllDayCheck.getMessage());
        jsonWriter.endObject();
    }

    @Override
    public ConfirmResultEntity read(JsonReader jsonReader, boolean nullable) throws IOException {
        // The defaults are set before the null-reader check, so a null reader, a missing key or a
        // bad value all leave -1 and "".
        ConfirmResultEntity shopSuspendAllDayCheck = new ConfirmResultEntity();
        shopSuspendAllDayCheck.setConfirmFlag(-1);
        shopSuspendAllDayCheck.setMessage("");

        if (jsonReader == null) {
            return shopSuspendAllDayCheck;
        }

        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                switch (jsonReader.nextName()) {
                    case "isConfirm":
                        try {
                            // A JSON null or a non-integer such as 1.5 makes nextInt throw. The
                            // catch then consumes that value so the loop lands on the next key,
                            // and the flag keeps -1.
                            shopSuspendAllDayCheck.setConfirmFlag(jsonReader.nextInt());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopSuspendAllDayCheckEntity.isConfirm\n" + e.getMessage());
                            jsonReader.skipValue();
                        }
                        continue;
                    case "msg":
                        try {
                            // A JSON null is consumed without a change, so "msg": null keeps ""
                            // rather than storing null.
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else {
                                shopSuspendAllDayCheck.setMessage(jsonReader.nextString());
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopSuspendAllDayCheckEntity.msg\n" + e.getMessage());
                            jsonReader.skipValue();
                        }
                        continue;
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();

        } catch (Exception e) {
            // For example, a top-level string "abc" makes beginObject throw before anything is
            // consumed. skipValue then consumes "abc", and readNullable yields null while read
            // yields the preset entity.
            if (nullable) {
                jsonReader.skipValue();
                return null;
            }
            jsonReader.skipValue();
        }

        return shopSuspendAllDayCheck;
    }

    @Override
    public ConfirmResultEntity read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }
}
