/*
 * Converts the order timeout push payload, an integer type, into an OrderTimeOutEntity and back
 * using Gson's streaming API. write emits type as a number, or JSON null for a null entity.
 * read(reader, z) starts from type = -1, reads only the type key and skips all others. The z flag
 * decides whether an unreadable payload returns null or the default entity.
 */
package com.garmetro.didi.global.merchant.common.push.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import app.data.order.OrderTimeOutEntity;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class PushTimeOutEntity_TypeAdapter extends NullableTypeAdapter<OrderTimeOutEntity> {
    private static final String TAG = "PushTimeOutEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public OrderTimeOutEntity readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    @Override
    public void write(JsonWriter jsonWriter, OrderTimeOutEntity orderTimeOutEntity) throws IOException {
        if (orderTimeOutEntity == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("type").value(orderTimeOutEntity.type);
        jsonWriter.endObject();
    }

    @Override
    public OrderTimeOutEntity read(JsonReader jsonReader, boolean z) throws IOException {
        OrderTimeOutEntity orderTimeOutEntity = new OrderTimeOutEntity();
        // -1 is what callers see for an absent, null or non-integer type, since each of those
        // leaves this value in place.
        orderTimeOutEntity.type = -1;
        if (jsonReader != null) {
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String strNextName = jsonReader.nextName();
                    if (strNextName.hashCode() != 3575610 || !strNextName.equals("type")) {
                        jsonReader.skipValue();
                    } else {
                        try {
                            // A JSON null, a fraction or a non-numeric string makes nextInt throw;
                            // the catch logs it and skips the value, so type stays -1. A quoted
                            // "3" still parses to 3.
                            orderTimeOutEntity.type = jsonReader.nextInt();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.PushTimeOutEntity.type\n" + e.getMessage());
                            jsonReader.skipValue();
                        }
                    }
                }
                jsonReader.endObject();
            } catch (Exception unused) {
                // A payload that is not an object, such as a bare number, gives null for the
                // nullable caller and the -1 entity otherwise.
                if (z) {
                    jsonReader.skipValue();
                    return null;
                }
                jsonReader.skipValue();
            }
        }
        return orderTimeOutEntity;
    }

    @Override
    public OrderTimeOutEntity read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }
}
