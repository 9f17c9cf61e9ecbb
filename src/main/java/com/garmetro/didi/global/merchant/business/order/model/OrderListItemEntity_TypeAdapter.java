/*
 * Serializes an OrderListItemEntity to JSON and reads one back with Gson's streaming JsonReader
 * and JsonWriter, fetching an adapter from JsonParser2 for each nested object and list element.
 * write always emits the scalar fields, but emits nested objects and arrays only when they are
 * non-null. Reading starts from a fully defaulted entity and overwrites only the keys that arrive
 * with usable values. A malformed field is reported through JsonErrorLogger and skipped, so it
 * costs only that field and not the whole item. readNullable and read differ only in the flag they
 * pass to the shared three-argument read, which decides whether an unreadable object becomes null
 * or a defaulted entity.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import com.didi.global.merchant.foundation.model.TimeOffsetInfoEntity;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.garmetro.didi.global.merchant.business.order.entity.OrderTagEntity2;

import java.io.IOException;
import java.util.ArrayList;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class OrderListItemEntity_TypeAdapter extends NullableTypeAdapter<OrderListItemEntity> {
    private static final String TAG = "OrderListItemEntity_TypeAdapterTAG";
    private StringBuilder sb;

    /**
     * Writes one JSON object with its keys in the order of the statements below. read does not
     * rely on that order because it dispatches on each name as it arrives. The JSON shape of each
     * nested type is decided by the adapter JsonParser2 returns for it, not here.
     */
    @Override
    public void write(JsonWriter writer, OrderListItemEntity obj) throws IOException {
        // A null entity becomes a JSON null rather than an empty object, and the early return
        // keeps beginObject from being called.
        if (obj == null) {
            writer.nullValue();
            
            return;
        }
        // One local is shared by the three array loops. Each array block reassigns it just before
        // its loop, so each loop uses the adapter for its own element type.
        TypeAdapter adapter;
        writer.beginObject();
        // Scalar and string fields are written even when they still hold read's defaults, so an
        // entity read from no data comes back out as "orderId": "", "orderIndex": -1 and so on. A
        // null String field goes through JsonWriter.value, which emits a JSON null for it.
        writer.name("orderId").value(obj.orderId);
        writer.name("shopId").value(obj.shopId);
        writer.name("orderIndex").value(obj.orderIndex);
        writer.name("displayNum").value(obj.displayNum);
        writer.name("orderStatus").value(obj.orderStatus);
        writer.name("deliveryStatus").value(obj.deliveryStatus);
        writer.name("displayStatus").value(obj.displayStatus);
        writer.name("highlight").value(obj.highlight);
        writer.name("highlightType").value(obj.highlightType);
        writer.name("reason").value(obj.reason);
        // A nested object is written only when present. A null one leaves its key out entirely
        // instead of writing null, and read then keeps the default that type's adapter returned
        // from read(null).
        if (obj.displayInfo != null) {
            writer.name("displayInfo");
            JsonParser2.getAdapter(OrderDisplayInfoEntity.class).write(writer, obj.displayInfo);
        }
        if (obj.countDownInfo != null) {
            writer.name("countDownInfo");
            JsonParser2.getAdapter(OrderCountDownInfoEntity.class).write(writer, obj.countDownInfo);
        }
        // Arrays are written element by element with the element adapter. A null list drops the
        // key, while an empty list writes "actions": []. On read, both cases end with an empty
        // actions list, because read creates that list before parsing.
        if (obj.actions != null) {
            writer.name("actions").beginArray();
            adapter = JsonParser2.getAdapter(OrderActionEntity.class);
            for (OrderActionEntity item : obj.actions) {
                adapter.write(writer, item);
            }
            writer.endArray();
        }
        if (obj.itemReadyEtaOffsetInfo != null) {
            writer.name("itemReadyEtaOffsetInfo");
            JsonParser2.getAdapter(TimeOffsetInfoEntity.class).write(writer, obj.itemReadyEtaOffsetInfo);
        }
        if (obj.shopConfirmTimeOffsetInfo != null) {
            writer.name("shopConfirmTimeOffsetInfo");
            JsonParser2.getAdapter(TimeOffsetInfoEntity.class).write(writer, obj.shopConfirmTimeOffsetInfo);
        }
        if (obj.createTimeOffsetInfo != null) {
            writer.name("createTimeOffsetInfo");
            JsonParser2.getAdapter(TimeOffsetInfoEntity.class).write(writer, obj.createTimeOffsetInfo);
        }
        writer.name("remark").value(obj.remark);
        // The field is printed but the key is "isPrinted". read's switch matches this same key, so
        // renaming it on only one side would stop the value from round-tripping.
        writer.name("isPrinted").value(obj.printed);
        writer.name("expectedIncomeDisplay").value(obj.expectedIncomeDisplay);
        writer.name("orderIncome").value(obj.orderIncome);
        writer.name("orderIncomeDisplay").value(obj.orderIncomeDisplay);
        writer.name("subtotalDisplay").value(obj.subtotalDisplay);
        if (obj.receiverInfo != null) {
            writer.name("receiverInfo");
            JsonParser2.getAdapter(OrderCustomerInfoEntity.class).write(writer, obj.receiverInfo);
        }
        // extActions uses the same OrderActionEntity adapter as actions. Unlike actions, read
        // gives it no default list, so when it is null here the key is omitted and read leaves the
        // field as the new entity had it.
        if (obj.extActions != null) {
            writer.name("extActions").beginArray();
            adapter = JsonParser2.getAdapter(OrderActionEntity.class);
            for (OrderActionEntity item : obj.extActions) {
                adapter.write(writer, item);
            }
            writer.endArray();
        }
        if (obj.total != null) {
            writer.name("total");
            JsonParser2.getAdapter(OrderFeeEntity.class).write(writer, obj.total);
        }
        if (obj.payTag != null) {
            writer.name("payTag");
            JsonParser2.getAdapter(OrderPayTagEntity.class).write(writer, obj.payTag);
        }
        if (obj.statusTags != null) {
            // The list field is statusTags but the key written and read back is "statusTag".
            writer.name("statusTag").beginArray();
            adapter = JsonParser2.getAdapter(OrderTagEntity2.class);
            for (OrderTagEntity2 item : obj.statusTags) {
                adapter.write(writer, item);
            }
            writer.endArray();
        }
        writer.name("deliveryType").value(obj.deliveryType);
        writer.name("deliveryTypeText").value(obj.deliveryTypeText);
        writer.name("initiator").value(obj.initiator);
        writer.name("responsible").value(obj.responsible);
        writer.name("incomeReduce").value(obj.incomeReduce);
        writer.name("incomeReduceDisplay").value(obj.incomeReduceDisplay);
        writer.name("sourceDescription").value(obj.sourceDescription);
        if (obj.appealInfo != null) {
            writer.name("appealInfo");
            JsonParser2.getAdapter(OrderAppealInfoEntity.class).write(writer, obj.appealInfo);
        }
        writer.endObject();
    }

    /**
     * Asks the shared read to return null when the object itself can't be read, instead of a
     * defaulted entity.
     */
    @Override
    public OrderListItemEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    /**
     * Gson's standard entry point. Its fallback paths return the entity, defaulted or partly
     * filled, rather than null.
     */
    @Override
    public OrderListItemEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    /**
     * Works in three phases: assign a default to each field that has one, stream the object's keys
     * into the entity, then after a failure outside the per-field handlers choose between null and
     * the entity by isNullable. Errors inside a single value are caught by that key's case. The
     * last phase is therefore reached mainly when the object itself can't be opened or walked,
     * such as a top-level null or a string where the object should be.
     */
    @Override
    public OrderListItemEntity read(JsonReader reader, boolean isNullable) throws IOException {
        // These defaults are what a key that is missing, null or malformed leaves behind: string
        // fields become "" and numeric fields -1.
        OrderListItemEntity entity = new OrderListItemEntity();
        entity.orderId = "";
        entity.shopId = "";
        // -1 marks a numeric value the payload didn't supply. After reading, a payload that sends
        // -1 looks the same as one that omits the key.
        entity.orderIndex = -1;
        entity.displayNum = "";
        entity.orderStatus = -1;
        entity.deliveryStatus = -1;
        entity.displayStatus = -1;
        entity.highlight = -1;
        entity.highlightType = -1;
        entity.reason = "";
        // Each nested object field starts as whatever its adapter's read returns for a null
        // reader; this class's own read returns a defaulted entity in that case. The adapter is
        // kept in a local so the matching case below reuses it rather than looking it up again.
        TypeAdapter displayInfoAdapter = JsonParser2.getAdapter(OrderDisplayInfoEntity.class);
        entity.displayInfo = (OrderDisplayInfoEntity) displayInfoAdapter.read(null);
        TypeAdapter countDownInfoAdapter = JsonParser2.getAdapter(OrderCountDownInfoEntity.class);
        entity.countDownInfo = (OrderCountDownInfoEntity) countDownInfoAdapter.read(null);
        // The list is created before parsing so the "actions" case can append to it directly, and
        // so a missing, null or non-array "actions" still leaves an empty list rather than null.
        entity.actions = new ArrayList<>();
        // Element adapters are fetched once per call and reused for every element of the array,
        // not looked up per element.
        TypeAdapter actionAdapter = JsonParser2.getAdapter(OrderActionEntity.class);
        TypeAdapter itemReadyEtaAdapter = JsonParser2.getAdapter(TimeOffsetInfoEntity.class);
        entity.itemReadyEtaOffsetInfo = (TimeOffsetInfoEntity) itemReadyEtaAdapter.read(null);
        // Three separate locals are fetched for TimeOffsetInfoEntity, one per time-offset field.
        // Each field gets its own read(null) default and is paired with its own case below.
        TypeAdapter shopConfirmTimeAdapter = JsonParser2.getAdapter(TimeOffsetInfoEntity.class);
        entity.shopConfirmTimeOffsetInfo = (TimeOffsetInfoEntity) shopConfirmTimeAdapter.read(null);
        TypeAdapter createTimeAdapter = JsonParser2.getAdapter(TimeOffsetInfoEntity.class);
        entity.createTimeOffsetInfo = (TimeOffsetInfoEntity) createTimeAdapter.read(null);
        entity.remark = "";
        entity.printed = -1;
        entity.expectedIncomeDisplay = "";
        entity.orderIncome = -1;
        entity.orderIncomeDisplay = "";
        entity.subtotalDisplay = "";
        TypeAdapter receiverInfoAdapter = JsonParser2.getAdapter(OrderCustomerInfoEntity.class);
        entity.receiverInfo = (OrderCustomerInfoEntity) receiverInfoAdapter.read(null);
        // extActions gets an adapter here but no default value. The field keeps whatever the new
        // entity holds until an "extActions" array arrives.
        TypeAdapter extActionAdapter = JsonParser2.getAdapter(OrderActionEntity.class);
        TypeAdapter totalAdapter = JsonParser2.getAdapter(OrderFeeEntity.class);
        entity.total = (OrderFeeEntity) totalAdapter.read(null);
        // payTag likewise gets no default assignment; only a JSON object under "payTag" sets it.
        TypeAdapter payTagAdapter = JsonParser2.getAdapter(OrderPayTagEntity.class);
        // Created up front for the same reason as actions: each "statusTag" element is appended to
        // this list.
        entity.statusTags = new ArrayList<>();
        TypeAdapter statusTagAdapter = JsonParser2.getAdapter(OrderTagEntity2.class);
        entity.deliveryType = -1;
        entity.deliveryTypeText = "";
        entity.initiator = "";
        entity.responsible = "";
        entity.incomeReduce = "";
        entity.incomeReduceDisplay = "";
        entity.sourceDescription = "";
        TypeAdapter appealInfoAdapter = JsonParser2.getAdapter(OrderAppealInfoEntity.class);
        entity.appealInfo = (OrderAppealInfoEntity) appealInfoAdapter.read(null);
        // A null reader skips parsing and falls through to return the defaulted entity, which is
        // how read(null) hands out defaults.
        if (reader != null) {
            try {
                // If the current value isn't an object, beginObject throws and control jumps to
                // the fallback after the catch. For a top-level JSON null, readNullable then
                // returns null and read returns the all-defaults entity.
                reader.beginObject();
                while (reader.hasNext()) {
                    JsonToken token;
                    // Keys may come in any order. A repeated scalar key overwrites, so
                    // {"orderId":"A","orderId":"B"} ends as "B". A repeated "actions" or
                    // "statusTag" appends to the same pre-created list, so two arrays of two
                    // elements give four entries. A repeated "extActions" instead replaces the
                    // list with a new one.
                    switch (reader.nextName()) {
                        case "orderId":
                            // String fields share this pattern. A JSON null is consumed without
                            // logging, and the break leaves the switch with the "" default still
                            // in place; a break inside the try exits the switch, not the while
                            // loop.
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }
                                // nextString also accepts a number and returns its text, so
                                // "orderId": 12 becomes "12". An object or array makes it throw,
                                // which leads to the catch.
                                entity.orderId = reader.nextString();
                            } catch (Exception e) {
                                // The log names the entity's full class and the field, then the
                                // exception message. skipValue then consumes the value nextString
                                // refused, so the next nextName lines up with the following key.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.orderId\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "shopId":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }
                                entity.shopId = reader.nextString();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.shopId\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "orderIndex":
                            try {
                                // Numeric fields have no null check. nextInt accepts a quoted
                                // number such as "7", but it throws on null, true or 7.5. The
                                // catch then logs the error and skips the value, so {"orderIndex":
                                // null} leaves orderIndex at -1.
                                entity.orderIndex = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.orderIndex\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "displayNum":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }
                                entity.displayNum = reader.nextString();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.displayNum\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "orderStatus":
                            try {
                                entity.orderStatus = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.orderStatus\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "deliveryStatus":
                            try {
                                entity.deliveryStatus = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.deliveryStatus\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "displayStatus":
                            try {
                                entity.displayStatus = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.displayStatus\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "highlight":
                            try {
                                entity.highlight = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.highlight\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "highlightType":
                            try {
                                entity.highlightType = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.highlightType\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "reason":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }
                                entity.reason = reader.nextString();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.reason\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "displayInfo":
                            try {
                                // Object fields peek at the token first; only BEGIN_OBJECT is
                                // handed to the nested adapter.
                                token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    // Unlike a string field, a null here is logged as an error. It
                                    // is still consumed, and the default from read(null) stays.
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.displayInfo\nExpected JSONObject but was JsonToken.NULL");
                                    reader.nextNull();
                                } else if (token == JsonToken.BEGIN_OBJECT) {
                                    entity.displayInfo = (OrderDisplayInfoEntity) displayInfoAdapter.read(reader);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.displayInfo\nExpected JSONObject but was " + token);
                                    reader.skipValue();
                                }
                            } catch (Exception e) {
                                // Exceptions thrown from inside the nested adapter land here. The
                                // field keeps its default because the assignment above never
                                // completed.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.displayInfo\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "countDownInfo":
                            try {
                                token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.countDownInfo\nExpected JSONObject but was JsonToken.NULL");
                                    reader.nextNull();
                                } else if (token == JsonToken.BEGIN_OBJECT) {
                                    entity.countDownInfo = (OrderCountDownInfoEntity) countDownInfoAdapter.read(reader);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.countDownInfo\nExpected JSONObject but was " + token);
                                    reader.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.countDownInfo\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        // Array fields check for null and for a non-array before opening the
                        // array, so only a real array is iterated.
                        case "actions":
                            try {
                                token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    // A null array is logged and consumed, and the pre-created
                                    // empty list remains.
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.actions\nExpected JSONArray but was JsonToken.NULL");
                                    reader.nextNull();
                                    break;
                                }
                                // A non-array value, such as an object, is logged and skipped
                                // whole, and no elements are added.
                                if (token != JsonToken.BEGIN_ARRAY) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.actions\nExpected JSONArray but was " + token);
                                    reader.skipValue();
                                    break;
                                }
                                reader.beginArray();
                                // Each element is read by the OrderActionEntity adapter and
                                // appended in array order.
                                while (reader.hasNext()) {
                                    try {
                                        entity.actions.add((OrderActionEntity) actionAdapter.read(reader));
                                    } catch (Exception e) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.actions\n" + e.getMessage());
                                        reader.skipValue();
                                    }
                                }
                                // endArray closes the array only after hasNext reports that no
                                // elements are left.
                                reader.endArray();
                            } catch (Exception e) {
                                // An exception from outside the element handling, such as from
                                // beginArray or endArray, lands here. Elements appended before it
                                // stay in the list.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.actions\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "itemReadyEtaOffsetInfo":
                            try {
                                token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.itemReadyEtaOffsetInfo\nExpected JSONObject but was JsonToken.NULL");
                                    reader.nextNull();
                                } else if (token == JsonToken.BEGIN_OBJECT) {
                                    entity.itemReadyEtaOffsetInfo = (TimeOffsetInfoEntity) itemReadyEtaAdapter.read(reader);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.itemReadyEtaOffsetInfo\nExpected JSONObject but was " + token);
                                    reader.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.itemReadyEtaOffsetInfo\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "shopConfirmTimeOffsetInfo":
                            try {
                                token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.shopConfirmTimeOffsetInfo\nExpected JSONObject but was JsonToken.NULL");
                                    reader.nextNull();
                                } else if (token == JsonToken.BEGIN_OBJECT) {
                                    entity.shopConfirmTimeOffsetInfo = (TimeOffsetInfoEntity) shopConfirmTimeAdapter.read(reader);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.shopConfirmTimeOffsetInfo\nExpected JSONObject but was " + token);
                                    reader.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.shopConfirmTimeOffsetInfo\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "createTimeOffsetInfo":
                            try {
                                token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.createTimeOffsetInfo\nExpected JSONObject but was JsonToken.NULL");
                                    reader.nextNull();
                                } else if (token == JsonToken.BEGIN_OBJECT) {
                                    entity.createTimeOffsetInfo = (TimeOffsetInfoEntity) createTimeAdapter.read(reader);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.createTimeOffsetInfo\nExpected JSONObject but was " + token);
                                    reader.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.createTimeOffsetInfo\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "remark":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }
                                entity.remark = reader.nextString();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.remark\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        // The "isPrinted" key fills the printed field and is read with nextInt
                        // like the other numeric fields, so a JSON true or false fails, is logged
                        // and leaves -1.
                        case "isPrinted":
                            try {
                                entity.printed = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.isPrinted\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "expectedIncomeDisplay":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }
                                entity.expectedIncomeDisplay = reader.nextString();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.expectedIncomeDisplay\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "orderIncome":
                            try {
                                // orderIncome is read with nextInt, so a fractional amount such as
                                // 12.5 fails, is logged and leaves -1. A display string arrives
                                // separately under "orderIncomeDisplay".
                                entity.orderIncome = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.orderIncome\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "orderIncomeDisplay":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }
                                entity.orderIncomeDisplay = reader.nextString();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.orderIncomeDisplay\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "subtotalDisplay":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }
                                entity.subtotalDisplay = reader.nextString();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.subtotalDisplay\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "receiverInfo":
                            try {
                                token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.receiverInfo\nExpected JSONObject but was JsonToken.NULL");
                                    reader.nextNull();
                                } else if (token == JsonToken.BEGIN_OBJECT) {
                                    entity.receiverInfo = (OrderCustomerInfoEntity) receiverInfoAdapter.read(reader);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.receiverInfo\nExpected JSONObject but was " + token);
                                    reader.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.receiverInfo\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "extActions":
                            try {
                                token = reader.peek();
                                // Unlike actions, a null here is consumed without logging, and the
                                // field is left as it was.
                                if (token == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }
                                if (token != JsonToken.BEGIN_ARRAY) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.extActions\nExpected JSONArray but was " + token);
                                    reader.skipValue();
                                    break;
                                }
                                reader.beginArray();
                                // The list is created only after beginArray succeeds. A null or
                                // non-array value therefore never replaces the field, while an
                                // empty array sets it to an empty list.
                                entity.extActions = new ArrayList<>();
                                while (reader.hasNext()) {
                                    try {
                                        entity.extActions.add((OrderActionEntity) extActionAdapter.read(reader));
                                    } catch (Exception e) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.extActions\n" + e.getMessage());
                                        reader.skipValue();
                                    }
                                }
                                reader.endArray();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.extActions\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "total":
                            try {
                                token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.total\nExpected JSONObject but was JsonToken.NULL");
                                    reader.nextNull();
                                } else if (token == JsonToken.BEGIN_OBJECT) {
                                    entity.total = (OrderFeeEntity) totalAdapter.read(reader);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.total\nExpected JSONObject but was " + token);
                                    reader.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.total\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "payTag":
                            try {
                                token = reader.peek();
                                // A null payTag is consumed silently and the field is not
                                // assigned.
                                if (token == JsonToken.NULL) {
                                    reader.nextNull();
                                } else if (token == JsonToken.BEGIN_OBJECT) {
                                    // Reads through readNullable instead of read, so whatever that
                                    // adapter's nullable path returns, null included, is stored in
                                    // payTag. The cast requires the adapter registered for
                                    // OrderPayTagEntity to be an OrderPayTagEntity_TypeAdapter; if
                                    // it is not, the ClassCastException is caught below, logged,
                                    // and the value is skipped.
                                    entity.payTag = ((OrderPayTagEntity_TypeAdapter) payTagAdapter).readNullable(reader);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.payTag\nExpected JSONObject but was " + token);
                                    reader.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.payTag\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        // Same checks as actions: a null is logged, and each element is appended
                        // to the list created before parsing.
                        case "statusTag":
                            try {
                                token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.statusTag\nExpected JSONArray but was JsonToken.NULL");
                                    reader.nextNull();
                                    break;
                                }
                                if (token != JsonToken.BEGIN_ARRAY) {
                                    // A non-array statusTag is logged and skipped, and the empty
                                    // statusTags list stays.
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.statusTag\nExpected JSONArray but was " + token);
                                    reader.skipValue();
                                    break;
                                }
                                reader.beginArray();
                                while (reader.hasNext()) {
                                    try {
                                        entity.statusTags.add((OrderTagEntity2) statusTagAdapter.read(reader));
                                    } catch (Exception e) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.statusTag\n" + e.getMessage());
                                        reader.skipValue();
                                    }
                                }
                                reader.endArray();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.statusTag\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        // deliveryType follows the numeric pattern, so a missing or unusable value
                        // leaves -1.
                        case "deliveryType":
                            try {
                                entity.deliveryType = reader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.deliveryType\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "deliveryTypeText":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }
                                entity.deliveryTypeText = reader.nextString();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.deliveryTypeText\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "initiator":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }
                                entity.initiator = reader.nextString();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.initiator\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "responsible":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }
                                entity.responsible = reader.nextString();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.responsible\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        // incomeReduce is read as a string, so a numeric JSON value arrives here
                        // as its text.
                        case "incomeReduce":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }
                                entity.incomeReduce = reader.nextString();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.incomeReduce\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "incomeReduceDisplay":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }
                                entity.incomeReduceDisplay = reader.nextString();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.incomeReduceDisplay\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "sourceDescription":
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }
                                entity.sourceDescription = reader.nextString();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.sourceDescription\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "appealInfo":
                            try {
                                token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.appealInfo\nExpected JSONObject but was JsonToken.NULL");
                                    reader.nextNull();
                                } else if (token == JsonToken.BEGIN_OBJECT) {
                                    entity.appealInfo = (OrderAppealInfoEntity) appealInfoAdapter.read(reader);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.appealInfo\nExpected JSONObject but was " + token);
                                    reader.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity.appealInfo\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        // Unknown keys are skipped whole, nested objects and arrays included, so
                        // extra keys don't disturb the rest of the parse.
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                // endObject consumes the closing brace. Only after it succeeds is the filled
                // entity returned from inside the try.
                reader.endObject();
                return entity;
            } catch (Exception e) {
                // the object could not be read to its end; fall back below
            }
            // Reached only when an exception escaped the loop or beginObject. skipValue advances
            // the reader past a value before null is returned to nullable callers.
            if (isNullable) {
                reader.skipValue();
                return null;
            }
            // Non-nullable callers get the entity as it stood when the failure happened: the
            // defaults plus any fields read so far.
            reader.skipValue();
        }
        // Reached when reader is null, returning the defaulted entity, or after the non-nullable
        // fallback above.
        return entity;
    }
}
