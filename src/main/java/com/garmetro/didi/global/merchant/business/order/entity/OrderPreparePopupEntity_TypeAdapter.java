/*
 * Converts an OrderPopupStatus, an integer isPopup flag plus a nested popInfo object, to and from
 * JSON. The nested object is handed to whatever adapter JsonParser2 returns for OrderPopupContent,
 * both when writing and when reading, so the popup text format lives in that adapter. Reading
 * starts from isPopup -1 and a popInfo taken from the nested adapter, then replaces each field
 * only when its value parses. readNullable and read differ only in whether a failure of the whole
 * object yields null or that default model.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import java.io.IOException;

@Keep
@JsonClass(nullable = false, nullRule = 0)
public final class OrderPreparePopupEntity_TypeAdapter extends NullableTypeAdapter<OrderPopupStatus> {

    private StringBuilder sb;
    private static final String TAG = "OrderPreparePopupEntity_TypeAdapterTAG";
    @Override
    public OrderPopupStatus readNullable(JsonReader jsonReader) throws IOException {
        return this.read(jsonReader,true);
    }

    @Override
    public void write(JsonWriter jsonWriter, OrderPopupStatus value) throws IOException{
        if(value == null){
            jsonWriter.nullValue();
            return;
        }
        // isPopup is always written, while popInfo is left out entirely when null rather than
        // written as JSON null.
        jsonWriter.beginObject();
        jsonWriter.name("isPopup");
        jsonWriter.value(value.getPopup());
        if(value.getPopInfo() != null){
            jsonWriter.name("popInfo");
            JsonParser2.getAdapter(OrderPopupContent.class).write(jsonWriter,value.getPopInfo());
        }
        jsonWriter.endObject();

    }

    @Override
    public OrderPopupStatus read(JsonReader jsonReader, boolean readNullableMark) throws IOException {
        OrderPopupStatus model = new OrderPopupStatus();

        model.setPopup(-1);
        // The adapter is fetched once per read and reused for both the default popInfo and the
        // parsed one.
        final TypeAdapter<OrderPopupContent> popInfoTypeAdapter = JsonParser2.getAdapter(OrderPopupContent.class);
        // Reading from a null reader yields the default popInfo
        model.setPopInfo(popInfoTypeAdapter.read(null));


        try {
            if (jsonReader == null) return model;
            jsonReader.beginObject();
            String __key;
            while (jsonReader.hasNext()) {
                __key = jsonReader.nextName();
                switch (__key) {
                    case "isPopup": {
                        try {

                            // There is no null check here. A JSON null or a non-integer makes
                            // nextInt throw, and the catch logs it and skips the token, leaving
                            // isPopup at -1.
                            model.setPopup(jsonReader.nextInt());

                        } catch (Exception __field__) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderPreparePopupEntity.isPopup\n" + __field__.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    }
                    case "popInfo": {
                        try {

                            JsonToken __type = jsonReader.peek();
                            // A null popInfo is logged as an error but keeps the default popInfo,
                            // unlike the string fields of a popup, which take null silently.
                            if (__type == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderPreparePopupEntity.popInfo\nExpected JSONObject but was JsonToken.NULL");
                                jsonReader.nextNull();
                                break;
                            }
                            // Only an object is passed to the nested adapter. Any other token,
                            // such as a string or an array, is logged and skipped, so the default
                            // stays.
                            if (__type == JsonToken.BEGIN_OBJECT) {
                                model.setPopInfo(popInfoTypeAdapter.read(jsonReader));

                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderPreparePopupEntity.popInfo\nExpected JSONObject but was " + __type);
                                jsonReader.skipValue();
                            }

                        } catch (Exception __field__) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderPreparePopupEntity.popInfo\n" + __field__.getMessage());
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

            // If the object itself cannot be read, readNullable gets null. read gets the model
            // with whatever fields were set before the failure.
            if (readNullableMark) {
                jsonReader.skipValue();
                return null;
            }

            jsonReader.skipValue();

        }
        return model;
    }

    @Override
    public OrderPopupStatus read(JsonReader jsonReader) throws IOException {
        return this.read(jsonReader,false);
    }

}
