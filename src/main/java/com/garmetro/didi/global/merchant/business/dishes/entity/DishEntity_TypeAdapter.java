/*
 * Converts a dish JSON object to and from a DishEntity. Its fields are the strings itemID,
 * itemName and currency, a numeric price, a nested priceSplit object handled by the adapter
 * JsonParser2.getAdapter returns for PriceSplitEntity, and a signUpHiddenReason array of strings.
 * Output always contains the four scalar fields, and priceSplit and signUpHiddenReason only when
 * they are non-null. Reading fills a fully defaulted entity first, then overwrites fields as
 * matching keys arrive, logging failed fields through JsonErrorLogger and skipping their values so
 * parsing continues. Both public read methods reach read(in, nullable), where the flag decides the
 * result only when the outer object cannot be read.
 */
package com.garmetro.didi.global.merchant.business.dishes.entity;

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
public final class DishEntity_TypeAdapter extends NullableTypeAdapter<DishEntity> {
    private final static String TAG = "DishEntity_TypeAdapterTAG";

    private StringBuilder builder;

    @Override
    public void write(JsonWriter out, DishEntity src) throws IOException {
        if (src == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // The key is spelled itemID with a capital D, and the reader matches the same spelling, so
        // written output reads back into itemId.
        out.name("itemID").value(src.getItemId());
        out.name("itemName").value(src.getItemName());
        out.name("currency").value(src.getCurrency());
        out.name("price").value(src.getPrice());
        // A null priceSplit or signUpHiddenReason is left out of the output entirely, so reading
        // it back gives the defaults set at the top of read.
        if (src.getPriceSplit() != null) {
            out.name("priceSplit");
            final TypeAdapter<PriceSplitEntity> PriceSplitEntity_TypeAdapter = JsonParser2.getAdapter(PriceSplitEntity.class);
            PriceSplitEntity_TypeAdapter.write(out, src.getPriceSplit());
        }
        if (src.getSignUpHiddenReason() != null) {
            out.name("signUpHiddenReason").beginArray();
            for (String elem : src.getSignUpHiddenReason()) {
                out.value(elem);
            }
            out.endArray();
        }
        out.endObject();
    }
    
    @Override
    public DishEntity readNullable(final JsonReader in) throws IOException {
        return read(in, true);
    }
    
    @Override
    public DishEntity read(final JsonReader in) throws IOException {
        return read(in, false);
    }
    
    @Override
    public DishEntity read(final JsonReader in, final boolean nullable) throws IOException {
        final DishEntity result = new DishEntity();
        result.setItemId("");
        result.setItemName("");
        result.setCurrency("");
        // Price stays -1 whenever the key is absent, null or unreadable, since none of those paths
        // overwrites it. For example, {"itemID":"7"} reads back with price -1.
        result.setPrice(-1L);
        final TypeAdapter<PriceSplitEntity> PriceSplitEntity_TypeAdapter = JsonParser2.getAdapter(PriceSplitEntity.class);
        // priceSplit starts as whatever the PriceSplitEntity adapter's read returns for a null
        // reader. The adapters shown here return a defaulted object in that case.
        result.setPriceSplit(PriceSplitEntity_TypeAdapter.read(null));
        result.setSignUpHiddenReason(new ArrayList<>());
        // A null reader returns the defaults without touching any key.
        if (in != null) {
            try {
                in.beginObject();
                while (in.hasNext()) {
                    switch (in.nextName()) {
                        case "itemID": {
                            try {
                                // As with the other string fields, JSON null is consumed silently
                                // and keeps "", while a number is accepted by nextString as its
                                // text.
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                } else {
                                    result.setItemId(in.nextString());
                                }
                            } catch (final Exception e) {
                                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.dishes.entity.DishEntity.itemID\n" + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        }
                        case "itemName": {
                            try {
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                } else {
                                    result.setItemName(in.nextString());
                                }
                            } catch (final Exception e) {
                                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.dishes.entity.DishEntity.itemName\n" + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        }
                        case "currency": {
                            try {
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                } else {
                                    result.setCurrency(in.nextString());
                                }
                            } catch (final Exception e) {
                                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.dishes.entity.DishEntity.currency\n" + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        }
                        case "price": {
                            try {
                                // No null check comes before nextLong, so null makes it throw; the
                                // catch logs and skips the null, and price stays -1. Gson's
                                // nextLong also takes a quoted whole number, so "1250" gives 1250,
                                // while 12.5 throws and likewise leaves -1.
                                result.setPrice(in.nextLong());
                            } catch (final Exception e) {
                                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.dishes.entity.DishEntity.price\n" + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        }
                        case "priceSplit": {
                            try {
                                final JsonToken peek = in.peek();
                                // Null and non-object values are logged and consumed, keeping the
                                // default priceSplit from the top.
                                if (peek == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.dishes.entity.DishEntity.priceSplit\n" + "Expected JSONObject but was JsonToken.NULL");
                                    in.nextNull();
                                } else if (peek == JsonToken.BEGIN_OBJECT) {
                                    // Only a value that starts an object is handed to the nested
                                    // adapter, through read(in) rather than readNullable, and its
                                    // result replaces the default.
                                    result.setPriceSplit(PriceSplitEntity_TypeAdapter.read(in));
                                } else {
                                    JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.dishes.entity.DishEntity.priceSplit\n" + "Expected JSONObject but was " + peek);
                                    in.skipValue();
                                }
                            } catch (final Exception e) {
                                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.dishes.entity.DishEntity.priceSplit\n" + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        }
                        case "signUpHiddenReason": {
                            try {
                                final JsonToken peek = in.peek();
                                if (peek == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.dishes.entity.DishEntity.signUpHiddenReason\n" + "Expected JSONArray but was JsonToken.NULL");
                                    in.nextNull();
                                } else if (peek == JsonToken.BEGIN_ARRAY) {
                                    // Entries are appended to the list created at the top, so a
                                    // repeated signUpHiddenReason key adds to the earlier entries.
                                    in.beginArray();
                                    while (in.hasNext()) {
                                        // Each entry has its own try, so ["a", {}, "b"] yields
                                        // ["a", "b"] with one logged error, and a number entry
                                        // such as 3 is stored as "3".
                                        try {
                                            result.getSignUpHiddenReason().add(in.nextString());
                                        } catch (final Exception e) {
                                            JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.dishes.entity.DishEntity.signUpHiddenReason\n" + e.getMessage());
                                            in.skipValue();
                                        }
                                    }
                                    in.endArray();
                                } else {
                                    JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.dishes.entity.DishEntity.signUpHiddenReason\n" + "Expected JSONArray but was " + peek);
                                    in.skipValue();
                                }
                            } catch (final Exception e) {
                                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.dishes.entity.DishEntity.signUpHiddenReason\n" + e.getMessage());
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
                // Reaching here means the value was not an object or the reader failed between
                // fields. Nullable callers get null; others get the entity with its defaults plus
                // whatever fields were already set.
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
