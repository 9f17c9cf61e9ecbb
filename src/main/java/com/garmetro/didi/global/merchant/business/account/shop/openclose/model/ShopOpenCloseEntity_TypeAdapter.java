/*
 * Converts ShopOpenCloseEntity to and from JSON with Gson's streaming API, and hands the nested
 * popContent object to whatever adapter JsonParser2 returns for ShopOpenDialogEntity. readNullable
 * and the one-argument read both go through read(reader, nullableRead); they differ only in what a
 * failure of the whole object returns. Parsing is lenient per field: each field starts at a
 * default, a bad value is logged through JsonErrorLogger and skipped, and the remaining fields are
 * still read. write emits shopId, bizStatus and suspendTime every time, and popContent only when
 * it is set.
 */
package com.garmetro.didi.global.merchant.business.account.shop.openclose.model;

import androidx.annotation.Keep;

import openclose.ShopOpenCloseEntity;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@JsonClass(
        nullRule = 0,
        nullable = false
)
@Keep
public final class ShopOpenCloseEntity_TypeAdapter extends NullableTypeAdapter<ShopOpenCloseEntity> {
    private static final String TAG = "ShopOpenCloseEntity_TypeAdapterTAG";
    private StringBuilder sb;

    /**
     * Nullable variant: a failure outside the per-field handlers yields null instead of a partly
     * filled entity.
     */
    @Override
    public ShopOpenCloseEntity readNullable(JsonReader jsonReader) throws IOException {
        return this.read(jsonReader, true);
    }

    @Override
    public ShopOpenCloseEntity read(JsonReader reader) throws IOException {
        return this.read(reader, false);
    }

    /**
     * Gson's JsonWriter writes a null shopId as a JSON null, so that key is always present;
     * popContent is left out entirely when null, and read then keeps its default for it.
     */
    @Override
    public void write(JsonWriter writer, ShopOpenCloseEntity entity) throws IOException {
        if (entity == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            writer.name("shopId").value(entity.shopId);
            writer.name("bizStatus").value(entity.bizStatus);
            writer.name("suspendTime").value(entity.suspendTime);
            if (entity.popContent != null) {
                writer.name("popContent");
                JsonParser2.getAdapter(ShopOpenDialogEntity.class).write(writer, entity.popContent);
            }

            writer.endObject();
        }

    }

    @Override
    public ShopOpenCloseEntity read(JsonReader reader, boolean nullableRead) throws IOException {
        // Defaults are set before parsing, so any field that is missing, null or malformed keeps
        // them: an empty shopId, bizStatus -1 and suspendTime -1.
        ShopOpenCloseEntity entity = new ShopOpenCloseEntity();
        entity.shopId = "";
        entity.bizStatus = -1;
        entity.suspendTime = -1L;
        // The nested adapter is looked up once and used for both the default and the parsed
        // popContent. Calling read with a null reader gives that adapter's default instance;
        // ShopOpenDialogEntity_TypeAdapter, for one, returns an entity with four empty strings in
        // that case, so popContent starts out non-null.
        TypeAdapter typeAdapter = JsonParser2.getAdapter(ShopOpenDialogEntity.class);
        entity.popContent = (ShopOpenDialogEntity) typeAdapter.read(null);
        // A null reader skips parsing and returns the defaults set above.
        if (reader != null) {
            try {
                reader.beginObject();

                while(reader.hasNext()) {
                    String name = reader.nextName();
                    // Each name is first mapped to a small index and then dispatched on it. An
                    // unknown name keeps -1 and falls to the default branch, which skips its value
                    // so the reader stays aligned on the next name.
                    byte index = -1;
                    switch(name) {
                    case "shopId":
                        index = 0;
                        break;
                    case "bizStatus":
                        index = 1;
                        break;
                    case "suspendTime":
                        index = 2;
                        break;
                    case "popContent":
                        index = 3;
                        break;
                    default:
                        break;
                    }

                    switch(index) {
                    case 0:
                        try {
                            // A JSON null for shopId is consumed and leaves the empty-string
                            // default.
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                entity.shopId = reader.nextString();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.openclose.model.ShopOpenCloseEntity.shopId\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case 1:
                        try {
                            // Unlike shopId there is no null check here: a JSON null makes nextInt
                            // throw, the catch logs it and skipValue consumes the null, so
                            // bizStatus stays -1. A quoted number such as "2" is still accepted by
                            // JsonReader.nextInt.
                            entity.bizStatus = reader.nextInt();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.openclose.model.ShopOpenCloseEntity.bizStatus\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case 2:
                        try {
                            // Handled the same way as bizStatus: a null or non-numeric value is
                            // logged and skipped, and suspendTime stays -1.
                            entity.suspendTime = reader.nextLong();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.openclose.model.ShopOpenCloseEntity.suspendTime\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case 3:
                        try {
                            // popContent must be an object. A null is logged and consumed, any
                            // other token type is logged and skipped, and in both cases the
                            // default instance set above is kept.
                            JsonToken token = reader.peek();
                            if (token == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.openclose.model.ShopOpenCloseEntity.popContent\nExpected JSONObject but was JsonToken.NULL");
                                reader.nextNull();
                            } else if (token == JsonToken.BEGIN_OBJECT) {
                                entity.popContent = (ShopOpenDialogEntity) typeAdapter.read(reader);
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.openclose.model.ShopOpenCloseEntity.popContent\nExpected JSONObject but was " + token);
                                reader.skipValue();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.openclose.model.ShopOpenCloseEntity.popContent\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    default:
                        reader.skipValue();
                    }
                }

                reader.endObject();
            } catch (Exception e) {
                if (nullableRead) {
                    reader.skipValue();
                    return null;
                }

                reader.skipValue();
            }
        }

        return entity;
    }
}
