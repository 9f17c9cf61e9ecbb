/*
 * Converts OrderCountDownInfoEntity to and from JSON for Gson. It maps the startTime and endTime
 * fields to the keys startTs and endTs, and countDown to itself. Writing emits an object that
 * leaves out null time fields but always includes countDown. Reading starts from defaults and
 * walks the object key by key: time objects go to the adapter JsonParser2 returns for
 * TimeOffsetInfoEntity, countDown is coerced from several token types, and each bad field is
 * logged through JsonErrorLogger and skipped. The noSkip flag decides whether a broken object
 * yields null or the partly filled entity.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import com.didi.global.merchant.foundation.model.TimeOffsetInfoEntity;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import java.io.IOException;

@JsonClass(
    nullRule = 0,
    nullable = false
)
@Keep
public final class OrderCountDownInfoEntity_TypeAdapter extends NullableTypeAdapter<OrderCountDownInfoEntity> {
    private static final String TAG = "OrderCountDownInfoEntity_TypeAdapterTAG";

    private StringBuilder sb;

    /**
     * Nullable entry point that passes noSkip true, so a malformed object makes the read return
     * null instead of a partial entity.
     */
    @Override
    public OrderCountDownInfoEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    /**
     * Null data becomes a JSON null. Time fields go through the shared TimeOffsetInfoEntity
     * adapter only when set, so this output has a missing key rather than a null, which read would
     * log as an error.
     */
    @Override
    public void write(JsonWriter writer, OrderCountDownInfoEntity data) throws IOException {
        if (data == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        if (data.startTime != null) {
            writer.name("startTs");
            TypeAdapter<TimeOffsetInfoEntity> fieldAdapter = JsonParser2.getAdapter(TimeOffsetInfoEntity.class);
            fieldAdapter.write(writer, data.startTime);
        }
        if (data.endTime != null) {
            writer.name("endTs");
            TypeAdapter<TimeOffsetInfoEntity> fieldAdapter = JsonParser2.getAdapter(TimeOffsetInfoEntity.class);
            fieldAdapter.write(writer, data.endTime);
        }
        // countDown is a primitive and is written on every call, for example {"countDown":false}
        // when both times are null.
        writer.name("countDown").value(data.countDown);

        writer.endObject();
    }

    /**
     * Builds the entity before touching the reader, so every path has defaults to return,
     * including a null reader, which skips parsing entirely.
     */
    @Override
    public OrderCountDownInfoEntity read(JsonReader reader, boolean noSkip) throws IOException {
        OrderCountDownInfoEntity data = new OrderCountDownInfoEntity();
        // Both time fields start as whatever the TimeOffsetInfoEntity adapter returns for a null
        // reader. The same adapter instances are reused below to read the real values.
        TypeAdapter<TimeOffsetInfoEntity> adapter_TimeOffsetInfoEntity = JsonParser2.getAdapter(TimeOffsetInfoEntity.class);
        data.startTime = adapter_TimeOffsetInfoEntity.read(null);
        TypeAdapter<TimeOffsetInfoEntity> adapter_TimeOffsetInfoEntity_endTs = JsonParser2.getAdapter(TimeOffsetInfoEntity.class);
        data.endTime = adapter_TimeOffsetInfoEntity_endTs.read(null);
        // countDown stays false unless the JSON supplies a usable value.
        data.countDown = false;
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    // Keys may arrive in any order. Unknown keys fall to the default branch and
                    // are skipped whole, so extra fields do not stop the read.
                    switch (reader.nextName()) {
                    case "startTs": {
                        try {
                            JsonToken tokenType = reader.peek();
                            // A JSON null for startTs is logged and consumed, leaving the default
                            // set above in place.
                            if (tokenType == JsonToken.NULL) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("\nJSONParserError ERROR_JSON_FIELD");
                                sb.append("\n");
                                sb.append("com.garmetro.didi.global.merchant.business.order.model.OrderCountDownInfoEntity");
                                sb.append(".");
                                sb.append("startTs");
                                sb.append("\n");
                                sb.append("Expected JSONObject but was JsonToken.NULL");
                                JsonErrorLogger.logError(sb.toString());
                                reader.nextNull();
                            } else if (tokenType == JsonToken.BEGIN_OBJECT) {
                                data.startTime = adapter_TimeOffsetInfoEntity.read(reader);
                            } else {
                                StringBuilder sb = new StringBuilder();
                                sb.append("\nJSONParserError ERROR_JSON_FIELD");
                                sb.append("\n");
                                sb.append("com.garmetro.didi.global.merchant.business.order.model.OrderCountDownInfoEntity");
                                sb.append(".");
                                sb.append("startTs");
                                sb.append("\n");
                                sb.append("Expected JSONObject but was ");
                                sb.append(tokenType);
                                JsonErrorLogger.logError(sb.toString());
                                reader.skipValue();
                            }
                        } catch (Exception e) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("\nJSONParserError ERROR_JSON_FIELD");
                            sb.append("\n");
                            sb.append("com.garmetro.didi.global.merchant.business.order.model.OrderCountDownInfoEntity");
                            sb.append(".");
                            sb.append("startTs");
                            sb.append("\n");
                            sb.append(e.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            reader.skipValue();
                        }
                        break;
                    }
                    // Same handling as startTs, filling endTime through its own adapter instance.
                    case "endTs": {
                        try {
                            JsonToken tokenType = reader.peek();
                            if (tokenType == JsonToken.NULL) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("\nJSONParserError ERROR_JSON_FIELD");
                                sb.append("\n");
                                sb.append("com.garmetro.didi.global.merchant.business.order.model.OrderCountDownInfoEntity");
                                sb.append(".");
                                sb.append("endTs");
                                sb.append("\n");
                                sb.append("Expected JSONObject but was JsonToken.NULL");
                                JsonErrorLogger.logError(sb.toString());
                                reader.nextNull();
                            } else if (tokenType == JsonToken.BEGIN_OBJECT) {
                                data.endTime = adapter_TimeOffsetInfoEntity_endTs.read(reader);
                            } else {
                                StringBuilder sb = new StringBuilder();
                                sb.append("\nJSONParserError ERROR_JSON_FIELD");
                                sb.append("\n");
                                sb.append("com.garmetro.didi.global.merchant.business.order.model.OrderCountDownInfoEntity");
                                sb.append(".");
                                sb.append("endTs");
                                sb.append("\n");
                                sb.append("Expected JSONObject but was ");
                                sb.append(tokenType);
                                JsonErrorLogger.logError(sb.toString());
                                reader.skipValue();
                            }
                        } catch (Exception e) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("\nJSONParserError ERROR_JSON_FIELD");
                            sb.append("\n");
                            sb.append("com.garmetro.didi.global.merchant.business.order.model.OrderCountDownInfoEntity");
                            sb.append(".");
                            sb.append("endTs");
                            sb.append("\n");
                            sb.append(e.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            reader.skipValue();
                        }
                        break;
                    }
                    case "countDown": {
                        try {
                            JsonToken tokenType = reader.peek();
                            // Null leaves countDown at false without logging, unlike the time
                            // fields.
                            if (tokenType == JsonToken.NULL) {
                                reader.nextNull();
                            } else if (tokenType == JsonToken.STRING) {
                                String str_countDown = reader.nextString();
                                data.countDown = Boolean.parseBoolean(str_countDown);
                            } else if (tokenType == JsonToken.NUMBER) {
                                int int_countDown = reader.nextInt();
                                data.countDown = (int_countDown != 0);
                            } else {
                                data.countDown = reader.nextBoolean();
                            }
                        } catch (Exception e) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("\nJSONParserError ERROR_JSON_FIELD");
                            sb.append("\n");
                            sb.append("com.garmetro.didi.global.merchant.business.order.model.OrderCountDownInfoEntity");
                            sb.append(".");
                            sb.append("countDown");
                            sb.append("\n");
                            sb.append(e.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            reader.skipValue();
                        }
                        break;
                    }
                    default:
                        reader.skipValue();
                    }
                }
                // Consumes the closing brace so a caller reading an enclosing array or object
                // carries on from the right token.
                reader.endObject();
            } catch (Exception e) {
                // Nullable reads give up on a malformed object; others keep the defaults read so far
                if (noSkip) {
                    reader.skipValue();
                    return null;
                }
                reader.skipValue();
            }
        }
        return data;
    }

    /**
     * Plain Gson entry point with noSkip false, so a malformed object still returns the fields
     * parsed before the failure.
     */
    @Override
    public OrderCountDownInfoEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }
}
