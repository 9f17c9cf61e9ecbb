/*
 * Converts PushCommonEntity to and from a JSON object holding osType and shopId. Both read entry
 * points go through read(in, isNullable): read(in) passes false and readNullable passes true. The
 * flag matters only when the object as a whole cannot be parsed. Reading starts from defaults,
 * fills each known key it finds, logs and skips a value of the wrong type, and skips unknown keys,
 * so a partly bad payload still yields an entity.
 */
package com.garmetro.didi.global.merchant.common.push.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.data.order.PushCommonEntity;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class PushCommonEntity_TypeAdapter extends NullableTypeAdapter<PushCommonEntity> {
    private static final String TAG = "PushCommonEntity_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public PushCommonEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter out, PushCommonEntity value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // Both keys are written for every non-null entity, and JsonWriter writes a null shopId
            // as JSON null.
            out.beginObject();
            out.name("osType");
            out.value(value.osType);
            out.name("shopId");
            out.value(value.shopId);
            out.endObject();
        }
    }

    @Override
    public PushCommonEntity read(JsonReader in, boolean isNullable) throws IOException {
        // Callers get -1 and "" for any field that is absent, null or unreadable, and a null
        // reader returns this object untouched.
        PushCommonEntity value = new PushCommonEntity();
        value.osType = -1;
        value.shopId = "";
        if (in != null) {
            try {
                in.beginObject();
                while (in.hasNext()) {
                    String name = in.nextName();
                    // c picks the branch below: 0 for osType and 1 for shopId. This starting value
                    // matches neither, so an unknown key falls through to skipValue. The hash test
                    // only filters, and equals confirms the exact name.
                    char c = 65535;
                    int hashCode = name.hashCode();
                    if (hashCode != -1008304322) {
                        if (hashCode == -903151951 && name.equals("shopId")) {
                            c = 1;
                        }
                    } else if (name.equals("osType")) {
                        c = 0;
                    }
                    if (c != 0) {
                        if (c != 1) {
                            in.skipValue();
                        } else {
                            try {
                                // A JSON null is consumed here and leaves shopId at "", where
                                // nextString would throw on it.
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                } else {
                                    value.shopId = in.nextString();
                                }
                            } catch (Exception e) {
                                StringBuilder sb2 = new StringBuilder();
                                sb2.append("\nJSONParserError ERROR_JSON_FIELD\n");
                                sb2.append("com.garmetro.didi.global.merchant.common.push.model.PushCommonEntity.shopId\n");
                                sb2.append(e.getMessage());
                                JsonErrorLogger.logError(sb2.toString());
                                in.skipValue();
                            }
                        }
                    } else {
                        try {
                            // There is no null check here. For {"osType":null} or
                            // {"osType":"abc"}, nextInt throws, the catch logs the field path with
                            // the message, and skipValue moves past the value. osType stays -1 and
                            // the loop goes on with the next key.
                            value.osType = in.nextInt();
                        } catch (Exception e2) {
                            StringBuilder sb3 = new StringBuilder();
                            sb3.append("\nJSONParserError ERROR_JSON_FIELD\n");
                            sb3.append("com.garmetro.didi.global.merchant.common.push.model.PushCommonEntity.osType\n");
                            sb3.append(e2.getMessage());
                            JsonErrorLogger.logError(sb3.toString());
                            in.skipValue();
                        }
                    }
                }
                in.endObject();
            } catch (Exception e3) {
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
    public PushCommonEntity read(JsonReader in) throws IOException {
        return read(in, false);
    }
}
