/*
 * Converts a single OrderDelayMealEntity.OrderDelayItemEntity to and from a JSON object whose keys
 * delayTime and text map to the fields time and text. Reading presets defaults and overwrites them
 * from the keys that are present. A value that fails to parse is logged and skipped, so the other
 * key is still read. readNullable and read(reader) share one method and differ only when the whole
 * object cannot be read.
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

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class OrderDelayMealEntity_OrderDelayItemEntity_TypeAdapter extends NullableTypeAdapter<OrderDelayMealEntity.OrderDelayItemEntity> {

    private StringBuilder sb;

    private static final String TAG = "OrderDelayMealEntity_OrderDelayItemEntity_TypeAdapterTAG";

    @Override
    public OrderDelayMealEntity.OrderDelayItemEntity readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    @Override
    public void write(JsonWriter jsonWriter, OrderDelayMealEntity.OrderDelayItemEntity model) throws IOException {
        if (model == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("delayTime").value(model.time);
        jsonWriter.name("text").value(model.text);
        jsonWriter.endObject();
    }

    @Override
    public OrderDelayMealEntity.OrderDelayItemEntity read(JsonReader reader, boolean isNullable) throws IOException {
        OrderDelayMealEntity.OrderDelayItemEntity bean = new OrderDelayMealEntity.OrderDelayItemEntity();
        // Defaults are -1 for time and an empty string for text, kept when a key is missing or its
        // value is null or unreadable; e.g. {"text":"x"} yields time -1 and text "x".
        bean.time = -1;
        bean.text = "";
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String nextName = reader.nextName();
                    switch (nextName) {
                        case "delayTime":
                            try {
                                // A null, fractional or non-numeric delayTime makes nextInt throw;
                                // the catch logs it and skips the value, so -1 stays.
                                bean.time = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDelayMealEntity.OrderDelayItemEntity.delayTime\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "text":
                            try {
                                // Null is consumed on purpose so that it keeps the empty default
                                // instead of being logged as an error.
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    bean.text = reader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDelayMealEntity.OrderDelayItemEntity.text\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        default:
                            // Unknown keys are skipped whole.
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
            } catch (Exception e) {
                // malformed object: skip it; nullable reads yield null instead of the partial bean
                if (isNullable) {
                    reader.skipValue();
                    return null;
                }
                reader.skipValue();
            }
        }
        return bean;
    }

    @Override
    public OrderDelayMealEntity.OrderDelayItemEntity read(JsonReader reader) throws IOException {
        // Non-nullable path: it passes false, so it yields the bean with its defaults even when
        // the object fails to parse.
        return read(reader, false);
    }

}
