/*
 * Converts an OrderPopupContent to and from a JSON object with the string keys title, content and
 * buttonTitle, using Gson's streaming reader and writer. write emits all three keys in that order.
 * The flagged read fills the object field by field, starting every field at an empty string.
 * readNullable and read differ only in the flag they pass: when the object as a whole cannot be
 * read, readNullable gets null and read gets the partly filled model.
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
public final class OrderPreparePopupDetailEntity_TypeAdapter extends NullableTypeAdapter<OrderPopupContent> {

    private StringBuilder sb;
    private static final String TAG = "OrderPreparePopupDetailEntity_TypeAdapterTAG";
    @Override
    public OrderPopupContent readNullable(JsonReader jsonReader) throws IOException {
        return this.read(jsonReader,true);
    }

    @Override
    public void write(JsonWriter jsonWriter, OrderPopupContent value) throws IOException {
        // A null popup becomes a bare JSON null. Reading that back, beginObject fails, so
        // readNullable returns null while read returns the empty-string defaults.
        if(value == null){
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("title");
        jsonWriter.value(value.getTitle());
        jsonWriter.name("content");
        jsonWriter.value(value.getContent());
        jsonWriter.name("buttonTitle");
        jsonWriter.value(value.getButtonTitle());
        jsonWriter.endObject();

    }

    @Override
    public OrderPopupContent read(JsonReader jsonReader, boolean readNullableMark) throws IOException {
        OrderPopupContent model = new OrderPopupContent();

        // These defaults are what a caller sees for any key that is missing, is JSON null, or
        // fails to parse.
        model.setTitle("");
        model.setContent("");
        model.setButtonTitle("");

        try {
            // A null reader returns the all-empty model without touching any stream.
            if (jsonReader == null) return model;
            jsonReader.beginObject();
            String __key;
            while (jsonReader.hasNext()) {
                __key = jsonReader.nextName();
                switch (__key) {
                    case "title": {
                        try {

                            // A JSON null is consumed and the break leaves the switch, so the
                            // empty title stays.
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                                break;
                            }

                            // nextString also accepts a number and returns its text. An object or
                            // array makes it throw, and the catch logs the error and skips that
                            // whole value, so the loop carries on with the next name.
                            model.setTitle(jsonReader.nextString());

                        } catch (Exception __field__) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderPreparePopupDetailEntity.title\n" + __field__.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    }
                    case "content": {
                        try {

                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                                break;
                            }

                            model.setContent(jsonReader.nextString());

                        } catch (Exception __field__) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderPreparePopupDetailEntity.content\n" + __field__.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    }
                    case "buttonTitle": {
                        try {

                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                                break;
                            }

                            model.setButtonTitle(jsonReader.nextString());

                        } catch (Exception __field__) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderPreparePopupDetailEntity.buttonTitle\n" + __field__.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    }
                    // Unknown keys are skipped together with their values, so extra keys do not
                    // stop parsing.
                    default: {
                        jsonReader.skipValue();
                        break;
                    }
                }
            }
            jsonReader.endObject();

        } catch (Exception e) {

            // Reached when the outer structure fails, for example on input [1,2]. beginObject
            // throws and skipValue drops the array, then readNullable gets null while read gets
            // the defaults.
            if (readNullableMark) {
                jsonReader.skipValue();
                return null;
            }

            jsonReader.skipValue();

        }
        return model;
    }

    @Override
    public OrderPopupContent read(JsonReader jsonReader) throws IOException {
        return this.read(jsonReader,false);
    }

}
