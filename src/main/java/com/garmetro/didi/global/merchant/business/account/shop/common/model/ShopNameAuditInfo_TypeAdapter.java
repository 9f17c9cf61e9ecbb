/*
 * Converts ShopNameAuditInfo to and from a JSON object with the keys "auditStatus", "shopName" and
 * "tip". Writing emits all three keys from the getters. Reading first sets defaults (status 1,
 * empty name and tip), then overwrites each field whose key is present and parses; a field that
 * fails is logged and skipped, keeping its default. readNullable and read share one parser and
 * differ only in whether a failure of the whole object returns null or the object filled so far.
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

@Keep
@JsonClass(nullable = false, nullRule = 0)
public final class ShopNameAuditInfo_TypeAdapter extends NullableTypeAdapter<ShopNameAuditInfo> {
    private static final String TAG = "ShopNameAuditInfo_TypeAdapterTAG";
    private StringBuilder builder  = null;

    @Override
    public ShopNameAuditInfo readNullable(JsonReader in) throws IOException {
        return read(in, true);
    }

    @Override
    public void write(JsonWriter out, ShopNameAuditInfo value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Keys are written in this order, but reading accepts them in any order.
        out.name("auditStatus").value(value.getAuditStatus());
        out.name("shopName").value(value.getShopName());
        out.name("tip").value(value.getTip());
        out.endObject();
    }

    @Override
    public ShopNameAuditInfo read(JsonReader in, boolean resultShouldBeNull) throws IOException {
        ShopNameAuditInfo info = new ShopNameAuditInfo();
        // These defaults are what a caller sees for any key that is missing, null or fails to
        // parse.
        info.setAuditStatus(1);
        info.setShopName("");
        info.setTip("");
        if (in != null) {
            try {
                in.beginObject();
                while (in.hasNext()) {
                    String name = in.nextName();
                    switch (name) {
                        // A JSON null is consumed without calling the setter, so tip keeps its
                        // empty-string default.
                        case "tip": {
                            try {
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                } else {
                                    // Gson's nextString also accepts a number token and returns
                                    // its text, so "tip":5 is stored as "5".
                                    info.setTip(in.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopNameAuditInfo.tip\n" + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        }
                        case "shopName": {
                            try {
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                } else {
                                    info.setShopName(in.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopNameAuditInfo.shopName\n" + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        }
                        // No null check here: "auditStatus":null makes nextInt throw, which is
                        // logged and skipped, leaving status 1; a quoted "2" is parsed to 2, but
                        // 2.5 throws.
                        case "auditStatus": {
                            try {
                                info.setAuditStatus(in.nextInt());
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopNameAuditInfo.auditStatus\n" + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        }
                        default:
                            in.skipValue();
                    }
                }
                in.endObject();
            } catch (Exception e) {
                // Reached when the object itself fails, for example when the value is not an
                // object at all.
                if(resultShouldBeNull) {
                    in.skipValue();
                    return null;
                }
                in.skipValue();
            }
        }
        return info;
    }

    @Override
    public ShopNameAuditInfo read(JsonReader in) throws IOException {
        // false returns the defaults-filled object on failure instead of null.
        return read(in, false);
    }
}
