/*
 * Converts ReasonItemEntity to and from a JSON object with the string keys "reasonDesc" and
 * "reasonDescUIKey". write emits both keys, or a JSON null for a null entity. read starts from an
 * entity whose two fields are empty strings and replaces each one only when its key holds a
 * readable value. A failing field is logged under the entity's full name, and the reader is moved
 * past it so the remaining keys are still read. A failure of the object as a whole makes
 * readNullable return null and read return the entity built so far.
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
public final class ShopSuspendReasonEntity_TypeAdapter extends NullableTypeAdapter<ReasonItemEntity> {
    private static final String TAG = "ShopSuspendReasonEntity_TypeAdapterTAG";
    private StringBuilder sb;
    @Override
    public ReasonItemEntity readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader,true);
    }

    @Override
    public void write(JsonWriter jsonWriter, ReasonItemEntity shopSuspendReason) throws IOException {
        if (shopSuspendReason == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("reasonDesc").value(shopSuspendReason.getReasonDesc());
        jsonWriter.name("reasonDescUIKey").value(shopSuspendReason.getReasonDescUiKey());
        jsonWriter.endObject();
    }

    @Override
    public ReasonItemEntity read(JsonReader jsonReader, boolean nullable) throws IOException {
        // Presetting both fields to "" before the null-reader check means callers get empty
        // strings, not nulls, for a null reader or any absent key.
        ReasonItemEntity shopSuspendReason = new ReasonItemEntity();
        shopSuspendReason.setReasonDesc("");
        shopSuspendReason.setReasonDescUiKey("");

        if (jsonReader == null) {
            return shopSuspendReason;
        }

        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                switch (jsonReader.nextName()) {
                    case "reasonDesc":
                        try {
                            // A JSON null is consumed and ignored, so the description stays "". A
                            // number such as 5 is still stored, as "5", because nextString accepts
                            // numbers.
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else {
                                shopSuspendReason.setReasonDesc(jsonReader.nextString());
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopSuspendReasonEntity.reasonDesc\n" + e.getMessage());
                            jsonReader.skipValue();
                        }
                        continue;
                    // The JSON key is spelled "reasonDescUIKey" while the accessor uses UiKey.
                    // read and write must keep this exact spelling to match each other.
                    case "reasonDescUIKey":
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else {
                                shopSuspendReason.setReasonDescUiKey(jsonReader.nextString());
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopSuspendReasonEntity.reasonDescUIKey\n" + e.getMessage());
                            jsonReader.skipValue();
                        }
                        continue;
                    default:
                        // Unknown keys have their whole value skipped, nested objects included, so
                        // the next nextName call starts on a key.
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();

        } catch (Exception e) {
            // On a structural failure such as a non-object value, the value is consumed first so
            // the caller's reader can continue with the next token.
            if (nullable) {
                jsonReader.skipValue();
                return null;
            }
            jsonReader.skipValue();
        }

        return shopSuspendReason;
    }

    @Override
    public ReasonItemEntity read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }
}
