/*
 * Serializes ReasonInfoEntity objects as a two-key JSON object, reasonId and msg, and reads them
 * back through the entity's setters. Reading starts from empty strings and replaces each one only
 * when a non-null value is read; a malformed value is logged through JsonErrorLogger and skipped
 * so the next key still parses. If the object as a whole cannot be opened, readNullable returns
 * null while read returns the entity with both fields "".
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import java.io.IOException;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class OrderTimeoutReasonEntity_TypeAdapter extends NullableTypeAdapter<ReasonInfoEntity> {
    private static final String TAG = "OrderTimeoutReasonEntity_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public ReasonInfoEntity readNullable(JsonReader reader) throws IOException {
        ReasonInfoEntity _orderTimeoutReasonEntity = read(reader, true);
        return _orderTimeoutReasonEntity;
    }

    @Override
    public void write(JsonWriter writer, ReasonInfoEntity value) throws IOException {
        // A null entity is written as JSON null, so the caller's pending name still gets a value.
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Both keys are always written; a null getter result is emitted as a JSON null, which read
        // turns back into "".
        writer.name("reasonId").value(value.getReasonId());
        writer.name("msg").value(value.getMsg());
        writer.endObject();
    }
    @Override
    public ReasonInfoEntity read(JsonReader reader) throws IOException {
        ReasonInfoEntity _orderTimeoutReasonEntity = read(reader, false);
        return _orderTimeoutReasonEntity;
    }

    @Override
    public ReasonInfoEntity read(JsonReader reader, boolean nullable) throws IOException {
        ReasonInfoEntity value = new ReasonInfoEntity();
        // With these presets neither field comes back null from read: {"msg": null} gives reasonId
        // "" and msg "".
        value.setReasonId("");
        value.setMsg("");
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                        switch (reader.nextName()) {
                            case "reasonId":
                                try {
                                    if (reader.peek() == JsonToken.NULL) {
                                        reader.nextNull();
                                    } else {
                                        // A number token is returned as its text, so {"reasonId":
                                        // 12} yields "12"; an object or array throws and is logged
                                        // and skipped.
                                        value.setReasonId(reader.nextString());
                                    }
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderTimeoutReasonEntity.reasonId\n" + e.getMessage());
                                    reader.skipValue();
                                }
                                break;
                            case "msg":
                                try {
                                    if (reader.peek() == JsonToken.NULL) {
                                        reader.nextNull();
                                    } else {
                                        value.setMsg(reader.nextString());
                                    }
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderTimeoutReasonEntity.msg\n" + e.getMessage());
                                    reader.skipValue();
                                }
                                break;
                            default:
                                reader.skipValue();
                                break;
                        }
                }
                reader.endObject();
            } catch (Exception e) {
                // For input such as [1, 2], beginObject throws and the array is skipped whole; the
                // nullable form then returns null instead of the empty-string entity.
                if(nullable){
                    reader.skipValue();
                    return null;
                }
                reader.skipValue();
            }
        }
        return value;
    }

}
