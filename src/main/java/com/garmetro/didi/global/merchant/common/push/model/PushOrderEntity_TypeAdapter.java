/*
 * Converts OrderPushEntity to and from a JSON object with the keys text and shopId. write emits
 * both keys, or a JSON null for a null entity. Reading fills both fields with empty strings and
 * then replaces each one whose key appears with a non-null value. A value that fails to parse is
 * logged and skipped, and any other key is ignored. readNullable returns null on a structural
 * failure, while read returns the partly filled object.
 */
package com.garmetro.didi.global.merchant.common.push.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.data.order.OrderPushEntity;

import java.io.IOException;

import app.json2.JsonErrorLogger;
import app.json2.JsonClass;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class PushOrderEntity_TypeAdapter extends NullableTypeAdapter<OrderPushEntity> {

    private static final String TAG = "PushOrderEntity_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public OrderPushEntity readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    @Override
    public void write(JsonWriter jsonWriter, OrderPushEntity pushOrderEntity_newOrder) throws IOException {
        if (pushOrderEntity_newOrder == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("text").value(pushOrderEntity_newOrder.text);
        jsonWriter.name("shopId").value(pushOrderEntity_newOrder.shopId);
        jsonWriter.endObject();
    }

    @Override
    public OrderPushEntity read(JsonReader jsonReader, boolean isNullable) throws IOException {
        OrderPushEntity pushOrderEntity_newOrder = new OrderPushEntity();
        // These defaults remain for any key that is absent or holds a JSON null. Example:
        // {"shopId":"9"} gives text "" and shopId "9".
        pushOrderEntity_newOrder.text = "";
        pushOrderEntity_newOrder.shopId = "";
        if (jsonReader != null) {
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    // The largest char value serves as a "no match" code, distinct from 0 (text)
                    // and 1 (shopId).
                    char c2 = 65535;
                    // The hash is compared first and equals then confirms the name, so a different
                    // key with the same hash keeps the sentinel and is skipped.
                    int hashCode = nextName.hashCode();
                    if (hashCode != -903151951) {
                        if (hashCode == 3556653 && nextName.equals("text")) {
                            c2 = 0;
                        }
                    } else if (nextName.equals("shopId")) {
                        c2 = 1;
                    }
                    // Code 0 reads text, code 1 reads shopId in the final else, and the sentinel
                    // takes the skipValue branch.
                    if (c2 == 0) {
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else {
                                pushOrderEntity_newOrder.text = jsonReader.nextString();
                            }
                        } catch (Exception e2) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.PushOrderEntity.text\n" + e2.getMessage());
                            // Skipping the bad value keeps the reader aligned for the next
                            // nextName call.
                            jsonReader.skipValue();
                        }
                    } else if (c2 != 1) {
                        // Unrecognised keys are consumed here so the loop can continue.
                        jsonReader.skipValue();
                    } else {
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else {
                                pushOrderEntity_newOrder.shopId = jsonReader.nextString();
                            }
                        } catch (Exception e3) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.PushOrderEntity.shopId\n" + e3.getMessage());
                            jsonReader.skipValue();
                        }
                    }
                }
                jsonReader.endObject();
            } catch (Exception e4) {
                // Reached when the input is not a readable object. With isNullable the caller gets
                // null instead of the defaults.
                if (isNullable) {
                    jsonReader.skipValue();
                    return null;
                }
                jsonReader.skipValue();
            }
        }
        return pushOrderEntity_newOrder;
    }

    /**
     * Never returns null: failures give the object with defaults and any fields read so far.
     */
    @Override
    public OrderPushEntity read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }
}
