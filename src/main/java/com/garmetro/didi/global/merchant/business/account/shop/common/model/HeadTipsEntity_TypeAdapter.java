/*
 * Converts a shop head tip, made of a subTitle string and a mainTitle list of strings, between
 * JSON and its model object with Gson's streaming API. read starts from a model holding "" and an
 * empty list, then replaces or extends these from the keys it finds, logging and skipping values
 * of the wrong kind. write emits the same two keys. The skip flag passed by readNullable or read
 * decides whether a malformed object gives null or the partial model.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class HeadTipsEntity_TypeAdapter extends NullableTypeAdapter<ShopHeadTipInfo> {

    private static final String TAG = "HeadTipsEntity_TypeAdapterTAG";

    /**
     * skip = true means a failure outside the per-field handlers returns null.
     */
    @Override
    public ShopHeadTipInfo readNullable(JsonReader in) throws IOException {
        return read(in, true);
    }

    private StringBuilder sb;

    /**
     * subTitle is always written, as JSON null when it is null; mainTitle is left out entirely
     * when it is null.
     */
    @Override
    public void write(JsonWriter jsonWriter, ShopHeadTipInfo model) throws IOException {
        if (model == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("subTitle");
        jsonWriter.value(model.getSubTitle());
        if (model.getMainTitle() != null) {
            jsonWriter.name("mainTitle");
            jsonWriter.beginArray();
            for (String item : model.getMainTitle()) {
                jsonWriter.value(item);
            }
            jsonWriter.endArray();
        }
        jsonWriter.endObject();
    }

    /**
     * A null reader returns the defaulted model, so read(null) yields subTitle "" and an empty
     * mainTitle list.
     */
    @Override
    public ShopHeadTipInfo read(JsonReader in, boolean skip) throws IOException {
        ShopHeadTipInfo model = null;
        model = new ShopHeadTipInfo();
        model.setSubTitle("");
        // The list is created up front because the array items below are appended to the model's
        // list instead of replacing it.
        model.setMainTitle(new ArrayList<String>());
        if (in == null) {
            return model;
        }
        try {
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    case "subTitle":
                        try {
                            // A null subTitle keeps "", and a number comes back in its text form
                            // through nextString.
                            JsonToken tempToken = in.peek();
                            if (tempToken == JsonToken.NULL) {
                                in.nextNull();
                            } else {
                                model.setSubTitle(in.nextString());
                            }
                        } catch (Exception jsonFieldError) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.HeadTipsEntity.subTitle\n" + jsonFieldError.getMessage());
                            in.skipValue();
                        }
                        break;
                    case "mainTitle":
                        try {
                            JsonToken tempToken = in.peek();
                            // A null is logged and consumed, and a non-array such as a lone string
                            // is logged and skipped; both cases leave the list as it was.
                            if (tempToken == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.HeadTipsEntity.mainTitle\nExpected JSONArray but was JsonToken.NULL");
                                in.nextNull();
                            } else if (tempToken == JsonToken.BEGIN_ARRAY) {
                                in.beginArray();
                                while (in.hasNext()) {
                                    // Each item is read on its own. For ["a", {}, "b"] the object
                                    // fails nextString and is logged and skipped, so the list ends
                                    // as ["a", "b"].
                                    try {
                                        model.getMainTitle().add(in.nextString());
                                    } catch (Exception jsonArrayItemError) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.HeadTipsEntity.mainTitle\n" + jsonArrayItemError.getMessage());
                                        in.skipValue();
                                    }
                                }
                                in.endArray();
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.HeadTipsEntity.mainTitle\nExpected JSONArray but was " + tempToken);
                                in.skipValue();
                            }
                        } catch (Exception jsonFieldError) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.HeadTipsEntity.mainTitle\n" + jsonFieldError.getMessage());
                            in.skipValue();
                        }
                        break;
                    // Unknown keys are skipped whole.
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
     * skip = false means a malformed object still returns the model.
     */
    @Override
    public ShopHeadTipInfo read(JsonReader in) throws IOException {
        return read(in, false);
    }
}
