/*
 * Converts a category item between its JSON object form and a CateItemEntity with two string
 * fields, cateName and cateId. Both public read methods route into read(in, nullable), passing
 * false or true. Parsing is lenient: it starts from an entity whose fields are empty strings,
 * keeps those defaults for JSON null or for values that fail to parse, logs per-field failures
 * through JsonErrorLogger and skips unknown keys, so one bad field does not abort the object.
 */
package com.garmetro.didi.global.merchant.business.dishes.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.dish.CateItemEntity;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import java.io.IOException;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class CateItemEntity_TypeAdapter extends NullableTypeAdapter<CateItemEntity> {
    private final static String TAG = "CateItemEntity_TypeAdapterTAG";

    private StringBuilder builder;

    @Override
    public void write(JsonWriter out, CateItemEntity src) throws IOException {
        if (src == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("cateName").value(src.getCateName());
        out.name("cateId").value(src.getCateId());
        out.endObject();
    }
    
    @Override
    public CateItemEntity readNullable(final JsonReader in) throws IOException {
        return read(in, true);
    }
    
    @Override
    public CateItemEntity read(final JsonReader in) throws IOException {
        return read(in, false);
    }
    
    /**
     * Only failures outside the per-field handlers reach the outer catch, such as the token not
     * being an object. For the input null, read(in) returns an entity with cateName "" and cateId
     * "", while readNullable returns null.
     */
    @Override
    public CateItemEntity read(final JsonReader in, final boolean nullable) throws IOException {
        final CateItemEntity result = new CateItemEntity();
        result.setCateName("");
        result.setCateId("");
        // A null reader skips parsing entirely, so read(null) returns the all-empty defaults.
        if (in != null) {
            try {
                in.beginObject();
                while (in.hasNext()) {
                    switch (in.nextName()) {
                        case "cateName": {
                            try {
                                // JSON null is consumed and leaves the default "" in place, while
                                // a number such as 42 is accepted by nextString and stored as
                                // "42".
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                } else {
                                    result.setCateName(in.nextString());
                                }
                            } catch (final Exception e) {
                                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.dishes.entity.CateItemEntity.cateName\n" + e.getMessage());
                                // Skipping the offending value, for example a nested object,
                                // leaves the reader at the next name so the loop can go on.
                                in.skipValue();
                            }
                            break;
                        }
                        case "cateId": {
                            try {
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                } else {
                                    result.setCateId(in.nextString());
                                }
                            } catch (final Exception e) {
                                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.dishes.entity.CateItemEntity.cateId\n" + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        }
                        default: {
                            // Unknown keys are skipped whole, including any nested objects or
                            // arrays.
                            in.skipValue();
                            break;
                        }
                    }
                }
                in.endObject();
            } catch (final Exception e) {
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
