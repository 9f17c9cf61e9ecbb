/*
 * Converts OrderCanceledMessage to and from a JSON object with three string keys, type, text and
 * shopId. read(in) and readNullable both delegate to read(in, isNullable), which begins with
 * empty-string defaults and routes each key to its own guarded reader. Unknown keys are skipped,
 * so a bad value costs only its own field. The isNullable flag decides only what an object that
 * cannot be parsed as a whole turns into: null, or the entity with whatever was read before the
 * failure.
 */
package com.garmetro.didi.global.merchant.common.push.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.data.order.OrderCanceledMessage;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class PushOrderCanceledEntity_TypeAdapter extends NullableTypeAdapter<OrderCanceledMessage> {
    private static final String TAG = "PushOrderCanceledEntity_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public OrderCanceledMessage readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter out, OrderCanceledMessage value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // All three keys are written for each non-null entity, in the order type, text,
            // shopId. A null field becomes JSON null, which the reader consumes while keeping "".
            out.beginObject();
            out.name("type");
            out.value(value.type);
            out.name("text");
            out.value(value.text);
            out.name("shopId");
            out.value(value.shopId);
            out.endObject();
        }
    }

    @Override
    public OrderCanceledMessage read(JsonReader in, boolean isNullable) throws IOException {
        // Callers get "" for any field with a missing key, a JSON null or a value that cannot be
        // read as a string, and for every field when the reader is null.
        OrderCanceledMessage value = new OrderCanceledMessage();
        value.type = "";
        value.text = "";
        value.shopId = "";
        if (in != null) {
            try {
                in.beginObject();
                while (in.hasNext()) {
                    String name = in.nextName();
                    // c selects the branch: 0 type, 1 text and 2 shopId. The starting value fits
                    // none of them, and each hash match is confirmed with equals, so only those
                    // exact names are read.
                    char c = 65535;
                    int hashCode = name.hashCode();
                    if (hashCode != -903151951) {
                        if (hashCode != 3556653) {
                            if (hashCode == 3575610 && name.equals("type")) {
                                c = 0;
                            }
                        } else if (name.equals("text")) {
                            c = 1;
                        }
                    } else if (name.equals("shopId")) {
                        c = 2;
                    }
                    if (c == 0) {
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            } else {
                                // nextString accepts numbers as text, so "type":3 gives "3". A
                                // boolean, object or array throws and lands in the catch below.
                                value.type = in.nextString();
                            }
                        } catch (Exception e) {
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append("\nJSONParserError ERROR_JSON_FIELD\n");
                            sb2.append("com.garmetro.didi.global.merchant.common.push.model.PushOrderCanceledEntity.type\n");
                            sb2.append(e.getMessage());
                            JsonErrorLogger.logError(sb2.toString());
                            // Skipping the bad value keeps the reader positioned at the next key,
                            // so the loop continues and later fields are still read.
                            in.skipValue();
                        }
                    } else if (c == 1) {
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            } else {
                                value.text = in.nextString();
                            }
                        } catch (Exception e2) {
                            StringBuilder sb3 = new StringBuilder();
                            sb3.append("\nJSONParserError ERROR_JSON_FIELD\n");
                            sb3.append("com.garmetro.didi.global.merchant.common.push.model.PushOrderCanceledEntity.text\n");
                            sb3.append(e2.getMessage());
                            JsonErrorLogger.logError(sb3.toString());
                            in.skipValue();
                        }
                    } else if (c != 2) {
                        // Any other index means an unknown key such as "orderId", and its value is
                        // skipped whole, including nested objects or arrays.
                        in.skipValue();
                    } else {
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            } else {
                                value.shopId = in.nextString();
                            }
                        } catch (Exception e3) {
                            StringBuilder sb4 = new StringBuilder();
                            sb4.append("\nJSONParserError ERROR_JSON_FIELD\n");
                            sb4.append("com.garmetro.didi.global.merchant.common.push.model.PushOrderCanceledEntity.shopId\n");
                            sb4.append(e3.getMessage());
                            JsonErrorLogger.logError(sb4.toString());
                            in.skipValue();
                        }
                    }
                }
                in.endObject();
            } catch (Exception e4) {
                // Example: for the input 42, beginObject throws. readNullable returns null, while
                // read(in) returns an entity whose three fields are all "".
                if (isNullable) {
                    in.skipValue();
                    return null;
                }
                in.skipValue();
            }
        }
        return value;
    }

    @Override
    public OrderCanceledMessage read(JsonReader in) throws IOException {
        return read(in, false);
    }
}
