/*
 * Converts a shop image upload configuration between JSON and its model object using Gson's
 * streaming reader and writer. write emits the fields one by one and hands the nested headTips
 * object to whatever adapter JsonParser2 returns for ShopHeadTipInfo. read first fills the model
 * with defaults: false, -1, an empty string, and the nested adapter's result for a null reader. It
 * then overwrites each field it finds in the input, and logs and skips any value it cannot read,
 * so one bad field does not lose the others. readNullable and the one-argument read both forward
 * to read(in, skip); the flag decides whether a malformed object gives null or the partly filled
 * model.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class HeadImgAiOptimizeInfoEntity_TypeAdapter extends NullableTypeAdapter<ShopImageUploadConfig> {

    private static final String TAG = "HeadImgAiOptimizeInfoEntity_TypeAdapterTAG";

    /**
     * Passes skip = true, so an object that fails outside every per-field handler comes back as
     * null rather than a partial model.
     */
    @Override
    public ShopImageUploadConfig readNullable(JsonReader in) throws IOException {
        return read(in, true);
    }

    private StringBuilder sb;

    /**
     * Every scalar key is written even when it holds a default value. headTips is left out when it
     * is null, so reading this output back gives it the default from read, not null.
     */
    @Override
    public void write(JsonWriter jsonWriter, ShopImageUploadConfig model) throws IOException {
        if (model == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("hit");
        jsonWriter.value(model.getHit());
        if (model.getHeadTips() != null) {
            jsonWriter.name("headTips");
            JsonParser2.getAdapter(ShopHeadTipInfo.class).write(jsonWriter, model.getHeadTips());
        }
        jsonWriter.name("minWidth");
        jsonWriter.value(model.getMinWidth());
        jsonWriter.name("minHeight");
        jsonWriter.value(model.getMinHeight());
        jsonWriter.name("maxSize");
        jsonWriter.value(model.getMaxSize());
        jsonWriter.name("type");
        jsonWriter.value(model.getType());
        jsonWriter.endObject();
    }

    /**
     * Defaults cover absent keys: for input {"minWidth":800} the result has minWidth 800,
     * minHeight and maxSize -1, hit false and type "".
     */
    @Override
    public ShopImageUploadConfig read(JsonReader in, boolean skip) throws IOException {
        ShopImageUploadConfig model = null;
        model = new ShopImageUploadConfig();
        model.setHit(false);
        TypeAdapter<ShopHeadTipInfo> headTipsTypeAdapter = JsonParser2.getAdapter(ShopHeadTipInfo.class);
        // Calls the nested adapter with a null reader to get its default value; the adapters in
        // this package answer a null reader with a freshly defaulted model instead of reading.
        model.setHeadTips(headTipsTypeAdapter.read((JsonReader) null));
        model.setMinWidth(-1);
        model.setMinHeight(-1);
        model.setMaxSize(-1);
        model.setType("");
        // A null reader returns the defaults without touching any stream.
        if (in == null) {
            return model;
        }
        try {
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    // hit accepts several token kinds. A string goes through Boolean.parseBoolean,
                    // so "TRUE" gives true and "yes" gives false. A number is true unless it is 0,
                    // so 2 gives true. Any other token must be a JSON boolean.
                    case "hit":
                        try {
                            JsonToken tempToken = in.peek();
                            if (tempToken == JsonToken.NULL) {
                                in.nextNull();
                                // This break leaves the switch just as the one below does, so a
                                // null hit keeps the value it had before.
                                break;
                            } else if (tempToken == JsonToken.STRING) {
                                model.setHit(Boolean.parseBoolean(in.nextString()));
                            } else if (tempToken == JsonToken.NUMBER) {
                                int intTemp = in.nextInt();
                                model.setHit(intTemp != 0);
                            } else {
                                model.setHit(in.nextBoolean());
                            }
                        } catch (Exception jsonFieldError) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.HeadImgAiOptimizeInfoEntity.hit\n" + jsonFieldError.getMessage());
                            in.skipValue();
                        }
                        break;
                    case "headTips":
                        try {
                            JsonToken tempToken = in.peek();
                            // A JSON null is logged as an error but consumed, which leaves the
                            // default headTips in place.
                            if (tempToken == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.HeadImgAiOptimizeInfoEntity.headTips\nExpected JSONObject but was JsonToken.NULL");
                                in.nextNull();
                            } else if (tempToken == JsonToken.BEGIN_OBJECT) {
                                // Reads the nested object with the same adapter instance that
                                // supplied the default.
                                model.setHeadTips(headTipsTypeAdapter.read(in));
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.HeadImgAiOptimizeInfoEntity.headTips\nExpected JSONObject but was " + tempToken);
                                in.skipValue();
                            }
                        } catch (Exception jsonFieldError) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.HeadImgAiOptimizeInfoEntity.headTips\n" + jsonFieldError.getMessage());
                            in.skipValue();
                        }
                        break;
                    // nextInt also accepts a quoted integer such as "640". A null, a boolean or a
                    // fraction like 1.5 throws and is logged and skipped, and minWidth keeps -1 or
                    // its earlier value.
                    case "minWidth":
                        try {
                            model.setMinWidth(in.nextInt());
                        } catch (Exception jsonFieldError) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.HeadImgAiOptimizeInfoEntity.minWidth\n" + jsonFieldError.getMessage());
                            in.skipValue();
                        }
                        break;
                    case "minHeight":
                        try {
                            model.setMinHeight(in.nextInt());
                        } catch (Exception jsonFieldError) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.HeadImgAiOptimizeInfoEntity.minHeight\n" + jsonFieldError.getMessage());
                            in.skipValue();
                        }
                        break;
                    case "maxSize":
                        try {
                            model.setMaxSize(in.nextInt());
                        } catch (Exception jsonFieldError) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.HeadImgAiOptimizeInfoEntity.maxSize\n" + jsonFieldError.getMessage());
                            in.skipValue();
                        }
                        break;
                    // nextString also returns a number in its text form, so 3 becomes "3"; a null
                    // leaves the previous value.
                    case "type":
                        try {
                            JsonToken tempToken = in.peek();
                            if (tempToken == JsonToken.NULL) {
                                in.nextNull();
                            } else {
                                model.setType(in.nextString());
                            }
                        } catch (Exception jsonFieldError) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.HeadImgAiOptimizeInfoEntity.type\n" + jsonFieldError.getMessage());
                            in.skipValue();
                        }
                        break;
                    // An unknown key is skipped together with its whole value, nested objects
                    // included.
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
        } catch (Exception jsonError) {
            if (skip) {
                in.skipValue();
                return null;
            } else {
                in.skipValue();
            }
        }
        return model;
    }

    /**
     * Passes skip = false, so a malformed object still returns the model with its defaults and any
     * fields read before the failure.
     */
    @Override
    public ShopImageUploadConfig read(JsonReader in) throws IOException {
        return read(in, false);
    }
}
