/*
 * Converts an ItemCount to and from a flat JSON object whose integer keys itemNum and subitemNum
 * map to the fields ItemNum and SubitemNum. Reading starts with -1 in both fields and overwrites
 * only what parses, logging and skipping bad values. readNullable and read(in) route through
 * read(in, allowNull), which decides what a structural failure returns.
 */
package com.garmetro.didi.global.merchant.business.dishes.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import app.dish.ItemCount;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import java.io.IOException;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class DishesBatchOutItemCountEntity_TypeAdapter  extends NullableTypeAdapter<ItemCount> {

    private static final String TAG = "DishesBatchOutItemCountEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public ItemCount readNullable(JsonReader reader)
            throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter out, ItemCount value)
            throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        // Both counts are always written, so a -1 default that was read from missing input is
        // written back out as -1.
        out.name("itemNum").value(value.ItemNum);
        out.name("subitemNum").value(value.SubitemNum);
        out.endObject();
    }

    @Override
    public ItemCount read(JsonReader in, boolean allowNull)
            throws IOException {
        ItemCount jreturn = new ItemCount();

        // Default object
        jreturn.ItemNum = -1;
        jreturn.SubitemNum = -1;

        if (in != null) {
            try {
                in.beginObject();
                while (in.hasNext()) {
                    final String nextName = in.nextName();
                    int idx = -1;
                    // A string switch matches the key by equals directly; any other key leaves idx
                    // at -1.
                    switch(nextName) {
                        case "itemNum": {
                            idx = 0;
                            break;
                        }
                        case "subitemNum": {
                            idx = 1;
                            break;
                        }
                    }
                    switch (idx) {
                        case 0: {
                            try {
                                // For an itemNum of null or 2.5, nextInt throws, the error is
                                // logged, skipValue consumes the value and ItemNum stays -1.
                                jreturn.ItemNum = in.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger
                                        .logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                                "com.garmetro.didi.global.merchant.business.dishes.entity.DishesBatchOutItemCountEntity.itemNum\n"
                                                + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        }
                        case 1: {
                            try {
                                jreturn.SubitemNum = in.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger
                                        .logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                                "com.garmetro.didi.global.merchant.business.dishes.entity.DishesBatchOutItemCountEntity.subitemNum\n"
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
                // Reached when the structure fails, for example when the value is an array;
                // allowNull picks null over the partly filled object.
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
    public ItemCount read(JsonReader in)
            throws IOException {
        return read(in, false);
    }
}
