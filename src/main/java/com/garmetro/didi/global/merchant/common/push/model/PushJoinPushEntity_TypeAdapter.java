/*
 * Converts PushJoinPushEntity to and from a JSON object whose boolean key result may arrive as a
 * boolean, a string or a number. read(in) and readNullable share read(in, isNullable), and the
 * flag decides only what an unparseable object turns into.
 */
package com.garmetro.didi.global.merchant.common.push.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.data.order.PushJoinPushEntity;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class PushJoinPushEntity_TypeAdapter extends NullableTypeAdapter<PushJoinPushEntity> {
    private static final String TAG = "PushJoinPushEntity_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public PushJoinPushEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter out, PushJoinPushEntity value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.beginObject();
            out.name("result");
            out.value(value.result);
            out.endObject();
        }
    }

    @Override
    public PushJoinPushEntity read(JsonReader in, boolean isNullable) throws IOException {
        PushJoinPushEntity value = new PushJoinPushEntity();
        // false is kept when result is missing, null or unreadable, or when the reader is null.
        value.result = false;
        if (in != null) {
            try {
                in.beginObject();
                while (in.hasNext()) {
                    String name = in.nextName();
                    char c = 65535;
                    if (name.hashCode() == -934426595 && name.equals("result")) {
                        c = 0;
                    }
                    if (c != 0) {
                        in.skipValue();
                    } else {
                        try {
                            JsonToken token = in.peek();
                            if (token == JsonToken.NULL) {
                                in.nextNull();
                            } else if (token == JsonToken.STRING) {
                                // parseBoolean ignores case and treats everything but "true" as
                                // false. "TRUE" gives true, while "yes" or "1" gives false.
                                value.result = Boolean.parseBoolean(in.nextString());
                            } else if (token == JsonToken.NUMBER) {
                                // Any non-zero int counts as true, so 5 gives true and 0 gives
                                // false. A fractional number such as 0.5 makes nextInt throw, so
                                // it is logged and skipped and result keeps its earlier value.
                                value.result = in.nextInt() != 0;
                            } else {
                                // All other tokens go to nextBoolean. A literal true or false is
                                // read, while an object or array throws and is logged and skipped.
                                value.result = in.nextBoolean();
                            }
                        } catch (Exception e) {
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append("\nJSONParserError ERROR_JSON_FIELD\n");
                            sb2.append("com.garmetro.didi.global.merchant.common.push.model.PushJoinPushEntity.result\n");
                            sb2.append(e.getMessage());
                            JsonErrorLogger.logError(sb2.toString());
                            in.skipValue();
                        }
                    }
                }
                in.endObject();
            } catch (Exception e2) {
                // With isNullable a malformed object yields null. Otherwise the caller gets the
                // entity with result as set so far.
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
    public PushJoinPushEntity read(JsonReader in) throws IOException {
        return read(in, false);
    }
}
