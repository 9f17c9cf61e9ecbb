/*
 * Converts a shop entity with two string fields, shopId and shopName, to and from a JSON object
 * with the same keys, using Gson's streaming reader and writer. Reading starts from an entity
 * whose two fields are empty strings, so a key that is absent, null or unreadable leaves an empty
 * string rather than null. Each field is read in its own try block, so a bad value for one field
 * is logged through JsonErrorLogger and skipped while the rest of the object is still parsed. Both
 * one-argument entry points call the two-argument read and differ only in the fromField flag.
 */
package com.garmetro.didi.global.merchant.business.account.staffmanage.model;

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
public final class ShopUserShopEntity_TypeAdapter extends NullableTypeAdapter<ShopUserShopEntity> {
    private StringBuilder sb;

    private final static String TAG = "ShopUserShopEntity_TypeAdapterTAG";

    /**
     * Passes fromField as true, so if the object as a whole fails to parse the caller gets null
     * instead of a partly filled entity.
     */
    @Override
    public ShopUserShopEntity readNullable(JsonReader innerReader) throws IOException {
        return this.read(innerReader, true);
    }

    /**
     * Emits both keys in the order shopId then shopName, for example
     * {"shopId":"12","shopName":"Main"}; a null field is handed to JsonWriter.value(String) as is,
     * with no empty-string substitution.
     */
    @Override
    public void write(JsonWriter out, ShopUserShopEntity value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("shopId").value(value.shopId);
        out.name("shopName").value(value.shopName);
        out.endObject();
    }

    @Override
    public ShopUserShopEntity read(JsonReader in, boolean fromField) throws IOException {
        // The defaults are set before the reader is touched, so they survive any missing or failed
        // field.
        ShopUserShopEntity entity = new ShopUserShopEntity();
        entity.shopId = "";
        entity.shopName = "";

        // A null reader yields the default entity with two empty strings, without throwing.
        if (in == null) {
            return entity;
        }

        try {
            in.beginObject();
            while (in.hasNext()) {
                int fieldIndex = -1;
                String name = in.nextName();
                // Narrows the key by its hash and then confirms it with equals, so a different key
                // with the same hash still keeps fieldIndex -1 and is skipped.
                switch (name.hashCode()) {
                    case -903151951: {
                        if (name.equals("shopId")) {
                            fieldIndex = 0;
                        }
                        break;
                    }
                    case -345481567: {
                        if (name.equals("shopName")) {
                            fieldIndex = 1;
                        }
                        break;
                    }
                }

                // Index 0 is shopId and 1 is shopName; if a key repeats, the later value
                // overwrites the earlier one.
                switch (fieldIndex) {
                    case 0: {
                        try {
                            // A JSON null is consumed without logging and leaves the empty-string
                            // default in place.
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            } else {
                                entity.shopId = in.nextString();
                            }
                        } catch (Exception e) {
                            // The message names the model class and field, then the exception
                            // text; skipping the value afterwards lets the loop go on with the
                            // next key.
                            StringBuilder sb = new StringBuilder();
                            sb.append("\n");
                            sb.append("JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.staffmanage.model.ShopUserShopEntity");
                            sb.append(".");
                            sb.append("shopId");
                            sb.append("\n");
                            sb.append(e.getMessage());
                            String errorMessage = sb.toString();
                            JsonErrorLogger.logError(errorMessage);
                            in.skipValue();
                        }
                        break;
                    }
                    case 1: {
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            } else {
                                entity.shopName = in.nextString();
                            }
                        } catch (Exception e) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("\n");
                            sb.append("JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.staffmanage.model.ShopUserShopEntity");
                            sb.append(".");
                            sb.append("shopName");
                            sb.append("\n");
                            sb.append(e.getMessage());
                            String errorMessage = sb.toString();
                            JsonErrorLogger.logError(errorMessage);
                            in.skipValue();
                        }
                        break;
                    }
                    // Unknown keys are skipped whole, including any nested object or array under
                    // them.
                    default: {
                        in.skipValue();
                        break;
                    }
                }

            }
            in.endObject();
        } catch (Exception e) {
            // Reached when the object cannot be opened or closed, for example when the token is a
            // string; with fromField true the result is null, otherwise the entity built so far is
            // returned.
            if (fromField) {
                in.skipValue();
                return null;
            }

            in.skipValue();
        }

        return entity;
    }

    /**
     * Passes fromField as false, so a failure of the whole object still returns the entity with
     * the fields read before it.
     */
    @Override
    public ShopUserShopEntity read(JsonReader innerReader) throws IOException {
        return this.read(innerReader, false);
    }

}
