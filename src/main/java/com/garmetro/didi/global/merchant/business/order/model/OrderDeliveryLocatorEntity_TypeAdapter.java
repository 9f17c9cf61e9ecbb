/*
 * Converts OrderDeliveryLocatorEntity to and from JSON with Gson's streaming reader and writer,
 * using four string fields: title, desc, locator and link. Both public read entry points pass into
 * read(reader, isNullable). That method starts from an object whose four fields are empty strings
 * and overwrites only the ones present with non-null values. A bad value for one field is logged
 * and skipped without stopping the parse. A failure of the object as a whole ends in either a
 * partly filled object or null, depending on which entry point was called.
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

@Keep()
@JsonClass(nullable = false, nullRule = 0)
public final class OrderDeliveryLocatorEntity_TypeAdapter extends NullableTypeAdapter<OrderDeliveryLocatorEntity> {

    private static final String TAG = "OrderDeliveryLocatorEntity_TypeAdapterTAG";

    private StringBuilder sb;

    /**
     * Entry point for nullable contexts: passing true means a structural failure yields null
     * instead of a partly filled object.
     */
    @Override
    public OrderDeliveryLocatorEntity readNullable(JsonReader in) throws java.io.IOException {
        return read(in, true);
    }

    /**
     * Writes the keys in a fixed order (title, desc, locator, link), all names that read()
     * recognises, so output from here parses back through read().
     */
    @Override
    public void write(JsonWriter out, OrderDeliveryLocatorEntity value) throws java.io.IOException {
        // A null entity becomes a JSON null rather than an empty object.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("title").value(value.getTitle());
        out.name("desc").value(value.getDesc());
        out.name("locator").value(value.getLocator());
        out.name("link").value(value.getLink());
        out.endObject();
    }

    /**
     * Non-nullable entry point: on a structural failure the caller still gets the object with
     * whatever fields were read before it.
     */
    @Override
    public OrderDeliveryLocatorEntity read(JsonReader reader) throws java.io.IOException {
        return read(reader, false);
    }

    @Override
    public OrderDeliveryLocatorEntity read(JsonReader reader, boolean isNullable) throws IOException {
        // Every field starts as an empty string, so a missing key, a JSON null or a skipped bad
        // value all leave "" instead of null; a null reader returns this default object whatever
        // isNullable is.
        OrderDeliveryLocatorEntity object = new OrderDeliveryLocatorEntity();
        object.setTitle("");
        object.setDesc("");
        object.setLocator("");
        object.setLink("");
        if (reader == null) {
            return object;
        }

        try {
            // Expects a JSON object; any other token throws here and goes to the outer catch.
            reader.beginObject();
            String _name;
            // Keys may come in any order, and a repeated key overwrites the value set by the
            // earlier one.
            while (reader.hasNext()) {
                _name = reader.nextName();
                // a JSON null keeps the field's default value
                switch (_name) {
                    case "title":
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                // A JSON number is accepted and kept as its text, e.g. 12 becomes
                                // "12"; an object, array or boolean throws and is handled by the
                                // catch below.
                                object.setTitle(reader.nextString());
                            }
                        } catch (java.lang.Exception e) {
                            // The log message names the full field path; skipValue then consumes
                            // the offending value so the loop can continue with the next key while
                            // the field keeps its default.
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDeliveryLocatorEntity.title\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;

                    case "desc":
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                object.setDesc(reader.nextString());
                            }
                        } catch (java.lang.Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDeliveryLocatorEntity.desc\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;

                    case "locator":
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                object.setLocator(reader.nextString());
                            }
                        } catch (java.lang.Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDeliveryLocatorEntity.locator\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;

                    case "link":
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                object.setLink(reader.nextString());
                            }
                        } catch (java.lang.Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDeliveryLocatorEntity.link\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;

                    default:
                        // Unknown keys are consumed whole, including nested objects or arrays, so
                        // extra fields in the payload do not stop parsing.
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
        } catch (Exception e) {
            // Reached when the outer structure fails, e.g. the value is not an object or the
            // stream ends early; nullable callers get null, others get the fields set before the
            // failure.
            if (isNullable) {
                reader.skipValue();
                object = null;
            } else {
                reader.skipValue();
            }
        }

        return object;
    }
}
