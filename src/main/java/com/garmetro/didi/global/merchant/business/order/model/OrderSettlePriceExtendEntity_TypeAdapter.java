/*
 * Converts an OrderFeeExtend to and from JSON. It handles the string tipsDes itself and passes the
 * collectInfo and giveChange objects to the adapters looked up through JsonParser2. The read path
 * casts those adapters to OrderSettlePricePayInfoEntity_TypeAdapter and
 * OrderSettlementGiveChangeEntity_TypeAdapter. Each key is matched by comparing its hashCode with
 * a constant and confirming with equals, which yields a field index that picks the branch. A
 * failure in one field is logged and skipped. The nullable flag from readNullable decides whether
 * an object that fails outside the field handlers becomes null.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class OrderSettlePriceExtendEntity_TypeAdapter extends NullableTypeAdapter<OrderFeeExtend> {

    private static final String TAG = "OrderSettlePriceExtendEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public OrderFeeExtend readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    /**
     * Nested objects are written only when present, but tipsDes is written even when null and then
     * appears as a JSON null.
     */
    @Override
    public void write(JsonWriter jsonWriter, OrderFeeExtend orderSettlePriceExtendEntity) throws IOException {
        if (orderSettlePriceExtendEntity == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        if (orderSettlePriceExtendEntity.collectInfo != null) {
            jsonWriter.name("collectInfo");
            JsonParser2.getAdapter(CollectInfo.class).write(jsonWriter, orderSettlePriceExtendEntity.collectInfo);
        }
        if (orderSettlePriceExtendEntity.giveChange != null) {
            jsonWriter.name("giveChange");
            JsonParser2.getAdapter(OrderDisplayTextEntity.class).write(jsonWriter, orderSettlePriceExtendEntity.giveChange);
        }
        jsonWriter.name("tipsDes").value(orderSettlePriceExtendEntity.tipsDes);
        jsonWriter.endObject();
    }

    @Override
    public OrderFeeExtend read(JsonReader jsonReader, boolean nullable) throws IOException {
        // No defaults are preset here, so an absent or null key leaves a field as the new
        // OrderFeeExtend holds it, and tipsDes is not forced to "".
        OrderFeeExtend orderSettlePriceExtendEntity = new OrderFeeExtend();
        TypeAdapter adapter = JsonParser2.getAdapter(CollectInfo.class);
        TypeAdapter adapter2 = JsonParser2.getAdapter(OrderDisplayTextEntity.class);
        if (jsonReader != null) {
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    // The hash test is only a pre-filter, since equals must still confirm the
                    // name. A key that matches no constant, or matches a hash but fails equals,
                    // keeps fieldIndex at -1 and is skipped.
                    int hashCode = nextName.hashCode();
                    int fieldIndex = -1;
                    if (hashCode != -1310765638) {
                        if (hashCode != 1383733793) {
                            if (hashCode == 1852937464 && nextName.equals("collectInfo")) {
                                fieldIndex = 0;
                            }
                        } else if (nextName.equals("giveChange")) {
                            fieldIndex = 1;
                        }
                    } else if (nextName.equals("tipsDes")) {
                        fieldIndex = 2;
                    }
                    // Index 0 is collectInfo, 1 is giveChange and 2 is tipsDes; -1 falls through
                    // to the final else.
                    if (fieldIndex == 0) {
                        try {
                            // Only an object token reaches the nested adapter. A string or number
                            // here is logged with its token kind and skipped rather than stored.
                            JsonToken peek = jsonReader.peek();
                            if (peek == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else if (peek == JsonToken.BEGIN_OBJECT) {
                                // Through readNullable, a nested object that fails as a whole is
                                // stored as null instead of as a half-filled CollectInfo.
                                orderSettlePriceExtendEntity.collectInfo = ((OrderSettlePricePayInfoEntity_TypeAdapter) adapter).readNullable(jsonReader);
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderSettlePriceExtendEntity.collectInfo\nExpected JSONObject but was "
                                        + peek);
                                jsonReader.skipValue();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderSettlePriceExtendEntity.collectInfo\n"
                                    + e.getMessage());
                            jsonReader.skipValue();
                        }
                    } else if (fieldIndex == 1) {
                        try {
                            JsonToken peek2 = jsonReader.peek();
                            if (peek2 == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else if (peek2 == JsonToken.BEGIN_OBJECT) {
                                orderSettlePriceExtendEntity.giveChange = ((OrderSettlementGiveChangeEntity_TypeAdapter) adapter2).readNullable(jsonReader);
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderSettlePriceExtendEntity.giveChange\nExpected JSONObject but was "
                                        + peek2);
                                jsonReader.skipValue();
                            }
                        } catch (Exception e2) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderSettlePriceExtendEntity.giveChange\n"
                                    + e2.getMessage());
                            jsonReader.skipValue();
                        }
                    } else if (fieldIndex == 2) {
                        try {
                            // A JSON null is consumed without changing tipsDes, and a number is
                            // stored as its text by nextString.
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else {
                                orderSettlePriceExtendEntity.tipsDes = jsonReader.nextString();
                            }
                        } catch (Exception e3) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderSettlePriceExtendEntity.tipsDes\n"
                                    + e3.getMessage());
                            jsonReader.skipValue();
                        }
                    } else {
                        // Unknown keys are skipped whatever their value type.
                        jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
            } catch (Exception e) {
                // A malformed object is skipped; nullable reads then yield null
                if (nullable) {
                    jsonReader.skipValue();
                    return null;
                }
                // A non-nullable read returns the instance with the fields set before the failure.
                jsonReader.skipValue();
            }
        }
        return orderSettlePriceExtendEntity;
    }

    /**
     * Non-nullable entry point: the instance is returned even when parsing fails partway.
     */
    @Override
    public OrderFeeExtend read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }

}
