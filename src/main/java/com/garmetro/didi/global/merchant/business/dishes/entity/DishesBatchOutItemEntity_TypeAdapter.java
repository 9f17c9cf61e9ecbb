/*
 * Converts an ItemInfo to and from a JSON object with the keys itemID, itemName and itemType,
 * stored in ItemId, ItemName and ItemType, with the id read as a long. Reading begins from
 * sentinel defaults and replaces each field only when its value parses, logging and skipping the
 * rest. The catch around the whole object decides, through allowNull, whether a structural failure
 * yields null or the object filled so far.
 */
package com.garmetro.didi.global.merchant.business.dishes.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.dish.ItemInfo;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import java.io.IOException;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class DishesBatchOutItemEntity_TypeAdapter  extends NullableTypeAdapter<ItemInfo> {

    private static final String TAG = "DishesBatchOutItemEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public ItemInfo readNullable(JsonReader reader)
            throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter out, ItemInfo value)
            throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        // All three keys are always written, and the JSON key itemID uses a capital D, the same
        // spelling that read matches.
        out.beginObject();
        out.name("itemID").value(value.ItemId);
        // If ItemName is null, JsonWriter writes a JSON null for it.
        out.name("itemName").value(value.ItemName);
        out.name("itemType").value(value.ItemType);
        out.endObject();
    }

    @Override
    public ItemInfo read(JsonReader in, boolean allowNull)
            throws IOException {
        ItemInfo jreturn = new ItemInfo();

        // Default object
        jreturn.ItemId = -1L;
        jreturn.ItemName = "";
        jreturn.ItemType = -1;

        if (in != null) {
            try {
                in.beginObject();
                while (in.hasNext()) {
                    final String nextName = in.nextName();
                    int idx = -1;
                    // The hash is checked first and then equals, so only the exact three names set
                    // idx; anything else falls through to the default skip.
                    switch(nextName.hashCode()) {
                        case -1178662034: { // itemID
                            if (nextName.equals("itemID")) {
                                idx = 0;
                            }
                            break;
                        }
                        case 1177331774: { // itemName
                            if (nextName.equals("itemName")) {
                                idx = 1;
                            }
                            break;
                        }
                        case 1177533677: { // itemType
                            if (nextName.equals("itemType")) {
                                idx = 2;
                            }
                            break;
                        }
                    }
                    switch (idx) {
                        case 0: {
                            try {
                                // nextLong holds ids beyond the int range; a non-numeric value
                                // throws, and it is logged and skipped, leaving -1.
                                jreturn.ItemId = in.nextLong();
                            } catch (Exception e) {
                                JsonErrorLogger
                                        .logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                                "com.garmetro.didi.global.merchant.business.dishes.entity.DishesBatchOutItemEntity.itemID\n"
                                                + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        }
                        case 1: {
                            try {
                                // A null name is consumed without logging and ItemName keeps its
                                // empty default, whereas a wrong type is logged.
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                    break;
                                }
                                // nextString also accepts a number token, so an itemName given as
                                // the number 42 becomes the string "42".
                                jreturn.ItemName = in.nextString();
                            } catch (Exception e) {
                                JsonErrorLogger
                                        .logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                                "com.garmetro.didi.global.merchant.business.dishes.entity.DishesBatchOutItemEntity.itemName\n"
                                                + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        }
                        case 2: {
                            try {
                                jreturn.ItemType = in.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger
                                        .logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                                "com.garmetro.didi.global.merchant.business.dishes.entity.DishesBatchOutItemEntity.itemType\n"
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
                // A failure not caught per field, such as the element being a string instead of an
                // object, ends up here.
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
    public ItemInfo read(JsonReader in)
            throws IOException {
        return read(in, false);
    }
}
