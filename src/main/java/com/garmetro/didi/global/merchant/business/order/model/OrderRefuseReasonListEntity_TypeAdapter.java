/*
 * Converts a RefundReasonList to and from a JSON object whose one handled key, "list", holds an
 * array of reasons. Each element goes to the adapter JsonParser2 returns for RefundReason, on both
 * write and read. All read entry points end in read(reader, isNullable). isNullable decides only
 * whether a failure of the outer object returns null or the partly filled list. A null or
 * non-array "list" value is logged and skipped, leaving an empty list. A single broken element is
 * dropped without losing the rest.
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
public final class OrderRefuseReasonListEntity_TypeAdapter extends NullableTypeAdapter<RefundReasonList> {
    private static final String TAG = "OrderRefuseReasonListEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public RefundReasonList readNullable(JsonReader paramJsonReader) throws IOException {
        return read(paramJsonReader, true);
    }

    @Override
    public void write(JsonWriter paramJsonWriter, RefundReasonList paramOrderRefuseReasonListEntity) throws IOException {
        // A null list holder is written as a JSON null.
        if (paramOrderRefuseReasonListEntity == null) {
            paramJsonWriter.nullValue();
            return;
        }
        paramJsonWriter.beginObject();
        // A null list leaves out the "list" key; an empty list writes [].
        if (paramOrderRefuseReasonListEntity.list != null) {
            paramJsonWriter.name("list");
            paramJsonWriter.beginArray();
            // The element adapter is looked up on each write, and every element, null ones
            // included, is passed to it as is.
            TypeAdapter OrderRefuseReasonListEntity_list_TYPE_ADAPTER = JsonParser2.getAdapter(RefundReason.class);
            Iterator<RefundReason> it = paramOrderRefuseReasonListEntity.list.iterator();
            while(it.hasNext()) {
                RefundReason item = it.next();
                {
                    OrderRefuseReasonListEntity_list_TYPE_ADAPTER.write(paramJsonWriter, item);
                }
            }
            paramJsonWriter.endArray();
        }
        paramJsonWriter.endObject();
    }

    @Override
    public RefundReasonList read(JsonReader paramJsonReader, boolean isNullable) throws IOException {
        RefundReasonList result = new RefundReasonList();
        // The list starts empty, so a returned object never holds a null list. Example: {} or
        // {"list":"x"} both yield zero reasons.
        result.list = new ArrayList<RefundReason>();
        TypeAdapter typeAdapter_OrderRefuseReasonListEntity_list = JsonParser2.getAdapter(RefundReason.class);
        // A null reader skips parsing and returns the empty list holder.
        if (paramJsonReader != null) {
            try {
                paramJsonReader.beginObject();
                while (paramJsonReader.hasNext()) {
                    String nextName = paramJsonReader.nextName();
                    // The hash filter plus equals admits only the exact key; any other key is
                    // skipped with its whole value.
                    if (nextName.hashCode() != 3322014 || !nextName.equals("list")) {
                        paramJsonReader.skipValue();
                        continue;
                    }
                    try {
                        JsonToken ch = paramJsonReader.peek();
                        // A null array is logged and consumed, and the list stays empty.
                        if (ch == JsonToken.NULL) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRefuseReasonListEntity.list\nExpected JSONArray but was JsonToken.NULL");
                            paramJsonReader.nextNull();
                        } else if (ch != JsonToken.BEGIN_ARRAY) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRefuseReasonListEntity.list\nExpected JSONArray but was " + ch);
                            // skipValue consumes the whole wrong-typed value, keeping the reader
                            // aligned for the next key.
                            paramJsonReader.skipValue();
                        } else {
                            paramJsonReader.beginArray();
                            while (paramJsonReader.hasNext()) {
                                try {
                                    result.list.add((RefundReason) typeAdapter_OrderRefuseReasonListEntity_list.read(paramJsonReader));
                                } catch (Exception e) {
                                    // a broken element is logged and skipped, the rest of the array is still read
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRefuseReasonListEntity.list\n" + e.getMessage());
                                    paramJsonReader.skipValue();
                                }
                            }
                            paramJsonReader.endArray();
                        }
                    } catch (Exception e) {
                        // Errors around the array itself are logged here. Reasons already added
                        // remain in the list.
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRefuseReasonListEntity.list\n" + e.getMessage());
                        paramJsonReader.skipValue();
                    }
                }
                paramJsonReader.endObject();
            } catch (Exception e) {
                // An outer failure returns null on the nullable path. Otherwise it returns the
                // list with whatever was read.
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
    public RefundReasonList read(JsonReader paramJsonReader) throws IOException {
        // A plain read never yields null for a parse failure; it returns the list holder.
        return read(paramJsonReader, false);
    }
}
