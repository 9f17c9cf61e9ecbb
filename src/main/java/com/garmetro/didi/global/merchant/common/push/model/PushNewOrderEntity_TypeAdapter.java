/*
 * Converts PushNewOrderEntity to and from a JSON object with a string array orderIds and the
 * strings text and shopId. Both readers call read(in, isNullable), which fills a defaults-only
 * entity key by key. The array has two layers of recovery, one per element and one for the whole
 * field, so a single bad id is dropped while the rest are kept. Failures of the enclosing object
 * go to the outer catch, where isNullable chooses between null and the partly filled entity.
 */
package com.garmetro.didi.global.merchant.common.push.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.data.order.PushNewOrderEntity;

import java.io.IOException;
import java.util.ArrayList;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class PushNewOrderEntity_TypeAdapter extends NullableTypeAdapter<PushNewOrderEntity> {
    private static final String TAG = "PushNewOrderEntity_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public PushNewOrderEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter out, PushNewOrderEntity value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.beginObject();
            // A null list is left out entirely, not written as null, while text and shopId are
            // always written. Reading such output back gives an empty list.
            if (value.orderIds != null) {
                out.name("orderIds");
                out.beginArray();
                for (String s : value.orderIds) {
                    // Each element is written as a JSON string, and a null element becomes JSON
                    // null. On reading, that null element is logged and dropped.
                    out.value(s);
                }
                out.endArray();
            }
            out.name("text");
            out.value(value.text);
            out.name("shopId");
            out.value(value.shopId);
            out.endObject();
        }
    }

    @Override
    public PushNewOrderEntity read(JsonReader in, boolean isNullable) throws IOException {
        PushNewOrderEntity value = new PushNewOrderEntity();
        // The list starts empty, not null, so callers can iterate it even when orderIds is absent,
        // null or not an array.
        value.orderIds = new ArrayList<>();
        value.text = "";
        value.shopId = "";
        if (in != null) {
            try {
                in.beginObject();
                while (in.hasNext()) {
                    String name = in.nextName();
                    // The branch indexes are 0 orderIds, 1 text and 2 shopId. The starting value
                    // matches none of them, and each hash match is confirmed with equals before a
                    // branch is chosen.
                    char c = 65535;
                    int hashCode = name.hashCode();
                    if (hashCode != -903151951) {
                        if (hashCode != 3556653) {
                            if (hashCode == 1234283658 && name.equals("orderIds")) {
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
                            JsonToken token = in.peek();
                            if (token == JsonToken.NULL) {
                                // Unlike the string fields, a null array is logged as an error
                                // before it is consumed, and the list stays empty.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.PushNewOrderEntity.orderIds\nExpected JSONArray but was JsonToken.NULL");
                                in.nextNull();
                            } else if (token != JsonToken.BEGIN_ARRAY) {
                                StringBuilder sb2 = new StringBuilder();
                                sb2.append("\nJSONParserError ERROR_JSON_FIELD\n");
                                sb2.append("com.garmetro.didi.global.merchant.common.push.model.PushNewOrderEntity.orderIds\n");
                                sb2.append("Expected JSONArray but was ");
                                sb2.append(token);
                                JsonErrorLogger.logError(sb2.toString());
                                in.skipValue();
                            } else {
                                in.beginArray();
                                // Elements are appended to the same list. If orderIds appears
                                // twice in one object, the second array's ids are added after the
                                // first's rather than replacing them.
                                while (in.hasNext()) {
                                    try {
                                        // nextString also takes a number and returns its text, so
                                        // [101,"A2"] yields "101" and "A2". An object, array,
                                        // boolean or null element throws, is logged, and skipValue
                                        // moves past it so the loop reads the next element.
                                        value.orderIds.add(in.nextString());
                                    } catch (Exception e) {
                                        StringBuilder sb3 = new StringBuilder();
                                        sb3.append("\nJSONParserError ERROR_JSON_FIELD\n");
                                        sb3.append("com.garmetro.didi.global.merchant.common.push.model.PushNewOrderEntity.orderIds\n");
                                        sb3.append(e.getMessage());
                                        JsonErrorLogger.logError(sb3.toString());
                                        in.skipValue();
                                    }
                                }
                                in.endArray();
                            }
                        } catch (Exception e2) {
                            StringBuilder sb4 = new StringBuilder();
                            sb4.append("\nJSONParserError ERROR_JSON_FIELD\n");
                            sb4.append("com.garmetro.didi.global.merchant.common.push.model.PushNewOrderEntity.orderIds\n");
                            sb4.append(e2.getMessage());
                            JsonErrorLogger.logError(sb4.toString());
                            in.skipValue();
                        }
                    } else if (c == 1) {
                        try {
                            // A JSON null keeps the default "" and is not logged.
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            } else {
                                value.text = in.nextString();
                            }
                        } catch (Exception e3) {
                            StringBuilder sb5 = new StringBuilder();
                            sb5.append("\nJSONParserError ERROR_JSON_FIELD\n");
                            sb5.append("com.garmetro.didi.global.merchant.common.push.model.PushNewOrderEntity.text\n");
                            sb5.append(e3.getMessage());
                            JsonErrorLogger.logError(sb5.toString());
                            in.skipValue();
                        }
                    } else if (c != 2) {
                        in.skipValue();
                    } else {
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            } else {
                                value.shopId = in.nextString();
                            }
                        } catch (Exception e4) {
                            StringBuilder sb6 = new StringBuilder();
                            sb6.append("\nJSONParserError ERROR_JSON_FIELD\n");
                            sb6.append("com.garmetro.didi.global.merchant.common.push.model.PushNewOrderEntity.shopId\n");
                            sb6.append(e4.getMessage());
                            JsonErrorLogger.logError(sb6.toString());
                            in.skipValue();
                        }
                    }
                }
                in.endObject();
            } catch (Exception e5) {
                // Example: if the payload is an array, not an object, beginObject throws. With
                // isNullable the caller gets null; otherwise it gets the entity with an empty list
                // and empty strings.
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
    public PushNewOrderEntity read(JsonReader in) throws IOException {
        return read(in, false);
    }
}
