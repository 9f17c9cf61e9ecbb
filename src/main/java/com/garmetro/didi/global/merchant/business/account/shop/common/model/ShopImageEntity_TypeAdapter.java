/*
 * Converts a ShopImageEntity to and from a JSON object whose only recognised key, "list", holds an
 * array of shop images. Each image is written and read through the adapter JsonParser2 returns for
 * ShopImageEntity.ShopImage, so the format of one image lives in that adapter, not here. Reading
 * tolerates bad input: a wrong "list" value or a failing element is logged through JsonErrorLogger
 * and skipped, and unknown keys are ignored. The two read entry points share one parser and differ
 * only in what a failure of the whole object returns: readNullable gives null, read gives the
 * entity as filled so far.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import java.io.IOException;
import java.util.ArrayList;

@Keep
@JsonClass(nullable = false, nullRule = 0)
public final class ShopImageEntity_TypeAdapter extends NullableTypeAdapter<ShopImageEntity> {
    private static final String TAG = "ShopImageEntity_TypeAdapterTAG";
    private StringBuilder builder  = null;

    @Override
    public ShopImageEntity readNullable(JsonReader in) throws IOException {
        // Passing true makes a failure of the whole object return null instead of a partly filled
        // entity.
        return read(in, true);
    }

    @Override
    public void write(JsonWriter out, ShopImageEntity value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // A null images list writes an object with no "list" key, {}, while an empty list writes
        // {"list":[]}.
        if (value.images != null) {
            out.name("list").beginArray();
            // Looked up once per call and reused for every element.
            TypeAdapter<ShopImageEntity.ShopImage> listAdapter = JsonParser2.getAdapter(ShopImageEntity.ShopImage.class);
            for (ShopImageEntity.ShopImage item : value.images) {
                listAdapter.write(out, item);
            }
            out.endArray();
        }
        out.endObject();
    }

    @Override
    public ShopImageEntity read(JsonReader in, boolean resultShouldBeNull) throws IOException {
        ShopImageEntity entity = new ShopImageEntity();
        // Images start as an empty list, so after a read the list is non-null even when "list" is
        // missing, null or malformed.
        entity.images = new ArrayList<>();
        TypeAdapter<ShopImageEntity.ShopImage> listAdapter = JsonParser2.getAdapter(ShopImageEntity.ShopImage.class);
        // A null reader returns the default entity with an empty list.
        if (in != null) {
            try {
                in.beginObject();
                while (in.hasNext()) {
                    String name = in.nextName();
                    switch (name) {
                        case "list": {
                            try {
                                JsonToken token = in.peek();
                                // A JSON null is logged and consumed, leaving the list empty;
                                // parsing goes on with the next key.
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopImageEntity.list\nExpected JSONArray but was JsonToken.NULL");
                                    in.nextNull();
                                } else if (token != JsonToken.BEGIN_ARRAY) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopImageEntity.list\nExpected JSONArray but was " + token);
                                    in.skipValue();
                                } else {
                                    in.beginArray();
                                    while (in.hasNext()) {
                                        // Each element has its own try, so one failing element is
                                        // logged and skipped while the rest are kept; [a, bad, c]
                                        // yields two images.
                                        try {
                                            entity.images.add(listAdapter.read(in));
                                        } catch (Exception e) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopImageEntity.list\n" + e.getMessage());
                                            in.skipValue();
                                        }
                                    }
                                    in.endArray();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopImageEntity.list\n" + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        }
                        default:
                            // Unrecognised keys are skipped so the reader stays positioned on the
                            // next name.
                            in.skipValue();
                    }
                }
                in.endObject();
            } catch (Exception e) {
                // The flag chooses between null and the entity as filled before the failure.
                if(resultShouldBeNull) {
                    in.skipValue();
                    return null;
                }
                in.skipValue();
            }
        }
        return entity;
    }

    @Override
    public ShopImageEntity read(JsonReader in) throws IOException {
        // false keeps the partly filled entity on failure.
        return read(in, false);
    }
}
