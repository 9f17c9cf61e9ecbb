/*
 * Converts OrderDelayMealEntity to and from JSON: a times array of OrderDelayItemEntity objects,
 * two integer fields and the isAssignedRider flag. Array elements go through the adapter that
 * JsonParser2 returns for OrderDelayItemEntity, both when writing and when reading. Reading fills
 * a bean preset with defaults, and each field or array element that fails is logged and skipped so
 * the rest of the object is still read. readNullable and read(reader) both call read(reader,
 * isNullable), which differs only in its result when the object itself cannot be read.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class OrderDelayMealEntity_TypeAdapter extends NullableTypeAdapter<OrderDelayMealEntity> {

    private StringBuilder sb;

    private static final String TAG = "OrderDelayMealEntity_TypeAdapterTAG";

    @Override
    public OrderDelayMealEntity readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    @Override
    public void write(JsonWriter jsonWriter, OrderDelayMealEntity model) throws IOException {
        if (model == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        if (model.times != null) {
            jsonWriter.name("times");
            jsonWriter.beginArray();
            // The item adapter is fetched once and reused for each element.
            final TypeAdapter timesTypeAdapter = JsonParser2.getAdapter(OrderDelayMealEntity.OrderDelayItemEntity.class);
            for (OrderDelayMealEntity.OrderDelayItemEntity modelTime : model.times) {
                timesTypeAdapter.write(jsonWriter, modelTime);
            }
            jsonWriter.endArray();
        }
        jsonWriter.name("avgProduceTime").value(model.avgProduceTime);
        jsonWriter.name("maxTime").value(model.maxTime);
        // This writes a JSON true or false, although reading also accepts strings and numbers for
        // this key.
        jsonWriter.name("isAssignedRider").value(model.assignedRider);
        jsonWriter.endObject();
    }

    @Override
    public OrderDelayMealEntity read(JsonReader reader, boolean isNullable) throws IOException {
        OrderDelayMealEntity bean = new OrderDelayMealEntity();
        // times starts as an empty list and is only ever appended to, so a returned bean never has
        // a null times.
        bean.times = new ArrayList<OrderDelayMealEntity.OrderDelayItemEntity>();
        final TypeAdapter timesListAdapter = JsonParser2.getAdapter(OrderDelayMealEntity.OrderDelayItemEntity.class);
        // -1 marks avgProduceTime and maxTime as absent or unreadable, and assignedRider defaults
        // to false.
        bean.avgProduceTime = -1;
        bean.maxTime = -1;
        bean.assignedRider = false;
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String nextName = reader.nextName();
                    switch (nextName) {
                        case "times":
                            try {
                                JsonToken peek = reader.peek();
                                if (peek == JsonToken.NULL) {
                                    // A null times is logged as an error and consumed, leaving the
                                    // empty list.
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDelayMealEntity.times\nExpected JSONArray but was " + "JsonToken.NULL");
                                    reader.nextNull();
                                } else if (peek == JsonToken.BEGIN_ARRAY) {
                                    reader.beginArray();
                                    while (reader.hasNext()) {
                                        try {
                                            // Each element is read with the item adapter's
                                            // single-argument read; one that throws is logged and
                                            // skipped, so later elements are still added.
                                            bean.times.add((OrderDelayMealEntity.OrderDelayItemEntity) timesListAdapter.read(reader));
                                        } catch (Exception e) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDelayMealEntity.times\n" + e.getMessage());
                                            reader.skipValue();
                                        }
                                    }
                                    reader.endArray();
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDelayMealEntity.times\nExpected JSONArray but was " + peek);
                                    // A non-array value such as an object or a string is logged
                                    // and skipped whole.
                                    reader.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDelayMealEntity.times\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "avgProduceTime":
                            try {
                                // A null or non-integer value makes nextInt throw, and the catch
                                // logs and skips it, keeping -1; Gson also accepts a quoted
                                // integer here.
                                bean.avgProduceTime = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDelayMealEntity.avgProduceTime\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "maxTime":
                            try {
                                bean.maxTime = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDelayMealEntity.maxTime\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "isAssignedRider":
                            try {
                                // The flag accepts several encodings. Null keeps false. A string
                                // goes through Boolean.parseBoolean, so only "true" in any letter
                                // case gives true and "1" gives false. A number is true when it is
                                // non-zero, e.g. 2 gives true and 0 gives false.
                                final JsonToken peek = reader.peek();
                                if (peek == JsonToken.NULL) {
                                    reader.nextNull();
                                } else if (peek == JsonToken.STRING) {
                                    bean.assignedRider = Boolean.parseBoolean(reader.nextString());
                                } else if(peek == JsonToken.NUMBER) {
                                    // A fractional number such as 1.5 makes nextInt throw, so the
                                    // catch logs and skips it and the flag stays false.
                                    bean.assignedRider = reader.nextInt() != 0;
                                } else {
                                    // This branch is reached for booleans, and also for objects or
                                    // arrays, where nextBoolean throws and the catch skips the
                                    // value.
                                    bean.assignedRider = reader.nextBoolean();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDelayMealEntity.isAssignedRider\n" + e.getMessage());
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
    public OrderDelayMealEntity read(JsonReader reader) throws IOException {
        // Non-nullable path: a malformed object still returns the bean, with the defaults and any
        // fields read before the failure.
        return read(reader, false);
    }

}
