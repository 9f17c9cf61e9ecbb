/*
 * Converts OrderIdRequest to and from a JSON object that holds only orderId, going through its
 * getter and setter. Reading starts with an empty orderId and replaces it when the key carries a
 * non-null value. Every other key is skipped. On a structural failure, readNullable gives null and
 * read gives the default object.
 */
package com.garmetro.didi.global.merchant.common.push.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.data.order.OrderIdRequest;

import java.io.IOException;

import app.json2.JsonErrorLogger;
import app.json2.JsonClass;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class PushOrderDetailRefreshEntity_TypeAdapter extends NullableTypeAdapter<OrderIdRequest> {

    private static final String TAG = "PushOrderDetailRefreshEntity_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public OrderIdRequest readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    @Override
    public void write(JsonWriter jsonWriter, OrderIdRequest pushOrderDetailRefreshEntity) throws IOException {

        // A null entity becomes a bare JSON null rather than an empty object.
        if (pushOrderDetailRefreshEntity == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // If getOrderId returns null, JsonWriter writes {"orderId":null}.
        jsonWriter.name("orderId").value(pushOrderDetailRefreshEntity.getOrderId());
        jsonWriter.endObject();

    }

    @Override
    public OrderIdRequest read(JsonReader jsonReader, boolean nullable) throws IOException {

        OrderIdRequest pushOrderDetailRefreshEntity = new OrderIdRequest();

        // Example: {} or a null reader gives orderId "", not null.
        pushOrderDetailRefreshEntity.setOrderId("");

        if (jsonReader != null) {
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String key = jsonReader.nextName();
                    switch (key) {
                        case "orderId":
                            try {
                                // A JSON null is consumed but keeps the empty default.
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    pushOrderDetailRefreshEntity.setOrderId(jsonReader.nextString());
                                }
                            } catch (Exception e2) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.PushOrderDetailRefreshEntity.orderId\n" + e2.getMessage());
                                // The failed value is skipped, so the loop stays on key boundaries
                                // and orderId keeps its previous value.
                                jsonReader.skipValue();
                            }
                            break;
                        default:
                            // Any key other than orderId is skipped.
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
            } catch (Exception e3) {
                // Reached when the input is not a well-formed object. The flag chooses between
                // null and the object read so far.
                if (nullable) {
                    jsonReader.skipValue();
                    return null;
                }
                jsonReader.skipValue();
            }
        }

        return pushOrderDetailRefreshEntity;
    }

    @Override
    public OrderIdRequest read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }
}
