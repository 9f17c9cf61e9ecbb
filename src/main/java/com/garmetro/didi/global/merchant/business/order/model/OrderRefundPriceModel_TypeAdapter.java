/*
 * Maps OrderRefundModel to and from a JSON object, with refundAmount and mduId as strings and
 * curEdit as an integer, using the model's getters and setters. read starts with refundAmount and
 * mduId set to empty strings and curEdit set to -1. It then replaces each value it finds under a
 * known key and skips unknown keys. A field that fails to parse is logged with its path and
 * skipped, so one bad field does not lose the others. The retNull flag passed by readNullable and
 * read(jr) decides whether a failure of the whole object gives null or the partial model.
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
public final class OrderRefundPriceModel_TypeAdapter extends NullableTypeAdapter<OrderRefundModel> {
    private static final String TAG = "OrderRefundPriceModel_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public OrderRefundModel readNullable(final JsonReader jr) throws IOException {
        return read(jr, true);
    }

    @Override
    public void write(final JsonWriter jw, final OrderRefundModel value) throws IOException {
        if (value == null) {
            jw.nullValue();
            return;
        }

        jw.beginObject();
        jw.name(TAG_refundAmount);
        jw.value(value.getRefundAmount());
        jw.name(TAG_mduId);
        jw.value(value.getMduId());
        jw.name(TAG_curEdit);
        jw.value(value.getCurEdit());
        jw.endObject();
    }

    @Override
    public OrderRefundModel read(final JsonReader jr, final boolean retNull) throws IOException {
        OrderRefundModel result = new OrderRefundModel();
        // refundAmount is read as text. A JSON number such as 12.5 is also accepted, since
        // nextString returns a number as its text, here "12.5".
        result.setRefundAmount("");
        result.setMduId("");
        result.setCurEdit(-1);

        // A null reader returns the preset model, whatever the value of retNull.
        if (jr == null) {
            return result;
        }

        try {
            jr.beginObject();
            while (jr.hasNext()) {
                // Stays -1 for any key not listed below, which routes that key to the skip branch.
                int index = -1;
                {
                    String nextName = jr.nextName();
                    switch (nextName) {
                        case TAG_refundAmount:
                            index = INT_refundAmount;
                            break;
                        case TAG_mduId:
                            index = INT_mduId;
                            break;
                        case TAG_curEdit:
                            index = INT_curEdit;
                            break;
                        default:
                            break;
                    }
                }

                switch (index) {
                    case INT_refundAmount:
                        try { 
                            // A JSON null is consumed and refundAmount keeps its empty preset;
                            // mduId below does the same.
                            if (jr.peek() == JsonToken.NULL) {
                                jr.nextNull();
                            } else {
                                result.setRefundAmount(jr.nextString());
                            }
                        } catch (final Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRefundPriceModel.refundAmount\n" + e.getMessage());
                            jr.skipValue();
                        }
                        break;
                    case INT_mduId:
                        try { 
                            if (jr.peek() == JsonToken.NULL) {
                                jr.nextNull();
                            } else {
                                result.setMduId(jr.nextString());
                            }
                        } catch (final Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRefundPriceModel.mduId\n" + e.getMessage());
                            jr.skipValue();
                        }
                        break;
                    case INT_curEdit:
                        try { 
                            // A value like true or "yes" fails nextInt, is logged, and skipValue
                            // moves past it, so curEdit stays -1.
                            result.setCurEdit(jr.nextInt());
                        } catch (final Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderRefundPriceModel.curEdit\n" + e.getMessage());
                            jr.skipValue();
                        }
                        break;
                    default:
                        jr.skipValue();
                        break;
                }
            }
            jr.endObject();
        } catch (final Exception e) {
            // With retNull the failed object becomes null; otherwise the model as filled before
            // the failure is returned.
            if (retNull) {
                jr.skipValue();
                return null;
            }

            jr.skipValue();
        }

        return result;
    }

    @Override
    public OrderRefundModel read(final JsonReader jr) throws IOException {
        return read(jr, false);
    }

    /**
     * Keys shared between write and read; write emits them in this same order.
     */
    private static final String TAG_refundAmount = "refundAmount";
    private static final String TAG_mduId = "mduId";
    private static final String TAG_curEdit = "curEdit";

    private static final int INT_refundAmount = 0;
    private static final int INT_mduId = 1;
    private static final int INT_curEdit = 2;

}
