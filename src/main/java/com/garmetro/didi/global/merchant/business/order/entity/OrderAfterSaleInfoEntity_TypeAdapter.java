/*
 * Converts OrderAfterSaleInfoEntity to and from a JSON object with two string fields, popupText
 * and popupKeyText. Both public read methods use read(JsonReader, boolean), which starts from
 * empty strings and overwrites each field from the input when its value can be read, logging and
 * skipping one it cannot.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullable = false, nullRule = 0)
public final class OrderAfterSaleInfoEntity_TypeAdapter extends NullableTypeAdapter<OrderAfterSaleInfoEntity> {

    private static final String TAG = "OrderAfterSaleInfoEntity_TypeAdapter" + "TAG";

    private StringBuilder sb;

    public OrderAfterSaleInfoEntity_TypeAdapter() {
    }

    @Override
    public OrderAfterSaleInfoEntity readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    /**
     * Both keys are written on every call. If a getter returns null, Gson's value(String) writes a
     * null, which the reader here turns back into an empty string.
     */
    @Override
    public void write(JsonWriter jsonWriter, OrderAfterSaleInfoEntity orderAfterSaleInfoEntity) throws IOException {
        if (orderAfterSaleInfoEntity == null) {
            jsonWriter.nullValue();
            return;
        }

        jsonWriter.beginObject();
        jsonWriter.name("popupText").value(orderAfterSaleInfoEntity.getPopupText());
        jsonWriter.name("popupKeyText").value(orderAfterSaleInfoEntity.getPopupKeyText());
        jsonWriter.endObject();
    }

    @Override
    public OrderAfterSaleInfoEntity read(JsonReader jsonReader, boolean isFromNullable) throws IOException {
        OrderAfterSaleInfoEntity orderAfterSaleInfoEntity = new OrderAfterSaleInfoEntity();
        // The defaults are empty strings, not null, so a missing key or a null value leaves "" in
        // the entity.
        orderAfterSaleInfoEntity.setPopupText("");
        orderAfterSaleInfoEntity.setPopupKeyText("");
        if (jsonReader == null) {
            return orderAfterSaleInfoEntity;
        }
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                switch (nextName) {
                    case "popupText":
                        try {
                            JsonToken peek = jsonReader.peek();
                            // A JSON null is consumed silently, with no log entry, and the field
                            // keeps its "" default.
                            if (peek == JsonToken.NULL) {
                                jsonReader.nextNull();
                                break;
                            }
                            // nextString also accepts a number, so 5 becomes "5"; an object, array
                            // or boolean throws, is logged and is skipped whole.
                            orderAfterSaleInfoEntity.setPopupText(jsonReader.nextString());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderAfterSaleInfoEntity.popupText\n" + e.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    case "popupKeyText":
                        try {
                            JsonToken peek = jsonReader.peek();
                            if (peek == JsonToken.NULL) {
                                jsonReader.nextNull();
                                break;
                            }
                            orderAfterSaleInfoEntity.setPopupKeyText(jsonReader.nextString());
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderAfterSaleInfoEntity.popupKeyText\n" + e.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    default:
                        // Unknown keys are skipped together with their whole value.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
        } catch (Exception e) {
            // The nullable path returns null when the object itself cannot be parsed; otherwise
            // the entity comes back with the fields set so far.
            if (isFromNullable) {
                jsonReader.skipValue();
                return null;
            }
            jsonReader.skipValue();
        }
        return orderAfterSaleInfoEntity;
    }

    @Override
    public OrderAfterSaleInfoEntity read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }
}
