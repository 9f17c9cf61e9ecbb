/*
 * Converts ShopOpenDialogEntity to and from JSON through its getters and setters, covering four
 * string fields: content, mainButton, subButton and link. readNullable and the one-argument read
 * share read(reader, nullableRead); they differ only in whether a failure of the whole object
 * returns null or the partly filled entity. Each field is parsed on its own: an error is logged
 * via JsonErrorLogger and the value skipped, so the other fields still load.
 */
package com.garmetro.didi.global.merchant.business.account.shop.openclose.model;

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
public final class ShopOpenDialogEntity_TypeAdapter extends NullableTypeAdapter<ShopOpenDialogEntity> {
    private static final String TAG = "ShopOpenDialogEntity_TypeAdapterTAG";
    private StringBuilder sb;

    /**
     * Used when the caller accepts null as the result for a malformed object.
     */
    @Override
    public ShopOpenDialogEntity readNullable(JsonReader jsonReader) throws IOException {
        return this.read(jsonReader, true);
    }

    @Override
    public ShopOpenDialogEntity read(JsonReader reader) throws IOException {
        return this.read(reader, false);
    }

    @Override
    public void write(JsonWriter writer, ShopOpenDialogEntity entity) throws IOException {
        if (entity == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            writer.name("content").value(entity.getContent());
            writer.name("mainButton").value(entity.getMainButton());
            writer.name("subButton").value(entity.getSubButton());
            writer.name("link").value(entity.getLink());
            writer.endObject();
        }

    }

    @Override
    public ShopOpenDialogEntity read(JsonReader reader, boolean nullableRead) throws IOException {
        // Every string starts empty, so a missing key, a JSON null or an unreadable value all
        // leave "" rather than null. With a null reader this default entity is returned as is.
        ShopOpenDialogEntity entity = new ShopOpenDialogEntity();
        entity.setContent("");
        entity.setMainButton("");
        entity.setSubButton("");
        entity.setLink("");
        if (reader != null) {
            try {
                reader.beginObject();

                while(reader.hasNext()) {
                    String name = reader.nextName();
                    byte index = -1;
                    // The case order here does not follow the index values; only the index
                    // matters. It maps each key to a branch below: content 0, mainButton 1,
                    // subButton 2, link 3. Any other key stays -1 and its value is skipped.
                    switch(name) {
                    case "subButton":
                        index = 2;
                        break;
                    case "mainButton":
                        index = 1;
                        break;
                    case "link":
                        index = 3;
                        break;
                    case "content":
                        index = 0;
                        break;
                    default:
                        break;
                    }

                    switch(index) {
                    case 0:
                        try {
                            // All four branches follow one pattern. A JSON null is consumed and
                            // the empty default kept. A string is stored, and a number is returned
                            // as its text by nextString. Any other token, such as an object or
                            // array, makes nextString throw; that is logged before skipValue moves
                            // past it.
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                entity.setContent(reader.nextString());
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.openclose.model.ShopOpenDialogEntity.content\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case 1:
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                entity.setMainButton(reader.nextString());
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.openclose.model.ShopOpenDialogEntity.mainButton\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case 2:
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                entity.setSubButton(reader.nextString());
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.openclose.model.ShopOpenDialogEntity.subButton\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case 3:
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                entity.setLink(reader.nextString());
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.openclose.model.ShopOpenDialogEntity.link\n" + e.getMessage());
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
