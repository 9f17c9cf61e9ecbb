/*
 * Reads and writes the viewed-order-missed push payload as an OrderIdParam carrying a single
 * string orderId, accessed through its getter and setter. write emits orderId, or JSON null for a
 * null object. read(reader, z) starts with orderId "" and overwrites it only from a non-null
 * orderId key, skipping every other key. Bad values are logged and skipped, and z decides between
 * null and the default object when the payload is unreadable.
 */
package com.garmetro.didi.global.merchant.common.push.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.data.order.OrderIdParam;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class PushViewedOrderMissedEntity_TypeAdapter extends NullableTypeAdapter<OrderIdParam> {
    private static final String TAG = "PushViewedOrderMissedEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public OrderIdParam readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    @Override
    public void write(JsonWriter jsonWriter, OrderIdParam orderIdParam) throws IOException {
        if (orderIdParam == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("orderId").value(orderIdParam.getOrderId());
        jsonWriter.endObject();
    }

    @Override
    public OrderIdParam read(JsonReader jsonReader, boolean z) throws IOException {
        OrderIdParam orderIdParam = new OrderIdParam();
        // Empty string rather than null, so a missing or null orderId still reads as "".
        orderIdParam.setOrderId("");
        if (jsonReader != null) {
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String strNextName = jsonReader.nextName();
                    if (strNextName.hashCode() != -1207110391 || !strNextName.equals("orderId")) {
                        jsonReader.skipValue();
                    } else {
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else {
                                // nextString takes a numeric id as text, e.g. 987 → "987", and a
                                // later duplicate orderId overwrites this one.
                                orderIdParam.setOrderId(jsonReader.nextString());
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.PushViewedOrderMissedEntity.orderId\n" + e.getMessage());
                            jsonReader.skipValue();
                        }
                    }
                }
                // Consuming the closing brace leaves the reader positioned just after this object.
                jsonReader.endObject();
            } catch (Exception unused) {
                // A non-object payload is skipped; the nullable path then reports null and the
                // plain path the default object.
                if (z) {
                    jsonReader.skipValue();
                    return null;
                }
                jsonReader.skipValue();
            }
        }
        return orderIdParam;
    }

    @Override
    public OrderIdParam read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }
}
