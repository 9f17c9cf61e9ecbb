/*
 * Converts RiderWaitInfo to and from a JSON object whose only key is riderWaitMinute, read and
 * written through its getter and setter. read starts with an empty string, so a missing key, a
 * JSON null or a null reader all leave "". A value that fails to parse is logged and skipped, and
 * other keys are ignored. On a structural failure, readNullable returns null and read returns the
 * default object.
 */
package com.garmetro.didi.global.merchant.common.push.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.data.order.RiderWaitInfo;

import java.io.IOException;

import app.json2.JsonErrorLogger;
import app.json2.JsonClass;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class PushRiderReportShopOfflineEntity_TypeAdapter extends NullableTypeAdapter<RiderWaitInfo> {

    private static final String TAG = "PushRiderReportShopOfflineEntity_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public RiderWaitInfo readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    @Override
    public void write(JsonWriter jsonWriter, RiderWaitInfo pushRiderReportShopOfflineEntity) throws IOException {

        // A null entity is written as a bare JSON null.
        if (pushRiderReportShopOfflineEntity == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // A null from getRiderWaitMinute is written as {"riderWaitMinute":null}.
        jsonWriter.name("riderWaitMinute").value(pushRiderReportShopOfflineEntity.getRiderWaitMinute());
        jsonWriter.endObject();

    }

    @Override
    public RiderWaitInfo read(JsonReader jsonReader, boolean nullable) throws IOException {

        RiderWaitInfo pushRiderReportShopOfflineEntity = new RiderWaitInfo();

        // Example: {"other":1} gives riderWaitMinute "" because the unknown key is skipped.
        pushRiderReportShopOfflineEntity.setRiderWaitMinute("");

        if (jsonReader != null) {
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String key = jsonReader.nextName();
                    switch (key) {
                        case "riderWaitMinute":
                            try {
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    // The value is stored as text even when the JSON holds a
                                    // number: 15 becomes "15".
                                    pushRiderReportShopOfflineEntity.setRiderWaitMinute(jsonReader.nextString());
                                }
                            } catch (Exception e2) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.PushRiderReportShopOfflineEntity.riderWaitMinute\n" + e2.getMessage());
                                // Skipping the failed value keeps the next nextName call on a key.
                                jsonReader.skipValue();
                            }
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
            } catch (Exception e3) {
                // The flag decides whether malformed input yields null or the default entity.
                if (nullable) {
                    jsonReader.skipValue();
                    return null;
                }
                jsonReader.skipValue();
            }
        }

        return pushRiderReportShopOfflineEntity;
    }

    @Override
    public RiderWaitInfo read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }
}
