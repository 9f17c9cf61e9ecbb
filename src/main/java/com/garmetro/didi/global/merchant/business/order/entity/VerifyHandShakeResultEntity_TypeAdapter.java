/*
 * Converts VerifyStatusEntity to and from JSON through its single isVerified flag, using Gson's
 * streaming reader and writer. write emits isVerified as a boolean, or a JSON null for a null
 * entity. read(reader, flag) starts from false and accepts the flag as a boolean, string or
 * number. It logs and skips a value it cannot convert and skips unknown keys. An object-level
 * failure gives null from readNullable but the object built so far from read.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@androidx.annotation.Keep
@app.json2.JsonClass(nullable = false, nullRule = 0)
public final class VerifyHandShakeResultEntity_TypeAdapter extends app.json2.NullableTypeAdapter<com.garmetro.didi.global.merchant.business.order.entity.VerifyStatusEntity> {
    private StringBuilder sb;
    private static final String TAG = "VerifyHandShakeResultEntity_TypeAdapterTAG";

    @Override
    public void write(JsonWriter writer, com.garmetro.didi.global.merchant.business.order.entity.VerifyStatusEntity object) throws IOException {
        if (object == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        {
            writer.name("isVerified").value(object.isVerified());
        }
        writer.endObject();
    }

    @Override
    public com.garmetro.didi.global.merchant.business.order.entity.VerifyStatusEntity readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    @Override
    public com.garmetro.didi.global.merchant.business.order.entity.VerifyStatusEntity read(JsonReader jsonReader, boolean returnNullOnError) throws IOException {
        com.garmetro.didi.global.merchant.business.order.entity.VerifyStatusEntity object = new com.garmetro.didi.global.merchant.business.order.entity.VerifyStatusEntity();
        // false remains the result whenever isVerified is absent, null or unconvertible, and also
        // for a null reader.
        object.setVerified(false);
        String name;

        if (jsonReader == null)
            return object;
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                name = jsonReader.nextName();
                switch (name) {
                    case "isVerified":
                        try {
                            switch (jsonReader.peek()) {
                                case NULL: {
                                    jsonReader.nextNull();
                                    break;
                                }
                                case STRING: {
                                    String tmp = jsonReader.nextString();
                                    // Only "true" in any letter case gives true; the strings "1"
                                    // or "yes" give false.
                                    object.setVerified(Boolean.parseBoolean(tmp));
                                    break;
                                }
                                case NUMBER: {
                                    // Nonzero integers mean true, for example 1 or -1. A value
                                    // such as 0.5 makes nextInt throw and is skipped, leaving
                                    // false.
                                    object.setVerified(jsonReader.nextInt() == 0 ? false : true);
                                    break;
                                }
                                default:
                                    // Objects or arrays make nextBoolean throw; the catch logs and
                                    // skips them.
                                    object.setVerified(jsonReader.nextBoolean());
                            }
                        } catch (java.lang.Exception e) {
                            app.json2.JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.entity.VerifyHandShakeResultEntity.isVerified" + "\n" + e.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
        } catch (java.lang.Exception e) {
            // On failure the flag chooses between null and the object holding whatever was read.
            if (returnNullOnError) {
                jsonReader.skipValue();
                return null;
            }
            jsonReader.skipValue();
        }
        return object;
    }

    @Override
    public com.garmetro.didi.global.merchant.business.order.entity.VerifyStatusEntity read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }
}
