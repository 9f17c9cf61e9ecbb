/*
 * Converts PushFirstOrderUnreceivedEntity to and from a JSON object with three string fields,
 * openTimeStr, text and shopId, and the int osType. Both public readers go through read(in,
 * isNullable), which starts from defaults and maps each key to a branch index. Each field is read
 * in its own try block, so one bad value is logged and skipped without losing the others. Only a
 * failure of the object structure itself reaches the outer catch, where isNullable decides between
 * returning null and returning the partly filled entity.
 */
package com.garmetro.didi.global.merchant.common.push.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.data.order.PushFirstOrderUnreceivedEntity;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class PushFirstOrderUnreceivedEntity_TypeAdapter extends NullableTypeAdapter<PushFirstOrderUnreceivedEntity> {
    private static final String TAG = "PushFirstOrderUnreceivedEntity_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public PushFirstOrderUnreceivedEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter out, PushFirstOrderUnreceivedEntity value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // All four keys are written in a fixed order, even when a string is null; JsonWriter
            // turns such a string into JSON null, and reading it back leaves that field at "".
            out.beginObject();
            out.name("openTimeStr");
            out.value(value.openTimeStr);
            out.name("text");
            out.value(value.text);
            out.name("shopId");
            out.value(value.shopId);
            out.name("osType");
            out.value(value.osType);
            out.endObject();
        }
    }

    @Override
    public PushFirstOrderUnreceivedEntity read(JsonReader in, boolean isNullable) throws IOException {
        // These defaults mean "absent": a missing key, a JSON null, an unreadable value and a null
        // reader all leave them in place.
        PushFirstOrderUnreceivedEntity value = new PushFirstOrderUnreceivedEntity();
        value.openTimeStr = "";
        value.text = "";
        value.shopId = "";
        value.osType = -1;
        if (in != null) {
            try {
                in.beginObject();
                while (in.hasNext()) {
                    String name = in.nextName();
                    // The branch indexes are 0 openTimeStr, 1 text, 2 shopId and 3 osType. The
                    // starting value matches none of them, so unknown keys are skipped. Each hash
                    // test is followed by equals, so a different name with the same hash cannot be
                    // taken for a field.
                    char c = 65535;
                    int hashCode = name.hashCode();
                    if (hashCode != -1008304322) {
                        if (hashCode != -903151951) {
                            if (hashCode != 3556653) {
                                if (hashCode == -1510764934 && name.equals("openTimeStr")) {
                                    c = 0;
                                }
                            } else if (name.equals("text")) {
                                c = 1;
                            }
                        } else if (name.equals("shopId")) {
                            c = 2;
                        }
                    } else if (name.equals("osType")) {
                        c = 3;
                    }
                    // When a key repeats, its branch runs again and the later value replaces the
                    // earlier one, so {"text":"a","text":"b"} yields "b".
                    if (c == 0) {
                        try {
                            // Checking for NULL first lets a JSON null be consumed quietly,
                            // without making nextString throw and logging an error.
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            } else {
                                // nextString also accepts a number token and returns its text, so
                                // 930 becomes "930". Objects, arrays and booleans throw and go to
                                // the catch.
                                value.openTimeStr = in.nextString();
                            }
                        } catch (Exception e) {
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append("\nJSONParserError ERROR_JSON_FIELD\n");
                            sb2.append("com.garmetro.didi.global.merchant.common.push.model.PushFirstOrderUnreceivedEntity.openTimeStr\n");
                            sb2.append(e.getMessage());
                            JsonErrorLogger.logError(sb2.toString());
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
                            sb3.append("com.garmetro.didi.global.merchant.common.push.model.PushFirstOrderUnreceivedEntity.text\n");
                            sb3.append(e2.getMessage());
                            JsonErrorLogger.logError(sb3.toString());
                            in.skipValue();
                        }
                    } else if (c == 2) {
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            } else {
                                value.shopId = in.nextString();
                            }
                        } catch (Exception e5) {
                            StringBuilder sb5 = new StringBuilder();
                            sb5.append("\nJSONParserError ERROR_JSON_FIELD\n");
                            sb5.append("com.garmetro.didi.global.merchant.common.push.model.PushFirstOrderUnreceivedEntity.shopId\n");
                            sb5.append(e5.getMessage());
                            JsonErrorLogger.logError(sb5.toString());
                            in.skipValue();
                        }
                    } else if (c != 3) {
                        in.skipValue();
                    } else {
                        try {
                            // osType has no NULL check, so a JSON null lands in the catch, is
                            // logged and skipped, and osType stays -1.
                            value.osType = in.nextInt();
                        } catch (Exception e3) {
                            StringBuilder sb4 = new StringBuilder();
                            sb4.append("\nJSONParserError ERROR_JSON_FIELD\n");
                            sb4.append("com.garmetro.didi.global.merchant.common.push.model.PushFirstOrderUnreceivedEntity.osType\n");
                            sb4.append(e3.getMessage());
                            JsonErrorLogger.logError(sb4.toString());
                            in.skipValue();
                        }
                    }
                }
                in.endObject();
            } catch (Exception e4) {
                // Example: a top-level string such as "x" makes beginObject throw. With isNullable
                // the caller gets null; otherwise it gets the defaults-only entity.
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
    public PushFirstOrderUnreceivedEntity read(JsonReader in) throws IOException {
        return read(in, false);
    }
}
