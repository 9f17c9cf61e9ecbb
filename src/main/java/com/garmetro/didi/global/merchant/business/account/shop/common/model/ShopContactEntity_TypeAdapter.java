/*
 * Converts ShopContactEntity to and from JSON by hand. write emits title, content and type
 * unconditionally, and tips only when the list is non-null. read(reader, nullable) seeds defaults
 * (empty title and content, type -1, empty tips). It then dispatches on each key with a string
 * switch, overwriting or appending per field, and skips unrecognised keys. Field-level errors are
 * logged with the field path and swallowed, so the nullable flag only matters when the object as a
 * whole cannot be read.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class ShopContactEntity_TypeAdapter extends NullableTypeAdapter<ShopContactEntity> {

    private static final String TAG = "ShopContactEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public void write(JsonWriter writer, ShopContactEntity shopContactEntity) throws IOException {
        if (shopContactEntity == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("title").value(shopContactEntity.title);
        writer.name("content").value(shopContactEntity.content);
        writer.name("type").value(shopContactEntity.type);
        // Null tips are left out of the output, so reading it back yields the default empty list,
        // not null.
        if (!(shopContactEntity.tips == null)) {
            writer.name("tips").beginArray();
            for (String value : shopContactEntity.tips) {
                writer.value(value);
            }
            writer.endArray();
        }
        writer.endObject();
    }

    @Override
    public ShopContactEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public ShopContactEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    /**
     * Reads an entity; on a malformed object returns null when {@code nullable}, else the defaults.
     */
    @Override
    public ShopContactEntity read(JsonReader reader, boolean nullable) throws IOException {
        // Every field gets a default before reading, so a missing key, a null reader or a JSON
        // null never leaves title or content null.
        ShopContactEntity shopContactEntity = new ShopContactEntity();
        shopContactEntity.title = "";
        shopContactEntity.content = "";
        shopContactEntity.type = -1;
        shopContactEntity.tips = new ArrayList();
        if (reader == null) {
            return shopContactEntity;
        }
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                // A String switch matches exact, case-sensitive names only, so a key such as
                // "Title" falls to the default branch and is skipped.
                switch (reader.nextName()) {
                    case "content":
                        try {
                            // A JSON null is consumed and the "" default kept, so content is never
                            // null after reading.
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                shopContactEntity.content = reader.nextString();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContactEntity.content\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "type":
                        try {
                            // Gson's nextInt also accepts a quoted integer such as "2"; a value
                            // like 2.5 throws, is logged and skipped, and the earlier value (by
                            // default -1) stays.
                            shopContactEntity.type = reader.nextInt();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContactEntity.type\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "tips":
                        try {
                            JsonToken peek = reader.peek();
                            // A null tips value is logged but consumed, which leaves the empty
                            // list in place.
                            if (peek == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContactEntity.tips\nExpected JSONArray but was JsonToken.NULL");
                                reader.nextNull();
                            } else if (peek != JsonToken.BEGIN_ARRAY) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContactEntity.tips\nExpected JSONArray but was " + peek);
                                reader.skipValue();
                            } else {
                                // Tips are appended to the list created above, so a repeated tips
                                // key adds to the earlier entries instead of replacing them.
                                reader.beginArray();
                                while (reader.hasNext()) {
                                    try {
                                        // nextString also returns numbers in text form, so [1,
                                        // "a"] becomes ["1", "a"]; an object or nested array
                                        // element throws, is logged and skipped.
                                        shopContactEntity.tips.add(reader.nextString());
                                    } catch (Exception e) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContactEntity.tips\n" + e.getMessage());
                                        reader.skipValue();
                                    }
                                }
                                reader.endArray();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContactEntity.tips\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "title":
                        try {
                            // As with content, a JSON null keeps the "" default instead of storing
                            // null.
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                shopContactEntity.title = reader.nextString();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContactEntity.title\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    default:
                        // Unknown keys have their whole value skipped, so the loop stays aligned
                        // on the next name.
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            return shopContactEntity;
        } catch (Exception e) {
            if (nullable) {
                reader.skipValue();
                return null;
            }
            reader.skipValue();
            return shopContactEntity;
        }
    }
}
