/*
 * Converts an OrderRefundReasonEntity to and from a JSON object whose one handled key, "list",
 * holds an array of reason items. Each item is passed to the adapter that JsonParser2 returns for
 * OrderRefundReasonItemEntity, on both write and read. readNullable, read(reader) and read(reader,
 * isNullable) all end in the two-argument read. They differ only in what comes back when the
 * object as a whole cannot be parsed. Reading tolerates bad input field by field and element by
 * element, logging through JsonErrorLogger rather than throwing.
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
import java.util.Iterator;

@JsonClass(
        nullRule = 0,
        nullable = false
)
@Keep
public final class OrderRefundReasonEntity_TypeAdapter extends NullableTypeAdapter<OrderRefundReasonEntity> {
    private static final String TAG = "OrderRefundReasonEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public OrderRefundReasonEntity readNullable(JsonReader paramJsonReader) throws IOException {
        // A nullable read returns null, rather than a partly filled entity, when the enclosing
        // object fails to parse.
        return read(paramJsonReader, true);
    }

    @Override
    public void write(JsonWriter paramJsonWriter, OrderRefundReasonEntity paramOrderRefundReasonEntity) throws IOException {
        // A null entity becomes a JSON null, so a containing field or array stays well formed.
        if (paramOrderRefundReasonEntity == null) {
            paramJsonWriter.nullValue();
            return;
        }
        paramJsonWriter.beginObject();
        // A null list leaves out the "list" key entirely instead of writing null; an empty list
        // writes [].
        if (paramOrderRefundReasonEntity.list != null) {
            paramJsonWriter.name("list");
            paramJsonWriter.beginArray();
            // The item adapter is fetched on each write call, and every element, a null one
            // included, is handed to it unchanged.
            TypeAdapter OrderRefundReasonEntity_list_TYPE_ADAPTER = JsonParser2.getAdapter(OrderRefundReasonEntity.OrderRefundReasonItemEntity.class);
            Iterator<OrderRefundReasonEntity.OrderRefundReasonItemEntity> it = paramOrderRefundReasonEntity.list.iterator();
            while(it.hasNext()) {
                OrderRefundReasonEntity.OrderRefundReasonItemEntity item = it.next();
                {
                    OrderRefundReasonEntity_list_TYPE_ADAPTER.write(paramJsonWriter, item);
                }
            }
            paramJsonWriter.endArray();
        }
        paramJsonWriter.endObject();
    }

    @Override
    public OrderRefundReasonEntity read(JsonReader paramJsonReader, boolean isNullable) throws IOException {
        // The list starts empty, so a returned entity never holds a null list. It stays empty for
        // a null reader, a missing key, or a null or non-array value. Example: {"list":null} logs
        // an error and yields an entity with zero items.
        OrderRefundReasonEntity result = new OrderRefundReasonEntity();
        result.list = new ArrayList<OrderRefundReasonEntity.OrderRefundReasonItemEntity>();
        TypeAdapter typeAdapter_OrderRefundReasonEntity_list = JsonParser2.getAdapter(OrderRefundReasonEntity.OrderRefundReasonItemEntity.class);
        // With a null reader nothing is parsed and the entity with its empty list is returned.
        if (paramJsonReader != null) {
            try {
                paramJsonReader.beginObject();
                while (paramJsonReader.hasNext()) {
                    String nextName = paramJsonReader.nextName();
                    // The hash is a cheap first filter and equals confirms it. Any other key,
                    // including one that only shares the hash, is skipped together with its whole
                    // value.
                    if (nextName.hashCode() != 3322014 || !nextName.equals("list")) {
                        paramJsonReader.skipValue();
                        continue;
                    }
                    try {
                        JsonToken ch = paramJsonReader.peek();
                        if (ch == JsonToken.NULL) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRefundReasonEntity.list\nExpected JSONArray but was JsonToken.NULL");
                            paramJsonReader.nextNull();
                        } else if (ch != JsonToken.BEGIN_ARRAY) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRefundReasonEntity.list\nExpected JSONArray but was " + ch);
                            // skipValue consumes the whole wrong-typed value, so the next nextName
                            // call lands on the following key.
                            paramJsonReader.skipValue();
                        } else {
                            paramJsonReader.beginArray();
                            while (paramJsonReader.hasNext()) {
                                try {
                                    result.list.add((OrderRefundReasonEntity.OrderRefundReasonItemEntity) typeAdapter_OrderRefundReasonEntity_list.read(paramJsonReader));
                                } catch (Exception e) {
                                    // a broken element is logged and skipped, the rest of the array is still read
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRefundReasonEntity.list\n" + e.getMessage());
                                    paramJsonReader.skipValue();
                                }
                            }
                            paramJsonReader.endArray();
                        }
                    } catch (Exception e) {
                        // Errors outside the per-element loop are logged here and the value
                        // skipped. Items already added stay in the list.
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRefundReasonEntity.list\n" + e.getMessage());
                        paramJsonReader.skipValue();
                    }
                }
                paramJsonReader.endObject();
            } catch (Exception e) {
                // Any failure that escapes the field handlers, such as input that is not an
                // object, ends parsing here. With isNullable the caller gets null; otherwise it
                // gets the entity with whatever was read so far.
                if (isNullable) {
                    paramJsonReader.skipValue();
                    return null;
                }
                paramJsonReader.skipValue();
            }
        }
        return result;
    }

    @Override
    public OrderRefundReasonEntity read(JsonReader paramJsonReader) throws IOException {
        // A plain read takes the non-nullable path, so a whole-object parse failure yields the
        // partly filled entity instead of null.
        return read(paramJsonReader, false);
    }
}
