/*
 * Converts OrderLocationEntity to and from JSON using Gson's streaming JsonReader and JsonWriter,
 * mapping each of the fifteen properties to a JSON key with the same spelling. Writing emits every
 * property in a fixed order, and a null entity becomes a JSON null. Reading starts from an entity
 * filled with sentinel defaults and overwrites only the properties that appear in the input with a
 * usable value. A bad value in one field is logged and skipped, and parsing carries on. The two
 * read entry points share one parser and differ only in whether a malformed object yields null or
 * a partly filled entity.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import java.io.IOException;

@JsonClass(
        nullable = false,
        nullRule = 0
)
@Keep
public final class OrderLocationEntity_TypeAdapter extends NullableTypeAdapter<OrderLocationEntity> {
    private static final String TAG = "OrderLocationEntity_TypeAdapterTAG";

    private StringBuilder sb;


    /**
     * Passes hasAnno as true. Input that is not a well-formed object, such as a bare string or an
     * array, is then consumed and returned as null instead of as a default-filled entity.
     */
    @Override
    public OrderLocationEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    /**
     * Keys are written in a fixed order, but read looks values up by name, so a round trip does
     * not depend on that order. Sentinel values such as -1 or "" are written as they are rather
     * than left out, so an entity built from defaults serializes with every key present.
     */
    @Override
    public void write(JsonWriter writer, OrderLocationEntity object) throws IOException {
        // A null entity is written as a JSON null literal, not as an empty object.
        if (object == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();

        writer.name("riderStatus");
        writer.value(object.getRiderStatus());

        writer.name("shopLng");
        writer.value(object.getShopLng());

        writer.name("shopLat");
        writer.value(object.getShopLat());

        writer.name("riderLng");
        writer.value(object.getRiderLng());

        writer.name("riderLat");
        writer.value(object.getRiderLat());

        writer.name("distance");
        writer.value(object.getDistance());

        writer.name("expectedTime");
        writer.value(object.getExpectedTime());

        writer.name("excessesTime");
        writer.value(object.getExcessesTime());

        writer.name("riderStage");
        writer.value(object.getRiderStage());

        writer.name("riderCustomerStatus");
        writer.value(object.getRiderCustomerStatus());

        writer.name("customerLng");
        writer.value(object.getCustomerLng());

        writer.name("customerLat");
        writer.value(object.getCustomerLat());

        writer.name("customerDistance");
        writer.value(object.getCustomerDistance());

        writer.name("customerExpectedTime");
        writer.value(object.getCustomerExpectedTime());

        writer.name("customerExcessesTime");
        writer.value(object.getCustomerExcessesTime());

        // Closing the object here keeps the writer's nesting balanced, so the caller can go on to
        // write sibling values.
        writer.endObject();
    }

    /**
     * hasAnno only decides what happens when the whole object fails to parse. A bad value in one
     * field never stops parsing; that field keeps its default.
     */
    @Override
    public OrderLocationEntity read(JsonReader reader, boolean hasAnno) throws IOException {
        // Defaults are -1 for the integer fields, -1.0 for the coordinates and "" for the text
        // fields. These stay in place whenever a key is absent, null or unparseable, so a caller
        // cannot tell a missing key from a value that equals the sentinel.
        OrderLocationEntity bean = new OrderLocationEntity();
        bean.setRiderStatus(-1);
        bean.setShopLng(-1.0);
        bean.setShopLat(-1.0);
        bean.setRiderLng(-1.0);
        bean.setRiderLat(-1.0);
        bean.setDistance("");
        bean.setExpectedTime("");
        bean.setExcessesTime("");
        bean.setRiderStage(-1);
        bean.setRiderCustomerStatus(-1);
        bean.setCustomerLng(-1.0);
        bean.setCustomerLat(-1.0);
        bean.setCustomerDistance("");
        bean.setCustomerExpectedTime("");
        bean.setCustomerExcessesTime("");
        // With a null reader nothing is parsed, and the all-default entity is returned whatever
        // hasAnno is.
        if (reader != null) {
            try {
                // beginObject throws if the next token does not start an object, for example an
                // array or a string. That exception is handled by the outer catch below.
                reader.beginObject();
                while (reader.hasNext()) {
                    // Names are matched exactly and case-sensitively. A key such as "RiderStatus"
                    // falls through to default and is skipped.
                    String _name = reader.nextName();

                    switch (_name) {
                        case "riderStatus":
                            // Gson's nextInt also accepts a quoted integer such as "3". A
                            // fractional number, a word or a JSON null throws. The catch logs the
                            // field path and calls skipValue to consume that token, which keeps
                            // the loop aligned on the next name. Example: {"riderStatus":"x"}
                            // leaves riderStatus at -1.
                            try {
                                bean.setRiderStatus(reader.nextInt());
                            } catch (Exception _e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderLocationEntity.riderStatus\n" + _e.getMessage());
                                reader.skipValue();
                            }

                            break;
                        case "shopLng":
                            // The coordinates use nextDouble, which accepts integers and quoted
                            // numbers. A null or non-numeric value is logged and skipped, and the
                            // coordinate stays -1.0.
                            try {
                                bean.setShopLng(reader.nextDouble());
                            } catch (Exception _e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderLocationEntity.shopLng\n" + _e.getMessage());
                                reader.skipValue();
                            }

                            break;
                        case "shopLat":
                            try {
                                bean.setShopLat(reader.nextDouble());
                            } catch (Exception _e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderLocationEntity.shopLat\n" + _e.getMessage());
                                reader.skipValue();
                            }

                            break;
                        case "riderLng":
                            try {
                                bean.setRiderLng(reader.nextDouble());
                            } catch (Exception _e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderLocationEntity.riderLng\n" + _e.getMessage());
                                reader.skipValue();
                            }

                            break;
                        case "riderLat":
                            try {
                                bean.setRiderLat(reader.nextDouble());
                            } catch (Exception _e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderLocationEntity.riderLat\n" + _e.getMessage());
                                reader.skipValue();
                            }

                            break;
                        case "distance":
                            try {
                                // Text fields check for null first. An explicit JSON null is
                                // consumed with nextNull and the field keeps "", with nothing
                                // logged. This break leaves the switch directly, just as the break
                                // after the try does.
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }

                                // nextString also returns a number as its text, so
                                // {"distance":1.5} stores "1.5". A boolean, object or array
                                // throws, and skipValue then skips it whole.
                                bean.setDistance(reader.nextString());
                            } catch (Exception _e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderLocationEntity.distance\n" + _e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "expectedTime":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }

                                bean.setExpectedTime(reader.nextString());
                            } catch (Exception _e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderLocationEntity.expectedTime\n" + _e.getMessage());
                                reader.skipValue();
                            }

                            break;
                        case "excessesTime":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }

                                bean.setExcessesTime(reader.nextString());
                            } catch (Exception _e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderLocationEntity.excessesTime\n" + _e.getMessage());
                                reader.skipValue();
                            }

                            break;
                        // riderStage and riderCustomerStatus follow the same integer rule as
                        // riderStatus and keep -1 on failure.
                        case "riderStage":
                            try {
                                bean.setRiderStage(reader.nextInt());
                            } catch (Exception _e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderLocationEntity.riderStage\n" + _e.getMessage());
                                reader.skipValue();
                            }

                            break;
                        case "riderCustomerStatus":
                            try {
                                bean.setRiderCustomerStatus(reader.nextInt());
                            } catch (Exception _e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderLocationEntity.riderCustomerStatus\n" + _e.getMessage());
                                reader.skipValue();
                            }

                            break;
                        // The customer coordinates follow the same nextDouble rule as the shop and
                        // rider coordinates.
                        case "customerLng":
                            try {
                                bean.setCustomerLng(reader.nextDouble());
                            } catch (Exception _e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderLocationEntity.customerLng\n" + _e.getMessage());
                                reader.skipValue();
                            }

                            break;
                        case "customerLat":
                            try {
                                bean.setCustomerLat(reader.nextDouble());
                            } catch (Exception _e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderLocationEntity.customerLat\n" + _e.getMessage());
                                reader.skipValue();
                            }

                            break;
                        // The customer text fields share the explicit-null handling of distance,
                        // so a null or a rejected value leaves "".
                        case "customerDistance":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }

                                bean.setCustomerDistance(reader.nextString());
                            } catch (Exception _e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderLocationEntity.customerDistance\n" + _e.getMessage());
                                reader.skipValue();
                            }

                            break;
                        case "customerExpectedTime":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }

                                bean.setCustomerExpectedTime(reader.nextString());
                            } catch (Exception _e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderLocationEntity.customerExpectedTime\n" + _e.getMessage());
                                reader.skipValue();
                            }

                            break;
                        case "customerExcessesTime":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }
                                bean.setCustomerExcessesTime(reader.nextString());
                            } catch (Exception _e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderLocationEntity.customerExcessesTime\n" + _e.getMessage());
                                reader.skipValue();
                            }

                            break;
                        // Unknown keys are skipped together with any nested object or array, so
                        // extra fields in the input do not disturb parsing.
                        default:
                            reader.skipValue();
                            break;
                    }
                }

                // Consumes the closing brace, so the caller's reader is positioned just after this
                // object.
                reader.endObject();
            } catch (Exception _e) {
                // This is reached only for failures outside the per-field catches, such as
                // non-object input or a malformed stream. skipValue tries to move past the current
                // value, and an IOException it throws propagates to the caller. With hasAnno set,
                // null is returned. Otherwise control falls through and the entity is returned
                // with whatever fields were filled before the failure.
                if (hasAnno) {
                    reader.skipValue();
                    return null;
                } else
                    reader.skipValue();
            }
        }

        // Every path returns a non-null entity except the hasAnno failure branch above. As a
        // result, read(reader) without the flag never returns null.
        return bean;
    }

    /**
     * Passes hasAnno as false. Malformed input then yields an entity holding its defaults plus any
     * fields read before the failure, rather than null.
     */
    @Override
    public OrderLocationEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }
}
