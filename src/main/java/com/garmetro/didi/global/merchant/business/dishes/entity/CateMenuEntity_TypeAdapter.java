/*
 * Converts an object holding a menuList array to and from a MenuEntity, with each CateGroupEntity
 * element handled by the adapter that JsonParser2.getAdapter supplies. When writing, a null list
 * drops the menuList key entirely. Reading begins from an entity with an empty list and appends
 * each group in array order. Null, a non-array value or a group that throws is reported through
 * JsonErrorLogger and skipped, so parsing carries on. The nullable flag of read(in, nullable)
 * matters only when the outer value cannot be read as an object.
 */
package com.garmetro.didi.global.merchant.business.dishes.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.dish.CateGroupEntity;
import app.dish.MenuEntity;

import java.io.IOException;
import java.util.ArrayList;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class CateMenuEntity_TypeAdapter extends NullableTypeAdapter<MenuEntity> {
    private final static String TAG = "CateMenuEntity_TypeAdapterTAG";

    private StringBuilder builder;

    @Override
    public void write(JsonWriter out, MenuEntity src) throws IOException {
        if (src == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        if (src.getMenuList() != null) {
            out.name("menuList").beginArray();
            // The group adapter is fetched once per write and reused for every element.
            final TypeAdapter<CateGroupEntity> CateGroupEntity_TypeAdapter = JsonParser2.getAdapter(CateGroupEntity.class);
            for (CateGroupEntity elem : src.getMenuList()) {
                CateGroupEntity_TypeAdapter.write(out, elem);
            }
            out.endArray();
        }
        out.endObject();
    }
    
    @Override
    public MenuEntity readNullable(final JsonReader in) throws IOException {
        return read(in, true);
    }
    
    @Override
    public MenuEntity read(final JsonReader in) throws IOException {
        return read(in, false);
    }
    
    @Override
    public MenuEntity read(final JsonReader in, final boolean nullable) throws IOException {
        final MenuEntity result = new MenuEntity();
        // The empty list exists before any key is seen. An absent menuList reads back as empty,
        // and a second menuList key adds its groups after those of the first.
        result.setMenuList(new ArrayList<>());
        final TypeAdapter<CateGroupEntity> CateGroupEntity_TypeAdapter = JsonParser2.getAdapter(CateGroupEntity.class);
        if (in != null) {
            try {
                in.beginObject();
                while (in.hasNext()) {
                    switch (in.nextName()) {
                        case "menuList": {
                            try {
                                final JsonToken peek = in.peek();
                                if (peek == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.dishes.entity.CateMenuEntity.menuList\n" + "Expected JSONArray but was JsonToken.NULL");
                                    // JSON null is logged and consumed rather than stored, so
                                    // getMenuList never ends up null from reading.
                                    in.nextNull();
                                } else if (peek == JsonToken.BEGIN_ARRAY) {
                                    in.beginArray();
                                    while (in.hasNext()) {
                                        // A per-element try means that with [g1, bad, g2], where
                                        // bad throws, the list ends as [g1, g2] and one error is
                                        // logged.
                                        try {
                                            result.getMenuList().add(CateGroupEntity_TypeAdapter.read(in));
                                        } catch (final Exception e) {
                                            JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.dishes.entity.CateMenuEntity.menuList\n" + e.getMessage());
                                            in.skipValue();
                                        }
                                    }
                                    in.endArray();
                                } else {
                                    JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.dishes.entity.CateMenuEntity.menuList\n" + "Expected JSONArray but was " + peek);
                                    // Skipping the whole wrong-typed value keeps the reader
                                    // aligned for the next key.
                                    in.skipValue();
                                }
                            } catch (final Exception e) {
                                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.dishes.entity.CateMenuEntity.menuList\n" + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        }
                        default: {
                            in.skipValue();
                            break;
                        }
                    }
                }
                in.endObject();
            } catch (final Exception e) {
                // Reached when the value is not an object or the reader fails between keys.
                // Nullable callers receive null; others receive the partly filled entity.
                if (nullable) {
                    in.skipValue();
                    return null;
                }
                in.skipValue();
            }
        }
        return result;
    }
}
