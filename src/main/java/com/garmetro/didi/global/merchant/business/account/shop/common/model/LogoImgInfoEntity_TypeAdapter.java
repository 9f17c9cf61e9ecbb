/*
 * Converts a shop logo audit record of four string fields (logoImg, auditStatus, redirectUrl,
 * reason) between JSON and its model object using Gson's streaming API. write emits all four keys
 * in a fixed order. read starts from a model with every field set to "" and overwrites the fields
 * present in the input. Each field is read inside its own handler, so a bad value is logged with
 * its field path and skipped while the other fields are still read. readNullable and read differ
 * only in the skip flag, which decides whether a malformed object yields null or the partial
 * model.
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
public final class LogoImgInfoEntity_TypeAdapter extends NullableTypeAdapter<ShopLogoAuditInfo> {

    private static final String TAG = "LogoImgInfoEntity_TypeAdapterTAG";

    /**
     * skip = true means a failure outside the per-field handlers returns null.
     */
    @Override
    public ShopLogoAuditInfo readNullable(JsonReader in) throws IOException {
        return read(in, true);
    }

    private StringBuilder sb;

    /**
     * All four keys are written even when empty. A null field goes out as JSON null, which read
     * turns back into "" rather than null.
     */
    @Override
    public void write(JsonWriter jsonWriter, ShopLogoAuditInfo model) throws IOException {
        if (model == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("logoImg");
        jsonWriter.value(model.getLogoImg());
        jsonWriter.name("auditStatus");
        jsonWriter.value(model.getAuditStatus());
        jsonWriter.name("redirectUrl");
        jsonWriter.value(model.getRedirectUrl());
        jsonWriter.name("reason");
        jsonWriter.value(model.getReason());
        jsonWriter.endObject();
    }

    /**
     * For {"auditStatus":"2","extra":1} the result has auditStatus "2", the unknown key skipped,
     * and the other three fields "".
     */
    @Override
    public ShopLogoAuditInfo read(JsonReader in, boolean skip) throws IOException {
        ShopLogoAuditInfo model = null;
        model = new ShopLogoAuditInfo();
        model.setLogoImg("");
        model.setAuditStatus("");
        model.setRedirectUrl("");
        model.setReason("");
        // A null reader returns the four empty strings without reading.
        if (in == null) {
            return model;
        }
        try {
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    case "logoImg":
                        try {
                            // A JSON null is consumed and leaves "" in place, so this reader never
                            // sets these fields to null.
                            JsonToken tempToken = in.peek();
                            if (tempToken == JsonToken.NULL) {
                                in.nextNull();
                            } else {
                                // nextString returns a number as text, so 7 gives "7"; a boolean,
                                // object or array throws and is handled by the catch below.
                                model.setLogoImg(in.nextString());
                            }
                        } catch (Exception jsonFieldError) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.LogoImgInfoEntity.logoImg\n" + jsonFieldError.getMessage());
                            in.skipValue();
                        }
                        break;
                    case "auditStatus":
                        try {
                            JsonToken tempToken = in.peek();
                            if (tempToken == JsonToken.NULL) {
                                in.nextNull();
                            } else {
                                model.setAuditStatus(in.nextString());
                            }
                        } catch (Exception jsonFieldError) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.LogoImgInfoEntity.auditStatus\n" + jsonFieldError.getMessage());
                            in.skipValue();
                        }
                        break;
                    case "redirectUrl":
                        try {
                            JsonToken tempToken = in.peek();
                            if (tempToken == JsonToken.NULL) {
                                in.nextNull();
                            } else {
                                model.setRedirectUrl(in.nextString());
                            }
                        } catch (Exception jsonFieldError) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.LogoImgInfoEntity.redirectUrl\n" + jsonFieldError.getMessage());
                            in.skipValue();
                        }
                        break;
                    case "reason":
                        try {
                            JsonToken tempToken = in.peek();
                            if (tempToken == JsonToken.NULL) {
                                in.nextNull();
                            } else {
                                model.setReason(in.nextString());
                            }
                        } catch (Exception jsonFieldError) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.LogoImgInfoEntity.reason\n" + jsonFieldError.getMessage());
                            in.skipValue();
                        }
                        break;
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
     * skip = false means a malformed object still returns the model with its defaults and any
     * fields already read.
     */
    @Override
    public ShopLogoAuditInfo read(JsonReader in) throws IOException {
        return read(in, false);
    }
}
