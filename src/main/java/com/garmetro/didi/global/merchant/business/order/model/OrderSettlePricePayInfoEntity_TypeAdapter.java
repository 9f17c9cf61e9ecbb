/*
 * Converts a CollectInfo, which has one integer and three string fields, to and from a flat JSON
 * object. Reading first maps a key to a field index with a string switch and then dispatches on
 * that index, so unknown keys reach a default branch that skips their values. Defaults are set
 * before parsing. Each field is parsed in its own try block that logs through JsonErrorLogger and
 * skips on failure. readNullable asks read(JsonReader, boolean) to return null when the object as
 * a whole fails.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class OrderSettlePricePayInfoEntity_TypeAdapter extends NullableTypeAdapter<CollectInfo> {
    private static final String TAG = "OrderSettlePricePayInfoEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public CollectInfo readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    /**
     * All four fields are always written, with payType as a number and a null string as a JSON
     * null.
     */
    @Override
    public void write(JsonWriter jsonWriter, CollectInfo collectInfo) throws IOException {
        if (collectInfo == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("payType").value(collectInfo.payType);
        jsonWriter.name("collectType").value(collectInfo.collectType);
        jsonWriter.name("collectMethod").value(collectInfo.collectMethod);
        jsonWriter.name("icon").value(collectInfo.icon);
        jsonWriter.endObject();
    }

    @Override
    public CollectInfo read(JsonReader jsonReader, boolean nullable) throws IOException {
        CollectInfo orderSettlePricePayInfoEntity = new CollectInfo();
        // payType starts at -1, so after parsing a missing, null or non-integer payType shows up
        // as -1. The strings start as "".
        orderSettlePricePayInfoEntity.payType = -1;
        orderSettlePricePayInfoEntity.collectType = "";
        orderSettlePricePayInfoEntity.collectMethod = "";
        orderSettlePricePayInfoEntity.icon = "";
        if (jsonReader != null) {
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    // -1 marks an unknown key, and any name outside the four cases keeps it and
                    // reaches the default branch.
                    int fieldIndex = -1;
                    switch (nextName) {
                        case "collectMethod":
                            fieldIndex = 0;
                            break;
                        case "payType":
                            fieldIndex = 1;
                            break;
                        case "icon":
                            fieldIndex = 2;
                            break;
                        case "collectType":
                            fieldIndex = 3;
                            break;
                    }
                    // The order of cases here does not matter, because the first switch has
                    // already bound each index to its field.
                    switch (fieldIndex) {
                        case 0:
                            try {
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    orderSettlePricePayInfoEntity.collectMethod = jsonReader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderSettlePricePayInfoEntity.collectMethod\n"
                                        + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        case 1:
                            try {
                                // There is no null check here, unlike the string fields. A JSON
                                // null or a non-integer value makes nextInt throw; the error is
                                // logged, skipValue consumes the value and payType stays -1. For
                                // example, {"payType":null} ends with payType -1 and one logged
                                // error.
                                orderSettlePricePayInfoEntity.payType = jsonReader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderSettlePricePayInfoEntity.payType\n"
                                        + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        case 3:
                            try {
                                // A JSON null is consumed and the "" default is kept, while a
                                // number is stored as its text.
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    orderSettlePricePayInfoEntity.collectType = jsonReader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderSettlePricePayInfoEntity.collectType\n"
                                        + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        case 2:
                            try {
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    orderSettlePricePayInfoEntity.icon = jsonReader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderSettlePricePayInfoEntity.icon\n"
                                        + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        default:
                            // An unknown key's value is skipped whole, even when it is a nested
                            // object or array.
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
            } catch (Exception e) {
                // A malformed object is skipped; nullable reads then yield null
                if (nullable) {
                    jsonReader.skipValue();
                    return null;
                }
                // A non-nullable read returns the instance with the fields parsed before the
                // failure and defaults for the rest.
                jsonReader.skipValue();
            }
        }
        return orderSettlePricePayInfoEntity;
    }

    /**
     * Non-nullable entry point: the instance is returned even when parsing fails partway.
     */
    @Override
    public CollectInfo read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }

}
