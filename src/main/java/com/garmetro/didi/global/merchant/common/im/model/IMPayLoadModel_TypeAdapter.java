/*
 * Converts an OrderSummary to and from JSON, renaming shopId, shopName and createTime to the keys
 * orderShopId, orderShopName and orderCreateTimeInfo. The create-time value is a nested object
 * handled by the TimeOffsetInfoEntity adapter from JsonParser2. write delegates to it, and read
 * uses one fetched instance both to build the default and to parse the nested object. read presets
 * every field, replaces only values that parse, and logs and skips bad values key by key. When the
 * outer structure fails, returnNull decides between null and the partial object.
 */
package com.garmetro.didi.global.merchant.common.im.model;

import androidx.annotation.Keep;

import com.didi.global.merchant.foundation.model.TimeOffsetInfoEntity;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.imchat.OrderSummary;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class IMPayLoadModel_TypeAdapter extends NullableTypeAdapter<OrderSummary> {
    /**
     * Each field error assigns a fresh builder here, so messages never accumulate across fields.
     */
    private StringBuilder sb;
    private static final String TAG = IMPayLoadModel_TypeAdapter.class.getSimpleName() + "TAG";

    /**
     * Use this nullable entry when a broken outer structure should give the caller null.
     */
    @Override
    public OrderSummary readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    /**
     * Accessor names differ from the JSON keys: getShopId goes out as orderShopId and getShopName
     * as orderShopName, matching the cases read looks for.
     */
    @Override
    public void write(JsonWriter jsonWriter, OrderSummary iMPayLoadModel) throws IOException {
        if (iMPayLoadModel == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("orderId").value(iMPayLoadModel.getOrderId());
        jsonWriter.name("orderShopId").value(iMPayLoadModel.getShopId());
        jsonWriter.name("orderShopName").value(iMPayLoadModel.getShopName());
        // createTime is written only when it is non-null. Otherwise the key is left out entirely
        // rather than written as null, and read then keeps its default for it.
        if (iMPayLoadModel.getCreateTime() != null) {
            jsonWriter.name("orderCreateTimeInfo");
            // The name is written first and the nested adapter then supplies the single value that
            // must follow it.
            JsonParser2.getAdapter(TimeOffsetInfoEntity.class).write(jsonWriter, iMPayLoadModel.getCreateTime());
        }
        jsonWriter.name("orderNum").value(iMPayLoadModel.getOrderNum());
        jsonWriter.endObject();
    }

    /**
     * With returnNull false, a broken outer structure yields the preset defaults instead of null.
     */
    @Override
    public OrderSummary read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }

    @Override
    public OrderSummary read(JsonReader jsonReader, boolean returnNull) throws IOException {
        String nextName;
        OrderSummary iMPayLoadModel = new OrderSummary();
        iMPayLoadModel.setOrderId("");
        iMPayLoadModel.setShopId("");
        iMPayLoadModel.setShopName("");
        // The adapter is fetched once and reused below, both for the default and for parsing the
        // nested object.
        TypeAdapter adapter = JsonParser2.getAdapter(TimeOffsetInfoEntity.class);
        // createTime starts as whatever the nested adapter returns for a null reader. It is
        // replaced only when orderCreateTimeInfo holds an object.
        iMPayLoadModel.setCreateTime((TimeOffsetInfoEntity) adapter.read(null));
        iMPayLoadModel.setOrderNum("");
        // Because the presets come first, a null reader still returns the default strings and the
        // default create time.
        if (jsonReader == null) {
            return iMPayLoadModel;
        }
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                nextName = jsonReader.nextName();
                // Keys may arrive in any order, and a repeated key keeps its last parsed value.
                switch (nextName) {
                    case "orderId":
                        try {
                            // The null test runs first; nextNull consumes the null and orderId
                            // stays "". A number such as 1024 is stored as "1024".
                            if (jsonReader.peek() != JsonToken.NULL) {
                                iMPayLoadModel.setOrderId(jsonReader.nextString());
                                break;
                            }
                            jsonReader.nextNull();
                            break;
                        } catch (Exception e) {
                            // Logs the field path with the exception text, then skips the unread
                            // value so the loop can continue with the next key.
                            sb = new StringBuilder();
                            sb.append("\nJSONParserError ERROR_JSON_FIELD\n");
                            sb.append("com.garmetro.didi.global.merchant.common.im.model.IMPayLoadModel.orderId\n");
                            sb.append(e.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            jsonReader.skipValue();
                            break;
                        }
                    case "orderNum":
                        try {
                            if (jsonReader.peek() != JsonToken.NULL) {
                                // orderNum is read as text like the other string keys, so a
                                // numeric value keeps its digits as a string.
                                iMPayLoadModel.setOrderNum(jsonReader.nextString());
                                break;
                            }
                            jsonReader.nextNull();
                            break;
                        } catch (Exception e) {
                            sb = new StringBuilder();
                            sb.append("\nJSONParserError ERROR_JSON_FIELD\n");
                            sb.append("com.garmetro.didi.global.merchant.common.im.model.IMPayLoadModel.orderNum\n");
                            sb.append(e.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            jsonReader.skipValue();
                            break;
                        }
                    case "orderShopId":
                        try {
                            if (jsonReader.peek() != JsonToken.NULL) {
                                // The JSON key orderShopId fills the entity's shopId.
                                iMPayLoadModel.setShopId(jsonReader.nextString());
                                break;
                            }
                            jsonReader.nextNull();
                            break;
                        } catch (Exception e) {
                            sb = new StringBuilder();
                            sb.append("\nJSONParserError ERROR_JSON_FIELD\n");
                            sb.append("com.garmetro.didi.global.merchant.common.im.model.IMPayLoadModel.orderShopId\n");
                            sb.append(e.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            jsonReader.skipValue();
                            break;
                        }
                    case "orderShopName":
                        try {
                            if (jsonReader.peek() != JsonToken.NULL) {
                                // The JSON key orderShopName fills the entity's shopName; a null
                                // leaves it as "".
                                iMPayLoadModel.setShopName(jsonReader.nextString());
                                break;
                            }
                            jsonReader.nextNull();
                            break;
                        } catch (Exception e) {
                            sb = new StringBuilder();
                            sb.append("\nJSONParserError ERROR_JSON_FIELD\n");
                            sb.append("com.garmetro.didi.global.merchant.common.im.model.IMPayLoadModel.orderShopName\n");
                            sb.append(e.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            jsonReader.skipValue();
                            break;
                        }
                    // Unlike the string keys, a null here is reported as an error with the message
                    // "Expected JSONObject but was JsonToken.NULL" and then consumed. createTime
                    // keeps its default.
                    case "orderCreateTimeInfo":
                            try {
                                JsonToken peek = jsonReader.peek();
                                if (peek == JsonToken.NULL) {
                                    sb = new StringBuilder();
                                    sb.append("\nJSONParserError ERROR_JSON_FIELD\n");
                                    sb.append("com.garmetro.didi.global.merchant.common.im.model.IMPayLoadModel.orderCreateTimeInfo\n");
                                    sb.append("Expected JSONObject but was JsonToken.NULL");
                                    JsonErrorLogger.logError(sb.toString());
                                    jsonReader.nextNull();
                                } else if (peek == JsonToken.BEGIN_OBJECT) {
                                    // Only an object token is handed to the nested adapter, so
                                    // that adapter always starts at a BEGIN_OBJECT.
                                    iMPayLoadModel.setCreateTime((TimeOffsetInfoEntity) adapter.read(jsonReader));
                                } else {
                                    // Strings, numbers, booleans and arrays are logged with the
                                    // actual token, for example "Expected JSONObject but was
                                    // STRING", and then skipped.
                                    sb = new StringBuilder();
                                    sb.append("\nJSONParserError ERROR_JSON_FIELD\n");
                                    sb.append("com.garmetro.didi.global.merchant.common.im.model.IMPayLoadModel.orderCreateTimeInfo\n");
                                    sb.append("Expected JSONObject but was ");
                                    sb.append(peek);
                                    JsonErrorLogger.logError(sb.toString());
                                    jsonReader.skipValue();
                                }
                            }catch (Exception e) {
                            // Reached when the nested adapter throws. The error is logged with the
                            // field path, and skipValue is called before the loop moves on.
                            sb = new StringBuilder();
                            sb.append("\nJSONParserError ERROR_JSON_FIELD\n");
                            sb.append("com.garmetro.didi.global.merchant.common.im.model.IMPayLoadModel.orderCreateTimeInfo\n");
                            sb.append(e.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            jsonReader.skipValue();
                        }
                        // This single break after the try/catch ends the case for all three token
                        // branches and for the catch.
                        break;
                    default:
                        // Unknown keys are skipped whole, nested objects and arrays included.
                        jsonReader.skipValue();
                        break;
                }
            }
            // endObject consumes the closing brace, leaving the reader just after this object.
            jsonReader.endObject();
        } catch (Exception e) {
            // A structural failure, such as input that is a string instead of an object, is
            // consumed by skipValue. readNullable then returns null, and read returns the preset
            // defaults.
            if (returnNull) {
                jsonReader.skipValue();
                return null;
            }
            jsonReader.skipValue();
        }
        return iMPayLoadModel;
    }
}
