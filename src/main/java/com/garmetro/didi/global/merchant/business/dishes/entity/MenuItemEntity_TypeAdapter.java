/*
 * Converts a CateGroupEntity to and from a JSON object whose only key, cateList, holds an array of
 * CateItemEntity objects. Each element is handled by the adapter JsonParser2 returns for that
 * class, and the entity is reached only through getCateList and setCateList. Reading starts with
 * an empty list and appends each element that reads without throwing; a null or non-array cateList
 * is logged and then treated as absent. readNullable and read(in) differ only in what a structural
 * failure returns.
 */
package com.garmetro.didi.global.merchant.business.dishes.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.dish.CateGroupEntity;
import app.dish.CateItemEntity;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import java.io.IOException;
import java.util.ArrayList;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class MenuItemEntity_TypeAdapter  extends NullableTypeAdapter<CateGroupEntity> {

    private static final String TAG = "MenuItemEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public CateGroupEntity readNullable(JsonReader reader)
            throws IOException {
        // Passing true makes a structural failure return null instead of the default group.
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter out, CateGroupEntity value)
            throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        // A null list leaves cateList out, while an empty list writes an empty array.
        if (value.getCateList() != null) {
            out.name("cateList").beginArray();
            TypeAdapter<CateItemEntity> adapter = JsonParser2.getAdapter(CateItemEntity.class);
            // Each element is passed as it is to the CateItemEntity adapter.
            for (CateItemEntity item: value.getCateList()) {
                adapter.write(out, item);
            }
            out.endArray();
        }
        out.endObject();
    }

    @Override
    public CateGroupEntity read(JsonReader in, boolean allowNull)
            throws IOException {
        CateGroupEntity jreturn = new CateGroupEntity();

        // Default object
        jreturn.setCateList(new ArrayList<>());
        // The element adapter is fetched once per read, outside the element loop.
        TypeAdapter<CateItemEntity> adapter_cateList = JsonParser2
                .getAdapter(CateItemEntity.class);

        if (in != null) {
            try {
                in.beginObject();
                while (in.hasNext()) {
                    final String nextName = in.nextName();
                    int idx = -1;
                    // Only the exact name cateList sets idx to 0; other names, including any that
                    // share its hash, are skipped.
                    switch(nextName.hashCode()) {
                        case 49701005: { // cateList
                            if (nextName.equals("cateList")) {
                                idx = 0;
                            }
                            break;
                        }
                    }
                    switch (idx) {
                        case 0: {
                            try {
                                JsonToken token = in.peek();
                                // A JSON null is logged and consumed, and the empty default list
                                // is kept.
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger
                                            .logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                                    "com.garmetro.didi.global.merchant.business.dishes.entity.MenuItemEntity.cateList\n" +
                                                    "Expected JSONArray but was JsonToken.NULL");
                                    in.nextNull();
                                    break;
                                }
                                // Any other shape is logged and skipped whole, which keeps the
                                // reader on the next key.
                                if (token != JsonToken.BEGIN_ARRAY) {
                                    JsonErrorLogger
                                            .logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                                    "com.garmetro.didi.global.merchant.business.dishes.entity.MenuItemEntity.cateList\n"
                                                    + "Expected JSONArray but was " + token);
                                    in.skipValue();
                                    break;
                                }
                                in.beginArray();
                                while (in.hasNext()) {
                                    // A failing element is logged and one value is skipped before
                                    // the loop tries the next one, and elements already added stay
                                    // in the list.
                                    try {
                                        CateItemEntity jitem = adapter_cateList.read(in);
                                        jreturn.getCateList().add(jitem);
                                    } catch (Exception e) {
                                        JsonErrorLogger.logError(
                                                "\nJSONParserError ERROR_JSON_FIELD\n" +
                                                        "com.garmetro.didi.global.merchant.business.dishes.entity.MenuItemEntity.cateList\n"
                                                        + e.getMessage());
                                        in.skipValue();
                                    }
                                }
                                in.endArray();
                            } catch (Exception e) {
                                JsonErrorLogger
                                        .logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                                "com.garmetro.didi.global.merchant.business.dishes.entity.MenuItemEntity.cateList\n"
                                                + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        }
                        default: {
                            in.skipValue();
                        }
                    }
                }
                in.endObject();
                return jreturn;
            } catch (Exception e) {
                // Reached when the surrounding structure fails, for example when the input is an
                // array; allowNull decides between null and the group built so far.
                if (allowNull) {
                    in.skipValue();
                    return  null;
                } else {
                    in.skipValue();
                    return jreturn;
                }
            }
        }
        return jreturn;
    }

    @Override
    public CateGroupEntity read(JsonReader in)
            throws IOException {
        return read(in, false);
    }
}
