/*
 * Converts ShopPhoneItemEntity to and from JSON field by field: phone and callingCode as strings
 * and type as an int. Both read overloads go through read(reader, nullableRead). Each field error
 * is logged through JsonErrorLogger and the value skipped, so the other fields still load. write
 * always emits all three keys.
 */
package com.garmetro.didi.global.merchant.business.account.shop.phonemanager.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@JsonClass(
        nullRule = 0,
        nullable = false
)
@Keep
public final class ShopPhoneItemEntity_TypeAdapter extends NullableTypeAdapter<ShopPhoneItemEntity> {
    private static final String TAG = "ShopPhoneItemEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public ShopPhoneItemEntity readNullable(JsonReader jsonReader) throws IOException {
        return this.read(jsonReader, true);
    }

    @Override
    public ShopPhoneItemEntity read(JsonReader reader) throws IOException {
        return this.read(reader, false);
    }

    @Override
    public void write(JsonWriter writer, ShopPhoneItemEntity entity) throws IOException {
        if (entity == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            writer.name("phone").value(entity.phone);
            writer.name("callingCode").value(entity.callingCode);
            writer.name("type").value(entity.type);
            writer.endObject();
        }

    }

    @Override
    public ShopPhoneItemEntity read(JsonReader reader, boolean nullableRead) throws IOException {
        // These defaults survive any missing or unreadable field; type -1 lies outside both
        // TYPE_MOBILE_PHONE (0) and TYPE_ROOM_PHONE (1).
        ShopPhoneItemEntity entity = new ShopPhoneItemEntity();
        entity.phone = "";
        entity.callingCode = "";
        entity.type = -1;
        if (reader != null) {
            try {
                reader.beginObject();

                while(reader.hasNext()) {
                    String name = reader.nextName();
                    byte index = -1;
                    // Switching on the hash picks a candidate key, and equals confirms it. A name
                    // whose hash matches but whose text differs keeps index -1 and is skipped by
                    // the default branch.
                    switch(name.hashCode()) {
                    case -133056303:
                        if (name.equals("callingCode")) {
                            index = 1;
                        }
                        break;
                    case 3575610:
                        if (name.equals("type")) {
                            index = 2;
                        }
                        break;
                    case 106642798:
                        if (name.equals("phone")) {
                            index = 0;
                        }
                    }

                    switch(index) {
                    case 0:
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                entity.phone = reader.nextString();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.phonemanager.model.ShopPhoneItemEntity.phone\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case 1:
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                entity.callingCode = reader.nextString();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.phonemanager.model.ShopPhoneItemEntity.callingCode\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case 2:
                        try {
                            // There is no null check here: a JSON null or a non-numeric string
                            // such as "x" makes nextInt throw, the catch logs it and skipValue
                            // consumes the value, so type stays -1. A numeric string such as "1"
                            // is parsed.
                            entity.type = reader.nextInt();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.phonemanager.model.ShopPhoneItemEntity.type\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    default:
                        reader.skipValue();
                    }
                }

                reader.endObject();
            } catch (Exception e) {
                if (nullableRead) {
                    reader.skipValue();
                    return null;
                }

                reader.skipValue();
            }
        }

        return entity;
    }
}
