/*
 * Reads and writes SignContractItemEntity as a JSON object with string fields id, title and value,
 * using Gson's streaming JsonReader and JsonWriter. Reading starts from an entity whose three
 * fields are empty strings, copies each known key, skips unknown keys, and logs bad field values
 * through JsonErrorLogger instead of failing. The boolean passed to read decides what a
 * structurally broken object yields: null through readNullable, or the partly filled entity
 * through the plain read.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import java.io.IOException;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class SignContractItemEntity_TypeAdapter extends NullableTypeAdapter<SignContractItemEntity> {
    private static final String TAG = "SignContractItemEntity_TypeAdapterTAG";
    private StringBuilder sb;
    
    @Override()
    public SignContractItemEntity readNullable(final JsonReader reader) throws IOException {
        return this.read(reader, true);
    }
    
    @Override()
    public void write(final JsonWriter writer, final SignContractItemEntity value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("id").value(value.getItemId());
        writer.name("title").value(value.getItemTitle());
        writer.name("value").value(value.getItemValue());
        writer.endObject();
    }
    
    @Override()
    public SignContractItemEntity read(final JsonReader __jsonReader, final boolean __isNullable) throws IOException {
        // Every field is preset to an empty string, so a key that is missing, null or unreadable
        // leaves "" rather than null in the result.
        final SignContractItemEntity __entity = new SignContractItemEntity();
        __entity.setItemId("");
        __entity.setItemTitle("");
        __entity.setItemValue("");
        // With a null reader the all-empty entity is returned as is.
        if (__jsonReader != null) {
            try {
                __jsonReader.beginObject();
                while (__jsonReader.hasNext()) {
                    String name = __jsonReader.nextName();
                    // The first switch narrows by String.hashCode and then confirms with equals,
                    // so a different name with a colliding hash keeps __matched at -1 and is
                    // skipped.
                    final int __name_hashcode = name.hashCode();
                    int __matched = -1;
                    switch (__name_hashcode) {
                        case 3355: {
                            if (name.equals("id")) {
                                __matched = 0;
                            }
                            break;
                        }
                        case 110371416: {
                            if (name.equals("title")) {
                                __matched = 1;
                            }
                            break;
                        }
                        case 111972721: {
                            if (name.equals("value")) {
                                __matched = 2;
                            }
                            break;
                        }
                    }
                    // Each matched case ends with continue on success and with break after logging
                    // on failure, so no case falls through into the next one.
                    switch (__matched) {
                        case 0: {
                            try {
                                // A JSON null is consumed and ignored, keeping the preset empty
                                // string.
                                if (__jsonReader.peek() == JsonToken.NULL) {
                                    __jsonReader.nextNull();
                                    continue;
                                }
                                // Gson's nextString also accepts a number token and returns its
                                // text, so "id": 42 stores "42". An object or array throws and is
                                // handled by the catch below.
                                __entity.setItemId(__jsonReader.nextString());
                                continue;
                            } catch (Exception e) {
                                // Logs the failing field path, then skipValue consumes the
                                // offending value so the loop can move on to the next key.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.SignContractItemEntity.id\n" + e.getMessage());
                                __jsonReader.skipValue();
                                break;
                            }
                        }
                        case 1: {
                            try {
                                if (__jsonReader.peek() == JsonToken.NULL) {
                                    __jsonReader.nextNull();
                                    continue;
                                }
                                __entity.setItemTitle(__jsonReader.nextString());
                                continue;
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.SignContractItemEntity.title\n" + e.getMessage());
                                __jsonReader.skipValue();
                                break;
                            }
                        }
                        case 2: {
                            try {
                                if (__jsonReader.peek() == JsonToken.NULL) {
                                    __jsonReader.nextNull();
                                    continue;
                                }
                                __entity.setItemValue(__jsonReader.nextString());
                                continue;
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.SignContractItemEntity.value\n" + e.getMessage());
                                __jsonReader.skipValue();
                                break;
                            }
                        }
                        default: {
                            // Keys other than id, title and value are skipped, value included.
                            __jsonReader.skipValue();
                        }
                    }
                }
                __jsonReader.endObject();
            } catch (Exception e) {
                if (__isNullable) {
                    __jsonReader.skipValue();
                    return null;
                }
                __jsonReader.skipValue();
            }
        }
        return __entity;
    }
    
    @Override()
    public SignContractItemEntity read(final JsonReader __jsonReader) throws IOException {
        return this.read(__jsonReader, false);
    }
}
