/*
 * Converts SignContractEntity to and from a JSON object with an "isPopup" flag and a nested
 * "content" object of type SignContractContentEntity. The nested object goes through the adapter
 * that JsonParser2.getAdapter returns for that class. read starts with popup false and a content
 * value taken from that adapter's null-reader result. It then accepts isPopup as a boolean, a
 * string or a number, and content only as an object. Bad values are logged and skipped while the
 * other key is still read. readNullable returns null when the object as a whole cannot be read,
 * where read returns the entity as built so far.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@JsonClass(nullable = false, nullRule = 0)
@Keep
public final class SignContractEntity_TypeAdapter extends NullableTypeAdapter<SignContractEntity> {
    private static final String TAG = "SignContractEntity_TypeAdapterTAG";
    private StringBuilder sb;
    @Override
    public SignContractEntity readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader,true);
    }

    @Override
    public void write(JsonWriter jsonWriter, SignContractEntity signContract) throws IOException {
        if (signContract == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // The flag is always written, as a JSON boolean, whatever form it had in the input.
        jsonWriter.name("isPopup").value(signContract.isPopup());
        // A null content omits the key. Otherwise the key name is written first and the nested
        // adapter writes the object as its value.
        if (signContract.getContent() != null) {
            jsonWriter.name("content");
            JsonParser2.getAdapter(SignContractContentEntity.class).write(jsonWriter, signContract.getContent());
        }
        jsonWriter.endObject();
    }

    @Override
    public SignContractEntity read(JsonReader jsonReader, boolean nullable) throws IOException {
        SignContractEntity signContract = new SignContractEntity();
        // False is the value kept when isPopup is absent, null or unreadable.
        signContract.setPopup(false);
        // The content adapter is fetched once and used both for the default and for a real
        // "content" object.
        final TypeAdapter contentTypeAdapter = JsonParser2.getAdapter(SignContractContentEntity.class);
        // Reading from a null reader yields the nested entity's default instance
        signContract.setContent((SignContractContentEntity) contentTypeAdapter.read(null));
        if (jsonReader == null) {
            return signContract;
        }

        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                switch (jsonReader.nextName()) {
                    case "isPopup":
                        try {
                            // The token type decides how isPopup is converted, so string, numeric
                            // and boolean encodings all give a boolean.
                            final JsonToken token = jsonReader.peek();
                            if (token == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else if (token == JsonToken.STRING) {
                                // parseBoolean returns true only for "true" in any letter case.
                                // For example, "TRUE" gives true, while "yes" or "1" give false.
                                signContract.setPopup(Boolean.parseBoolean(jsonReader.nextString()));
                            } else if (token == JsonToken.NUMBER) {
                                // Any non-zero integer counts as true, so 2 gives true and 0 gives
                                // false. A value like 1.5 makes nextInt throw, and the catch skips
                                // it, keeping false.
                                signContract.setPopup(jsonReader.nextInt() != 0);
                            } else {
                                // Any remaining token goes to nextBoolean. An object or array
                                // there throws, is logged and is skipped, and the flag stays
                                // false.
                                signContract.setPopup(jsonReader.nextBoolean());
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.SignContractEntity.isPopup\n" + e.getMessage());
                            jsonReader.skipValue();
                        }
                        continue;
                    case "content":
                        try {
                            final JsonToken token = jsonReader.peek();
                            // "content": null is logged but consumed, and the default content
                            // built before the loop stays in place.
                            if (token == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.SignContractEntity.content\nExpected JSONObject but was JsonToken.NULL");
                                jsonReader.nextNull();
                            } else if (token == JsonToken.BEGIN_OBJECT) {
                                // Only a real object is handed to the nested adapter, and whatever
                                // it returns replaces the default content.
                                signContract.setContent((SignContractContentEntity) contentTypeAdapter.read(jsonReader));
                            } else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.SignContractEntity.content\nExpected JSONObject but was " + token);
                                jsonReader.skipValue();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.SignContractEntity.content\n" + e.getMessage());
                            jsonReader.skipValue();
                        }
                        continue;
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();

        } catch (Exception e) {
            // Both branches consume the failed value, so the caller's reader is past this object
            // either way. Only the returned value differs.
            if (nullable) {
                jsonReader.skipValue();
                return null;
            }
            jsonReader.skipValue();
        }

        return signContract;
    }

    @Override
    public SignContractEntity read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }
}
