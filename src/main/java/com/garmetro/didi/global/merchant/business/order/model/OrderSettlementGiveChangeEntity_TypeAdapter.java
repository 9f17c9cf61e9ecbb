/*
 * Converts an OrderDisplayTextEntity to and from a JSON object holding displayText and iDesc,
 * going through the entity's getters and setters rather than its fields. The JSON key iDesc is
 * paired with the description property in both directions. Reading presets both properties to "",
 * matches keys by hash and then equals, and logs and skips a bad value per field. readNullable
 * returns null only when the object as a whole cannot be parsed.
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
public final class OrderSettlementGiveChangeEntity_TypeAdapter extends NullableTypeAdapter<OrderDisplayTextEntity> {
    private static final String TAG = "OrderSettlementGiveChangeEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public OrderDisplayTextEntity readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    /**
     * Both keys are always written, so a null property appears as a JSON null. Reading that output
     * back yields "" instead.
     */
    @Override
    public void write(JsonWriter jsonWriter, OrderDisplayTextEntity orderSettlementGiveChangeEntity) throws IOException {
        if (orderSettlementGiveChangeEntity == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("displayText").value(orderSettlementGiveChangeEntity.getDisplayText());
        jsonWriter.name("iDesc").value(orderSettlementGiveChangeEntity.getDescription());
        jsonWriter.endObject();
    }

    @Override
    public OrderDisplayTextEntity read(JsonReader jsonReader, boolean nullable) throws IOException {
        OrderDisplayTextEntity orderSettlementGiveChangeEntity = new OrderDisplayTextEntity();
        // These presets mean a missing key or a JSON null leaves "" rather than null.
        orderSettlementGiveChangeEntity.setDisplayText("");
        orderSettlementGiveChangeEntity.setDescription("");
        if (jsonReader != null) {
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    int hashCode = nextName.hashCode();
                    int fieldIndex = -1;
                    // A name is accepted only if both its hash and equals match; otherwise
                    // fieldIndex stays -1 and the value is skipped.
                    if (hashCode != 99096218) {
                        if (hashCode == 1714331919 && nextName.equals("displayText")) {
                            fieldIndex = 0;
                        }
                    } else if (nextName.equals("iDesc")) {
                        fieldIndex = 1;
                    }
                    if (fieldIndex == 0) {
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else {
                                orderSettlementGiveChangeEntity.setDisplayText(jsonReader.nextString());
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderSettlementGiveChangeEntity.displayText\n"
                                    + e.getMessage());
                            jsonReader.skipValue();
                        }
                    } else if (fieldIndex == 1) {
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else {
                                // The JSON iDesc value is stored as the description property, the
                                // same pairing write uses.
                                orderSettlementGiveChangeEntity.setDescription(jsonReader.nextString());
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderSettlementGiveChangeEntity.iDesc\n"
                                    + e.getMessage());
                            jsonReader.skipValue();
                        }
                    } else {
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
                // A non-nullable read returns the entity with whatever was set before the failure.
                jsonReader.skipValue();
            }
        }
        return orderSettlementGiveChangeEntity;
    }

    /**
     * Non-nullable entry point: the entity is returned even when parsing fails partway.
     */
    @Override
    public OrderDisplayTextEntity read(JsonReader jsonReader) throws IOException  {
        return read(jsonReader, false);
    }
}
