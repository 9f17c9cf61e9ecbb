/*
 * Converts NavigationItemModel to and from JSON, mapping "id", "icon", "name", "schema", "redNum",
 * "url" and "redirectOutside" onto the model's fields. iconRes has no JSON form and is neither
 * read nor written. Reading first gives every mapped field a default, then replaces each one found
 * in the object. A value of the wrong type is logged and skipped, so one bad field does not lose
 * the rest.
 */
package com.garmetro.didi.global.merchant.business.navigation.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class NavigationItemModel_TypeAdapter extends NullableTypeAdapter<NavigationItemModel> {
    private static final String TAG = "NavigationItemModel_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public NavigationItemModel readNullable(JsonReader reader) throws IOException {
        // Same parse as read, but a failure of the object as a whole returns null instead of a
        // partly filled model.
        return NavigationItemModel_TypeAdapter.this.read(reader, true);
    }

    @Override
    public void write(JsonWriter writer, NavigationItemModel item) throws IOException {
        // A null model is written as JSON null rather than as an empty object.
        if (item == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        // Every mapped field is written under its JSON key rather than its Java name; for example,
        // moduleName goes out as "url" and jumpOutside as "redirectOutside".
        writer.name("id").value(item.itemId);


        writer.name("icon").value(item.realIcon);


        writer.name("name").value(item.itemName);


        writer.name("schema").value(item.schema);


        // redNum is written as a number, so a -1 default read from a missing key goes back out as
        // -1.
        writer.name("redNum").value(item.redNum);


        writer.name("url").value(item.moduleName);


        writer.name("redirectOutside").value(item.jumpOutside);
        writer.endObject();
    }

    @Override
    public NavigationItemModel read(final JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public NavigationItemModel read(final JsonReader reader, final boolean isNullable)
            throws IOException {
        // Defaults give a usable model from partial JSON. Strings become "" rather than null,
        // redNum -1 marks a count that was absent or unreadable, and jumpOutside is false.
        NavigationItemModel bean = new NavigationItemModel();
        bean.itemId = "";
        bean.realIcon = "";
        bean.itemName = "";
        bean.schema = "";
        bean.redNum = -1;
        bean.moduleName = "";
        bean.jumpOutside = false;
        if(reader != null){
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String fieldName = reader.nextName();
                    switch (fieldName) {
                        case "id":
                            try {
                                // A JSON null keeps the "" default instead of storing null; name,
                                // schema and url below follow the same pattern.
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    bean.itemId = reader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                        "com.garmetro.didi.global.merchant.business.navigation.entity.NavigationItemModel.id\n" +
                                        e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "icon":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    bean.realIcon = reader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                        "com.garmetro.didi.global.merchant.business.navigation.entity.NavigationItemModel.icon\n" +
                                        e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "name":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    bean.itemName = reader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                        "com.garmetro.didi.global.merchant.business.navigation.entity.NavigationItemModel.name\n" +
                                        e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "schema":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    bean.schema = reader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                        "com.garmetro.didi.global.merchant.business.navigation.entity.NavigationItemModel.schema\n" +
                                        e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "redNum":
                            try {
                                // There is no null check here. A null or non-integer value makes
                                // nextInt throw, and the value is then logged and skipped, leaving
                                // -1. JsonReader.nextInt still accepts a quoted integer such as
                                // "5", but a fraction such as 2.5 throws.
                                bean.redNum = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                        "com.garmetro.didi.global.merchant.business.navigation.entity.NavigationItemModel.redNum\n" +
                                        e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "url":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    bean.moduleName = reader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                        "com.garmetro.didi.global.merchant.business.navigation.entity.NavigationItemModel.url\n" +
                                        e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "redirectOutside":
                            try {
                                // Accepts three JSON forms for the flag. Example: "true" or "TRUE"
                                // gives true through Boolean.parseBoolean, while "1" or "yes"
                                // gives false. The number 2 gives true and 0 gives false. Null
                                // keeps false.
                                final com.google.gson.stream.JsonToken peekedToken = reader.peek();
                                switch (peekedToken) {
                                    case STRING: {
                                        bean.jumpOutside = Boolean.parseBoolean(reader.nextString());
                                        break;
                                    }
                                    case NUMBER: {
                                        // nextInt rejects a fraction such as 0.5, so that value
                                        // goes to the catch below and the flag stays false.
                                        bean.jumpOutside = reader.nextInt() == 0 ? false : true;
                                        break;
                                    }
                                    case NULL: {
                                        reader.nextNull();
                                        break;
                                    }
                                    default: {
                                        // Real booleans land here. An object or array makes
                                        // nextBoolean throw, and it is then logged and skipped.
                                        bean.jumpOutside = reader.nextBoolean();
                                    }
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                        "com.garmetro.didi.global.merchant.business.navigation.entity.NavigationItemModel.redirectOutside\n" +
                                        e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        default:
                            // Keys the model does not map are skipped, so their values do not
                            // break the loop.
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
            } catch (Exception e) {
                if(isNullable){
                    reader.skipValue();
                    return null;
                }
                reader.skipValue();
            }
        }

        // Also returned, holding only the defaults, when reader is null.
        return bean;
    }

}
