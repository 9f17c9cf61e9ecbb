/*
 * Converts PopupInfo to and from a JSON object with the single key popupUri, using its getter and
 * setter. Reading begins with an empty popupUri and replaces it only when the key carries a
 * non-null value. Unknown keys are skipped, and a bad value is logged and skipped. readNullable
 * returns null on a structural failure, while read keeps the default object.
 */
package com.garmetro.didi.global.merchant.common.push.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.data.order.PopupInfo;

import java.io.IOException;

import app.json2.JsonErrorLogger;
import app.json2.JsonClass;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class PushShopAddressTwoWayConfirmEntity_TypeAdapter extends NullableTypeAdapter<PopupInfo> {

    private static final String TAG = "PushShopAddressTwoWayConfirmEntity_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public PopupInfo readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    @Override
    public void write(JsonWriter jsonWriter, PopupInfo pushShopAddressTwoWayConfirmEntity) throws IOException {

        // A null entity becomes a bare JSON null rather than an empty object.
        if (pushShopAddressTwoWayConfirmEntity == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // If getPopupUri returns null, JsonWriter writes the key with a null value.
        jsonWriter.name("popupUri").value(pushShopAddressTwoWayConfirmEntity.getPopupUri());
        jsonWriter.endObject();

    }

    @Override
    public PopupInfo read(JsonReader jsonReader, boolean nullable) throws IOException {

        PopupInfo pushShopAddressTwoWayConfirmEntity = new PopupInfo();

        // Example: a null reader or {} gives popupUri "", never null.
        pushShopAddressTwoWayConfirmEntity.setPopupUri("");

        if (jsonReader != null) {
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String key = jsonReader.nextName();
                    switch (key) {
                        case "popupUri":
                            try {
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    // A JSON null is consumed and the empty default kept.
                                    jsonReader.nextNull();
                                } else {
                                    pushShopAddressTwoWayConfirmEntity.setPopupUri(jsonReader.nextString());
                                }
                            } catch (Exception e2) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.PushShopAddressTwoWayConfirmEntity.popupUri\n" + e2.getMessage());
                                // The failed value is skipped so reading continues with the next
                                // key.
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
                // Reached when the input is not a readable object. With nullable the caller gets
                // null; otherwise it gets the entity as read so far.
                if (nullable) {
                    jsonReader.skipValue();
                    return null;
                }
                jsonReader.skipValue();
            }
        }

        return pushShopAddressTwoWayConfirmEntity;
    }

    @Override
    public PopupInfo read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }
}
