/*
 * Converts an OrderContact, a name and a phone string, to and from a two-key JSON object. write
 * emits both keys in a fixed order. read starts both fields at an empty string and overwrites each
 * only when its value reads as a string, so absent, null or malformed values leave the empty
 * default. readNullable and read pass true and false to the flagged read, which decides whether a
 * failure of the whole object returns null or the partly filled contact.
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

@Keep
@JsonClass(nullable = false, nullRule = 0)
public final class OrderShopperEntity_TypeAdapter extends NullableTypeAdapter<OrderContact> {

    private StringBuilder sb;
    private static final String TAG = "OrderShopperEntity_TypeAdapterTAG";

    @Override
    public OrderContact readNullable(JsonReader jsonReader) throws IOException {
        return this.read(jsonReader, true);
    }

    @Override
    public void write(JsonWriter jsonWriter, OrderContact value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("name");
        // A null name or phone is written as JSON null, which the reader turns back into an empty
        // string.
        jsonWriter.value(value.getName());
        jsonWriter.name("phone");
        jsonWriter.value(value.getPhone());
        jsonWriter.endObject();
    }

    @Override
    public OrderContact read(JsonReader jsonReader, boolean readNullableMark) throws IOException {
        OrderContact model = new OrderContact();

        model.setName("");
        model.setPhone("");

        try {
            // A null reader yields a contact with both fields empty.
            if (jsonReader == null) return model;
            jsonReader.beginObject();
            String __key;
            while (jsonReader.hasNext()) {
                __key = jsonReader.nextName();
                switch (__key) {
                    case "name": {
                        try {

                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                                break;
                            }

                            model.setName(jsonReader.nextString());

                        } catch (Exception __field__) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderShopperEntity.name\n" + __field__.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    }
                    case "phone": {
                        try {

                            // A null phone is consumed and left empty. nextString accepts a number
                            // as its text, so 12345 becomes "12345".
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                                break;
                            }

                            model.setPhone(jsonReader.nextString());

                        } catch (Exception __field__) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderShopperEntity.phone\n" + __field__.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    }
                    default: {
                        jsonReader.skipValue();
                        break;
                    }
                }
            }
            jsonReader.endObject();

        } catch (Exception e) {

            // For input such as "abc", beginObject throws and skipValue drops the string.
            // readNullable then returns null, while read returns the empty contact.
            if (readNullableMark) {
                jsonReader.skipValue();
                return null;
            }

            jsonReader.skipValue();

        }
        return model;
    }

    @Override
    public OrderContact read(JsonReader jsonReader) throws IOException {
        return this.read(jsonReader,false);
    }

}
