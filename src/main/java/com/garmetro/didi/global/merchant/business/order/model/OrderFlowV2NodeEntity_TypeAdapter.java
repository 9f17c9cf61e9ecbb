/*
 * Converts OrderFlowV2NodeEntity to and from JSON with Gson's streaming reader and writer, so that
 * bad input is logged and worked around rather than stopping the parse. Writing emits the four
 * scalar fields every time and hands timeOffsetInfo to the adapter the JsonParser2 registry holds
 * for TimeOffsetInfoEntity. Reading starts from an entity filled with defaults, maps each key to a
 * small code and dispatches on it. A field that fails to parse is logged through JsonErrorLogger,
 * its value is skipped, and the loop goes on to the next key. readNullable and the one-argument
 * read differ only in the nullable flag, which decides what a failure outside the per-field
 * handlers returns.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import com.didi.global.merchant.foundation.model.TimeOffsetInfoEntity;
import com.didi.global.merchant.foundation.model.TimeOffsetInfoEntity_TypeAdapter;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import java.io.IOException;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class OrderFlowV2NodeEntity_TypeAdapter extends NullableTypeAdapter<OrderFlowV2NodeEntity> {

    private static final String TAG = "OrderFlowV2NodeEntity_TypeAdapterTAG";
    private StringBuilder sb;

    /**
     * Reads with nullable set, so a failure outside the per-field handlers yields null instead of
     * a partly filled entity.
     */
    @Override
    public OrderFlowV2NodeEntity readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    /**
     * A null entity becomes a JSON null. For a present entity all four scalar keys are written,
     * whatever their values. The timeOffsetInfo key is left out entirely when that object is null,
     * so a reader sees it as absent rather than as a JSON null.
     */
    @Override
    public void write(JsonWriter jsonWriter, OrderFlowV2NodeEntity entity) throws IOException {
        if (entity == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("status").value(entity.getStatus());
        jsonWriter.name("text").value(entity.getText());
        jsonWriter.name("iconType").value(entity.getIconType());
        jsonWriter.name("dynamicType").value(entity.getDynamicType());
        if (entity.getTimeOffsetInfo() != null) {
            jsonWriter.name("timeOffsetInfo");
            JsonParser2.getAdapter(TimeOffsetInfoEntity.class).write(jsonWriter, entity.getTimeOffsetInfo());
        }
        jsonWriter.endObject();
    }

    /**
     * Builds the entity field by field. It is still returned when jsonReader is null, holding only
     * the defaults set below.
     */
    @Override
    public OrderFlowV2NodeEntity read(JsonReader jsonReader, boolean nullable) throws IOException {
        OrderFlowV2NodeEntity entity = new OrderFlowV2NodeEntity();
        // Defaults are applied before parsing, so a key that is missing, null or unparseable keeps
        // them; an input holding only "text" yields status -1 and dynamicType -1.
        entity.setStatus(-1);
        entity.setText("");
        entity.setIconType("");
        entity.setDynamicType(-1);
        // Fetched once per call rather than once per key, and cast to the concrete
        // TimeOffsetInfoEntity_TypeAdapter only when an object value turns up.
        TypeAdapter<TimeOffsetInfoEntity> typeAdapter = JsonParser2.getAdapter(TimeOffsetInfoEntity.class);
        if (jsonReader != null) {
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    // Keys map to codes 0 to 4. Any other key keeps -1 and falls to the default
                    // branch, which skips its whole value, nested or not.
                    int c = -1;
                    switch (nextName) {
                        case "timeOffsetInfo":
                            c = 4;
                            break;
                        case "status":
                            c = 0;
                            break;
                        case "iconType":
                            c = 2;
                            break;
                        case "dynamicType":
                            c = 3;
                            break;
                        case "text":
                            c = 1;
                            break;
                    }
                    switch (c) {
                        case 0:
                            try {
                                // A JSON null or a non-numeric value makes nextInt throw. The
                                // catch logs it with the field path and skips the value, so the
                                // reader stays aligned for the next key.
                                entity.setStatus(jsonReader.nextInt());
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderFlowV2NodeEntity.status" + "\n" + e.getMessage());

                                jsonReader.skipValue();
                            }
                            break;
                        case 1:
                            try {
                                // A null is consumed rather than stored, so text keeps its default
                                // instead of becoming null.
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    entity.setText(jsonReader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderFlowV2NodeEntity.text" + "\n" + e.getMessage());

                                jsonReader.skipValue();
                            }
                            break;
                        case 2:
                            try {
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    entity.setIconType(jsonReader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderFlowV2NodeEntity.iconType" + "\n" + e.getMessage());

                                jsonReader.skipValue();
                            }
                            break;
                        case 3:
                            try {
                                entity.setDynamicType(jsonReader.nextInt());
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderFlowV2NodeEntity.dynamicType" + "\n" + e.getMessage());

                                jsonReader.skipValue();
                            }
                            break;
                        case 4:
                            try {
                                // Only an object is passed to the nested adapter. A null leaves
                                // timeOffsetInfo unset, and any other token is logged and skipped
                                // without throwing.
                                JsonToken jsonToken = jsonReader.peek();
                                if (jsonToken == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else if (jsonToken == JsonToken.BEGIN_OBJECT) {
                                    entity.setTimeOffsetInfo(((TimeOffsetInfoEntity_TypeAdapter) typeAdapter).readNullable(jsonReader));
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderFlowV2NodeEntity.timeOffsetInfo" + "\n" + "Expected JSONObject but was " + jsonToken);

                                    jsonReader.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderFlowV2NodeEntity.timeOffsetInfo" + "\n" + e.getMessage());

                                jsonReader.skipValue();
                            }
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
            } catch (Exception e) {
                // a malformed object reads as null when nullable
                if (nullable) {
                    jsonReader.skipValue();
                    return null;
                }
                // When not nullable, the reader skips ahead and the entity is returned with
                // whatever fields were set before the failure.
                jsonReader.skipValue();
            }
        }
        return entity;
    }

    /**
     * Reads with nullable cleared, so a malformed object still produces an entity rather than
     * null.
     */
    @Override
    public OrderFlowV2NodeEntity read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }

}
