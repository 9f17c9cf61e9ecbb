/*
 * Converts ShopUserShopEntity to and from JSON objects with string keys shopId and shopName. write
 * always emits both keys. read starts from an entity whose fields are empty strings, overwrites
 * them from matching keys and skips the rest. Field errors are logged and skipped. readNullable
 * and read differ only in whether a failure of the whole object returns null or the partly filled
 * entity.
 */
package com.garmetro.didi.global.merchant.business.staff.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@JsonClass(nullable = false, nullRule = 0)
@Keep
public final class ShopUserShopEntity_TypeAdapter extends NullableTypeAdapter<ShopUserShopEntity> {
    private static final String TAG = "ShopUserShopEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public ShopUserShopEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter writer, ShopUserShopEntity object) throws IOException {
        if (object == null) {
            writer.nullValue();
            return;
        }
        // Both keys are written even when a field is null; in that case JsonWriter.value writes a
        // null value for it.
        writer.beginObject()
              .name("shopId")
              .value(object.shopId)
              .name("shopName")
              .value(object.shopName)
              .endObject();
    }

    @Override
    public ShopUserShopEntity read(JsonReader reader, boolean isNull) throws IOException {
        final ShopUserShopEntity type = new ShopUserShopEntity();
        // The defaults are empty strings rather than null, so a missing key or an explicit null
        // leaves "" in the field.
        type.shopId = "";
        type.shopName = "";
        if (null != reader) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    final String name = reader.nextName();
                    int i = -1;
                    // Dispatches on the name's hash and then confirms with equals. A different
                    // name that shares a hash therefore keeps i at -1 and is skipped.
                    switch (name.hashCode()) {
                        case -903151951:
                            if (name.equals("shopId")) {
                                i = 0;
                            }
                            break;
                        case -345481567:
                            if (name.equals("shopName")) {
                                i = 1;
                            }
                            break;
                    }
                    switch (i) {
                        case 0:
                            try {
                                JsonToken token = reader.peek();
                                // An explicit null is consumed but not assigned, which keeps the
                                // "" default.
                                if (token == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    // nextString also accepts a number and returns its text. An
                                    // object or array makes it throw, and the catch below logs and
                                    // skips that value.
                                    type.shopId = reader.nextString();
                                }
                            } catch (final Exception e) {
                                JsonErrorLogger.logError(
                                    "\nJSONParserError ERROR_JSON_FIELD"
                                        + "\ncom.garmetro.didi.global.merchant.business."
                                        + "staff.entity.ShopUserShopEntity.shopId\n"
                                        + e.getMessage());

                                reader.skipValue();
                            }
                            break;
                        case 1:
                            try {
                                JsonToken token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    // Same rule as shopId: a null keeps "", while a string or
                                    // number is stored.
                                    type.shopName = reader.nextString();
                                }
                            } catch (final Exception e) {
                                JsonErrorLogger.logError(
                                    "\nJSONParserError ERROR_JSON_FIELD"
                                        + "\ncom.garmetro.didi.global.merchant.business."
                                        + "staff.entity.ShopUserShopEntity.shopName\n"
                                        + e.getMessage());

                                reader.skipValue();
                            }
                            break;
                        default:
                            reader.skipValue();
                    }
                }
                reader.endObject();
            } catch (Exception e) {
                // A failure of the whole object returns null for readNullable callers and the
                // partly filled entity for read callers.
                if (isNull) {
                    reader.skipValue();
                    return null;
                }

                reader.skipValue();
            }

        }

        return type;
    }

    @Override
    public ShopUserShopEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }
}
