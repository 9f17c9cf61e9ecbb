/*
 * Converts NavigationFunctionsEntity to and from JSON, mapping the object's "list" array to
 * funcItems and "name" to shopName. Reading builds the bean with defaults first, then overwrites
 * each field it finds. A bad field is logged through JsonErrorLogger and skipped rather than
 * failing the whole object. Each array element, when reading and when writing, is handled by the
 * adapter that JsonParser2 returns for NavigationItemModel.
 */
package com.garmetro.didi.global.merchant.business.navigation.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class NavigationFunctionsEntity_TypeAdapter extends NullableTypeAdapter<NavigationFunctionsEntity> {
    private static final String TAG = "NavigationFunctionsEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public NavigationFunctionsEntity readNullable(JsonReader reader) throws IOException {
        // Same parse as read, but with isNullable true, so a failure of the object as a whole
        // yields null instead of a partly filled bean.
        return NavigationFunctionsEntity_TypeAdapter.this.read(reader, true);
    }

    @Override
    public void write(JsonWriter writer, NavigationFunctionsEntity item) throws IOException {
        if (item == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();

        // A null list leaves out the "list" key entirely, while an empty list is written as [].
        if (item.funcItems != null) {
            writer.name("list");
            writer.beginArray();
            final TypeAdapter<NavigationItemModel> funcItems_typeAdapter = JsonParser2.getAdapter(NavigationItemModel.class);

            for (NavigationItemModel subItem : item.funcItems) {
                funcItems_typeAdapter.write(writer, subItem);
            }

            writer.endArray();
        }



        writer.name("name").value(item.shopName);
        writer.endObject();
    }


    @Override
    public NavigationFunctionsEntity read(final JsonReader reader) throws IOException {
    return read(reader, false);
    }

    @Override
    public NavigationFunctionsEntity read(final JsonReader reader, final boolean isNullable) throws IOException {
        // Defaults make a missing key harmless: an object without "list" gives an empty list, and
        // one without "name" gives "", never null.
        NavigationFunctionsEntity bean = new NavigationFunctionsEntity();
        bean.funcItems = new ArrayList<NavigationItemModel>();
        final TypeAdapter<NavigationItemModel> funcItems_typeAdapter = JsonParser2.getAdapter(NavigationItemModel.class);
        bean.shopName = "";
        if(reader != null){
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String fieldName = reader.nextName();
                    switch (fieldName) {
                        case "list":
                            try {
                                final JsonToken peekedToken = reader.peek();

                                switch (peekedToken) {
                                    // A JSON null for "list" is logged as an error and consumed,
                                    // and funcItems stays the empty default list.
                                    case NULL: {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                                "com.garmetro.didi.global.merchant.business.navigation.entity.NavigationFunctionsEntity.list\n" +
                                                "Expected JSONArray but was JsonToken.NULL");
                                        reader.nextNull();
                                        break;
                                    }
                                    case BEGIN_ARRAY: {
                                        reader.beginArray();
                                        // Elements are added in JSON order. One that fails to
                                        // parse is logged and skipped, so the loop can go on to
                                        // later elements.
                                        while (reader.hasNext()) {
                                            try {

                                                //集合添加进去
                                                bean.funcItems.add(funcItems_typeAdapter.read(reader));
                                            } catch (Exception e) {
                                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                                        "com.garmetro.didi.global.merchant.business.navigation.entity.NavigationFunctionsEntity.list\n" +
                                                        e.getMessage());
                                                reader.skipValue();
                                            }
                                        }

                                        reader.endArray();
                                        break;
                                    }
                                    // Any other token, such as a string or an object, is logged
                                    // and skipped, and funcItems stays empty.
                                    default: {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                                "com.garmetro.didi.global.merchant.business.navigation.entity.NavigationFunctionsEntity.list\n" +
                                                "Expected JSONArray but was " + peekedToken);
                                        reader.skipValue();
                                    }
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                        "com.garmetro.didi.global.merchant.business.navigation.entity.NavigationFunctionsEntity.list\n" +
                                        e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "name":
                            try {
                                // Unlike "list", a null name is accepted without logging and keeps
                                // the "" default. Example: {"list":null,"name":null} gives an
                                // empty list and shopName "", with one error logged.
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    bean.shopName = reader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                        "com.garmetro.didi.global.merchant.business.navigation.entity.NavigationFunctionsEntity.name\n" +
                                        e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        // Keys the entity does not map are skipped, so extra fields do not break
                        // the loop.
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
                return bean;
            } catch (Exception e) {
                if(isNullable){
                    reader.skipValue();
                    return null;
                }
                reader.skipValue();
            }
        }
        // Also reached when reader is null, returning a bean holding only the defaults.
        return bean;
    }
}
