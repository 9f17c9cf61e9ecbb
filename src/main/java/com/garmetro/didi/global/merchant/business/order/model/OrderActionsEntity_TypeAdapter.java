/*
 * Converts OrderActionConfig to and from a JSON object with four keys: more maps to the
 * moreActions list, and current, delay and delayInfo map to single action fields. Every action
 * value, whether in the list or alone, is handed to the adapter that JsonParser2 returns for
 * OrderActionEntity. This class handles only the surrounding object, the token-type checks and
 * error logging. On reading, each key is parsed in its own try block, and a wrong-typed or failing
 * value is logged and skipped before the loop moves to the next key. The nullable flag chooses
 * between null and a partly filled config when the whole object fails.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@JsonClass(nullable = false, nullRule = 0)
@Keep
public final class OrderActionsEntity_TypeAdapter extends NullableTypeAdapter<OrderActionConfig> {

    
    private static final String TAG = "OrderActionsEntity_TypeAdapterTAG";

    private java.lang.StringBuilder sb;
    
    public OrderActionsEntity_TypeAdapter() {
        super();
    }
    
    
    /**
     * Entry for callers that accept null: a failure escaping the per-key handlers makes read
     * return null.
     */
    @Nullable
    @Override
    public OrderActionConfig readNullable(@Nullable com.google.gson.stream.JsonReader jsonReader) throws java.io.IOException {
        return read(jsonReader, true);
    }
    
    @Override
    public void write(com.google.gson.stream.JsonWriter jsonObjWriter, @Nullable OrderActionConfig result) throws java.io.IOException {
        // A null config becomes JSON null. Otherwise only non-null members are written, so a
        // config whose four members are all null writes {}.
        if (result == null) {
            jsonObjWriter.nullValue();
            return;
        }
        jsonObjWriter.beginObject();
        
        if (result.moreActions != null) {
            jsonObjWriter.name("more").beginArray();
            // The element adapter is looked up once and reused for every list item, and item
            // handling is left entirely to it.
            com.google.gson.TypeAdapter<OrderActionEntity> itemTypeAdapter = JsonParser2.getAdapter(OrderActionEntity.class);
            for (OrderActionEntity data : result.moreActions) {
                itemTypeAdapter.write(jsonObjWriter, data);
            }
            jsonObjWriter.endArray();
        }
        // The single actions are written after the list, in the order current, delay, delayInfo.
        // Each is delegated to a fresh lookup of the same element adapter.
        if (result.currentAction != null) {
            jsonObjWriter.name("current");
            JsonParser2.getAdapter(OrderActionEntity.class).write(jsonObjWriter, result.currentAction);
        }
        if (result.delayAction != null) {
            jsonObjWriter.name("delay");
            JsonParser2.getAdapter(OrderActionEntity.class).write(jsonObjWriter, result.delayAction);
        }
        if (result.delayInfoAction != null) {
            jsonObjWriter.name("delayInfo");
            JsonParser2.getAdapter(OrderActionEntity.class).write(jsonObjWriter, result.delayInfoAction);
        }
        jsonObjWriter.endObject();
    }
    
    @Nullable
    @Override
    public OrderActionConfig read(com.google.gson.stream.JsonReader jsonObjReader, boolean nullable) throws java.io.IOException {
        OrderActionConfig oPojoObj = new OrderActionConfig();
        // Only moreActions gets an empty list here. The three single-action fields keep whatever
        // OrderActionConfig's constructor gives them until their key is read.
        oPojoObj.moreActions = new java.util.ArrayList<>();
        // Four lookups of the same element adapter, one per key. The three used for single objects
        // are cast to OrderActionEntity_TypeAdapter below, so these cases need getAdapter to
        // return that type for OrderActionEntity. A failed cast falls into that key's catch and is
        // logged and skipped.
        final com.google.gson.TypeAdapter<OrderActionEntity> adapterOfOrderActionEntityTypeAdapter = JsonParser2.getAdapter(OrderActionEntity.class);
        final com.google.gson.TypeAdapter<OrderActionEntity> adapterOfOrderActionEntityTypeAdapter1 = JsonParser2.getAdapter(OrderActionEntity.class);
        final com.google.gson.TypeAdapter<OrderActionEntity> adapterOfOrderActionEntityTypeAdapter2 = JsonParser2.getAdapter(OrderActionEntity.class);
        final com.google.gson.TypeAdapter<OrderActionEntity> adapterOfOrderActionEntityTypeAdapter3 = JsonParser2.getAdapter(OrderActionEntity.class);
        if (jsonObjReader != null) {
            try {
                jsonObjReader.beginObject();
                while (jsonObjReader.hasNext()) {
                    String key = jsonObjReader.nextName();
                    // keyIndex stays -1 for any name not listed, which routes the value to the
                    // default branch.
                    int keyIndex = -1;
                    switch(key) {
                        case "more":
                            keyIndex = 0;
                            break;
                        case "current":
                            keyIndex = 1;
                            break;
                        case "delay":
                            keyIndex = 2;
                            break;
                        case "delayInfo":
                            keyIndex = 3;
                            break;
                    }
                    switch(keyIndex) {
                        case 0:
                            try {
                                com.google.gson.stream.JsonToken peek = jsonObjReader.peek();
                                // A null list is logged and consumed, and continue moves to the
                                // next key, leaving moreActions empty. Any non-array value is
                                // logged and skipped the same way.
                                if (peek == com.google.gson.stream.JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderActionsEntity.more\nExpected JSONArray but was JsonToken.NULL");
                                    jsonObjReader.nextNull();
                                    continue;
                                } else if (peek == com.google.gson.stream.JsonToken.BEGIN_ARRAY) {
                                    jsonObjReader.beginArray();
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderActionsEntity.more\nExpected JSONArray but was " + peek);
                                    jsonObjReader.skipValue();
                                    continue;
                                }
                                while (jsonObjReader.hasNext()) {
                                    OrderActionEntity itemVal;
                                    try {
                                        // Each element goes through the one-argument read. For
                                        // OrderActionEntity_TypeAdapter that is the non-nullable
                                        // path, so an element that fails as a whole is still added
                                        // as a partly filled entity. A repeated more key appends
                                        // to the same list.
                                        itemVal = adapterOfOrderActionEntityTypeAdapter.read(jsonObjReader);
                                        oPojoObj.moreActions.add(itemVal);
                                    } catch (Exception e) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderActionsEntity.more\n" + e.getMessage());
                                        // If reading an element throws, it is logged and skipped
                                        // alone, and the following elements still load.
                                        jsonObjReader.skipValue();
                                    }
                                }
                                // Closing the array returns the reader to the enclosing object
                                // before the next name.
                                jsonObjReader.endArray();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderActionsEntity.more\n" + e.getMessage());
                                jsonObjReader.skipValue();
                            }
                            break;
                        case 1:
                            try {
                                com.google.gson.stream.JsonToken peek = jsonObjReader.peek();
                                // A JSON null is consumed without assignment, so currentAction
                                // keeps its constructor value or a value from an earlier duplicate
                                // key.
                                if (peek == com.google.gson.stream.JsonToken.NULL) {
                                    jsonObjReader.nextNull();
                                } else if (peek == com.google.gson.stream.JsonToken.BEGIN_OBJECT) {
                                    // readNullable returns null when the nested object fails as a
                                    // whole, and that null overwrites any earlier currentAction.
                                    oPojoObj.currentAction = ((OrderActionEntity_TypeAdapter) adapterOfOrderActionEntityTypeAdapter1).readNullable(jsonObjReader);
                                } else {
                                    // A scalar or array where an object is expected is logged with
                                    // its token type and skipped, leaving the field unchanged.
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderActionsEntity.current\nExpected JSONObject but was " + peek);
                                    jsonObjReader.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderActionsEntity.current\n" + e.getMessage());
                                jsonObjReader.skipValue();
                            }
                            break;
                        // Same handling as current, applied to delayAction.
                        case 2:
                            try {
                                com.google.gson.stream.JsonToken peek = jsonObjReader.peek();
                                if (peek == com.google.gson.stream.JsonToken.NULL) {
                                    jsonObjReader.nextNull();
                                } else if (peek == com.google.gson.stream.JsonToken.BEGIN_OBJECT) {
                                    oPojoObj.delayAction = ((OrderActionEntity_TypeAdapter) adapterOfOrderActionEntityTypeAdapter2).readNullable(jsonObjReader);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderActionsEntity.delay\nExpected JSONObject but was " + peek);
                                    jsonObjReader.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderActionsEntity.delay\n" + e.getMessage());
                                jsonObjReader.skipValue();
                            }
                            break;
                        // Same handling as current, applied to delayInfoAction.
                        case 3:
                            try {
                                com.google.gson.stream.JsonToken peek = jsonObjReader.peek();
                                if (peek == com.google.gson.stream.JsonToken.NULL) {
                                    jsonObjReader.nextNull();
                                } else if (peek == com.google.gson.stream.JsonToken.BEGIN_OBJECT) {
                                    oPojoObj.delayInfoAction = ((OrderActionEntity_TypeAdapter) adapterOfOrderActionEntityTypeAdapter3).readNullable(jsonObjReader);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderActionsEntity.delayInfo\nExpected JSONObject but was " + peek);
                                    jsonObjReader.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderActionsEntity.delayInfo\n" + e.getMessage());
                                jsonObjReader.skipValue();
                            }
                            break;
                        default:
                            // Unknown keys are skipped whole, nested values included.
                            jsonObjReader.skipValue();
                            break;
                    }
                }
                jsonObjReader.endObject();
            } catch (Exception e) {
                // A failure outside the per-key handlers, such as a JSON null or a non-object
                // where the config is expected, lands here. skipValue consumes that value, then
                // the result is null or the partly filled config depending on nullable.
                if (nullable) {
                    jsonObjReader.skipValue();
                    return null;
                } else {
                    jsonObjReader.skipValue();
                }
            }
        }
        return oPojoObj;
    }
    
    /**
     * Default entry with nullable false, so a failed object yields the partly filled config rather
     * than null.
     */
    @Nullable
    @Override
    public OrderActionConfig read(com.google.gson.stream.JsonReader jsonObjReader) throws java.io.IOException {
        return read(jsonObjReader, false);
    }
}
