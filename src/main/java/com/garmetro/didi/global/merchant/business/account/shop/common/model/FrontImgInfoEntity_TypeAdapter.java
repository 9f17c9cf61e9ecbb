/*
 * Converts ShopImageAuditInfo to and from a JSON object with the three string keys imgUrl,
 * auditStatus and reason, using Gson's streaming reader and writer and the model's getters and
 * setters. Reading sets all three fields to empty strings first, then overwrites each key whose
 * value reads as a string, and logs and skips values that cannot. readNullable differs from read
 * only when the whole object is unreadable, where it returns null instead of the model.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import java.io.IOException;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class FrontImgInfoEntity_TypeAdapter extends NullableTypeAdapter<ShopImageAuditInfo> {
    private static final String TAG = "FrontImgInfoEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override // com.google.gson.TypeAdapter
    public void write(JsonWriter out, ShopImageAuditInfo value) throws IOException {
        // A null model is written as a JSON null. read turns that back into an all-empty model,
        // and readNullable turns it into null.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // All three keys are written on every call; a null getter result becomes a JSON null,
        // which read maps back to "".
        out.name("imgUrl").value(value.getImgUrl());
        out.name("auditStatus").value(value.getAuditStatus());
        out.name("reason").value(value.getReason());
        out.endObject();
    }

    @Override // com.google.gson.TypeAdapter
    public ShopImageAuditInfo read(JsonReader in) throws IOException {
        return read(in, false);
    }

    @Override // app.json2.NullableTypeAdapter
    public ShopImageAuditInfo readNullable(JsonReader in) throws IOException {
        return read(in, true);
    }

    @Override // app.json2.NullableTypeAdapter
    public ShopImageAuditInfo read(JsonReader in, boolean isNullable) throws IOException {
        ShopImageAuditInfo model = new ShopImageAuditInfo();
        // Empty strings are the values kept for any key that is missing, null or rejected.
        model.setImgUrl("");
        model.setAuditStatus("");
        model.setReason("");
        // A null reader skips parsing and returns the three empty-string defaults.
        if (in != null) {
            try {
                in.beginObject();
                while (in.hasNext()) {
                    String name = in.nextName();
                    // 65535 marks "no known key". It stays unchanged when the name matches none of
                    // the cases, which sends the second switch to its default branch.
                    char c = 65535;
                    // The hash switch only narrows the candidates, and equals confirms the match,
                    // so a different name sharing a hash still leaves c at 65535.
                    switch (name.hashCode()) {
                        case -1185088852:
                            if (name.equals("imgUrl")) {
                                c = 0;
                                break;
                            }
                            break;
                        case -934964668:
                            if (name.equals("reason")) {
                                c = 2;
                                break;
                            }
                            break;
                        case 584370093:
                            if (name.equals("auditStatus")) {
                                c = 1;
                                break;
                            }
                            break;
                    }
                    switch (c) {
                        case 0:
                            try {
                                // A JSON null is consumed without logging and leaves imgUrl as "".
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                    break;
                                } else {
                                    // nextString accepts strings and numbers, so 12 is stored as
                                    // "12". An object, array or boolean throws and is handled
                                    // below.
                                    model.setImgUrl(in.nextString());
                                    break;
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.FrontImgInfoEntity.imgUrl\n" + e.getMessage());
                                // Skipping the rejected value keeps the reader on the next key so
                                // the other fields still load.
                                in.skipValue();
                                break;
                            }
                        case 1:
                            try {
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                    break;
                                } else {
                                    // For example, "auditStatus": 2 stores "2", while
                                    // "auditStatus": null keeps "".
                                    model.setAuditStatus(in.nextString());
                                    break;
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.FrontImgInfoEntity.auditStatus\n" + e.getMessage());
                                in.skipValue();
                                break;
                            }
                        case 2:
                            try {
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                    break;
                                } else {
                                    model.setReason(in.nextString());
                                    break;
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.FrontImgInfoEntity.reason\n" + e.getMessage());
                                in.skipValue();
                                break;
                            }
                        default:
                            // Unknown keys are skipped silently.
                            in.skipValue();
                            break;
                    }
                }
                in.endObject();
            } catch (Exception e) {
                // unreadable object: skip it, nullable reads yield null
                if (isNullable) {
                    in.skipValue();
                    return null;
                }
                // A non-nullable read returns the model with defaults plus any setters already
                // applied before the failure.
                in.skipValue();
            }
        }
        return model;
    }
}
