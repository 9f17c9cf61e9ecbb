/*
 * Converts RefundFailItem to and from JSON under the keys orderId, errno, errmsg and type.
 * Anything missing or unreadable keeps its default: empty strings, errno -1 and type 0. The string
 * fields treat JSON null as "keep the default", while the two numeric fields have no null check
 * and rely on the catch instead. Each bad value is logged and skipped, and the rest of the object
 * is still read.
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
@JsonClass(nullable = false, nullRule = 0)
public final class OrderConfirmFailEntity_TypeAdapter extends NullableTypeAdapter<RefundFailItem> {

    private final static String TAG = "OrderConfirmFailEntity_TypeAdapterTAG";
    // <editor-fold defaultstate="collapsed" desc="Fields">
    private StringBuilder sb;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Override functions">
    @Override
    public void write(JsonWriter writer, RefundFailItem value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        //name & value
        writer.name("orderId").value(value.orderId);
        writer.name("errno").value(value.errno);
        writer.name("errmsg").value(value.errmsg);
        writer.name("type").value(value.type);
        writer.endObject();
    }

    @Override
    public RefundFailItem readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public RefundFailItem read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public RefundFailItem read(JsonReader reader, boolean nullable) throws IOException {
        RefundFailItem entity = new RefundFailItem();
        entity.orderId = "";
        // A missing or unreadable errno reads as -1, so it can be told apart from an explicit 0.
        entity.errno = -1;
        entity.errmsg = "";
        entity.type = 0;
        if (reader == null) {
            // With no reader, the item with all defaults is returned as is.
            return entity;
        }
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                boolean isContinue = true;
                switch (name) {
                    case "orderId":
                        isContinue = false;
                        try {
                            // JSON null is consumed and orderId stays an empty string.
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            entity.orderId = reader.nextString();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderConfirmFailEntity.orderId\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "errno":
                        isContinue = false;
                        try {
                            // There is no null check here. "errno": null makes nextInt throw; the
                            // catch logs it and skipValue consumes the null, leaving -1. A value
                            // that is not a whole number, such as 1.5, also ends up in the catch.
                            entity.errno = reader.nextInt();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderConfirmFailEntity.errno\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "errmsg":
                        isContinue = false;
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            entity.errmsg = reader.nextString();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderConfirmFailEntity.errmsg\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "type":
                        isContinue = false;
                        try {
                            // Same path as errno, but a failure leaves type at 0.
                            entity.type = reader.nextInt();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderConfirmFailEntity.type\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    default:
                        break;
                }
                if (!isContinue) continue;
                // unknown field
                reader.skipValue();
            }
            reader.endObject();
            return entity;
        } catch (Exception e) {
            // If the whole object fails, nullable callers get null and all others get the item
            // with whatever fields were read before the failure.
            if (nullable) {
                reader.skipValue();
                return null;
            }
        }
        reader.skipValue();
        return entity;
    }
    // </editor-fold>
}
