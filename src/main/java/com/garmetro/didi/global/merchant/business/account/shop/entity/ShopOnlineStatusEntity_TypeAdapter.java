/*
 * Converts ShopOnlineStatusEntity to and from JSON using Gson's streaming JsonReader and
 * JsonWriter, and hands each nested object field to the adapter that JsonParser2.getAdapter
 * returns for its class. write emits scalar fields every time and nested objects only when they
 * are non-null. read first fills a new entity with defaults: empty strings, -1 for most ints, 1
 * for autoOpen, false for isSupportAppeal, and default nested instances. It then overwrites only
 * the fields the JSON supplies. Parsing is lenient per field, so a wrong-typed or failing value is
 * logged through JsonErrorLogger and skipped without stopping the other fields. read and
 * readNullable share one routine and differ only when the object as a whole fails to parse.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class ShopOnlineStatusEntity_TypeAdapter extends NullableTypeAdapter<ShopOnlineStatusEntity> {
    private static final String TAG = "ShopOnlineStatusEntity_TypeAdapterTAG";

    private StringBuilder sb;

    /**
     * Passes nullable=true, which matters only on a top-level failure. For example, given a JSON
     * array or a bare null where an object is expected, beginObject throws, the outer catch skips
     * that value, and this returns null rather than a defaults-only entity.
     */
    @Override
    public ShopOnlineStatusEntity readNullable(JsonReader reader) throws IOException {
        return this.read(reader, true);
    }

    /**
     * A null entity is written as a JSON null. That keeps the output valid when this adapter is
     * called for a nested field whose value is null.
     */
    @Override
    public void write(JsonWriter writer, ShopOnlineStatusEntity entity) throws IOException {
        if (entity == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Scalar keys are written whatever their value. Gson's JsonWriter turns a null String into
        // a JSON null, or drops the pair when the writer has serializeNulls off. On read, a null
        // string keeps the default "", so a null shopId written here comes back as "" after a
        // round trip.
        writer.name("shopId").value(entity.shopId);
        writer.name("shopOnlineStatus").value(entity.shopOnlineStatus);
        writer.name("shopOnlineStatusMsgForB").value(entity.shopOnlineStatusMsgForB);
        writer.name("shopOnlineStatusDescForB").value(entity.shopOnlineStatusDescForB);
        writer.name("shopOnlineStatusReason").value(entity.shopOnlineStatusReason);
        writer.name("url").value(entity.url);
        writer.name("shopBizTimeStr").value(entity.shopBizTimeStr);
        writer.name("banReason").value(entity.banReason);
        writer.name("banAdvise").value(entity.banAdvise);
        writer.name("autoOpen").value(entity.autoOpen);
        // Two keys differ only in case: "BDPhone" carries bdPhoneNumber and "bdPhone" carries
        // bdPhone. JSON keys are case-sensitive, so the read switch maps each one back to its own
        // field in the cases for "BDPhone" and "bdPhone".
        writer.name("BDPhone").value(entity.bdPhoneNumber);
        writer.name("bannedGray").value(entity.bannedGray);
        writer.name("bannedUntilTime").value(entity.bannedUntilTime);
        writer.name("bannedReason").value(entity.bannedReason);
        writer.name("bdPhone").value(entity.bdPhone);
        // Nested objects are written only when non-null, so a null field produces no key at all.
        // On read, an absent key leaves the default instance that read got from the nested
        // adapter's read(null). A null shopRiskMaterialEntrance therefore does not come back as
        // null.
        if (entity.shopRiskMaterialEntrance != null) {
            writer.name("shopRiskMaterialEntrance");
            JsonParser2.getAdapter(ShopRiskMaterialEntity.class).write(writer, entity.shopRiskMaterialEntrance);
        }
        writer.name("isDisableCloseManual").value(entity.isDisableCloseManual);
        writer.name("closeManualFlag").value(entity.closeManualFlag);
        if (entity.closeManualDetail != null) {
            writer.name("closeManualDetail");
            JsonParser2.getAdapter(CloseManualDetailEntity.class).write(writer, entity.closeManualDetail);
        }
        if (entity.firstOrderTimeoutMsg != null) {
            writer.name("firstOrderTimeoutMsg");
            JsonParser2.getAdapter(FirstOrderTimeoutNoticeEntity.class).write(writer, entity.firstOrderTimeoutMsg);
        }
        writer.name("firstOnline").value(entity.firstOnline);
        if (entity.firstOnlineInfo != null) {
            writer.name("firstOnlineInfo");
            JsonParser2.getAdapter(ShopFirstOnlineEntity.class).write(writer, entity.firstOnlineInfo);
        }
        writer.name("shopOnlineStatusMsgV2").value(entity.shopOnlineStatusMsgV2);
        writer.name("shopOnlineStatusDescV2").value(entity.shopOnlineStatusDescV2);
        if (entity.networkInfo != null) {
            writer.name("networkInfo");
            JsonParser2.getAdapter(ShopOnlineDetailInfoEntity.class).write(writer, entity.networkInfo);
        }
        // networkInfo, businessStatusInfo and bizTimeInfo share the ShopOnlineDetailInfoEntity
        // class. All three are written by the adapter for that class under their own keys.
        if (entity.businessStatusInfo != null) {
            writer.name("businessStatusInfo");
            JsonParser2.getAdapter(ShopOnlineDetailInfoEntity.class).write(writer, entity.businessStatusInfo);
        }
        if (entity.bizTimeInfo != null) {
            writer.name("bizTimeInfo");
            JsonParser2.getAdapter(ShopOnlineDetailInfoEntity.class).write(writer, entity.bizTimeInfo);
        }
        if (entity.shopBusyState != null) {
            writer.name("shopBusyState");
            JsonParser2.getAdapter(ShopBusyStatusEntity.class).write(writer, entity.shopBusyState);
        }
        // Written as a JSON boolean. The read side accepts a boolean, a string or a number for
        // this key.
        writer.name("isSupportAppeal").value(entity.isSupportAppeal);
        writer.endObject();
    }

    /**
     * Passes nullable=false. On a top-level failure it returns the entity with its defaults plus
     * any fields parsed before the failure, never null.
     */
    @Override
    public ShopOnlineStatusEntity read(JsonReader reader) throws IOException {
        return this.read(reader, false);
    }

    /**
     * Fills a fresh entity with defaults and then overlays values from the object the reader is
     * positioned on. A null reader skips parsing entirely and returns the defaults-only entity.
     * This file makes that same read(null) call on the nested adapters to get their default
     * instances.
     */
    @Override
    public ShopOnlineStatusEntity read(JsonReader reader, boolean nullable) throws IOException {
        // Each default below holds whenever its key is missing, JSON null, or unparseable. Callers
        // can rely on those string fields being non-null after read, and on those ints being -1
        // unless the JSON set them.
        ShopOnlineStatusEntity entity = new ShopOnlineStatusEntity();
        entity.shopId = "";
        entity.shopOnlineStatus = -1;
        entity.shopOnlineStatusMsgForB = "";
        entity.shopOnlineStatusDescForB = "";
        entity.shopOnlineStatusReason = "";
        entity.url = "";
        entity.shopBizTimeStr = "";
        entity.banReason = "";
        entity.banAdvise = "";
        // autoOpen defaults to 1, unlike the other ints which default to -1. A payload with no
        // autoOpen key, or with "autoOpen": null, reads as 1.
        entity.autoOpen = 1;
        entity.bdPhoneNumber = "";
        entity.bannedGray = -1;
        entity.bannedUntilTime = "";
        entity.bannedReason = "";
        entity.bdPhone = "";
        // Each nested adapter is looked up once, before the loop. The same instance supplies the
        // field's default here through read(null) and later parses the field's object inside the
        // switch.
        TypeAdapter riskMaterialAdapter = JsonParser2.getAdapter(ShopRiskMaterialEntity.class);
        entity.shopRiskMaterialEntrance = (ShopRiskMaterialEntity) riskMaterialAdapter.read(null);
        entity.isDisableCloseManual = -1;
        entity.closeManualFlag = -1;
        TypeAdapter closeManualDetailAdapter = JsonParser2.getAdapter(CloseManualDetailEntity.class);
        entity.closeManualDetail = (CloseManualDetailEntity) closeManualDetailAdapter.read(null);
        // The adapter is fetched but no default is assigned. firstOrderTimeoutMsg, networkInfo,
        // businessStatusInfo and bizTimeInfo, as well as shopOnlineStatusMsgV2 and
        // shopOnlineStatusDescV2, keep whatever the entity's constructor leaves unless the JSON
        // supplies a value.
        TypeAdapter firstOrderTimeoutAdapter = JsonParser2.getAdapter(FirstOrderTimeoutNoticeEntity.class);
        entity.firstOnline = -1;
        TypeAdapter firstOnlineAdapter = JsonParser2.getAdapter(ShopFirstOnlineEntity.class);
        entity.firstOnlineInfo = (ShopFirstOnlineEntity) firstOnlineAdapter.read(null);
        // Three lookups of the same class, one local per field. Each local is later cast to
        // ShopOnlineDetailInfoEntity_TypeAdapter so that its readNullable can be called.
        TypeAdapter networkInfoAdapter = JsonParser2.getAdapter(ShopOnlineDetailInfoEntity.class);
        TypeAdapter businessStatusInfoAdapter = JsonParser2.getAdapter(ShopOnlineDetailInfoEntity.class);
        TypeAdapter bizTimeInfoAdapter = JsonParser2.getAdapter(ShopOnlineDetailInfoEntity.class);
        TypeAdapter busyStateAdapter = JsonParser2.getAdapter(ShopBusyStatusEntity.class);
        entity.shopBusyState = (ShopBusyStatusEntity) busyStateAdapter.read(null);
        entity.isSupportAppeal = false;
        // Parsing happens only with a reader. Otherwise control falls straight to the return with
        // the defaults above.
        if (reader != null) {
            try {
                // beginObject throws when the current value is not an object, for example a string
                // or a null. That exception is caught by the outer catch, which decides between
                // null and the defaults entity.
                reader.beginObject();
                while (reader.hasNext()) {
                    // Matching is exact and case-sensitive. If a key repeats, the later value
                    // overwrites the earlier one, because each case simply assigns.
                    switch (reader.nextName()) {
                        case "shopId":
                            try {
                                // The break inside the try leaves the switch, not the while loop.
                                // The JSON null is consumed and shopId keeps "". Every string case
                                // uses this same pattern.
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }
                                // Gson's nextString also accepts a JSON number and returns its
                                // text, so "shopId": 123 stores "123". An object, array or boolean
                                // here throws and is handled by the catch.
                                entity.shopId = reader.nextString();
                            } catch (Exception e0) {
                                // The log entry names the entity field that failed and includes
                                // the exception message, then parsing continues with the next key.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.shopId\n" + e0.getMessage());
                                // The failing token is not consumed when nextString or nextInt
                                // throws, so skipValue drops it. For example, "shopId": {"a":1}
                                // skips the whole object, which keeps the following nextName call
                                // aligned with the next key.
                                reader.skipValue();
                            }
                            break;
                        case "shopOnlineStatus":
                            try {
                                // Int fields have no null check. "shopOnlineStatus": null makes
                                // nextInt throw, the error is logged, skipValue consumes the null,
                                // and the field stays -1. Gson's nextInt also parses a quoted
                                // integer, so "3" stores 3, while 1.5 throws and is skipped.
                                entity.shopOnlineStatus = reader.nextInt();
                            } catch (Exception e1) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.shopOnlineStatus\n" + e1.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "shopOnlineStatusMsgForB":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }
                                entity.shopOnlineStatusMsgForB = reader.nextString();
                            } catch (Exception e2) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.shopOnlineStatusMsgForB\n" + e2.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "shopOnlineStatusDescForB":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }
                                entity.shopOnlineStatusDescForB = reader.nextString();
                            } catch (Exception e3) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.shopOnlineStatusDescForB\n" + e3.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "shopOnlineStatusReason":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }
                                entity.shopOnlineStatusReason = reader.nextString();
                            } catch (Exception e4) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.shopOnlineStatusReason\n" + e4.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "url":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }
                                entity.url = reader.nextString();
                            } catch (Exception e5) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.url\n" + e5.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "shopBizTimeStr":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }
                                entity.shopBizTimeStr = reader.nextString();
                            } catch (Exception e6) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.shopBizTimeStr\n" + e6.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "banReason":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }
                                entity.banReason = reader.nextString();
                            } catch (Exception e7) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.banReason\n" + e7.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "banAdvise":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }
                                entity.banAdvise = reader.nextString();
                            } catch (Exception e8) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.banAdvise\n" + e8.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "autoOpen":
                            try {
                                // The same nextInt path is used here, but a failure leaves
                                // autoOpen at its default of 1 rather than -1.
                                entity.autoOpen = reader.nextInt();
                            } catch (Exception e9) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.autoOpen\n" + e9.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "BDPhone":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }
                                // The JSON key "BDPhone" fills bdPhoneNumber, and the log path
                                // below uses the key rather than the field name.
                                entity.bdPhoneNumber = reader.nextString();
                            } catch (Exception e10) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.BDPhone\n" + e10.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "bannedGray":
                            try {
                                entity.bannedGray = reader.nextInt();
                            } catch (Exception e11) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.bannedGray\n" + e11.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "bannedUntilTime":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }
                                entity.bannedUntilTime = reader.nextString();
                            } catch (Exception e12) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.bannedUntilTime\n" + e12.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "bannedReason":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }
                                entity.bannedReason = reader.nextString();
                            } catch (Exception e13) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.bannedReason\n" + e13.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "bdPhone":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }
                                entity.bdPhone = reader.nextString();
                            } catch (Exception e14) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.bdPhone\n" + e14.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "shopRiskMaterialEntrance":
                            try {
                                // For this field and for closeManualDetail, firstOnlineInfo and
                                // shopBusyState, a JSON null counts as an error. It is logged,
                                // consumed, and the default instance from read(null) is kept.
                                JsonToken peek = reader.peek();
                                if (peek == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.shopRiskMaterialEntrance\nExpected JSONObject but was JsonToken.NULL");
                                    reader.nextNull();
                                    break;
                                } else if (peek == JsonToken.BEGIN_OBJECT) {
                                    // The nested adapter consumes the whole object itself,
                                    // including its closing brace, so this loop resumes at the
                                    // next key. Any exception it lets escape is caught just below,
                                    // logged, and followed by skipValue.
                                    entity.shopRiskMaterialEntrance = (ShopRiskMaterialEntity) riskMaterialAdapter.read(reader);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.shopRiskMaterialEntrance\nExpected JSONObject but was " + peek);
                                    // A scalar or array where an object is expected is logged with
                                    // the actual token type and skipped. The default instance
                                    // stays in place.
                                    reader.skipValue();
                                }
                            } catch (Exception e15) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.shopRiskMaterialEntrance\n" + e15.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "isDisableCloseManual":
                            try {
                                entity.isDisableCloseManual = reader.nextInt();
                            } catch (Exception e16) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.isDisableCloseManual\n" + e16.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "closeManualFlag":
                            try {
                                entity.closeManualFlag = reader.nextInt();
                            } catch (Exception e17) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.closeManualFlag\n" + e17.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "closeManualDetail":
                            try {
                                JsonToken peek = reader.peek();
                                if (peek == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.closeManualDetail\nExpected JSONObject but was JsonToken.NULL");
                                    reader.nextNull();
                                    break;
                                } else if (peek == JsonToken.BEGIN_OBJECT) {
                                    entity.closeManualDetail = (CloseManualDetailEntity) closeManualDetailAdapter.read(reader);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.closeManualDetail\nExpected JSONObject but was " + peek);
                                    reader.skipValue();
                                }
                            } catch (Exception e18) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.closeManualDetail\n" + e18.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "firstOrderTimeoutMsg":
                            try {
                                // For this field and for networkInfo, businessStatusInfo and
                                // bizTimeInfo, a JSON null is consumed without logging. No default
                                // was set for these fields, so a null leaves the constructor's
                                // value.
                                JsonToken peek = reader.peek();
                                if (peek == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                } else if (peek == JsonToken.BEGIN_OBJECT) {
                                    // The cast assumes getAdapter returned the concrete generated
                                    // adapter. If it did not, the ClassCastException is caught
                                    // below, logged, and the object is skipped. Using readNullable
                                    // lets that adapter return null for a malformed object instead
                                    // of a filled one.
                                    entity.firstOrderTimeoutMsg = ((FirstOrderTimeoutNoticeEntity_TypeAdapter) firstOrderTimeoutAdapter).readNullable(reader);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.firstOrderTimeoutMsg\nExpected JSONObject but was " + peek);
                                    reader.skipValue();
                                }
                            } catch (Exception e19) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.firstOrderTimeoutMsg\n" + e19.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "firstOnline":
                            try {
                                entity.firstOnline = reader.nextInt();
                            } catch (Exception e20) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.firstOnline\n" + e20.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "firstOnlineInfo":
                            try {
                                JsonToken peek = reader.peek();
                                if (peek == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.firstOnlineInfo\nExpected JSONObject but was JsonToken.NULL");
                                    reader.nextNull();
                                    break;
                                } else if (peek == JsonToken.BEGIN_OBJECT) {
                                    entity.firstOnlineInfo = (ShopFirstOnlineEntity) firstOnlineAdapter.read(reader);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.firstOnlineInfo\nExpected JSONObject but was " + peek);
                                    reader.skipValue();
                                }
                            } catch (Exception e21) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.firstOnlineInfo\n" + e21.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "shopOnlineStatusMsgV2":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }
                                entity.shopOnlineStatusMsgV2 = reader.nextString();
                            } catch (Exception e22) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.shopOnlineStatusMsgV2\n" + e22.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "shopOnlineStatusDescV2":
                            try {
                                // This uses if/else instead of break but has the same effect as
                                // the other string cases: a JSON null is consumed and the field is
                                // left unchanged.
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    entity.shopOnlineStatusDescV2 = reader.nextString();
                                }
                            } catch (Exception e22) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.shopOnlineStatusDescV2\n" + e22.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "networkInfo":
                            try {
                                JsonToken peek = reader.peek();
                                if (peek == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                } else if (peek == JsonToken.BEGIN_OBJECT) {
                                    // This is the same cast-and-readNullable path as
                                    // firstOrderTimeoutMsg. The three detail-info fields each use
                                    // their own local adapter, even though all three are the same
                                    // class.
                                    entity.networkInfo = ((ShopOnlineDetailInfoEntity_TypeAdapter) networkInfoAdapter).readNullable(reader);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.networkInfo\nExpected JSONObject but was " + peek);
                                    reader.skipValue();
                                }
                            } catch (Exception e22) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.networkInfo\n" + e22.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "businessStatusInfo":
                            try {
                                JsonToken peek = reader.peek();
                                if (peek == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                } else if (peek == JsonToken.BEGIN_OBJECT) {
                                    entity.businessStatusInfo = ((ShopOnlineDetailInfoEntity_TypeAdapter) businessStatusInfoAdapter).readNullable(reader);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.businessStatusInfo\nExpected JSONObject but was " + peek);
                                    reader.skipValue();
                                }
                            } catch (Exception e22) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.businessStatusInfo\n" + e22.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "bizTimeInfo":
                            try {
                                JsonToken peek = reader.peek();
                                if (peek == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                } else if (peek == JsonToken.BEGIN_OBJECT) {
                                    entity.bizTimeInfo = ((ShopOnlineDetailInfoEntity_TypeAdapter) bizTimeInfoAdapter).readNullable(reader);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.bizTimeInfo\nExpected JSONObject but was " + peek);
                                    reader.skipValue();
                                }
                            } catch (Exception e22) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.bizTimeInfo\n" + e22.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "shopBusyState":
                            try {
                                JsonToken peek = reader.peek();
                                if (peek == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.shopBusyState\nExpected JSONObject but was JsonToken.NULL");
                                    reader.nextNull();
                                    break;
                                } else if (peek == JsonToken.BEGIN_OBJECT) {
                                    entity.shopBusyState = (ShopBusyStatusEntity) busyStateAdapter.read(reader);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.shopBusyState\nExpected JSONObject but was " + peek);
                                    reader.skipValue();
                                }
                            } catch (Exception e22) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.shopBusyState\n" + e22.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "isSupportAppeal":
                            try {
                                // Three encodings are accepted. A string goes through
                                // Boolean.parseBoolean, so "TRUE" gives true and "yes" gives
                                // false. A number goes through nextInt, so 0 gives false and 2
                                // gives true, while 1.5 throws and is skipped. Anything else goes
                                // to nextBoolean.
                                JsonToken peek = reader.peek();
                                if (peek == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                } else if (peek == JsonToken.STRING) {
                                    entity.isSupportAppeal = Boolean.parseBoolean(reader.nextString());
                                } else if (peek == JsonToken.NUMBER) {
                                    entity.isSupportAppeal = reader.nextInt() != 0;
                                } else {
                                    // An object or array reaching nextBoolean throws and is
                                    // skipped by the catch, leaving the default false.
                                    entity.isSupportAppeal = reader.nextBoolean();
                                }
                            } catch (Exception e22) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity.isSupportAppeal\n" + e22.getMessage());
                                reader.skipValue();
                            }
                            break;
                        // Unknown keys are skipped value and all, so new server fields do not
                        // break parsing.
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                // This consumes the object's closing brace. It must come after the loop, because
                // hasNext returns false only once the end of the object is reached.
                reader.endObject();
            } catch (Exception ex) {
                // This catch handles failures outside the per-field catches, such as beginObject
                // on a non-object or a skipValue inside a field catch that itself throws. With
                // nullable set, the value is skipped and null is returned, so a parent's
                // readNullable receives no object at all.
                if (nullable) {
                    reader.skipValue();
                    return null;
                }
                // Without nullable, the value is skipped and execution falls through to return the
                // entity. That entity holds its defaults plus whatever fields were assigned before
                // the exception.
                reader.skipValue();
            }
        }
        // This is reached on a successful parse, when the reader is null, and on a non-nullable
        // failure. Only the nullable failure path returns null.
        return entity;
    }
}
