/*
 * Converts OrderCancelReasonEntity.Item to and from JSON using Gson's streaming reader and writer.
 * The id field travels under the "reasonId" key, and msg and tip use keys of the same name. Every
 * read entry point ends in read(reader, nullable). That method starts from an item whose strings
 * are all empty and overwrites a field only when its key holds a readable value. A bad field value
 * is logged through JsonErrorLogger and skipped, so the other fields are still read, and unknown
 * keys are skipped without a log entry.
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
public final class OrderCancelReasonEntity_Item_TypeAdapter extends NullableTypeAdapter<OrderCancelReasonEntity.Item> {

    private final static String TAG = "OrderCancelReasonEntity_Item_TypeAdapterTAG";
    // <editor-fold defaultstate="collapsed" desc="Fields">
    private StringBuilder sb;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Override functions">
    @Override
    public void write(JsonWriter writer, OrderCancelReasonEntity.Item value) throws IOException {
        // A null item is written as JSON null rather than as an empty object.
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        //name & value
        writer.name("reasonId").value(value.id);
        writer.name("msg").value(value.msg);
        writer.name("tip").value(value.tip);
        writer.endObject();
    }

    @Override
    public OrderCancelReasonEntity.Item readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public OrderCancelReasonEntity.Item read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public OrderCancelReasonEntity.Item read(JsonReader reader, boolean nullable) throws IOException {
        // Defaults are set before the null-reader check, so every path that returns an item
        // returns one with non-null strings.
        OrderCancelReasonEntity.Item entity = new OrderCancelReasonEntity.Item();
        entity.id = "";
        entity.msg = "";
        entity.tip = "";
        if (reader == null) {
            return entity;
        }
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                // Known keys clear this flag so the loop moves straight to the next name; only
                // keys that no case claims reach the skipValue below, which keeps the reader
                // positioned on the next name.
                boolean isContinue = true;
                switch (name) {
                    case "reasonId":
                        isContinue = false;
                        try {
                            // A JSON null is consumed, and the break leaves the switch, so the
                            // field keeps its empty-string default instead of becoming null.
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            // Gson's nextString also accepts a number token, so "reasonId": 12
                            // yields "12"; an object or array throws and lands in the catch.
                            entity.id = reader.nextString();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCancelReasonEntity.Item.reasonId\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "msg":
                        isContinue = false;
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            entity.msg = reader.nextString();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCancelReasonEntity.Item.msg\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "tip":
                        isContinue = false;
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            entity.tip = reader.nextString();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCancelReasonEntity.Item.tip\n" + e.getMessage());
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
            // Suppose the object itself is JSON null: beginObject throws, and with nullable set
            // skipValue consumes the null and the method returns null; without it, control falls
            // through and the item with empty strings is returned.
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
