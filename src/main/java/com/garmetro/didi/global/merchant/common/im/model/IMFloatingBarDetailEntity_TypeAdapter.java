/*
 * Maps an OrderCardInfo to and from a JSON object with eight keys, seven strings plus the
 * enableJump flag, using the entity's getters and setters. read(reader, returnNull) is the one
 * parser behind both read and readNullable. It presets every field, walks the object's keys in
 * whatever order they arrive, and replaces only the fields whose values parse. Each key is parsed
 * inside its own try block, so a bad value is logged and skipped while the rest still load.
 * enableJump is the lenient field and accepts a boolean, a number or a string.
 */
package com.garmetro.didi.global.merchant.common.im.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.imchat.OrderCardInfo;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class IMFloatingBarDetailEntity_TypeAdapter extends NullableTypeAdapter<OrderCardInfo> {
    /**
     * Each field error assigns a fresh builder here, so it only ever holds the message being
     * logged.
     */
    private StringBuilder sb;
    private static final String TAG = IMFloatingBarDetailEntity_TypeAdapter.class.getSimpleName() + "TAG";

    /**
     * Key names here match the cases in read one for one, so a written object reads back with the
     * same values. The exception is a null string, which is written as JSON null and read back as
     * "".
     */
    @Override
    public void write(JsonWriter jsonWriter, OrderCardInfo iMFloatingBarDetailEntity) throws IOException {
        // A null entity becomes JSON null rather than an empty object.
        if (iMFloatingBarDetailEntity == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("orderId").value(iMFloatingBarDetailEntity.getOrderId());
        jsonWriter.name("shopId").value(iMFloatingBarDetailEntity.getShopId());
        jsonWriter.name("orderNum").value(iMFloatingBarDetailEntity.getOrderNum());
        jsonWriter.name("shopName").value(iMFloatingBarDetailEntity.getShopName());
        jsonWriter.name("orderTime").value(iMFloatingBarDetailEntity.getOrderTime());
        jsonWriter.name("actionText").value(iMFloatingBarDetailEntity.getActionText());
        jsonWriter.name("enableJump").value(iMFloatingBarDetailEntity.getEnableJump());
        jsonWriter.name("errorMsg").value(iMFloatingBarDetailEntity.getErrorMsg());
        jsonWriter.endObject();
    }

    /**
     * Use this nullable entry when a broken outer structure should give the caller null.
     */
    @Override
    public OrderCardInfo readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    /**
     * With returnNull false, a broken outer structure still yields the preset defaults instead of
     * null.
     */
    @Override
    public OrderCardInfo read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }

    @Override
    public OrderCardInfo read(JsonReader jsonReader, boolean returnNull) throws IOException {
        // Every string starts as "" and enableJump starts as false. These presets are returned
        // unchanged for a null reader and for any key that is absent or fails.
        OrderCardInfo iMFloatingBarDetailEntity = new OrderCardInfo();
        iMFloatingBarDetailEntity.setOrderId("");
        iMFloatingBarDetailEntity.setShopId("");
        iMFloatingBarDetailEntity.setOrderNum("");
        iMFloatingBarDetailEntity.setShopName("");
        iMFloatingBarDetailEntity.setOrderTime("");
        iMFloatingBarDetailEntity.setActionText("");
        iMFloatingBarDetailEntity.setEnableJump(false);
        iMFloatingBarDetailEntity.setErrorMsg("");
        if (jsonReader == null) {
            return iMFloatingBarDetailEntity;
        }
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                // Unknown keys fall to the default case. A key that appears twice keeps its last
                // parsed value.
                switch (jsonReader.nextName()) {
                    case "orderId":
                        try {
                            // The null test runs first because nextString would throw on a null.
                            // nextNull consumes the null and orderId stays "". A numeric id such
                            // as 1024 is accepted by nextString and stored as "1024".
                            if (jsonReader.peek() != JsonToken.NULL) {
                                iMFloatingBarDetailEntity.setOrderId(jsonReader.nextString());
                                break;
                            }
                            jsonReader.nextNull();
                            break;
                        } catch (Exception e) {
                            // Logs the field path with the exception text. skipValue then discards
                            // the unread value so the next hasNext and nextName see a key again.
                            sb = new StringBuilder();
                            sb.append("\nJSONParserError ERROR_JSON_FIELD\n");
                            sb.append("com.garmetro.didi.global.merchant.common.im.model.IMFloatingBarDetailEntity.orderId\n");
                            sb.append(e.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            jsonReader.skipValue();
                            break;
                        }
                    // An object or array here makes nextString throw. The catch then skips the
                    // whole nested value, so the keys after it are still read.
                    case "errorMsg":
                        try {
                            if (jsonReader.peek() != JsonToken.NULL) {
                                iMFloatingBarDetailEntity.setErrorMsg(jsonReader.nextString());
                                break;
                            }
                            jsonReader.nextNull();
                            break;
                        } catch (Exception e2) {
                            sb = new StringBuilder();
                            sb.append("\nJSONParserError ERROR_JSON_FIELD\n");
                            sb.append("com.garmetro.didi.global.merchant.common.im.model.IMFloatingBarDetailEntity.errorMsg\n");
                            sb.append(e2.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            jsonReader.skipValue();
                            break;
                        }
                    // Read as text, so a numeric orderNum such as 7 is stored as "7".
                    case "orderNum":
                        try {
                            if (jsonReader.peek() != JsonToken.NULL) {
                                iMFloatingBarDetailEntity.setOrderNum(jsonReader.nextString());
                                break;
                            }
                            jsonReader.nextNull();
                            break;
                        } catch (Exception e22) {
                            sb = new StringBuilder();
                            sb.append("\nJSONParserError ERROR_JSON_FIELD\n");
                            sb.append("com.garmetro.didi.global.merchant.common.im.model.IMFloatingBarDetailEntity.orderNum\n");
                            sb.append(e22.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            jsonReader.skipValue();
                            break;
                        }
                    case "enableJump":
                        try {
                            // The token is peeked once and the branch below is chosen by its type.
                            JsonToken peek = jsonReader.peek();
                            if (peek == JsonToken.NULL) {
                                jsonReader.nextNull();
                                break;
                            }
                            // Boolean.parseBoolean returns true only for "true" in any letter
                            // case. "1", "yes" or "" give false rather than an error.
                            if (peek == JsonToken.STRING) {
                                iMFloatingBarDetailEntity.setEnableJump(Boolean.parseBoolean(jsonReader.nextString()));
                                break;
                            } else if (peek == JsonToken.NUMBER) {
                                // Any non-zero whole number counts as true, so 2 gives true and 0
                                // gives false. A fraction such as 0.5 makes nextInt throw; it is
                                // logged and enableJump stays false.
                                iMFloatingBarDetailEntity.setEnableJump(jsonReader.nextInt() != 0);
                                break;
                            } else {
                                // Every other token goes to nextBoolean. A real boolean is taken
                                // as is, while an object or array throws and the catch skips it.
                                iMFloatingBarDetailEntity.setEnableJump(jsonReader.nextBoolean());
                                break;
                            }
                        } catch (Exception e222) {
                            // A failed enableJump is logged under its field path, and the flag
                            // keeps whatever value it held before this key.
                            sb = new StringBuilder();
                            sb.append("\nJSONParserError ERROR_JSON_FIELD\n");
                            sb.append("com.garmetro.didi.global.merchant.common.im.model.IMFloatingBarDetailEntity.enableJump\n");
                            sb.append(e222.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            jsonReader.skipValue();
                            break;
                        }
                    // Same null-then-string handling as the other text keys; a null leaves
                    // actionText as "".
                    case "actionText":
                        try {
                            if (jsonReader.peek() != JsonToken.NULL) {
                                iMFloatingBarDetailEntity.setActionText(jsonReader.nextString());
                                break;
                            }
                            jsonReader.nextNull();
                            break;
                        } catch (Exception e2222) {
                            sb = new StringBuilder();
                            sb.append("\nJSONParserError ERROR_JSON_FIELD\n");
                            sb.append("com.garmetro.didi.global.merchant.common.im.model.IMFloatingBarDetailEntity.actionText\n");
                            sb.append(e2222.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            jsonReader.skipValue();
                            break;
                        }
                    // shopId is kept as raw text, so a numeric id keeps its digits but loses its
                    // number type.
                    case "shopId":
                        try {
                            if (jsonReader.peek() != JsonToken.NULL) {
                                iMFloatingBarDetailEntity.setShopId(jsonReader.nextString());
                                break;
                            }
                            jsonReader.nextNull();
                            break;
                        } catch (Exception e22222) {
                            sb = new StringBuilder();
                            sb.append("\nJSONParserError ERROR_JSON_FIELD\n");
                            sb.append("com.garmetro.didi.global.merchant.common.im.model.IMFloatingBarDetailEntity.shopId\n");
                            sb.append(e22222.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            jsonReader.skipValue();
                            break;
                        }
                    // orderTime is stored as whatever text arrives. No date parsing happens here,
                    // so any format passes through unchanged.
                    case "orderTime":
                        try {
                            if (jsonReader.peek() != JsonToken.NULL) {
                                iMFloatingBarDetailEntity.setOrderTime(jsonReader.nextString());
                                break;
                            }
                            jsonReader.nextNull();
                            break;
                        } catch (Exception e222222) {
                            sb = new StringBuilder();
                            sb.append("\nJSONParserError ERROR_JSON_FIELD\n");
                            sb.append("com.garmetro.didi.global.merchant.common.im.model.IMFloatingBarDetailEntity.orderTime\n");
                            sb.append(e222222.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            jsonReader.skipValue();
                            break;
                        }
                    // The last string key in the switch; a null or failed value leaves shopName as
                    // "".
                    case "shopName":
                        try {
                            if (jsonReader.peek() != JsonToken.NULL) {
                                iMFloatingBarDetailEntity.setShopName(jsonReader.nextString());
                                break;
                            }
                            jsonReader.nextNull();
                            break;
                        } catch (Exception e2222222) {
                            sb = new StringBuilder();
                            sb.append("\nJSONParserError ERROR_JSON_FIELD\n");
                            sb.append("com.garmetro.didi.global.merchant.common.im.model.IMFloatingBarDetailEntity.shopName\n");
                            sb.append(e2222222.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            jsonReader.skipValue();
                            break;
                        }
                    default:
                        // Unknown keys are skipped whole, nested objects and arrays included, so
                        // new server fields do not break parsing.
                        jsonReader.skipValue();
                        break;
                }
            }
            // endObject consumes the closing brace, leaving the reader just after this object for
            // the caller.
            jsonReader.endObject();
        } catch (Exception e3) {
            if (returnNull) {
                jsonReader.skipValue();
                return null;
            }
            jsonReader.skipValue();
        }
        return iMFloatingBarDetailEntity;
    }
}
