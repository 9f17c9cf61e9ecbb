/*
 * Converts ShopOpenCheckEntity objects, the shop-opening check result, to and from JSON objects.
 * It delegates each element of checkList to the JsonParser2 adapter for CheckItem and the nested
 * popUpParams object to the adapter for PopupConfig. The lenient read(JsonReader, boolean) is
 * shared by both public read methods. It starts from a fully defaulted entity, overwrites the
 * fields it can parse, and logs and skips any value of the wrong type. Element-level error
 * handling lets one bad check item be dropped without losing the rest of the list.
 */
package com.garmetro.didi.global.merchant.business.account.shop.check.entity;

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

import shopcheck.CheckItem;
import shopcheck.PopupConfig;
import shopcheck.ShopOpenCheckEntity;

/**
 * Same NullableTypeAdapter contract as the popup adapter: readNullable can return null for an
 * unreadable object, while read(JsonReader) returns a possibly partial entity.
 */
@JsonClass(nullRule = 0, nullable = false)
@Keep
final public class ShopOpenCheckEntity_TypeAdapter extends NullableTypeAdapter<ShopOpenCheckEntity> {
    private static final String TAG = "ShopOpenCheckEntity_TypeAdapterTAG";
    private StringBuilder sb;
    /**
     * Nullable entry point: a structurally unreadable value gives null instead of a default-filled
     * entity.
     */
    @Override
    public ShopOpenCheckEntity readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    /**
     * Scalar fields are always written. checkList and popUpParams are written only when non-null,
     * so a null list or config omits its key instead of writing JSON null.
     */
    @Override
    public void write(JsonWriter jsonWriter, ShopOpenCheckEntity shopOpenCheckEntity) throws IOException {
        if (shopOpenCheckEntity == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("title")
                .value(shopOpenCheckEntity.title);
        jsonWriter.name("bdPhone")
                .value(shopOpenCheckEntity.bdPhone);
        jsonWriter.name("isShowNotice")
                .value(shopOpenCheckEntity.isShowNotice);
        jsonWriter.name("checkResult")
                .value(shopOpenCheckEntity.checkResult);
        if (shopOpenCheckEntity.checkList != null) {
            jsonWriter.name("checkList");
            // Each item is written by the registered CheckItem adapter in list order, so read()
            // rebuilds the list in the same order.
            jsonWriter.beginArray();
            TypeAdapter<CheckItem> checkItemTypeAdapter1 = JsonParser2.getAdapter(CheckItem.class);
            for (CheckItem checkListItem : shopOpenCheckEntity.checkList) {
                checkItemTypeAdapter1.write(jsonWriter, checkListItem);
            }
            jsonWriter.endArray();
        }
        jsonWriter.name("suggestProduceTime")
                .value(shopOpenCheckEntity.suggestProduceTime);
        if (shopOpenCheckEntity.popUpParams != null) {
            jsonWriter.name("popUpParams");
            TypeAdapter<PopupConfig> popUpParamsPopupConfigTypeAdapter = JsonParser2.getAdapter(PopupConfig.class);
            popUpParamsPopupConfigTypeAdapter.write(jsonWriter, shopOpenCheckEntity.popUpParams);
        }
        jsonWriter.name("toWebManager")
                .value(shopOpenCheckEntity.toWebManager);
        jsonWriter.endObject();
    }

    @Override
    public ShopOpenCheckEntity read(JsonReader jsonReader,boolean isNullable) throws IOException {
        // Defaults cover every field, so a missing key never leaves a field null: "" for text, -1
        // for int fields, false for toWebManager, and an empty mutable list that the array branch
        // below appends into.
        ShopOpenCheckEntity shopOpenCheckEntity = new ShopOpenCheckEntity();
        shopOpenCheckEntity.title = "";
        shopOpenCheckEntity.bdPhone = "";
        shopOpenCheckEntity.isShowNotice = -1;
        shopOpenCheckEntity.checkResult = -1;
        shopOpenCheckEntity.checkList = new ArrayList<>();
        TypeAdapter<CheckItem> checkItemTypeAdapter1 = JsonParser2.getAdapter(CheckItem.class);
        shopOpenCheckEntity.suggestProduceTime = -1;
        TypeAdapter<PopupConfig> popUpParamsPopupConfigTypeAdapter = JsonParser2.getAdapter(PopupConfig.class);
        // Reading from a null reader asks the PopupConfig adapter for its defaults. With
        // PopUpEntity_TypeAdapter registered, that is a PopupConfig with -1, "" and false fields,
        // so popUpParams is non-null even when the key is absent.
        shopOpenCheckEntity.popUpParams = popUpParamsPopupConfigTypeAdapter.read(null);
        shopOpenCheckEntity.toWebManager = false;
        // A null reader returns the defaults built above without touching any stream.
        if (jsonReader == null) return shopOpenCheckEntity;
        try  {
            jsonReader.beginObject();
            // Each key is matched to its field. Any value that fails inside a case is consumed by
            // skipValue in that case's catch, so the loop never desynchronizes from the key/value
            // sequence.
            while (jsonReader.hasNext()) {
                String readField = jsonReader.nextName();
                switch (readField) {
                    case "title": {
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else {
                                shopOpenCheckEntity.title = jsonReader.nextString();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.check.entity.ShopOpenCheckEntity.title\n" + e.getMessage());
                            jsonReader.skipValue();
                            continue;
                        }
                        break;
                    }
                    case "bdPhone": {
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else {
                                shopOpenCheckEntity.bdPhone = jsonReader.nextString();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.check.entity.ShopOpenCheckEntity.bdPhone\n" + e.getMessage());
                            jsonReader.skipValue();
                            continue;
                        }
                        break;
                    }
                    case "isShowNotice": {
                        try {
                            // Gson's nextInt takes a number or a numeric string. For
                            // "isShowNotice":"1" the field becomes 1, while a null or 1.5 is
                            // logged and skipped, keeping -1.
                            shopOpenCheckEntity.isShowNotice = jsonReader.nextInt();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.check.entity.ShopOpenCheckEntity.isShowNotice\n" + e.getMessage());
                            jsonReader.skipValue();
                            continue;
                        }
                        break;
                    }
                    case "checkResult": {
                        try {
                            shopOpenCheckEntity.checkResult = jsonReader.nextInt();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.check.entity.ShopOpenCheckEntity.checkResult\n" + e.getMessage());
                            jsonReader.skipValue();
                            continue;
                        }
                        break;
                    }
                    case "checkList": {
                        try {
                            // A null array is logged as a type mismatch but consumed quietly,
                            // which leaves the default empty list in place.
                            JsonToken token = jsonReader.peek();
                            if (token == JsonToken.NULL) {
                                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.check.entity.ShopOpenCheckEntity.checkList\n" + "Expected JSONArray but was JsonToken.NULL");
                                jsonReader.nextNull();
                            } else if (token == JsonToken.BEGIN_ARRAY) {
                                jsonReader.beginArray();
                                // Elements are appended one by one. If reading an element throws,
                                // that element is logged and skipped and the rest still load. For
                                // [a, bad, c], the list ends with the items read from a and c.
                                while (jsonReader.hasNext()) {
                                    try {
                                        shopOpenCheckEntity.checkList.add(checkItemTypeAdapter1.read(jsonReader));
                                    } catch (Exception e) {
                                        JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.check.entity.ShopOpenCheckEntity.checkList\n" + e.getMessage());
                                        jsonReader.skipValue();
                                    }
                                }
                                // Closing the array here is needed before the next nextName. An
                                // exception from it falls to the outer catch for this field.
                                jsonReader.endArray();
                            } else {
                                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.check.entity.ShopOpenCheckEntity.checkList\n" + "Expected JSONArray but was " + token);
                                jsonReader.skipValue();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.check.entity.ShopOpenCheckEntity.checkList\n" + e.getMessage());
                            jsonReader.skipValue();
                            continue;
                        }
                        break;
                    }
                    case "suggestProduceTime": {
                        try {
                            shopOpenCheckEntity.suggestProduceTime = jsonReader.nextInt();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.check.entity.ShopOpenCheckEntity.suggestProduceTime\n" + e.getMessage());
                            jsonReader.skipValue();
                            continue;
                        }
                        break;
                    }
                    case "popUpParams": {
                        try {
                            JsonToken token = jsonReader.peek();
                            if (token == JsonToken.NULL) {
                                // A null popUpParams is logged and consumed, and the field keeps
                                // the default config built before parsing.
                                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.check.entity.ShopOpenCheckEntity.popUpParams\n" + "Expected JSONObject but was JsonToken.NULL");
                                jsonReader.nextNull();
                            } else if (token == JsonToken.BEGIN_OBJECT) {
                                // Uses the PopupConfig adapter's lenient read, so a nested object
                                // with bad fields still yields a config rather than null.
                                shopOpenCheckEntity.popUpParams = popUpParamsPopupConfigTypeAdapter.read(jsonReader);
                            } else {
                                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.check.entity.ShopOpenCheckEntity.popUpParams\n" + "Expected JSONObject but was " + token);
                                jsonReader.skipValue();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.check.entity.ShopOpenCheckEntity.popUpParams\n" + e.getMessage());
                            jsonReader.skipValue();
                            continue;
                        }
                        break;
                    }
                    case "toWebManager": {
                        try {
                            // Same coercion as the popup flags: a string gives true only for
                            // "true" ignoring case, a number gives true unless it is 0, and a
                            // boolean is read directly. For example "toWebManager":1 becomes true
                            // and "yes" becomes false.
                            JsonToken token = jsonReader.peek();
                            if (token == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else if (token == JsonToken.STRING) {
                                shopOpenCheckEntity.toWebManager = Boolean.parseBoolean(jsonReader.nextString());
                            } else if (token == JsonToken.NUMBER) {
                                int nextInt = jsonReader.nextInt();
                                shopOpenCheckEntity.toWebManager = nextInt != 0;
                            } else {
                                shopOpenCheckEntity.toWebManager = jsonReader.nextBoolean();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.check.entity.ShopOpenCheckEntity.toWebManager\n" + e.getMessage());
                            jsonReader.skipValue();
                            continue;
                        }
                        break;
                    }
                    // Unknown keys are skipped so extra server fields do not affect parsing.
                    default: {
                        jsonReader.skipValue();
                        break;
                    }
                }
            }
            jsonReader.endObject();
        } catch (Exception w) {
            // Nullable mode discards the partial entity and returns null. Lenient mode returns
            // whatever was filled before the failure.
            if (isNullable) {
                jsonReader.skipValue();
                return null;
            } else {
                jsonReader.skipValue();
            }
        }
        return shopOpenCheckEntity;
    }

    /**
     * Default Gson entry point: lenient mode, so the caller receives a ShopOpenCheckEntity even
     * for malformed input.
     */
    @Override
    public ShopOpenCheckEntity read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }
}
