/*
 * Converts OrderAppealInfoEntity to and from a JSON object with the keys "status", "statusText"
 * and "desc", using Gson's streaming reader and writer. Reading starts from a default-filled
 * entity and overwrites a field only when its key holds a usable value. A bad field is logged
 * through JsonErrorLogger and skipped, so parsing carries on with the next key. read(JsonReader)
 * and readNullable differ only when the object as a whole cannot be read: the first returns the
 * defaults and the second returns null.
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
public final class OrderAppealInfoEntity_TypeAdapter extends NullableTypeAdapter<OrderAppealInfoEntity> {
    private static final String TAG = "OrderAppealInfoEntity_TypeAdapterTAG";
    private StringBuilder sb;

    /**
     * A null entity becomes a JSON null. The key "desc" carries the description field, matching
     * the name that read accepts for it.
     */
    @Override
    public void write(JsonWriter jsonWriter, OrderAppealInfoEntity orderAppealInfoEntity) throws IOException {
        if (orderAppealInfoEntity == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("status").value(orderAppealInfoEntity.status);
        jsonWriter.name("statusText").value(orderAppealInfoEntity.statusText);
        jsonWriter.name("desc").value(orderAppealInfoEntity.description);
        jsonWriter.endObject();
    }

    @Override
    public OrderAppealInfoEntity read(JsonReader jsonReader, boolean nullable) throws IOException {
        // These defaults survive any key that is absent, JSON null or rejected, so callers get -1
        // and empty strings rather than unset fields.
        OrderAppealInfoEntity orderAppealInfoEntity = new OrderAppealInfoEntity();
        orderAppealInfoEntity.status = -1;
        orderAppealInfoEntity.statusText = "";
        orderAppealInfoEntity.description = "";
        if (jsonReader != null) {
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    switch (nextName) {
                        case "status":
                            try {
                                // Gson's nextInt also accepts a numeric string, so "3" gives 3. A
                                // value it rejects, such as "x" or true, lands in the catch, is
                                // logged and skipped, and leaves status at -1.
                                orderAppealInfoEntity.status = jsonReader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderAppealInfoEntity.status\n" + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        case "statusText":
                            try {
                                // A JSON null is consumed and the "" default is kept. A number is
                                // returned by nextString as its text, so 5 becomes "5".
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    orderAppealInfoEntity.statusText = jsonReader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderAppealInfoEntity.statusText\n" + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        case "desc":
                            try {
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    orderAppealInfoEntity.description = jsonReader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderAppealInfoEntity.desc\n" + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        // Unknown keys are consumed whole so the loop stays aligned on the next
                        // name.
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
        return orderAppealInfoEntity;
    }

    /**
     * Non-nullable entry point: a failed object still yields a default-filled entity.
     */
    @Override
    public OrderAppealInfoEntity read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }

    /**
     * Nullable entry point: a failed object yields null instead.
     */
    @Override
    public OrderAppealInfoEntity readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }
}
