/*
 * Maps a ShopFirstOnlineEntity, accessed only through its getters and setters, to and from a JSON
 * object that holds five text fields and a displayDetail array of strings. Reading first sets
 * every text field to an empty string and displayDetail to a new empty list. It then walks the
 * object's keys and replaces a field only when its value can be read. Each failure is logged
 * through JsonErrorLogger with the field's path, and the value is skipped so parsing continues.
 * read(reader) and readNullable both delegate to read(reader, nullable), which decides what to
 * return when the whole object cannot be read.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class ShopFirstOnlineEntity_TypeAdapter extends NullableTypeAdapter<ShopFirstOnlineEntity> {
    private static final String TAG = "ShopFirstOnlineEntity_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public void write(JsonWriter writer, ShopFirstOnlineEntity value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // The five text keys are always written, and a null getter result becomes a JSON null.
        writer.name("displayTitle").value(value.getDisplayTitle());
        writer.name("displayTip").value(value.getDisplayTip());
        writer.name("displayMore").value(value.getDisplayMore());
        writer.name("displayBref").value(value.getDisplayBref());
        writer.name("displayDetailTitle").value(value.getDisplayDetailTitle());
        // displayDetail is left out entirely when the list is null, while an empty list is written
        // as [].
        if (value.getDisplayDetail() != null) {
            writer.name("displayDetail").beginArray();
            for (String item : value.getDisplayDetail()) {
                writer.value(item);
            }
            writer.endArray();
        }
        writer.endObject();
    }

    @Override
    public ShopFirstOnlineEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public ShopFirstOnlineEntity read(JsonReader reader, boolean nullable) throws IOException {
        ShopFirstOnlineEntity ret = new ShopFirstOnlineEntity();
        ret.setDisplayTitle("");
        ret.setDisplayTip("");
        ret.setDisplayMore("");
        ret.setDisplayBref("");
        ret.setDisplayDetailTitle("");
        // The list must be modifiable, because the displayDetail case appends to it through
        // getDisplayDetail() instead of replacing it.
        ret.setDisplayDetail(new ArrayList<>());
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String fieldName = reader.nextName();
                    switch (fieldName) {
                        case "displayTitle": {
                            try {
                                // A JSON null keeps the empty-string default without logging;
                                // nextString also turns a bare number into its text, so 3 becomes
                                // "3".
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    // If displayTitle appears twice, the later value wins, because
                                    // each occurrence calls the setter again.
                                    ret.setDisplayTitle(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopFirstOnlineEntity.displayTitle\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        }
                        case "displayTip": {
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    ret.setDisplayTip(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopFirstOnlineEntity.displayTip\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        }
                        case "displayMore": {
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    ret.setDisplayMore(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopFirstOnlineEntity.displayMore\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        }
                        case "displayBref": {
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    ret.setDisplayBref(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopFirstOnlineEntity.displayBref\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        }
                        case "displayDetailTitle": {
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    ret.setDisplayDetailTitle(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopFirstOnlineEntity.displayDetailTitle\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        }
                        case "displayDetail": {
                            try {
                                JsonToken token = reader.peek();
                                // Unlike the text fields, a null array is logged as an error and
                                // then consumed, which leaves the list empty.
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopFirstOnlineEntity.displayDetail\nExpected JSONArray but was JsonToken.NULL");
                                    reader.nextNull();
                                } else if (token == JsonToken.BEGIN_ARRAY) {
                                    reader.beginArray();
                                    // Elements are appended one by one, so a duplicated
                                    // displayDetail key adds both arrays to the same list instead
                                    // of replacing the first.
                                    while (reader.hasNext()) {
                                        try {
                                            // Each element goes through nextString, so ["a", 3,
                                            // null, {}, "b"] yields "a", "3", "b". The null and
                                            // the object throw, are logged here and skipped, and
                                            // the loop moves on to the next element.
                                            ret.getDisplayDetail().add(reader.nextString());
                                        } catch (Exception e) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopFirstOnlineEntity.displayDetail\n" + e.getMessage());
                                            reader.skipValue();
                                        }
                                    }
                                    // endArray is reached only after every element, good or bad,
                                    // has been consumed by the loop.
                                    reader.endArray();
                                } else {
                                    // A scalar or an object in place of the array, such as "x", is
                                    // logged and skipped whole, and the list stays empty.
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopFirstOnlineEntity.displayDetail\nExpected JSONArray but was " + token);
                                    reader.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopFirstOnlineEntity.displayDetail\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        }
                        default: {
                            // Unrecognized keys are skipped so that they do not stop the loop.
                            reader.skipValue();
                        }
                    }
                }
                reader.endObject();
            } catch (Exception e) {
                // Reached when beginObject or the key loop fails outside the per-field handlers,
                // for example because the value is a string instead of an object. Nullable callers
                // then get null, and others get the entity with its defaults and whatever fields
                // were already read.
                if (nullable) {
                    reader.skipValue();
                    return null;
                } else {
                    reader.skipValue();
                }
            }
        }
        return ret;
    }

    @Override
    public ShopFirstOnlineEntity read(JsonReader reader) throws IOException {
        // On this path, a failure to read the object yields the partly filled entity instead of
        // null.
        return read(reader, false);
    }
}
