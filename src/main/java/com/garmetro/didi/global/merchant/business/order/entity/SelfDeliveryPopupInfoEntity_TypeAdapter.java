/*
 * Converts SelfDeliveryPopupInfoEntity to and from JSON with Gson's streaming reader and writer.
 * write emits the three fields by name, or a JSON null for a null entity. Both public read entry
 * points call read(reader, flag). That method starts from defaults (false and two empty strings)
 * and copies each recognised key. A per-field type mismatch is logged and only that value is
 * skipped, and unknown keys are ignored. On an object-level failure it returns null for
 * readNullable, or the partly filled object for read.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@androidx.annotation.Keep
@app.json2.JsonClass(nullable = false, nullRule = 0)
public final class SelfDeliveryPopupInfoEntity_TypeAdapter extends app.json2.NullableTypeAdapter<com.garmetro.didi.global.merchant.business.order.entity.SelfDeliveryPopupInfoEntity> {
    private StringBuilder sb;
    private static final String TAG = "SelfDeliveryPopupInfoEntity_TypeAdapterTAG";

    @Override
    public void write(JsonWriter writer, com.garmetro.didi.global.merchant.business.order.entity.SelfDeliveryPopupInfoEntity object) throws IOException {
        if (object == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        {
            // isPopUp is written as a JSON boolean taken from getPopUp(); read accepts it back as
            // a boolean, string or number.
            writer.name("isPopUp").value(object.getPopUp());
            writer.name("firstGuidePopUpType").value(object.getFirstGuidePopUpType());
            writer.name("secondGuidePopUpType").value(object.getSecondGuidePopUpType());
        }
        writer.endObject();
    }

    @Override
    public com.garmetro.didi.global.merchant.business.order.entity.SelfDeliveryPopupInfoEntity readNullable(JsonReader jsonReader) throws IOException {
        // Passing true makes an object-level parse failure return null instead of a default-filled
        // object.
        return read(jsonReader, true);
    }

    @Override
    public com.garmetro.didi.global.merchant.business.order.entity.SelfDeliveryPopupInfoEntity read(JsonReader jsonReader, boolean returnNullOnError) throws IOException {
        com.garmetro.didi.global.merchant.business.order.entity.SelfDeliveryPopupInfoEntity object = new com.garmetro.didi.global.merchant.business.order.entity.SelfDeliveryPopupInfoEntity();
        // Defaults are set before the null-reader check, so a null reader yields an object with
        // isPopUp false and both types empty, not null.
        object.setPopUp(false);
        object.setFirstGuidePopUpType("");
        object.setSecondGuidePopUpType("");
        String name;

        if (jsonReader == null)
            return object;
        try {
            // beginObject throws if the next token is not an object, which sends control to the
            // outer catch.
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                name = jsonReader.nextName();
                switch (name) {
                    case "isPopUp":
                        try {
                            // peek picks the conversion without consuming anything; a JSON null is
                            // consumed and leaves the default in place.
                            switch (jsonReader.peek()) {
                                case NULL: {
                                    jsonReader.nextNull();
                                    break;
                                }
                                case STRING: {
                                    String tmp = jsonReader.nextString();
                                    // parseBoolean gives true only for "true" in any letter case,
                                    // so the strings "1" or "yes" become false.
                                    object.setPopUp(Boolean.parseBoolean(tmp));
                                    break;
                                }
                                case NUMBER: {
                                    // Any nonzero integer counts as true: 2 gives true and 0 gives
                                    // false. A fractional value such as 1.5 makes nextInt throw,
                                    // and the catch below logs and skips it.
                                    object.setPopUp(jsonReader.nextInt() == 0 ? false : true);
                                    break;
                                }
                                default:
                                    // Any other token must be a boolean; an object or array makes
                                    // nextBoolean throw and is skipped by the catch.
                                    object.setPopUp(jsonReader.nextBoolean());
                            }
                        } catch (java.lang.Exception e) {
                            app.json2.JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.entity.SelfDeliveryPopupInfoEntity.isPopUp" + "\n" + e.getMessage());
                            // Skipping the offending value lets the loop continue with the next
                            // key, and the field keeps its earlier value.
                            jsonReader.skipValue();
                        }
                        break;
                    case "firstGuidePopUpType":
                        try {
                            switch (jsonReader.peek()) {
                                case NULL: {
                                    jsonReader.nextNull();
                                    break;
                                }
                                default:
                                    // nextString also accepts numbers and returns their text, so 3
                                    // becomes "3"; booleans, objects and arrays throw and fall to
                                    // the catch.
                                    object.setFirstGuidePopUpType(jsonReader.nextString());
                            }
                        } catch (java.lang.Exception e) {
                            app.json2.JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.entity.SelfDeliveryPopupInfoEntity.firstGuidePopUpType" + "\n" + e.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    case "secondGuidePopUpType":
                        try {
                            switch (jsonReader.peek()) {
                                case NULL: {
                                    jsonReader.nextNull();
                                    break;
                                }
                                default:
                                    // Same conversion rules as firstGuidePopUpType.
                                    object.setSecondGuidePopUpType(jsonReader.nextString());
                            }
                        } catch (java.lang.Exception e) {
                            app.json2.JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.order.entity.SelfDeliveryPopupInfoEntity.secondGuidePopUpType" + "\n" + e.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    default: {
                        // Unknown keys are skipped whole, nested objects included, so extra fields
                        // in the payload do not stop parsing.
                        jsonReader.skipValue();
                    }
                }
            }
            // Consumes the closing brace so the caller's reader sits just past this object.
            jsonReader.endObject();
        } catch (java.lang.Exception e) {
            // With returnNullOnError the current value is skipped and null is returned; otherwise
            // the same skip happens and the object built so far is returned.
            if (returnNullOnError) {
                jsonReader.skipValue();
                return null;
            }
            jsonReader.skipValue();
        }
        return object;
    }

    @Override
    public com.garmetro.didi.global.merchant.business.order.entity.SelfDeliveryPopupInfoEntity read(JsonReader jsonReader) throws IOException {
        // Plain read keeps whatever was parsed before a failure rather than returning null.
        return read(jsonReader, false);
    }
}
