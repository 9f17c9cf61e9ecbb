/*
 * Converts OrderRefundItemEntity to and from a JSON object with four string fields: displayNum,
 * amount, reason and shopAutoConfirmTime. Writing emits every field under the same names that
 * reading accepts, so written output reads back to the same values, except that null strings come
 * back as empty strings. Reading starts from an entity whose fields are all empty and overwrites
 * each field that parses. It logs and skips each field that does not, and ignores unknown keys.
 * readNullable and read(JsonReader) differ only in whether a malformed object yields null or the
 * partly filled entity.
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
public final class AfterSaleItem_TypeAdapter extends NullableTypeAdapter<OrderRefundItemEntity> {
    private static final String TAG = "AfterSaleItem_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public void write(JsonWriter out, OrderRefundItemEntity data) throws IOException {
        // A null entity becomes a JSON null rather than an empty object.
        if (data == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("displayNum").value(data.displayNum);
        out.name("amount").value(data.amount);
        out.name("reason").value(data.reason);
        out.name("shopAutoConfirmTime").value(data.shopAutoConfirmTime);
        out.endObject();
    }

    @Override
    public OrderRefundItemEntity readNullable(JsonReader in) throws IOException {
        return read(in, true);
    }

    @Override
    public OrderRefundItemEntity read(JsonReader in) throws IOException {
        return read(in, false);
    }

    @Override
    public OrderRefundItemEntity read(JsonReader in, boolean nullable) throws IOException {
        // Every field starts as an empty string, so a missing key, a JSON null or a field that
        // fails to parse leaves "" rather than null.
        OrderRefundItemEntity data = new OrderRefundItemEntity();
        data.displayNum = "";
        data.amount = "";
        data.reason = "";
        data.shopAutoConfirmTime = "";
        // With no reader there is nothing to parse, and the all-empty entity is returned even on
        // the nullable path.
        if (in == null) {
            return data;
        }
        try {
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                // Each case simply assigns, so if a key appears twice the later value wins.
                switch (name) {
                    case "displayNum":
                        try {
                            // A JSON null is consumed so the reader moves past it; the break
                            // leaves the switch and the empty default stays.
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                                break;
                            }
                            // nextString also accepts a number token and returns its text, so
                            // "amount": 12.5 is stored as "12.5"; an object or array throws and is
                            // handled below.
                            data.displayNum = in.nextString();
                        } catch (Exception e) {
                            // A bad field is logged under its qualified name and its value
                            // skipped, so the loop goes on to the next key instead of failing the
                            // whole object.
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.entity.AfterSaleItem.displayNum" + "\n" + e.getMessage());
                            in.skipValue();
                        }
                        break;
                    case "amount":
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                                break;
                            }
                            data.amount = in.nextString();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.entity.AfterSaleItem.amount" + "\n" + e.getMessage());
                            in.skipValue();
                        }
                        break;
                    case "reason":
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                                break;
                            }
                            data.reason = in.nextString();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.entity.AfterSaleItem.reason" + "\n" + e.getMessage());
                            in.skipValue();
                        }
                        break;
                    case "shopAutoConfirmTime":
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                                break;
                            }
                            data.shopAutoConfirmTime = in.nextString();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.entity.AfterSaleItem.shopAutoConfirmTime" + "\n" + e.getMessage());
                            in.skipValue();
                        }
                        break;
                    // Unknown keys are skipped whole so the reader stays positioned at the next
                    // name.
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();
        } catch (Exception e) {
            // On the nullable path the rest of the value is skipped and null is returned instead
            // of the entity.
            if (nullable) {
                // Json格式错误
                in.skipValue();
                return null;
            }
            // On the non-nullable path the value is skipped too, and the entity comes back with
            // its defaults plus any fields read before the error.
            in.skipValue();
        }
        return data;
    }
}
