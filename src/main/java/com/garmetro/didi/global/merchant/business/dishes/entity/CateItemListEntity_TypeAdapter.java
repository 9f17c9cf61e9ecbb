/*
 * Converts an object holding an itemList array to and from a DishListEntity, delegating each
 * element to the adapter that JsonParser2.getAdapter returns for DishEntity. On write, itemList is
 * left out when the list is null; otherwise each element goes through that adapter. Reading starts
 * from an entity with an empty list and appends elements in array order. A null, a non-array value
 * or an element that throws is logged through JsonErrorLogger and skipped, so the result holds
 * only the elements that could be read. readNullable and read both call read(in, nullable), which
 * differ only in what an unreadable outer value returns.
 */
package com.garmetro.didi.global.merchant.business.dishes.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.dish.DishListEntity;

import java.io.IOException;
import java.util.ArrayList;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class CateItemListEntity_TypeAdapter extends NullableTypeAdapter<DishListEntity> {
    private final static String TAG = "CateItemListEntity_TypeAdapterTAG";

    private StringBuilder builder;

    @Override
    public void write(JsonWriter out, DishListEntity src) throws IOException {
        if (src == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        if (src.getItemList() != null) {
            out.name("itemList").beginArray();
            final TypeAdapter<DishEntity> CateItemEntity_TypeAdapter = JsonParser2.getAdapter(DishEntity.class);
            for (DishEntity elem : src.getItemList()) {
                CateItemEntity_TypeAdapter.write(out, elem);
            }
            out.endArray();
        }
        out.endObject();
    }
    
    @Override
    public DishListEntity readNullable(final JsonReader in) throws IOException {
        return read(in, true);
    }
    
    @Override
    public DishListEntity read(final JsonReader in) throws IOException {
        return read(in, false);
    }
    
    @Override
    public DishListEntity read(final JsonReader in, final boolean nullable) throws IOException {
        final DishListEntity result = new DishListEntity();
        // The list is created before any key is read. A missing or null itemList therefore yields
        // an empty list, and a repeated itemList key appends to the same list instead of replacing
        // it.
        result.setItemList(new ArrayList<>());
        final TypeAdapter<DishEntity> CateItemEntity_TypeAdapter = JsonParser2.getAdapter(DishEntity.class);
        if (in != null) {
            try {
                in.beginObject();
                while (in.hasNext()) {
                    switch (in.nextName()) {
                        case "itemList": {
                            try {
                                final JsonToken peek = in.peek();
                                if (peek == JsonToken.NULL) {
                                    // A null array is logged as an error and consumed, leaving the
                                    // list empty.
                                    JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.dishes.entity.CateItemListEntity.itemList\n" + "Expected JSONArray but was JsonToken.NULL");
                                    in.nextNull();
                                } else if (peek == JsonToken.BEGIN_ARRAY) {
                                    in.beginArray();
                                    while (in.hasNext()) {
                                        // Each element has its own try, so a failure drops only
                                        // that element. In a three-element array where the second
                                        // throws, the list ends with the first and third.
                                        try {
                                            // Elements go through the adapter's read(in), not
                                            // readNullable.
                                            result.getItemList().add(CateItemEntity_TypeAdapter.read(in));
                                        } catch (final Exception e) {
                                            JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.dishes.entity.CateItemListEntity.itemList\n" + e.getMessage());
                                            in.skipValue();
                                        }
                                    }
                                    in.endArray();
                                } else {
                                    // Any other token, such as an object or a string, is logged
                                    // with its token type and skipped whole, so the list stays
                                    // empty.
                                    JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.dishes.entity.CateItemListEntity.itemList\n" + "Expected JSONArray but was " + peek);
                                    in.skipValue();
                                }
                            } catch (final Exception e) {
                                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.dishes.entity.CateItemListEntity.itemList\n" + e.getMessage());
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
                // On an outer failure, such as the value not being an object, nullable callers get
                // null. Other callers get the entity with whatever list was built so far, which is
                // empty in the worst case.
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
