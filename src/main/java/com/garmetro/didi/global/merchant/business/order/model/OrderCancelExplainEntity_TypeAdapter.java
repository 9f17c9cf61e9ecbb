/*
 * Converts OrderExplanation to and from a JSON object with "explainText" and "link", going through
 * the entity's getters and setters. Reading first sets both values to "" and replaces each one
 * only when its key holds a value that nextString accepts. Per-field errors are logged through
 * JsonErrorLogger and skipped. A failure of the whole object returns the partly filled entity or
 * null, depending on which read entry point was used. OrderCancelEntity_TypeAdapter calls
 * readNullable on this class for its "explainInfo" key.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class OrderCancelExplainEntity_TypeAdapter extends NullableTypeAdapter<OrderExplanation> {
    private static final String TAG = "OrderCancelExplainEntity_TypeAdapterTAG";
    private StringBuilder sb;

    /**
     * A null explanation becomes a JSON null. Both keys are always written, using whatever the
     * getters return.
     */
    @Override
    public void write(JsonWriter jsonWriter, OrderExplanation orderExplanation) throws IOException {
        if (orderExplanation == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("explainText").value(orderExplanation.getExplainText());
        jsonWriter.name("link").value(orderExplanation.getLink());
        jsonWriter.endObject();
    }

    @Override
    public OrderExplanation read(JsonReader jsonReader, boolean nullable) throws IOException {
        // Both values start as "" so that an absent, null or rejected key still leaves a non-null
        // string.
        OrderExplanation orderExplanation = new OrderExplanation();
        orderExplanation.setExplainText("");
        orderExplanation.setLink("");
        if (jsonReader != null) {
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    switch (nextName) {
                        case "explainText":
                            try {
                                // JSON null keeps the "" default, and a number such as 3 is stored
                                // as "3". An object or boolean throws, is logged and skipped.
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    orderExplanation.setExplainText(jsonReader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCancelExplainEntity.explainText\n" + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        case "link":
                            try {
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    orderExplanation.setLink(jsonReader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCancelExplainEntity.link\n" + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        // Unknown keys are skipped whole so the loop stays on the next name.
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
            } catch (Exception e) {
                if (nullable) {
                    jsonReader.skipValue();
                    return null;
                }
                jsonReader.skipValue();
            }
        }
        return orderExplanation;
    }

    /**
     * Non-nullable entry point: a failed object still yields an entity with defaults.
     */
    @Override
    public OrderExplanation read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }

    /**
     * Nullable entry point, used when a broken nested object should become null.
     */
    @Override
    public OrderExplanation readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }
}
