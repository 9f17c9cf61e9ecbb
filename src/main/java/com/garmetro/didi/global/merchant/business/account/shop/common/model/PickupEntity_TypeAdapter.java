/*
 * Converts a shop pickup configuration between JSON and its model object with Gson's streaming
 * API. The configuration holds three integer flags (shopIsPickup, isShowPickup,
 * contractorIsPickup) and two strings (commissionRate, contractURL). read starts with -1 for each
 * integer and "" for each string, then overwrites the fields present in the input. Each field has
 * its own handler that logs and skips a bad value. write emits all five keys, and the skip flag
 * from readNullable or read decides whether a malformed object gives null or the partial model.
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

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class PickupEntity_TypeAdapter extends NullableTypeAdapter<ShopPickupConfig> {

    private static final String TAG = "PickupEntity_TypeAdapterTAG";

    /**
     * skip = true means a failure outside the per-field handlers returns null.
     */
    @Override
    public ShopPickupConfig readNullable(JsonReader in) throws IOException {
        return read(in, true);
    }

    private StringBuilder sb;

    /**
     * All five keys are always written. A null string field goes out as JSON null, which read
     * turns back into "".
     */
    @Override
    public void write(JsonWriter jsonWriter, ShopPickupConfig model) throws IOException {
        if (model == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("shopIsPickup");
        jsonWriter.value(model.getShopIsPickup());
        jsonWriter.name("isShowPickup");
        jsonWriter.value(model.isShowPickup());
        jsonWriter.name("contractorIsPickup");
        jsonWriter.value(model.getContractorIsPickup());
        jsonWriter.name("commissionRate");
        jsonWriter.value(model.getCommissionRate());
        jsonWriter.name("contractURL");
        jsonWriter.value(model.getContractURL());
        jsonWriter.endObject();
    }

    @Override
    public ShopPickupConfig read(JsonReader in, boolean skip) throws IOException {
        // With input {"shopIsPickup":1} the result has shopIsPickup 1, the other two flags -1, and
        // both strings "".
        ShopPickupConfig model = null;
        model = new ShopPickupConfig();
        model.setShopIsPickup(-1);
        model.setShowPickup(-1);
        model.setContractorIsPickup(-1);
        model.setCommissionRate("");
        model.setContractURL("");
        // A null reader returns the defaults without reading.
        if (in == null) {
            return model;
        }
        try {
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    case "shopIsPickup":
                        try {
                            // nextInt accepts 1 or "1". A null, true or 0.5 throws and is logged
                            // and skipped, leaving -1.
                            model.setShopIsPickup(in.nextInt());
                        } catch (Exception jsonFieldError) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.PickupEntity.shopIsPickup\n" + jsonFieldError.getMessage());
                            in.skipValue();
                        }
                        break;
                    // The JSON key is isShowPickup in both read and write, while the model side
                    // uses setShowPickup and isShowPickup(); changing either key alone breaks the
                    // round trip.
                    case "isShowPickup":
                        try {
                            model.setShowPickup(in.nextInt());
                        } catch (Exception jsonFieldError) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.PickupEntity.isShowPickup\n" + jsonFieldError.getMessage());
                            in.skipValue();
                        }
                        break;
                    case "contractorIsPickup":
                        try {
                            model.setContractorIsPickup(in.nextInt());
                        } catch (Exception jsonFieldError) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.PickupEntity.contractorIsPickup\n" + jsonFieldError.getMessage());
                            in.skipValue();
                        }
                        break;
                    case "commissionRate":
                        try {
                            // commissionRate is kept as a string. A JSON number such as 0.05 comes
                            // back from nextString as its text "0.05", and a null leaves "".
                            JsonToken tempToken = in.peek();
                            if (tempToken == JsonToken.NULL) {
                                in.nextNull();
                            } else {
                                model.setCommissionRate(in.nextString());
                            }
                        } catch (Exception jsonFieldError) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.PickupEntity.commissionRate\n" + jsonFieldError.getMessage());
                            in.skipValue();
                        }
                        break;
                    case "contractURL":
                        try {
                            JsonToken tempToken = in.peek();
                            if (tempToken == JsonToken.NULL) {
                                in.nextNull();
                            } else {
                                model.setContractURL(in.nextString());
                            }
                        } catch (Exception jsonFieldError) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.PickupEntity.contractURL\n" + jsonFieldError.getMessage());
                            in.skipValue();
                        }
                        break;
                    // Unknown keys are skipped together with their whole value.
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
    public ShopPickupConfig read(JsonReader in) throws IOException {
        return read(in, false);
    }
}
