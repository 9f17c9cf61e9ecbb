/*
 * Converts RefundApplyInfo objects to and from JSON for the app.json2 parser. write emits a fixed
 * sequence of keys, and read rebuilds an object from keys in any order. read(reader, readNull) is
 * the single parsing path. readNullable enters it with readNull true and the plain read with
 * false, and the flag matters only when the object as a whole fails: it decides between returning
 * null and returning the partly filled entity. Nested values go through adapters from
 * JsonParser2.getAdapter, so element shapes are defined there. Each parse starts from a fresh,
 * preset entity, so calls share no parsing state.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.garmetro.didi.global.merchant.business.common.entity.GrayEntity_TypeAdapter;
import com.garmetro.didi.global.merchant.business.order.entity.MissWrongRuleInfoEntity;
import com.garmetro.didi.global.merchant.business.order.entity.MissWrongRuleInfoEntity_TypeAdapter;

import app.merchant.config.VersionedConfig;
import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Streams RefundApplyInfo to and from JSON one field at a time. Reading is tolerant: a malformed
 * field is logged through JsonErrorLogger and skipped, so one bad value costs only that field and
 * the rest of the object still loads.
 */
@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class OrderRefundEntity_TypeAdapter extends NullableTypeAdapter<RefundApplyInfo> {
    private static final String TAG = "OrderRefundEntity_TypeAdapterTAG";
    private StringBuilder stringBuilder = null;

    /**
     * Passing true makes a failure of the whole object yield null instead of a partly filled
     * entity. A null reader still yields the preset entity, not null, because that path never
     * reaches the failure handler.
     */
    @Override
    public RefundApplyInfo readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    /**
     * Keys come out in a fixed order. Scalar keys are always written, while object and list keys
     * are written only when their field is non-null.
     */
    @Override
    public void write(JsonWriter writer, RefundApplyInfo entity) throws IOException {
        // A null entity becomes the JSON literal null. Reading that back, beginObject throws and
        // the outer handler skips the null. readNullable then returns null, while read(reader)
        // returns a default-filled entity.
        if (entity == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // For a String field that is null, JsonWriter.value writes a JSON null. read consumes that
        // with nextNull, so a null applyId written here comes back as the "" default.
        writer.name("applyId").value(entity.applyId);
        writer.name("applyRefundTs").value(entity.applyRefundTs);
        writer.name("applyResult").value(entity.applyResult);
        writer.name("applyRefundTime").value(entity.applyRefundTime);
        writer.name("refundActionType").value(entity.refundActionType);
        // When an object or list field is null its key is omitted, so on read the field keeps what
        // read() preset. For applyItems that preset is an empty list, so a null applyItems comes
        // back as an empty list.
        if (entity.applyItems != null) {
            writer.name("applyItems");
            writer.beginArray();
            // The element adapter is fetched once before the loop. Every item is handed to it as
            // is, including any null element, whose output is up to that adapter.
            TypeAdapter<OrderDishesItemEntity> TypeAdapter = JsonParser2.getAdapter(OrderDishesItemEntity.class);
            for (OrderDishesItemEntity item : entity.applyItems) {
                TypeAdapter.write(writer, item);
            }
            writer.endArray();
        }
        if (entity.applyReasonInfo != null) {
            writer.name("applyReasonInfo");
            TypeAdapter<CustomerRefundReasonEntity> TypeAdapter = JsonParser2.getAdapter(CustomerRefundReasonEntity.class);
            TypeAdapter.write(writer, entity.applyReasonInfo);
        }
        // Whatever rows priceList holds, the output is an empty JSON array. read then builds an
        // empty priceList from it, so the rows do not come back.
        if (entity.priceList != null) {
            writer.name("priceList");
            writer.beginArray();
            //暂不支持该类型序列化
            writer.endArray();
        }
        // Written as an array of arrays, mirroring the nested list. A null row becomes a JSON
        // null, which read consumes and drops, so [[a], null, [b]] comes back with two rows.
        if (entity.settlementList != null) {
            writer.name("settlementList");
            TypeAdapter<OrderFeeSettlePrice> settleAdapter = JsonParser2.getAdapter(OrderFeeSettlePrice.class);
            writer.beginArray();
            for (java.util.List<OrderFeeSettlePrice> row : entity.settlementList) {
                if (row == null) {
                    writer.nullValue();
                    continue;
                }
                writer.beginArray();
                for (OrderFeeSettlePrice item : row) {
                    settleAdapter.write(writer, item);
                }
                writer.endArray();
            }
            writer.endArray();
        }
        // These three String keys are always written. read gives them no preset, so a JSON null
        // for them leaves the field as the RefundApplyInfo constructor set it.
        writer.name("sealedStatus").value(entity.sealedStatus);
        writer.name("refundReason").value(entity.refundReason);
        writer.name("judgeRes").value(entity.judgeRes);
        if (entity.refuseInfo != null) {
            writer.name("refuseInfo");
            TypeAdapter<ShopRefuseRefundReasonEntity> TypeAdapter = JsonParser2.getAdapter(ShopRefuseRefundReasonEntity.class);
            TypeAdapter.write(writer, entity.refuseInfo);
        }
        if (entity.gatedLaunch != null) {
            writer.name("gatedLaunch");
            TypeAdapter<VersionedConfig> TypeAdapter = JsonParser2.getAdapter(VersionedConfig.class);
            TypeAdapter.write(writer, entity.gatedLaunch);
        }
        if (entity.missWrongRuleInfo != null) {
            writer.name("missWrongRuleInfo");
            TypeAdapter<MissWrongRuleInfoEntity> TypeAdapter = JsonParser2.getAdapter(MissWrongRuleInfoEntity.class);
            TypeAdapter.write(writer, entity.missWrongRuleInfo);
        }
        // The flags are written as JSON booleans, although read also accepts strings and numbers
        // for them.
        writer.name("isInRefundWhitelist").value(entity.isInRefundWhitelist);
        writer.name("allowEditRefundAmount").value(entity.allowEditRefundAmount);
        writer.name("showAppealButton").value(entity.showAppealButton);
        // appealInfo is omitted when null, but read presets it from its adapter. A null appealInfo
        // therefore comes back as whatever that adapter returns for a null reader, not as a
        // guaranteed null.
        if (entity.appealInfo != null) {
            writer.name("appealInfo");
            TypeAdapter<OrderStatusInfo> TypeAdapter = JsonParser2.getAdapter(OrderStatusInfo.class);
            TypeAdapter.write(writer, entity.appealInfo);
        }
        writer.endObject();
    }

    /**
     * Creates a new entity on every call and presets defaults before touching the reader. It then
     * fills fields from whatever keys the object contains. readNull affects only the outcome when
     * the object as a whole cannot be read.
     */
    @Override
    public RefundApplyInfo read(JsonReader reader, boolean readNull) throws IOException {
        // The string fields start as "" and the two numeric fields as -1, so a key that is absent,
        // null or malformed leaves a recognisable value. For example, {"applyRefundTs":"abc"}
        // fails in nextLong, is logged, and leaves applyRefundTs at -1.
        RefundApplyInfo entity = new RefundApplyInfo();entity.applyId = "";
        entity.applyRefundTs = -1L;
        entity.applyResult = "";
        entity.applyRefundTime = "";
        entity.refundActionType = -1;
        // applyItems starts as an empty list and is only appended to, never replaced, so it is
        // never null after read. A repeated applyItems key adds to the items already read: two
        // keys with 2 and 3 items give 5.
        entity.applyItems = new ArrayList();
        // Adapters for every nested type are fetched once up front, so the element loops below
        // reuse them instead of looking one up per item.
        TypeAdapter<OrderDishesItemEntity> itemTypeAdapter = JsonParser2.getAdapter(OrderDishesItemEntity.class);
        TypeAdapter<CustomerRefundReasonEntity> applyReasonInfoTypeAdapter = JsonParser2.getAdapter(CustomerRefundReasonEntity.class);
        TypeAdapter<OrderFeeDetailItem> feeDetailItemTypeAdapter = JsonParser2.getAdapter(OrderFeeDetailItem.class);
        TypeAdapter<OrderFeeSettlePrice> settlePriceTypeAdapter = JsonParser2.getAdapter(OrderFeeSettlePrice.class);
        TypeAdapter<ShopRefuseRefundReasonEntity> refuseInfoTypeAdapter = JsonParser2.getAdapter(ShopRefuseRefundReasonEntity.class);
        TypeAdapter<VersionedConfig> gatedLaunchTypeAdapter = JsonParser2.getAdapter(VersionedConfig.class);
        TypeAdapter<MissWrongRuleInfoEntity> missWrongRuleInfoTypeAdapter = JsonParser2.getAdapter(MissWrongRuleInfoEntity.class);
        // The three flags start false and keep that value unless a key sets them.
        entity.isInRefundWhitelist = false;
        entity.allowEditRefundAmount = false;
        entity.showAppealButton = false;
        TypeAdapter<OrderStatusInfo> appealInfoTypeAdapter = JsonParser2.getAdapter(OrderStatusInfo.class);
        // Unlike the other object fields, appealInfo is filled before parsing by calling its
        // adapter with a null reader. It therefore holds that adapter's result even when the JSON
        // has no appealInfo key.
        entity.appealInfo = appealInfoTypeAdapter.read(null);
        // A null reader skips parsing entirely, and the preset entity is returned whatever
        // readNull says.
        if (reader != null) {
            try {
                // beginObject throws for any value that is not an object, a JSON null included.
                // That failure is caught by the outer handler, not by a per-field one.
                reader.beginObject();
                while (reader.hasNext()) {
                    String nextName = reader.nextName();
                    // Keys are matched by exact, case-sensitive name, so their order in the JSON
                    // does not matter. A repeated scalar key simply overwrites the earlier value.
                    switch (nextName) {
                        case "applyId":
                            try {
                                // A JSON null is consumed and ignored, so applyId keeps its ""
                                // preset. nextString also accepts a number token and returns its
                                // text, so 123 becomes "123".
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();

                                } else {
                                    entity.applyId = reader.nextString();

                                }
                            } catch (Exception e) {
                                // The log entry names the field as OrderRefundEntity.applyId and
                                // adds the exception message. skipValue then consumes the
                                // offending value, so the next nextName reads the following key.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderRefundEntity" + "." + "applyId" + "\n" + e.getMessage());
                                reader.skipValue();

                            }

                            break;
                        case "applyRefundTs":
                            try {
                                // There is no null check here. A JSON null makes nextLong throw,
                                // the catch logs it and skips the null, and applyRefundTs stays
                                // -1. A quoted whole number such as "42" is accepted by nextLong.
                                entity.applyRefundTs = reader.nextLong();

                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderRefundEntity" + "." + "applyRefundTs" + "\n" + e.getMessage());
                                reader.skipValue();

                            }

                            break;
                        case "applyResult":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();

                                } else {
                                    entity.applyResult = reader.nextString();

                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderRefundEntity" + "." + "applyResult" + "\n" + e.getMessage());
                                reader.skipValue();

                            }

                            break;
                        case "applyRefundTime":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();

                                } else {
                                    entity.applyRefundTime = reader.nextString();

                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderRefundEntity" + "." + "applyRefundTime" + "\n" + e.getMessage());
                                reader.skipValue();

                            }

                            break;
                        case "refundActionType":
                            try {
                                // nextInt throws for values that are not whole or do not fit an
                                // int, such as 2.5 or 3000000000. The catch then keeps the -1
                                // preset.
                                entity.refundActionType = reader.nextInt();

                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderRefundEntity" + "." + "refundActionType" + "\n" + e.getMessage());
                                reader.skipValue();

                            }

                            break;
                        case "applyItems":
                            try {
                                JsonToken token = reader.peek();
                                // Unlike most fields, a null applyItems is logged as an error
                                // before it is consumed. The list stays as it was, empty unless an
                                // earlier applyItems key filled it.
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderRefundEntity" + "." + "applyItems" + "\n" + "Expected JSONArray but was JsonToken.NULL");
                                    reader.nextNull();
                                } else if (token == JsonToken.BEGIN_ARRAY) {
                                    reader.beginArray();
                                    while (reader.hasNext()) {
                                        // Each element has its own try, so one malformed item is
                                        // logged and skipped while the remaining items are still
                                        // read into the list.
                                        try {
                                            entity.applyItems.add(itemTypeAdapter.read(reader));
                                        } catch (Exception e) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderRefundEntity" + "." + "applyItems" + "\n" + e.getMessage());
                                            reader.skipValue();

                                        }

                                    }
                                    reader.endArray();
                                } else {
                                    // A value that is not an array, such as an object or a string,
                                    // is logged with its token type and skipped whole.
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderRefundEntity" + "." + "applyItems" + "\n" + "Expected JSONArray but was " + token);
                                    reader.skipValue();

                                }
                            } catch (Exception e) {
                                // Failures from beginArray, endArray or the skips above reach this
                                // handler. Items added before the failure stay in the list.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderRefundEntity" + "." + "applyItems" + "\n" + e.getMessage());
                                reader.skipValue();
                            }

                            break;
                        case "applyReasonInfo":
                            try {
                                JsonToken peek = reader.peek();
                                if (peek == JsonToken.NULL) {
                                    reader.nextNull();
                                } else if (peek == JsonToken.BEGIN_OBJECT) {
                                    // Only a BEGIN_OBJECT token reaches the nested adapter, so
                                    // that adapter always starts on an object. Null is ignored,
                                    // and any other token type is logged and skipped.
                                    entity.applyReasonInfo = ((CustomerRefundReasonEntity_TypeAdapter)applyReasonInfoTypeAdapter).readNullable(reader);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderRefundEntity" + "." + "applyReasonInfo" + "\n" + "Expected JSONObject but was " + peek);
                                    reader.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderRefundEntity" + "." + "applyReasonInfo" + "\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "priceList":
                            try {
                                JsonToken token = reader.peek();
                                // A null priceList is consumed silently and leaves the field as
                                // constructed, unlike applyItems, which logs the null.
                                if (token == JsonToken.NULL) {
                                    reader.nextNull();
                                } else if (token == JsonToken.BEGIN_ARRAY) {
                                    reader.beginArray();
                                    // A fresh list replaces any earlier value, so if the priceList
                                    // key repeats, only the last array is kept.
                                    entity.priceList = new ArrayList();
                                    while (reader.hasNext()) {
                                        try {
                                            JsonToken peek = reader.peek();
                                            // A null row is consumed and not added, so [[x], null]
                                            // gives a priceList of one row.
                                            if (peek == JsonToken.NULL) {
                                                reader.nextNull();
                                            } else if (peek == JsonToken.BEGIN_ARRAY) {
                                                // Each row is collected in its own list and added to
                                                // priceList only after its endArray succeeds.
                                                // Failures of single elements inside the row are
                                                // caught separately and do not stop the row from
                                                // being added.
                                                ArrayList keyItem = new ArrayList();
                                                reader.beginArray();
                                                while (reader.hasNext()) {
                                                    try {
                                                        keyItem.add(feeDetailItemTypeAdapter.read(reader));
                                                    } catch (Exception e) {
                                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderRefundEntity" + "." + "priceList" + "\n" + e.getMessage());
                                                        reader.skipValue();
                                                    }
                                                }
                                                reader.endArray();
                                                entity.priceList.add(keyItem);
                                            } else {
                                                // A row that is neither an array nor null, such as a
                                                // bare number, is logged and skipped, and the rows
                                                // around it are kept.
                                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderRefundEntity" + "." + "priceList" + "\n" + "Expected JSONArray but was " + peek);
                                                reader.skipValue();
                                            }
                                        } catch (Exception e) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderRefundEntity" + "." + "priceList" + "\n" + e.getMessage());
                                            reader.skipValue();
                                        }
                                    }
                                    reader.endArray();
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderRefundEntity" + "." + "priceList" + "\n" + "Expected JSONArray but was " + token);
                                    reader.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderRefundEntity" + "." + "priceList" + "\n" + e.getMessage());
                                reader.skipValue();
                            }

                            break;
                        case "settlementList":
                            try {
                                JsonToken token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    reader.nextNull();
                                } else if (token == JsonToken.BEGIN_ARRAY) {
                                    reader.beginArray();
                                    // Same nested-array handling as priceList, with
                                    // OrderFeeSettlePrice elements. This is the shape write
                                    // produces, so rows come back in order, minus any null rows.
                                    entity.settlementList = new ArrayList();
                                    while (reader.hasNext()) {
                                        try {
                                            JsonToken peek = reader.peek();
                                            if (peek == JsonToken.NULL) {
                                                reader.nextNull();
                                            } else if (peek == JsonToken.BEGIN_ARRAY) {
                                                ArrayList keyItem = new ArrayList();
                                                reader.beginArray();
                                                while (reader.hasNext()) {
                                                    try {
                                                        keyItem.add(settlePriceTypeAdapter.read(reader));
                                                    } catch (Exception e) {
                                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderRefundEntity" + "." + "settlementList" + "\n" + e.getMessage());
                                                        reader.skipValue();
                                                    }
                                                }
                                                reader.endArray();
                                                entity.settlementList.add(keyItem);
                                            } else {
                                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderRefundEntity" + "." + "settlementList" + "\n" + "Expected JSONArray but was " + peek);
                                                reader.skipValue();
                                            }
                                        } catch (Exception e) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderRefundEntity" + "." + "settlementList" + "\n" + e.getMessage());
                                            reader.skipValue();
                                        }
                                    }
                                    reader.endArray();
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderRefundEntity" + "." + "settlementList" + "\n" + "Expected JSONArray but was " + token);
                                    reader.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderRefundEntity" + "." + "settlementList" + "\n" + e.getMessage());
                                reader.skipValue();
                            }

                            break;
                        case "sealedStatus":
                            try {
                                // A JSON null leaves sealedStatus as the constructor set it, since
                                // read presets no value for this field. A number token is taken as
                                // its text.
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();

                                } else {
                                    entity.sealedStatus = reader.nextString();

                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderRefundEntity" + "." + "sealedStatus" + "\n" + e.getMessage());
                                reader.skipValue();

                            }

                            break;
                        case "refundReason":
                            try {
                                // Same handling as sealedStatus: null is ignored and any value
                                // nextString rejects, such as an object, is logged and skipped.
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();

                                } else {
                                    entity.refundReason = reader.nextString();

                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderRefundEntity" + "." + "refundReason" + "\n" + e.getMessage());
                                reader.skipValue();

                            }

                            break;
                        case "judgeRes":
                            try {
                                // Same string handling as refundReason, with no preset applied by
                                // read.
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();

                                } else {
                                    entity.judgeRes = reader.nextString();

                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderRefundEntity" + "." + "judgeRes" + "\n" + e.getMessage());
                                reader.skipValue();

                            }

                            break;
                        case "refuseInfo":
                            try {
                                JsonToken peek = reader.peek();
                                if (peek == JsonToken.NULL) {
                                    reader.nextNull();
                                } else if (peek == JsonToken.BEGIN_OBJECT) {
                                    // The same object-only rule as applyReasonInfo applies: null
                                    // is ignored, and any other non-object token is logged and
                                    // skipped.
                                    entity.refuseInfo = ((ShopRefuseRefundReasonEntity_TypeAdapter)refuseInfoTypeAdapter).readNullable(reader);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderRefundEntity" + "." + "refuseInfo" + "\n" + "Expected JSONObject but was " + peek);
                                    reader.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderRefundEntity" + "." + "refuseInfo" + "\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "gatedLaunch":
                            try {
                                JsonToken peek = reader.peek();
                                // A null gatedLaunch is ignored, and a non-object value is logged
                                // and skipped, leaving the field as constructed.
                                if (peek == JsonToken.NULL) {
                                    reader.nextNull();
                                } else if (peek == JsonToken.BEGIN_OBJECT) {
                                    entity.gatedLaunch = ((GrayEntity_TypeAdapter)gatedLaunchTypeAdapter).readNullable(reader);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderRefundEntity" + "." + "gatedLaunch" + "\n" + "Expected JSONObject but was " + peek);
                                    reader.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderRefundEntity" + "." + "gatedLaunch" + "\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "missWrongRuleInfo":
                            try {
                                JsonToken peek = reader.peek();
                                if (peek == JsonToken.NULL) {
                                    reader.nextNull();
                                } else if (peek == JsonToken.BEGIN_OBJECT) {
                                    // The same object-only rule applies, so only an object value
                                    // reaches the nested adapter's readNullable.
                                    entity.missWrongRuleInfo = ((MissWrongRuleInfoEntity_TypeAdapter)missWrongRuleInfoTypeAdapter).readNullable(reader);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderRefundEntity" + "." + "missWrongRuleInfo" + "\n" + "Expected JSONObject but was " + peek);
                                    reader.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderRefundEntity" + "." + "missWrongRuleInfo" + "\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "isInRefundWhitelist":
                            try {
                                // Three encodings are accepted. A string goes through
                                // Boolean.parseBoolean, so "TRUE" is true while "yes" or "1" is
                                // false. A number is true when its int value is non-zero, so 1 and
                                // 2 are true and 0 is false.
                                JsonToken token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    reader.nextNull();
                                } else if (token == JsonToken.STRING) {
                                    entity.isInRefundWhitelist = Boolean.parseBoolean(reader.nextString());
                                } else if (token == JsonToken.NUMBER) {
                                    entity.isInRefundWhitelist = reader.nextInt() != 0;
                                } else {
                                    // Any other token, such as an object, makes nextBoolean throw.
                                    // The catch logs it and skipValue drops the whole value,
                                    // leaving the flag false.
                                    entity.isInRefundWhitelist = reader.nextBoolean();

                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderRefundEntity" + "." + "isInRefundWhitelist" + "\n" + e.getMessage());
                                reader.skipValue();

                            }

                            break;
                        case "allowEditRefundAmount":
                            try {
                                // Same string, number and boolean handling as isInRefundWhitelist.
                                // A fractional number such as 0.5 makes nextInt throw, so the flag
                                // keeps false.
                                JsonToken token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    reader.nextNull();
                                } else if (token == JsonToken.STRING) {
                                    entity.allowEditRefundAmount = Boolean.parseBoolean(reader.nextString());
                                } else if (token == JsonToken.NUMBER) {
                                    entity.allowEditRefundAmount = reader.nextInt() != 0;
                                } else {
                                    entity.allowEditRefundAmount = reader.nextBoolean();

                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderRefundEntity" + "." + "allowEditRefundAmount" + "\n" + e.getMessage());
                                reader.skipValue();

                            }

                            break;
                        case "showAppealButton":
                            try {
                                // Same three encodings again, with null or a failed conversion
                                // leaving showAppealButton at false.
                                JsonToken token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    reader.nextNull();
                                } else if (token == JsonToken.STRING) {
                                    entity.showAppealButton = Boolean.parseBoolean(reader.nextString());
                                } else if (token == JsonToken.NUMBER) {
                                    entity.showAppealButton = reader.nextInt() != 0;
                                } else {
                                    entity.showAppealButton = reader.nextBoolean();

                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderRefundEntity" + "." + "showAppealButton" + "\n" + e.getMessage());
                                reader.skipValue();

                            }

                            break;
                        case "appealInfo":
                            try {
                                JsonToken token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    // A JSON null is logged as an error and does not clear
                                    // appealInfo, so the value preset before the loop stays.
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderRefundEntity" + "." + "appealInfo" + "\n" + "Expected JSONObject but was JsonToken.NULL");
                                    reader.nextNull();
                                } else if (token == JsonToken.BEGIN_OBJECT) {
                                    // Here the nested adapter's plain read(reader) is used rather
                                    // than readNullable, so the field takes whatever that read
                                    // returns for the object.
                                    entity.appealInfo = appealInfoTypeAdapter.read(reader);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderRefundEntity" + "." + "appealInfo" + "\n" + "Expected JSONObject but was " + token);
                                    reader.skipValue();

                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.order.model.OrderRefundEntity" + "." + "appealInfo" + "\n" + e.getMessage());
                                reader.skipValue();

                            }

                            break;
                        default:
                            // Keys not listed above are skipped together with their whole value,
                            // nested content included, so they do not disturb the keys that
                            // follow.
                            reader.skipValue();
                            break;
                    }
                }
                // endObject must run before returning, so the caller's reader ends up past this
                // object, for example at the next element when a list of these objects is being
                // read.
                reader.endObject();
                return entity;
            } catch (Exception e) {
                // the object could not be read as a whole: skip it
                if (readNull) {
                    // With readNull true the failed value is skipped and null is returned, so
                    // readNullable callers see null rather than a partial entity.
                    reader.skipValue();

                    return null;
                }
                // With readNull false the value is still skipped, but control falls through to
                // return the entity with whatever fields were set before the failure.
                reader.skipValue();

            }
        }
        // Reached only for a null reader, or after a whole-object failure when readNull is false.
        return entity;
    }

    @Override
    public RefundApplyInfo read(JsonReader reader) throws IOException {
        // With readNull false, both return paths hand back the entity, so this entry point returns
        // no null. A failed object yields the presets plus any fields read before the error.
        return read(reader, false);
    }
}
