/*
 * Converts OrderCancelReasonEntity to and from JSON. Its items go under the "list" key as an
 * array, and each element is handled by the item adapter fetched from JsonParser2. Reading sets
 * defaults first, then lets each known key overwrite its field. Failures in a single field or
 * array element are logged and skipped rather than ending the whole object. After reading, items
 * is never null (it may be empty), and remark and cancelRemark default to empty strings.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

@Keep
@JsonClass(nullable = false, nullRule = 0)
public final class OrderCancelReasonEntity_TypeAdapter extends NullableTypeAdapter<OrderCancelReasonEntity> {

    private final static String TAG = "OrderCancelReasonEntity_TypeAdapterTAG";
    // <editor-fold defaultstate="collapsed" desc="Fields">
    private StringBuilder sb;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Override functions">
    @Override
    public void write(JsonWriter writer, OrderCancelReasonEntity value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        //name & value
        if (value.items != null) {
            writer.name("list").beginArray();
            // The element adapter is looked up from JsonParser2 on each write, so item output
            // follows whatever adapter is registered there for OrderCancelReasonEntity.Item.
            TypeAdapter<OrderCancelReasonEntity.Item> adp1 = JsonParser2.getAdapter(OrderCancelReasonEntity.Item.class);
            for (OrderCancelReasonEntity.Item e : value.items) {
                adp1.write(writer, e);
            }
            writer.endArray();
        }
        writer.name("remark").value(value.remark);
        writer.name("cancelRemark").value(value.cancelRemark);
        writer.endObject();
    }

    @Override
    public OrderCancelReasonEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public OrderCancelReasonEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public OrderCancelReasonEntity read(JsonReader reader, boolean nullable) throws IOException {
        OrderCancelReasonEntity entity = new OrderCancelReasonEntity();
        // The list is created up front, so a missing, null or non-array "list" still gives callers
        // an empty list to iterate.
        entity.items = new ArrayList<>();
        // The adapter is fetched once per read and reused for every array element.
        TypeAdapter<OrderCancelReasonEntity.Item> adp1 = JsonParser2.getAdapter(OrderCancelReasonEntity.Item.class);
        entity.remark = "";
        entity.cancelRemark = "";
        if (reader == null) {
            return entity;
        }
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                boolean isContinue = true;
                switch (name) {
                    case "list":
                        isContinue = false;
                        try {
                            // readNextJsonArray
                            JsonToken peek = reader.peek();
                            // There are three outcomes. JSON null is logged and consumed. An array
                            // is read element by element. Any other token, such as a string, is
                            // logged and skipped. In both error cases items stays empty.
                            switch (peek) {
                                case NULL:
                                    JsonErrorLogger.logError("\nJSONParserError" + " " + "ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderCancelReasonEntity" + "." + "list" + "\n" + "Expected JSONArray but was JsonToken.NULL");
                                    reader.nextNull();
                                    break;
                                case BEGIN_ARRAY:
                                    reader.beginArray();
                                    while (reader.hasNext()) {
                                        try {
                                            // read(reader) is the non-nullable path, so an element
                                            // that is JSON null is added as an item with empty
                                            // strings, not as a null entry.
                                            entity.items.add(adp1.read(reader));
                                        } catch(Exception e) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCancelReasonEntity.list\n" + e.getMessage());
                                            // An element that still throws is logged and skipped,
                                            // so the loop can move on to the next element and
                                            // reach endArray.
                                            reader.skipValue();
                                        }
                                    }
                                    reader.endArray();
                                    break;
                                default:
                                    JsonErrorLogger.logError("\nJSONParserError" + " " + "ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderCancelReasonEntity" + "." + "list" + "\n" + "Expected JSONArray but was " + peek);
                                    reader.skipValue();
                                    break;
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCancelReasonEntity.list\n" + e.getMessage());
                            // This catch handles a failure outside a single element, such as peek
                            // or beginArray throwing; the error is logged and parsing resumes with
                            // the next key.
                            reader.skipValue();
                        }
                        break;
                    case "remark":
                        isContinue = false;
                        try {
                            // Same null rule as the item fields: JSON null keeps the empty-string
                            // default.
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            entity.remark = reader.nextString();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCancelReasonEntity.remark\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "cancelRemark":
                        isContinue = false;
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                break;
                            }
                            entity.cancelRemark = reader.nextString();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCancelReasonEntity.cancelRemark\n" + e.getMessage());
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
            // If the whole object fails, nullable callers get null and all others get the entity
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
