/*
 * Converts OrderCustomerWhatsappEntity to and from JSON with Gson's streaming reader and writer,
 * field by field under fixed keys. Reading starts from a bean preset with defaults and overwrites
 * each field whose key appears with a usable value. A field value that fails to parse is logged
 * and skipped, so one bad field does not lose the others. readNullable and read(reader) both call
 * read(reader, isNullable); the flag only matters when the object as a whole cannot be read, and
 * decides between null and the partly filled bean.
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

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class OrderCustomerWhatsappEntity_TypeAdapter extends NullableTypeAdapter<OrderCustomerWhatsappEntity> {

    private StringBuilder sb;

    private static final String TAG = "OrderCustomerWhatsappEntity_TypeAdapterTAG";

    @Override
    public OrderCustomerWhatsappEntity readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    @Override
    public void write(JsonWriter jsonWriter, OrderCustomerWhatsappEntity model) throws IOException {
        if (model == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("callingCode").value(model.getCallingCode());
        jsonWriter.name("phone").value(model.getPhone());
        jsonWriter.name("orderTimeDisplay").value(model.getOrderTimeDisplay());
        // The Java accessor is getShow but the JSON key is isShow; read maps the same key back to
        // setShow.
        jsonWriter.name("isShow").value(model.getShow());
        jsonWriter.endObject();
    }

    @Override
    public OrderCustomerWhatsappEntity read(JsonReader reader, boolean isNullable) throws IOException {
        // Defaults are empty strings for the three text fields and -1 for show, and they stay when
        // a key is absent or null; e.g. {"phone":null} yields phone "".
        OrderCustomerWhatsappEntity bean = new OrderCustomerWhatsappEntity();
        bean.setCallingCode("");
        bean.setPhone("");
        bean.setOrderTimeDisplay("");
        bean.setShow(-1);
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String nextName = reader.nextName();
                    switch (nextName) {
                        case "callingCode":
                            try {
                                // A JSON null has to be consumed with nextNull, because nextString
                                // would throw on it; the default stays in place.
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    bean.setCallingCode(reader.nextString());
                                }
                            } catch (Exception e) {
                                // The error is logged with the field path, and skipValue moves
                                // past the bad value so the loop can go on to the next key; e.g.
                                // an object or array here is skipped whole.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCustomerWhatsappEntity.callingCode\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "phone":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    bean.setPhone(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCustomerWhatsappEntity.phone\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "orderTimeDisplay":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    bean.setOrderTimeDisplay(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCustomerWhatsappEntity.orderTimeDisplay\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "isShow":
                            try {
                                // There is no null check here: a null or non-numeric value makes
                                // nextInt throw, and the catch logs it, skips the value and keeps
                                // -1. Gson's nextInt also accepts a quoted integer such as "3".
                                bean.setShow(reader.nextInt());
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderCustomerWhatsappEntity.isShow\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        default:
                            // Unknown keys are skipped whole, including any nested object or
                            // array.
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
            } catch (Exception e) {
                // malformed object: skip it; nullable reads yield null instead of the partial bean
                if (isNullable) {
                    reader.skipValue();
                    return null;
                }
                reader.skipValue();
            }
        }
        return bean;
    }

    @Override
    public OrderCustomerWhatsappEntity read(JsonReader reader) throws IOException {
        // Non-nullable entry point: it passes false, so this path gives back a bean rather than
        // null even when the object fails.
        return read(reader, false);
    }

}
