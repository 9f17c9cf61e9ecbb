/*
 * Converts ShopSignUpInfoEntity, the info block inside each sign-up item, to and from JSON. String
 * fields default to "" and isNewTag to false, and an explicit JSON null keeps those defaults.
 * subsidy has no default: it is set only from a JSON object, through the adapter JsonParser2
 * returns for SubsidyEntity, and otherwise stays null. A field that fails to parse is logged
 * through JsonErrorLogger and skipped, and unknown keys are skipped. Failure of the object as a
 * whole follows the same split as the other adapters: readNullable gives null, read gives the
 * partly filled entity.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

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
@JsonClass(
        nullRule = 0,
        nullable = false
)
public final class ShopSignUpInfoEntity_TypeAdapter extends NullableTypeAdapter<ShopSignUpInfoEntity> {

    private static final String TAG = "ShopSignUpInfoEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public void write(JsonWriter out, ShopSignUpInfoEntity value) throws IOException {
        // A null info block becomes a JSON null.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Null strings are written as JSON null, which read turns back into "".
        out.name("actTypeName").value(value.actTypeName);
        out.name("actName").value(value.actName);
        out.name("introText").value(value.introText);
        // subsidy is left out when null, and read leaves it null when absent, so a missing subsidy
        // survives a round trip unchanged.
        if (value.subsidy != null) {
            out.name("subsidy");
            JsonParser2.getAdapter(SubsidyEntity.class).write(out, value.subsidy);
        }
        // Written as a JSON boolean, the form the isNewTag branch in read handles directly.
        out.name("isNewTag").value(value.isNewTag);
        out.name("expiredText").value(value.expiredText);
        out.name("joinDisplayNum").value(value.joinDisplayNum);
        out.name("routeURL").value(value.routeURL);
        out.endObject();
    }

    @Override
    public ShopSignUpInfoEntity read(JsonReader in, boolean supportNullable) throws IOException {
        // Defaults set before parsing are what a null reader or an absent key leaves in place;
        // ShopSignUpItemEntity_TypeAdapter calls read(null) to get exactly this default block.
        ShopSignUpInfoEntity __result = new ShopSignUpInfoEntity();
        __result.actTypeName = "";
        __result.actName = "";
        __result.introText = "";
        // Looked up once even when no subsidy key is present.
        TypeAdapter SubsidyEntity_typeAdapter = JsonParser2.getAdapter(SubsidyEntity.class);
        __result.isNewTag = false;
        __result.expiredText = "";
        __result.joinDisplayNum = "";
        __result.routeURL = "";
        // With a null reader the loop is skipped and the defaults are returned as they are.
        if (in != null) {
            try {
                in.beginObject();
                while (in.hasNext()) {
                    String name = in.nextName();
                    switch (name) {
                        case "actTypeName":
                            try {
                                // An explicit null keeps "" so actTypeName is never null after a
                                // read.
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                } else {
                                    __result.actTypeName = in.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopSignUpInfoEntity.actTypeName\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        case "actName":
                            try {
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                } else {
                                    __result.actName = in.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopSignUpInfoEntity.actName\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        case "introText":
                            try {
                                // Same null handling as the other strings: the "" default
                                // survives, and the first-item getters in ShopSignUpEntity never
                                // see null from here.
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                } else {
                                    __result.introText = in.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopSignUpInfoEntity.introText\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        case "subsidy":
                            try {
                                // Only an object is parsed; an explicit null leaves subsidy null
                                // without logging.
                                JsonToken token = in.peek();
                                if (token == JsonToken.NULL) {
                                    in.nextNull();
                                } else if (token == JsonToken.BEGIN_OBJECT) {
                                    __result.subsidy = ((PlatformSubsidyEntity_TypeAdapter) SubsidyEntity_typeAdapter).readNullable(in);
                                } else {
                                    // A string, number or array here is logged and skipped, and
                                    // subsidy stays null.
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopSignUpInfoEntity.subsidy\nExpected JSONObject but was " + token);
                                    in.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopSignUpInfoEntity.subsidy\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        case "isNewTag":
                            // Accepts booleans, "true"/"false" strings and 0/non-zero numbers.
                            try {
                                JsonToken token = in.peek();
                                if (token == JsonToken.NULL) {
                                    in.nextNull();
                                } else if (token == JsonToken.STRING) {
                                    // Boolean.parseBoolean ignores case and treats every other
                                    // string as false: "TRUE" gives true, while "1" and "yes" give
                                    // false.
                                    __result.isNewTag = java.lang.Boolean.parseBoolean(in.nextString());
                                } else if (token == JsonToken.NUMBER) {
                                    // Any non-zero integer counts as true: 0 gives false, 2 and -3
                                    // give true.
                                    __result.isNewTag = in.nextInt() != 0;
                                } else {
                                    // Reached for a JSON boolean; any other token, such as an
                                    // object, makes nextBoolean throw, which is logged and
                                    // skipped, leaving false.
                                    __result.isNewTag = in.nextBoolean();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopSignUpInfoEntity.isNewTag\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        case "expiredText":
                            try {
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                } else {
                                    // Kept as text, so whatever string the server sends is stored
                                    // as it is.
                                    __result.expiredText = in.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopSignUpInfoEntity.expiredText\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        case "joinDisplayNum":
                            try {
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                } else {
                                    // JsonReader.nextString also accepts a number, so 12 is stored
                                    // as "12"; an object or array throws and is skipped, leaving
                                    // "".
                                    __result.joinDisplayNum = in.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopSignUpInfoEntity.joinDisplayNum\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        case "routeURL":
                            try {
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                } else {
                                    // An explicit null keeps "", so routeURL is never null after a
                                    // read.
                                    __result.routeURL = in.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopSignUpInfoEntity.routeURL\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        default:
                            // Unknown keys are consumed so parsing continues with the next name.
                            in.skipValue();
                    }
                }
                in.endObject();
            } catch (Exception e) {
                // A failure outside the per-field handlers, such as a top-level array, ends
                // parsing; the nullable path reports null.
                if (supportNullable) {
                    in.skipValue();
                    return null;
                }
                // The non-nullable path returns the partly filled entity, keeping fields read
                // before the failure and defaults for the rest.
                in.skipValue();
            }
        }
        return __result;
    }

    @Override
    public ShopSignUpInfoEntity readNullable(JsonReader in) throws IOException {
        // Entry point for callers that want null when the whole object cannot be read.
        return read(in, true);
    }

    @Override
    public ShopSignUpInfoEntity read(JsonReader in) throws IOException {
        // Entry point that always returns an entity; with a null reader it yields the full set of
        // defaults.
        return read(in, false);
    }
}
