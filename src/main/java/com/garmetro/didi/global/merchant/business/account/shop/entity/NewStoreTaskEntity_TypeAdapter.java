/*
 * Converts StoreGrowthRemindEntity to and from JSON, where the only mapped key is remindInfo,
 * handing that nested object to the adapter JsonParser2.getAdapter returns for
 * NewStoreGrowthCyreVioInfoEntity. Its error messages name the field as
 * NewStoreTaskEntity.remindInfo. read first sets remindInfo to the nested adapter's result for a
 * null reader, so a missing, null or non-object remindInfo keeps that default. write omits
 * remindInfo when it is null, so such an entity writes {}.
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
public final class NewStoreTaskEntity_TypeAdapter extends NullableTypeAdapter<StoreGrowthRemindEntity> {
    private static final String TAG = "NewStoreTaskEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public StoreGrowthRemindEntity readNullable(JsonReader jsonReader) throws IOException {
        // true makes an outer failure return null instead of the partly filled entity.
        return read(jsonReader, true);
    }

    @Override
    public void write(JsonWriter jsonWriter, StoreGrowthRemindEntity object) throws IOException {
        // A null entity is written as a JSON null so the key already named still gets a value.
        if (object == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // A null remindInfo is left out rather than written as a JSON null.
        if (object.getRemindInfo() != null) {
            jsonWriter.name("remindInfo");
            TypeAdapter<NewStoreGrowthCyreVioInfoEntity> _remindInfo_adapter = 
            		JsonParser2.getAdapter(NewStoreGrowthCyreVioInfoEntity.class);
            _remindInfo_adapter.write(jsonWriter, object.getRemindInfo());
        }
        jsonWriter.endObject();
    }

    @Override
    public StoreGrowthRemindEntity read(JsonReader jsonReader, boolean isNullable) throws IOException {
        StoreGrowthRemindEntity object = new StoreGrowthRemindEntity();
        TypeAdapter<NewStoreGrowthCyreVioInfoEntity> _remindInfo_adapter = 
        		JsonParser2.getAdapter(NewStoreGrowthCyreVioInfoEntity.class);
        // read(null) runs before the reader check, so even a null reader returns an entity whose
        // remindInfo holds the nested adapter's default.
        object.setRemindInfo(_remindInfo_adapter.read(null));
        if (jsonReader == null) {
            return object;
        }
        try {
            // beginObject throws when the value is not an object, which sends control to the outer
            // catch.
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String textNameStr = jsonReader.nextName();
                switch (textNameStr) {
                    case "remindInfo": {
                        try {
                            JsonToken token = jsonReader.peek();
                            // An explicit null is logged as an error and consumed; remindInfo
                            // keeps its default.
                            if (token == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewStoreTaskEntity.remindInfo\nExpected JSONObject but was JsonToken.NULL");
                                jsonReader.nextNull();
                                continue;
                            }
                            // Only an object reaches the nested adapter; "remindInfo": "x" is
                            // logged as "Expected JSONObject but was STRING" and skipped.
                            if (token == JsonToken.BEGIN_OBJECT) {
                                object.setRemindInfo(_remindInfo_adapter.read(jsonReader));
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewStoreTaskEntity.remindInfo\nExpected JSONObject but was " + token);
                                jsonReader.skipValue();
                            }
                        } catch (Exception e) {
                            // Covers exceptions from peek or from the nested read; the message is
                            // logged and skipValue lets the loop go on to the next key.
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewStoreTaskEntity.remindInfo\n" + e.getMessage());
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
            // Nullable mode skips the value and returns null; otherwise the entity is returned
            // with its default or already read remindInfo.
            if (isNullable) {
                jsonReader.skipValue();
                return null;
            }
            jsonReader.skipValue();
        }
        return object;
    }

    @Override
    public StoreGrowthRemindEntity read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }
}
