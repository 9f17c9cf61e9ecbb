/*
 * Converts ShopPhoneEntity, whose only mapped field is the shopPhone list, to and from JSON, and
 * hands each list element to the adapter JsonParser2 supplies for ShopPhoneItemEntity. Reading
 * tolerates bad input at three levels: a bad element is logged and dropped, a shopPhone that is
 * not an array is logged and skipped, and a broken outer object falls to the catch, which returns
 * either null or the partial entity.
 */
package com.garmetro.didi.global.merchant.business.account.shop.phonemanager.model;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import phonemanager.ShopPhoneEntity;

import java.io.IOException;
import java.util.ArrayList;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@JsonClass(
        nullRule = 0,
        nullable = false
)
@Keep
public final class ShopPhoneEntity_TypeAdapter extends NullableTypeAdapter<ShopPhoneEntity> {
    private static final String TAG = "ShopPhoneEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public ShopPhoneEntity readNullable(JsonReader jsonReader) throws IOException {
        return this.read(jsonReader, true);
    }

    @Override
    public ShopPhoneEntity read(JsonReader reader) throws IOException {
        return this.read(reader, false);
    }

    @Override
    public void write(JsonWriter writer, ShopPhoneEntity entity) throws IOException {
        if (entity == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            if (entity.shopPhone != null) {
                writer.name("shopPhone").beginArray();
                TypeAdapter typeAdapter = JsonParser2.getAdapter(ShopPhoneItemEntity.class);
                for (ShopPhoneItemEntity item : entity.shopPhone) {
                    typeAdapter.write(writer, item);
                }

                writer.endArray();
            }

            writer.endObject();
        }

    }

    @Override
    public ShopPhoneEntity read(JsonReader reader, boolean nullableRead) throws IOException {
        ShopPhoneEntity entity = new ShopPhoneEntity();
        // The list is created up front, so a missing, null or malformed shopPhone gives an empty
        // list rather than null.
        entity.shopPhone = new ArrayList<>();
        TypeAdapter typeAdapter = JsonParser2.getAdapter(ShopPhoneItemEntity.class);
        if (reader != null) {
            try {
                reader.beginObject();

                // The labeled outer loop lets the inner loop leave both with break fields once the
                // object has no more names; reading then continues with endObject.
                fields:
                while(true) {
                    while(true) {
                        if (!reader.hasNext()) {
                            break fields;
                        }

                        String name = reader.nextName();
                        byte index = -1;
                        // The hash comparison is a quick pre-check, and equals decides. Any other
                        // key, including one with a matching hash, keeps index -1 and is skipped.
                        if (name.hashCode() == -2117936104 && name.equals("shopPhone")) {
                            index = 0;
                        }

                        if (index != 0) {
                            reader.skipValue();
                        } else {
                            try {
                                JsonToken token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.phonemanager.model.ShopPhoneEntity.shopPhone\nExpected JSONArray but was JsonToken.NULL");
                                    reader.nextNull();
                                } else if (token == JsonToken.BEGIN_ARRAY) {
                                    reader.beginArray();

                                    // Elements are read one at a time. With [a, bad, c], a and c
                                    // are added, and the failing element is logged and skipped.
                                    // What goes into the list is whatever the element adapter
                                    // returns.
                                    while(reader.hasNext()) {
                                        try {
                                            entity.shopPhone.add((ShopPhoneItemEntity) typeAdapter.read(reader));
                                        } catch (Exception e) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.phonemanager.model.ShopPhoneEntity.shopPhone\n" + e.getMessage());
                                            reader.skipValue();
                                        }
                                    }

                                    reader.endArray();
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.phonemanager.model.ShopPhoneEntity.shopPhone\nExpected JSONArray but was " + token);
                                    reader.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.phonemanager.model.ShopPhoneEntity.shopPhone\n" + e.getMessage());
                                reader.skipValue();
                            }
                        }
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
