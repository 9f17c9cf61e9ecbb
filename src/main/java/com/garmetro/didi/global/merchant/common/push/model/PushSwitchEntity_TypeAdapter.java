/*
 * Reads and writes the push switch payload, a single boolean result, with Gson's streaming API.
 * Reading is lenient about the value's type: strings, numbers and booleans are all turned into a
 * boolean, and JSON null keeps the default false. Anything else is logged and skipped. write emits
 * the boolean, or JSON null for a null entity, and z in read(reader, z) decides whether an
 * unreadable payload yields null or the default entity.
 */
package com.garmetro.didi.global.merchant.common.push.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.data.order.PushSwitchEntity;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class PushSwitchEntity_TypeAdapter extends NullableTypeAdapter<PushSwitchEntity> {
    private static final String TAG = "PushSwitchEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public PushSwitchEntity readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    @Override
    public void write(JsonWriter jsonWriter, PushSwitchEntity pushSwitchEntity) throws IOException {
        if (pushSwitchEntity == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("result").value(pushSwitchEntity.result);
        jsonWriter.endObject();
    }

    @Override
    public PushSwitchEntity read(JsonReader jsonReader, boolean z) throws IOException {
        PushSwitchEntity pushSwitchEntity = new PushSwitchEntity();
        // This is the value kept when result is absent, null or unparseable, and the one returned
        // as-is for a null reader.
        pushSwitchEntity.result = false;
        if (jsonReader != null) {
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String strNextName = jsonReader.nextName();
                    if (strNextName.hashCode() == -934426595 && strNextName.equals("result")) {
                        try {
                            JsonToken jsonTokenPeek = jsonReader.peek();
                            if (jsonTokenPeek == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else if (jsonTokenPeek == JsonToken.STRING) {
                                // parseBoolean is true only for "true" in any letter case, so
                                // "TRUE" gives true while "yes" or "1" gives false.
                                pushSwitchEntity.result = Boolean.parseBoolean(jsonReader.nextString());
                            } else if (jsonTokenPeek == JsonToken.NUMBER) {
                                // Any non-zero integer counts as true, so 2 → true and 0 → false.
                                // A fraction such as 0.5 makes nextInt throw and falls to the
                                // catch with result unchanged.
                                pushSwitchEntity.result = jsonReader.nextInt() != 0;
                            } else {
                                // Reached for BOOLEAN and also for object or array tokens; for
                                // those, nextBoolean throws and the catch skips the whole value.
                                pushSwitchEntity.result = jsonReader.nextBoolean();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.PushSwitchEntity.result\n" + e.getMessage());
                            jsonReader.skipValue();
                        }
                    } else {
                        jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
            } catch (Exception unused) {
                // Only the nullable caller gets null back; the plain read returns the entity with
                // whatever was set before the failure.
                if (z) {
                    jsonReader.skipValue();
                    return null;
                }
                jsonReader.skipValue();
            }
        }
        return pushSwitchEntity;
    }

    @Override
    public PushSwitchEntity read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }
}
