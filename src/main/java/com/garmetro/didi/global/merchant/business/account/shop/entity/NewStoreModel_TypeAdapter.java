/*
 * Converts NewStoreModel to and from JSON, handing the nested newShop object to the adapter
 * JsonParser2.getAdapter returns for NewShopContentModel. read(reader, isNullable) first fills
 * newShop with that adapter's result for a null reader, then replaces it only when the newShop
 * value is a JSON object. write omits newShop when it is null, so such a model writes {} and
 * reading {} back gives the nested adapter's default, not null.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class NewStoreModel_TypeAdapter extends NullableTypeAdapter<NewStoreModel> {
    private static final String TAG = "NewStoreModel_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public NewStoreModel readNullable(JsonReader jsonReader) throws IOException {
        // true makes an outer failure return null instead of a partly filled model.
        return read(jsonReader, true);
    }

    @Override
    public void write(JsonWriter jsonWriter, NewStoreModel object) throws IOException {
        if (object == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // A null newShop is left out rather than written as a JSON null.
        if (object.newShop != null) {
            jsonWriter.name("newShop");
            TypeAdapter<NewShopContentModel> _newShop_adapter = 
            		JsonParser2.getAdapter(NewShopContentModel.class);
            _newShop_adapter.write(jsonWriter, object.newShop);
        }
        jsonWriter.endObject();
    }

    @Override
    public NewStoreModel read(JsonReader jsonReader, boolean isNullable) throws IOException {
        NewStoreModel object = new NewStoreModel();
        // read(null) runs before the reader check, so even a null reader or a missing key leaves
        // newShop holding the nested adapter's default.
        TypeAdapter<NewShopContentModel> _newShop_adapter = 
        		JsonParser2.getAdapter(NewShopContentModel.class);
        object.newShop = _newShop_adapter.read(null);
        if (jsonReader == null) {
            return object;
        }
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String textNameStr = jsonReader.nextName();
                switch (textNameStr) {
                    case "newShop": {
                        try {
                            JsonToken token = jsonReader.peek();
                            // An explicit null is logged as an error and consumed; newShop keeps
                            // its default.
                            if (token == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewStoreModel.newShop\nExpected JSONObject but was JsonToken.NULL");
                                jsonReader.nextNull();
                                continue;
                            }
                            // Only an object is passed to the nested adapter; "newShop": [] is
                            // logged as "Expected JSONObject but was BEGIN_ARRAY" and skipped.
                            if (token == JsonToken.BEGIN_OBJECT) {
                                object.newShop = _newShop_adapter.read(jsonReader);
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewStoreModel.newShop\nExpected JSONObject but was " + token);
                                jsonReader.skipValue();
                            }
                        } catch (Exception e) {
                            // Covers exceptions from peek or from the nested read; the message is
                            // logged and skipValue lets the loop carry on to the next key.
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewStoreModel.newShop\n" + e.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    }
                    default:
                        // Unknown keys are skipped whole so they do not stop the read.
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
        } catch (Exception e) {
            // Same outcome as the other adapters: null in nullable mode, otherwise the model with
            // what was read so far.
            if (isNullable) {
                jsonReader.skipValue();
                return null;
            }
            jsonReader.skipValue();
        }
        return object;
    }

    @Override
    public NewStoreModel read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }
}
