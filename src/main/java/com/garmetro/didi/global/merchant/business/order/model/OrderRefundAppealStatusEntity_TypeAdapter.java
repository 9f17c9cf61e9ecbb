/*
 * Serializes OrderStatusInfo as a JSON object with status, statusText and desc, going through the
 * class's getters and setters rather than its fields. read presets status to -1 and both texts to
 * empty strings, then overwrites each key it recognises. An unparsable value is logged and
 * skipped, and a JSON null leaves the text preset in place. The logged field paths name
 * OrderRefundAppealStatusEntity, not the OrderStatusInfo type being built, which matters when
 * searching logs. readNullable returns null for a failed object, while read(jr) returns the
 * partial result.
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
public final class OrderRefundAppealStatusEntity_TypeAdapter extends NullableTypeAdapter<OrderStatusInfo> {
    private static final String TAG = "OrderRefundAppealStatusEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public OrderStatusInfo readNullable(final JsonReader jr) throws IOException {
        return read(jr, true);
    }

    @Override
    public void write(final JsonWriter jw, final OrderStatusInfo value) throws IOException {
        if (value == null) {
            jw.nullValue();
            return;
        }

        jw.beginObject();
        jw.name(TAG_status);
        jw.value(value.getStatus());
        jw.name(TAG_statusText);
        jw.value(value.getStatusText());
        jw.name(TAG_desc);
        jw.value(value.getDesc());
        jw.endObject();
    }

    @Override
    public OrderStatusInfo read(final JsonReader jr, final boolean retNull) throws IOException {
        OrderStatusInfo result = new OrderStatusInfo();
        // The presets are applied through setters before parsing: for input {"status":3} the
        // result has status 3, statusText "" and desc "".
        result.setStatus(-1);
        result.setStatusText("");
        result.setDesc("");

        // A null reader yields the object with all presets.
        if (jr == null) {
            return result;
        }

        try {
            jr.beginObject();
            while (jr.hasNext()) {
                // -1 is not one of INT_status, INT_statusText or INT_desc, so unrecognised keys
                // reach the skip branch.
                int index = -1;
                {
                    String nextName = jr.nextName();
                    switch (nextName) {
                        case TAG_status:
                            index = INT_status;
                            break;
                        case TAG_statusText:
                            index = INT_statusText;
                            break;
                        case TAG_desc:
                            index = INT_desc;
                            break;
                        default:
                            break;
                    }
                }

                switch (index) {
                    case INT_status:
                        try { 
                            // An out-of-range number such as 3000000000, or text like "open",
                            // fails nextInt; the failure is logged and status stays -1.
                            result.setStatus(jr.nextInt());
                        } catch (final Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRefundAppealStatusEntity.status\n" + e.getMessage());
                            jr.skipValue();
                        }
                        break;
                    case INT_statusText:
                        try { 
                            // A JSON null is consumed without calling the setter, so the empty
                            // preset stays.
                            if (jr.peek() == JsonToken.NULL) {
                                jr.nextNull();
                            } else {
                                result.setStatusText(jr.nextString());
                            }
                        } catch (final Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRefundAppealStatusEntity.statusText\n" + e.getMessage());
                            jr.skipValue();
                        }
                        break;
                    case INT_desc:
                        try { 
                            if (jr.peek() == JsonToken.NULL) {
                                jr.nextNull();
                            } else {
                                result.setDesc(jr.nextString());
                            }
                        } catch (final Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRefundAppealStatusEntity.desc\n" + e.getMessage());
                            jr.skipValue();
                        }
                        break;
                    default:
                        // skipValue discards the whole value of an unknown key, nested structures
                        // included.
                        jr.skipValue();
                        break;
                }
            }
            jr.endObject();
        } catch (final Exception e) {
            // An error outside any single field, such as the value not being an object, ends here;
            // retNull chooses null over the partial object.
            if (retNull) {
                jr.skipValue();
                return null;
            }

            jr.skipValue();
        }

        return result;
    }

    @Override
    public OrderStatusInfo read(final JsonReader jr) throws IOException {
        return read(jr, false);
    }

    /**
     * Keys used by both write and read; the INT_ values below only need to be distinct.
     */
    private static final String TAG_status = "status";
    private static final String TAG_statusText = "statusText";
    private static final String TAG_desc = "desc";

    private static final int INT_status = 0;
    private static final int INT_statusText = 1;
    private static final int INT_desc = 2;

}
