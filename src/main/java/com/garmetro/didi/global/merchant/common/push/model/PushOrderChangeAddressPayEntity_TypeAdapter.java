/*
 * Converts LightNtfData to and from a JSON object with the keys orderId, orderStatus, title, msg,
 * text and shopId. write emits every key in a fixed order, or a single JSON null when the object
 * is null. Both read entry points delegate to read(JsonReader, boolean), which starts from default
 * values and overwrites a field only when its key appears with a usable value. A bad value in one
 * field is logged through JsonErrorLogger and skipped, so the remaining keys still parse. The
 * boolean flag decides whether a failure outside a single field gives null or the partly filled
 * object.
 */
package com.garmetro.didi.global.merchant.common.push.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.data.order.LightNtfData;

import java.io.IOException;

import app.json2.JsonErrorLogger;
import app.json2.JsonClass;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class PushOrderChangeAddressPayEntity_TypeAdapter extends NullableTypeAdapter<LightNtfData> {
    private static final String TAG = "PushOrderChangeAddressPayEntity_TypeAdapterTAG";

    private StringBuilder sb;

    /**
     * Lenient entry point: because the flag is true, a structural failure while reading gives null
     * instead of a default-filled instance.
     */
    @Override
    public LightNtfData readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    /**
     * Every key is written even when its field is null; JsonWriter then writes a JSON null as that
     * key's value.
     */
    @Override
    public void write(JsonWriter jsonWriter, LightNtfData pushOrderChangeAddressPayEntity) throws IOException {
        if (pushOrderChangeAddressPayEntity == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("orderId").value(pushOrderChangeAddressPayEntity.orderId);
        jsonWriter.name("orderStatus").value(pushOrderChangeAddressPayEntity.orderStatus);
        jsonWriter.name("title").value(pushOrderChangeAddressPayEntity.title);
        jsonWriter.name("msg").value(pushOrderChangeAddressPayEntity.msg);
        jsonWriter.name("text").value(pushOrderChangeAddressPayEntity.text);
        jsonWriter.name("shopId").value(pushOrderChangeAddressPayEntity.shopId);
        jsonWriter.endObject();
    }

    /**
     * Never throws for a bad field value; only an IOException from skipValue in the outer catch
     * can escape.
     */
    @Override
    public LightNtfData read(JsonReader jsonReader, boolean isNullable) throws IOException {
        // Defaults are set before parsing, so a missing key or a null reader leaves empty strings
        // and -1 for orderStatus. Example: {"orderId":"7"} gives orderId "7", orderStatus -1, and
        // empty title, msg, text and shopId.
        LightNtfData data = new LightNtfData();
        data.orderId = "";
        data.orderStatus = -1;
        data.title = "";
        data.msg = "";
        data.text = "";
        data.shopId = "";
        // A null reader is not an error: the caller gets the default object as it is.
        if (jsonReader != null) {
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    // 65535 is the largest char value and matches none of the codes 0 to 5, so an
                    // unrecognised key keeps it and is skipped below.
                    char c2 = 65535;
                    // The switch only maps a key to a code; the if chain below does the reading,
                    // and reaches codes 4 (text) and 5 (shopId) through its negated tests.
                    switch (nextName) {
                        case "orderId":
                            c2 = 0;
                            break;
                        case "orderStatus":
                            c2 = 1;
                            break;
                        case "text":
                            c2 = 4;
                            break;
                        case "shopId":
                            c2 = 5;
                            break;
                        case "title":
                            c2 = 2;
                            break;
                        case "msg":
                            c2 = 3;
                            break;
                    }
                    if (c2 == 0) {
                        try {
                            // A JSON null keeps the default instead of storing null, but nextNull
                            // must still consume the token before the next key can be read.
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else {
                                data.orderId = jsonReader.nextString();
                            }
                        } catch (Exception e2) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.PushOrderChangeAddressPayEntity.orderId\n" + e2.getMessage());
                            // skipValue consumes the value that failed to parse, so the next
                            // nextName call lands on a key.
                            jsonReader.skipValue();
                        }
                    } else if (c2 == 1) {
                        try {
                            // There is no null branch here, so a null or a non-integer value
                            // throws, is logged, and orderStatus stays -1.
                            data.orderStatus = jsonReader.nextInt();
                        } catch (Exception e8) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.PushOrderChangeAddressPayEntity.orderStatus\n" + e8.getMessage());
                            jsonReader.skipValue();
                        }
                    } else if (c2 == 2) {
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else {
                                data.title = jsonReader.nextString();
                            }
                        } catch (Exception e3) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.PushOrderChangeAddressPayEntity.title\n" + e3.getMessage());
                            jsonReader.skipValue();
                        }
                    } else if (c2 == 3) {
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else {
                                data.msg = jsonReader.nextString();
                            }
                        } catch (Exception e4) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.PushOrderChangeAddressPayEntity.msg\n" + e4.getMessage());
                            jsonReader.skipValue();
                        }
                    } else if (c2 != 4) {
                        if (c2 != 5) {
                            // Unknown keys are discarded, so extra fields in the payload are
                            // tolerated.
                            jsonReader.skipValue();
                        } else {
                            try {
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    data.shopId = jsonReader.nextString();
                                }
                            } catch (Exception e5) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.PushOrderChangeAddressPayEntity.shopId\n" + e5.getMessage());
                                jsonReader.skipValue();
                            }
                        }
                    } else {
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else {
                                data.text = jsonReader.nextString();
                            }
                        } catch (Exception e6) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.PushOrderChangeAddressPayEntity.text\n" + e6.getMessage());
                            jsonReader.skipValue();
                        }
                    }
                }
                jsonReader.endObject();
            } catch (Exception e7) {
                // Failures that no field handler catches land here, for example input that is not
                // an object. With isNullable the caller gets null; otherwise the caller gets the
                // object with the fields read before the failure.
                if (isNullable) {
                    jsonReader.skipValue();
                    return null;
                }
                jsonReader.skipValue();
            }
        }
        return data;
    }

    /**
     * Strict entry point: with the flag false, a failure while reading still returns a non-null
     * object, never null.
     */
    @Override
    public LightNtfData read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }
}
