/*
 * Converts HandshakeInfo to and from a JSON object with the single int key isLightHandshake.
 * read(in) and readNullable both call read(in, isNullable). They differ only in whether an
 * unparseable object becomes null or a default-filled HandshakeInfo.
 */
package com.garmetro.didi.global.merchant.common.push.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import app.data.order.HandshakeInfo;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class PushDeliverCodeEntity_TypeAdapter extends NullableTypeAdapter<HandshakeInfo> {
    private static final String TAG = "PushDeliverCodeEntity_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public HandshakeInfo readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter out, HandshakeInfo value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.beginObject();
            out.name("isLightHandshake");
            out.value(value.getLightHandshake());
            out.endObject();
        }
    }

    @Override
    public HandshakeInfo read(JsonReader in, boolean isNullable) throws IOException {
        HandshakeInfo value = new HandshakeInfo();
        // -1 is kept when the key is missing, null or not an integer, or when the reader is null.
        value.setLightHandshake(-1);
        if (in != null) {
            try {
                in.beginObject();
                while (in.hasNext()) {
                    String name = in.nextName();
                    char c = 65535;
                    // Only the exact name isLightHandshake sets c to 0. The hash comparison just
                    // avoids most equals calls, and any other key has its value skipped.
                    if (name.hashCode() == -2041821365 && name.equals("isLightHandshake")) {
                        c = 0;
                    }
                    if (c != 0) {
                        in.skipValue();
                    } else {
                        try {
                            // A value such as 1.5, true or null makes nextInt throw. The error is
                            // logged under the field path and the value skipped, so -1 is kept and
                            // the loop goes on.
                            value.setLightHandshake(in.nextInt());
                        } catch (Exception e) {
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append("\nJSONParserError ERROR_JSON_FIELD\n");
                            sb2.append("com.garmetro.didi.global.merchant.common.push.model.PushDeliverCodeEntity.isLightHandshake\n");
                            sb2.append(e.getMessage());
                            JsonErrorLogger.logError(sb2.toString());
                            in.skipValue();
                        }
                    }
                }
                in.endObject();
            } catch (Exception e2) {
                // With isNullable the result is null. Otherwise the instance is returned holding
                // -1 or the value already read.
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
    public HandshakeInfo read(JsonReader in) throws IOException {
        return read(in, false);
    }
}
