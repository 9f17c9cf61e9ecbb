/*
 * Maps OrderTicketInfoEntity to and from a three-key JSON object through its getters and setters;
 * the JSON names isShow, isOperate and ticketId stand for show, operate and ticketId. read presets
 * 0, 0 and "" and then sets only the keys that parse, logging and skipping any bad value. The
 * nullable flag only chooses between null and that default-filled entity when the object itself
 * cannot be read.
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
public final class OrderTicketInfoEntity_TypeAdapter extends NullableTypeAdapter<OrderTicketInfoEntity> {
    private static final String TAG = "OrderTicketInfoEntity_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public OrderTicketInfoEntity readNullable(JsonReader reader) throws IOException {
        OrderTicketInfoEntity _orderTicketInfoEntity = read(reader, true);
        return _orderTicketInfoEntity;
    }

    @Override
    public void write(JsonWriter writer, OrderTicketInfoEntity value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // All three keys are always written, and a null ticketId is emitted as a JSON null, which
        // read turns back into "".
        writer.name("isShow").value(value.getShow());
        writer.name("isOperate").value(value.getOperate());
        writer.name("ticketId").value(value.getTicketId());
        writer.endObject();
    }

    @Override
    public OrderTicketInfoEntity read(JsonReader reader) throws IOException {
        OrderTicketInfoEntity _orderTicketInfoEntity = read(reader, false);
        return _orderTicketInfoEntity;
    }

    @Override
    public OrderTicketInfoEntity read(JsonReader reader, boolean nullable) throws IOException {
        // Because these presets come before parsing, {"isShow": 1} reads back with operate 0 and
        // ticketId "", and an explicit null ticketId also leaves "".
        OrderTicketInfoEntity value = new OrderTicketInfoEntity();
        value.setShow(0);
        value.setOperate(0);
        value.setTicketId("");
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                        switch (reader.nextName()) {
                            case "isShow":
                                try {
                                    // A null or non-integer isShow or isOperate makes nextInt
                                    // throw; the catch logs it and skips the token, so the field
                                    // stays 0.
                                    value.setShow(reader.nextInt());
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderTicketInfoEntity.isShow\n" + e.getMessage());
                                    reader.skipValue();
                                }
                                break;
                            case "isOperate":
                                try {
                                    value.setOperate(reader.nextInt());
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderTicketInfoEntity.isOperate\n" + e.getMessage());
                                    reader.skipValue();
                                }
                                break;
                            case "ticketId":
                                try {
                                    if (reader.peek() == JsonToken.NULL) {
                                        reader.nextNull();
                                    } else {
                                        value.setTicketId(reader.nextString());
                                    }
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderTicketInfoEntity.ticketId\n" + e.getMessage());
                                    reader.skipValue();
                                }
                                break;
                            // Unknown keys are skipped so that extra fields do not disturb parsing
                            // of the known ones.
                            default:
                                reader.skipValue();
                                break;
                        }

                }
                reader.endObject();
            } catch (Exception e) {
                // A non-object input, such as an array, gives null from readNullable but a default
                // entity (0, 0, "") from read.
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
