/*
 * Reads and writes a single OrderRefundReasonItemEntity as a JSON object with an integer id and a
 * string msg, using Gson's streaming reader and writer. read presets id to -1 and msg to an empty
 * string, then dispatches each key through a name-to-index switch. It logs and skips any value
 * that fails to parse. readNullable and read(jr) both call read(jr, retNull), and only
 * readNullable can return null, when the object as a whole cannot be read.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullable = false, nullRule = 0)
public final class OrderRefundReasonEntity_OrderRefundReasonItemEntity_TypeAdapter extends NullableTypeAdapter<OrderRefundReasonEntity.OrderRefundReasonItemEntity> {
    private static final String TAG = "OrderRefundReasonEntity_OrderRefundReasonItemEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public OrderRefundReasonEntity.OrderRefundReasonItemEntity readNullable(final JsonReader jr) throws IOException {
        return read(jr, true);
    }

    @Override
    public void write(final JsonWriter jw, final OrderRefundReasonEntity.OrderRefundReasonItemEntity value) throws IOException {
        if (value == null) {
            jw.nullValue();
            return;
        }

        // Writes id then msg; a null msg is written as JSON null.
        jw.beginObject();
        jw.name(TAG_id);
        jw.value(value.id);
        jw.name(TAG_msg);
        jw.value(value.msg);
        jw.endObject();
    }

    @Override
    public OrderRefundReasonEntity.OrderRefundReasonItemEntity read(final JsonReader jr, final boolean retNull) throws IOException {
        OrderRefundReasonEntity.OrderRefundReasonItemEntity result = new OrderRefundReasonEntity.OrderRefundReasonItemEntity();
        // For input {"msg":"late"} the result is id -1 and msg "late", so -1 also marks a missing
        // id.
        result.id = -1;
        result.msg = "";

        // A null reader returns the preset item.
        if (jr == null) {
            return result;
        }

        try {
            jr.beginObject();
            while (jr.hasNext()) {
                int index = -1;
                {
                    String nextName = jr.nextName();
                    switch (nextName) {
                        case TAG_id:
                            index = INT_id;
                            break;
                        case TAG_msg:
                            index = INT_msg;
                            break;
                        default:
                            break;
                    }
                }

                switch (index) {
                    case INT_id:
                        try { 
                            // A quoted value such as "7" is accepted, because Gson's nextInt
                            // parses numeric strings. A value like "seven" fails, is logged and
                            // skipped, and id stays -1.
                            result.id = jr.nextInt();
                        } catch (final Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRefundReasonEntity.OrderRefundReasonItemEntity.id\n" + e.getMessage());
                            jr.skipValue();
                        }
                        break;
                    case INT_msg:
                        try { 
                            // A JSON null is consumed and msg keeps its empty preset.
                            if (jr.peek() == JsonToken.NULL) {
                                jr.nextNull();
                            } else {
                                result.msg = jr.nextString();
                            }
                        } catch (final Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRefundReasonEntity.OrderRefundReasonItemEntity.msg\n" + e.getMessage());
                            jr.skipValue();
                        }
                        break;
                    default:
                        // Skips the whole value of any unknown key, nested objects and arrays
                        // included.
                        jr.skipValue();
                        break;
                }
            }
            jr.endObject();
        } catch (final Exception e) {
            // On a failure of the whole object, returns null with retNull, and otherwise the item
            // as filled so far.
            if (retNull) {
                jr.skipValue();
                return null;
            }

            jr.skipValue();
        }

        return result;
    }

    @Override
    public OrderRefundReasonEntity.OrderRefundReasonItemEntity read(final JsonReader jr) throws IOException {
        return read(jr, false);
    }

    /**
     * Key names that the switch in read compares case-sensitively and that write emits.
     */
    private static final String TAG_id = "id";
    private static final String TAG_msg = "msg";

    private static final int INT_id = 0;
    private static final int INT_msg = 1;

}
