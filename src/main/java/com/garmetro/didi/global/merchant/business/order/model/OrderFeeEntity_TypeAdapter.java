/*
 * Turns OrderFeeEntity objects into JSON and back using Gson's streaming JsonWriter and
 * JsonReader. Reading starts from defaults (empty strings and -1 ints), so keys that are missing
 * or null leave those defaults in place. Each field has its own try/catch: a bad value is logged
 * through JsonErrorLogger and skipped, and the rest of the object still parses. readNullable and
 * read(JsonReader) both delegate to read(reader, withDefault). They differ only when the object as
 * a whole fails: withDefault true returns null, false returns the partly filled entity.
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
public final class OrderFeeEntity_TypeAdapter extends NullableTypeAdapter<OrderFeeEntity> {

    private static final String TAG = "OrderFeeEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override public OrderFeeEntity readNullable(JsonReader jsonReader) throws IOException {
        // Passes withDefault true, so a failure of the whole object returns null instead of a
        // partly filled entity.
        return read(jsonReader, true);
    }

    @Override public void write(JsonWriter jsonWriter, OrderFeeEntity orderFeeEntity) throws IOException {
        // A null entity becomes a JSON null rather than an empty object.
        if (orderFeeEntity == null) {
             jsonWriter.nullValue();
             return;
        }
        jsonWriter.beginObject();
         // All eight keys are always written. A null string field comes back as "" on read,
         // because read keeps its default when the key holds null or is absent.
         jsonWriter.name("name").value(orderFeeEntity.name);
         jsonWriter.name("count").value(orderFeeEntity.count);
         jsonWriter.name("amountDisplay").value(orderFeeEntity.amountDisplay);
         jsonWriter.name("style").value(orderFeeEntity.style);
         jsonWriter.name("comment").value(orderFeeEntity.comment);
         jsonWriter.name("afterComment").value(orderFeeEntity.afterComment);
        jsonWriter.name("discountPrice").value(orderFeeEntity.discountPrice);
        jsonWriter.name("discountPriceDisplay").value(orderFeeEntity.discountPriceDisplay);
        jsonWriter.endObject();
    }

    @Override public OrderFeeEntity read(JsonReader jsonReader, boolean withDefault) throws IOException {
        OrderFeeEntity r = new OrderFeeEntity();
        // defaults for fields missing from the JSON
        r.name = "";
        // Int fields start at -1, so a missing or unparsable count, style or discountPrice reads
        // back as -1 rather than 0.
        r.count = -1;
        r.amountDisplay = "";
        r.style = -1;
        r.comment = "";
        r.afterComment = "";
        r.discountPrice = -1;
        r.discountPriceDisplay = "";
        // A null reader gets the all-default entity without any exception, which lets callers ask
        // for a default instance.
        if (jsonReader == null) {
            return r;
        }
        try {
    jsonReader.beginObject();
    while (jsonReader.hasNext()) {
        String _key = jsonReader.nextName();
        switch (_key) {
            case "name":
                try {
                    // A JSON null keeps the "" default instead of storing null. The break here
                    // leaves the switch case, not the while loop.
                    if (jsonReader.peek() == JsonToken.NULL) {
                        jsonReader.nextNull();
                        break;
                    }
                    r.name = jsonReader.nextString();
                } catch (Exception e) {
                    // If the value is not a string, for example {"a":1}, nextString throws without
                    // consuming it. skipValue then drops the whole value so the next nextName call
                    // lands on a key, and name stays "".
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderFeeEntity.name\n" + e.getMessage());
                    jsonReader.skipValue();
                }
                break;
            case "count":
                try {
                    // nextInt also accepts a numeric string such as "3". For 3.5 or null it
                    // throws; the catch then logs and consumes the value, and count stays -1.
                    r.count = jsonReader.nextInt();
                } catch (Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderFeeEntity.count\n" + e.getMessage());
                    jsonReader.skipValue();
                }
                break;
            case "amountDisplay":
                try {
                    if (jsonReader.peek() == JsonToken.NULL) {
                        jsonReader.nextNull();
                        break;
                    }
                    r.amountDisplay = jsonReader.nextString();
                } catch (Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderFeeEntity.amountDisplay\n" + e.getMessage());
                    jsonReader.skipValue();
                }
                break;
            case "style":
                try {
                    r.style = jsonReader.nextInt();
                } catch (Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderFeeEntity.style\n" + e.getMessage());
                    jsonReader.skipValue();
                }
                break;
            case "comment":
                try {
                    if (jsonReader.peek() == JsonToken.NULL) {
                        jsonReader.nextNull();
                        break;
                    }
                    r.comment = jsonReader.nextString();
                } catch (Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderFeeEntity.comment\n" + e.getMessage());
                    jsonReader.skipValue();
                }
                break;
            case "afterComment":
                try {
                    if (jsonReader.peek() == JsonToken.NULL) {
                        jsonReader.nextNull();
                        break;
                    }
                    r.afterComment = jsonReader.nextString();
                } catch (Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderFeeEntity.afterComment\n" + e.getMessage());
                    jsonReader.skipValue();
                }
                break;
            case "discountPrice":
                try {
                    r.discountPrice = jsonReader.nextInt();
                } catch (Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderFeeEntity.discountPrice\n" + e.getMessage());
                    jsonReader.skipValue();
                }
                break;
            case "discountPriceDisplay":
                try {
                    if (jsonReader.peek() == JsonToken.NULL) {
                        jsonReader.nextNull();
                        break;
                    }
                    r.discountPriceDisplay = jsonReader.nextString();
                } catch (Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderFeeEntity.discountPriceDisplay\n" + e.getMessage());
                    jsonReader.skipValue();
                }
                break;
            default:
                // Unknown keys are consumed and ignored, so extra fields in the JSON do not stop
                // parsing.
                jsonReader.skipValue();
                break;
        }
    }
    jsonReader.endObject();
        } catch (Exception e) {
            // Reached when the structure itself fails, for example when the value is an array so
            // beginObject throws. skipValue consumes the rest of that value before returning.
            if (withDefault) {
                jsonReader.skipValue();
                return null;
            }
            jsonReader.skipValue();
        }

        return r;
    }

        /**
         * Uses withDefault false, so this overload returns the entity even after a structural
         * failure and never returns null.
         */
        @Override public OrderFeeEntity read(JsonReader jsonReader) throws IOException {
            return read(jsonReader, false);
        }
}
