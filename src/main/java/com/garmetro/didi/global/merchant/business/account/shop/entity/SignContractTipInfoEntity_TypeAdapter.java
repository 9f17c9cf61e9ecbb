/*
 * Reads and writes SignContractTipInfoEntity as a JSON object with string fields updateTip and
 * contentTip, using Gson's streaming reader and writer. Reading presets both fields to empty
 * strings, fills them from matching keys, skips other keys, and logs bad values through
 * JsonErrorLogger instead of throwing. The boolean passed to read selects whether a structurally
 * broken object yields null or the partly filled entity.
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
public final class SignContractTipInfoEntity_TypeAdapter extends NullableTypeAdapter<SignContractTipInfoEntity> {
    private static final String TAG = "SignContractTipInfoEntity_TypeAdapterTAG";
    private StringBuilder sb;
    
    @Override()
    public SignContractTipInfoEntity readNullable(final JsonReader reader) throws IOException {
        return this.read(reader, true);
    }
    
    @Override()
    public void write(final JsonWriter writer, final SignContractTipInfoEntity value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("updateTip").value(value.getUpdateTip());
        writer.name("contentTip").value(value.getContentTip());
        writer.endObject();
    }
    
    @Override()
    public SignContractTipInfoEntity read(final JsonReader __jsonReader, final boolean __isNullable) throws IOException {
        // Both tips start as "", which is what a missing, null or unreadable key leaves behind.
        final SignContractTipInfoEntity __entity = new SignContractTipInfoEntity();
        __entity.setUpdateTip("");
        __entity.setContentTip("");
        // A null reader returns the all-empty entity without reading.
        if (__jsonReader != null) {
            try {
                __jsonReader.beginObject();
                while (__jsonReader.hasNext()) {
                    String name = __jsonReader.nextName();
                    // Matches by hash first and confirms with equals, so only the exact names
                    // updateTip and contentTip select a case.
                    final int __name_hashcode = name.hashCode();
                    int __matched = -1;
                    switch (__name_hashcode) {
                        case -1949208814: {
                            if (name.equals("updateTip")) {
                                __matched = 0;
                            }
                            break;
                        }
                        case 264541538: {
                            if (name.equals("contentTip")) {
                                __matched = 1;
                            }
                            break;
                        }
                    }
                    switch (__matched) {
                        case 0: {
                            try {
                                // A JSON null is consumed and the preset empty string stays.
                                if (__jsonReader.peek() == JsonToken.NULL) {
                                    __jsonReader.nextNull();
                                    continue;
                                }
                                // A number token is accepted and stored as its text; an object or
                                // array throws and goes to the catch.
                                __entity.setUpdateTip(__jsonReader.nextString());
                                continue;
                            } catch (Exception e) {
                                // Logs the field path and skips the bad value; break leaves the
                                // switch and the loop goes on with the next key.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.SignContractTipInfoEntity.updateTip\n" + e.getMessage());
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
                                __entity.setContentTip(__jsonReader.nextString());
                                // Success ends with continue, so control never falls into the
                                // default case.
                                continue;
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.SignContractTipInfoEntity.contentTip\n" + e.getMessage());
                                __jsonReader.skipValue();
                                break;
                            }
                        }
                        default: {
                            // Unknown keys are skipped so that they do not break the object.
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
    public SignContractTipInfoEntity read(final JsonReader __jsonReader) throws IOException {
        return this.read(__jsonReader, false);
    }
}
