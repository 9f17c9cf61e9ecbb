/*
 * Converts VerifyHandShakeCodeEntity to and from JSON through its riderCodeList string list, using
 * Gson's streaming API. write emits the list as an array of strings and leaves the key out when
 * the list is null. read(reader, flag) always starts from a fresh empty ArrayList and appends each
 * string element. It logs and drops malformed elements, and logs a null or non-array value instead
 * of failing. readNullable and read differ only in whether an object-level failure returns null or
 * the partly filled object.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@androidx.annotation.Keep
@app.json2.JsonClass(nullable = false, nullRule = 0)
public final class VerifyHandShakeCodeEntity_TypeAdapter extends app.json2.NullableTypeAdapter<com.garmetro.didi.global.merchant.business.order.entity.VerifyHandShakeCodeEntity> {
    private StringBuilder sb;
    private static final String TAG = "VerifyHandShakeCodeEntity_TypeAdapterTAG";

    @Override
    public void write(JsonWriter writer, com.garmetro.didi.global.merchant.business.order.entity.VerifyHandShakeCodeEntity object) throws IOException {
        if (object == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        {
            // A null list is left out rather than written as JSON null, so a round trip through
            // read turns it into an empty list.
            if (object.getRiderCodeList() != null) {
                writer.name("riderCodeList");
                writer.beginArray();
                {
                    for (String value : object.getRiderCodeList()) {
                        // writer.value with a null element writes JSON null; on reading back,
                        // nextString rejects that element and it is dropped.
                        writer.value(value);
                    }
                }
                writer.endArray();
            }
        }
        writer.endObject();
    }

    @Override
    public com.garmetro.didi.global.merchant.business.order.entity.VerifyHandShakeCodeEntity readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    @Override
    public com.garmetro.didi.global.merchant.business.order.entity.VerifyHandShakeCodeEntity read(JsonReader jsonReader, boolean returnNullOnError) throws IOException {
        com.garmetro.didi.global.merchant.business.order.entity.VerifyHandShakeCodeEntity object = new com.garmetro.didi.global.merchant.business.order.entity.VerifyHandShakeCodeEntity();
        // The empty list is installed first, so the add calls below never see null and a null
        // reader still returns an empty list.
        object.setRiderCodeList(new java.util.ArrayList<>());
        String name;

        if (jsonReader == null)
            return object;
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                name = jsonReader.nextName();
                switch (name) {
                    case "riderCodeList":
                        try {
                            switch (jsonReader.peek()) {
                                case NULL: {
                                    // A JSON null is logged as an error but leaves the empty list
                                    // in place.
                                    app.json2.JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.entity.VerifyHandShakeCodeEntity.riderCodeList" + "\n" + "Expected JSONArray but was " + "JsonToken.NULL");
                                    jsonReader.nextNull();
                                    break;
                                }
                                case BEGIN_ARRAY: {
                                    jsonReader.beginArray();
                                    while (jsonReader.hasNext()) {
                                        try {
                                            // Elements append to the list set above: ["a", 5, {}]
                                            // yields ["a", "5"], because nextString converts the
                                            // number while the object throws and is skipped.
                                            object.getRiderCodeList().add(jsonReader.nextString());
                                        } catch (java.lang.Exception e) {
                                            app.json2.JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.entity.VerifyHandShakeCodeEntity.riderCodeList" + "\n" + e.getMessage());
                                            jsonReader.skipValue();
                                        }
                                    }
                                    jsonReader.endArray();
                                    break;
                                }
                                default: {
                                    // Any other token, such as a string or object, is logged with
                                    // its token type and skipped, leaving the list empty.
                                    app.json2.JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.entity.VerifyHandShakeCodeEntity.riderCodeList" + "\n" + "Expected JSONArray but was " + jsonReader.peek());
                                    jsonReader.skipValue();
                                }
                            }
                        } catch (java.lang.Exception e) {
                            // Elements added before a failure stay in the list.
                            app.json2.JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.entity.VerifyHandShakeCodeEntity.riderCodeList" + "\n" + e.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    default: {
                        // Keys other than riderCodeList are skipped whole.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
        } catch (java.lang.Exception e) {
            // On an object-level failure, returnNullOnError chooses between null and the object
            // built so far.
            if (returnNullOnError) {
                jsonReader.skipValue();
                return null;
            }
            jsonReader.skipValue();
        }
        return object;
    }

    @Override
    public com.garmetro.didi.global.merchant.business.order.entity.VerifyHandShakeCodeEntity read(JsonReader jsonReader) throws IOException {
        // Keeps the partial object on failure instead of returning null.
        return read(jsonReader, false);
    }
}
