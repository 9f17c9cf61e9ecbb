/*
 * Converts an OrderStatusEntity, a statusText string and two integer codes, pickingStatus and
 * orderStatus, to and from JSON. Reading starts from an empty text and -1 for both codes. Each key
 * present in the input replaces its field only when it parses, so -1 stands for a code that was
 * missing or unreadable. write always emits all three keys. readNullable and read differ only in
 * whether a failure of the whole object gives null or that default-filled model.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import java.io.IOException;

@Keep
@JsonClass(nullable = false, nullRule = 0)
public final class OrderStateEntity_TypeAdapter extends NullableTypeAdapter<OrderStatusEntity> {

    private StringBuilder sb;
    private static final String TAG = "OrderStateEntity_TypeAdapterTAG";

    @Override
    public OrderStatusEntity readNullable(JsonReader jsonReader) throws IOException {
        return this.read(jsonReader, true);
    }

    @Override
    public void write(JsonWriter jsonWriter, OrderStatusEntity value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("statusText");
        // statusText is written even when null, as JSON null, which reads back as the empty
        // default.
        jsonWriter.value(value.getStatusText());
        jsonWriter.name("pickingStatus");
        jsonWriter.value(value.getPickingStatus());
        jsonWriter.name("orderStatus");
        jsonWriter.value(value.getOrderStatus());
        jsonWriter.endObject();
    }

    @Override
    public OrderStatusEntity read(JsonReader jsonReader, boolean readNullableMark) throws IOException {
        OrderStatusEntity model = new OrderStatusEntity();

        model.setStatusText("");
        model.setPickingStatus(-1);
        model.setOrderStatus(-1);

        try {
            if (jsonReader == null) return model;
            jsonReader.beginObject();
            String __key;
            while (jsonReader.hasNext()) {
                __key = jsonReader.nextName();
                switch (__key) {
                    case "statusText": {
                        try {

                            // Only statusText has a null check; the integer codes rely on the
                            // catch instead.
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                                break;
                            }

                            model.setStatusText(jsonReader.nextString());

                        } catch (Exception __field__) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderStateEntity.statusText\n" + __field__.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    }
                    case "pickingStatus": {
                        try {

                            // A JSON null, a value like 2.5, or text that is not a number makes
                            // nextInt throw. The catch logs under the pickingStatus field name and
                            // skipValue consumes the token, so pickingStatus stays -1 and the next
                            // key is read normally.
                            model.setPickingStatus(jsonReader.nextInt());

                        } catch (Exception __field__) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderStateEntity.pickingStatus\n" + __field__.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    }
                    case "orderStatus": {
                        try {

                            // Same handling as pickingStatus: a value like 7 is stored, and
                            // anything nextInt rejects leaves orderStatus at -1.
                            model.setOrderStatus(jsonReader.nextInt());

                        } catch (Exception __field__) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderStateEntity.orderStatus\n" + __field__.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    }
                    // Unknown keys and their nested values are skipped whole.
                    default: {
                        jsonReader.skipValue();
                        break;
                    }
                }
            }
            jsonReader.endObject();

        } catch (Exception e) {

            // For input like [1], readNullable returns null, while read returns text "" and both
            // codes -1.
            if (readNullableMark) {
                jsonReader.skipValue();
                return null;
            }

            jsonReader.skipValue();

        }
        return model;
    }

    @Override
    public OrderStatusEntity read(JsonReader jsonReader) throws IOException {
        return this.read(jsonReader,false);
    }

}
