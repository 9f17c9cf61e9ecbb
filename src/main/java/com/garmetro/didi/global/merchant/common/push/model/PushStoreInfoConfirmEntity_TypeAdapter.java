/*
 * Maps the store-info confirmation push payload onto a ServiceUrls object holding a phone URL and
 * a pad URL, going through its setters and getters rather than fields. write emits phoneUrl then
 * padUrl, or JSON null for a null object. read(reader, z) seeds both URLs with "" and matches each
 * key by hash, then equals. A bad field is logged under the PushStoreInfoConfirmEntity name and
 * its value skipped, so the other URL can still be read. The z flag picks null or the default
 * object when the payload as a whole is unreadable.
 */
package com.garmetro.didi.global.merchant.common.push.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.data.order.ServiceUrls;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class PushStoreInfoConfirmEntity_TypeAdapter extends NullableTypeAdapter<ServiceUrls> {
    private static final String TAG = "PushStoreInfoConfirmEntity_TypeAdapterTAG";
    private StringBuilder sb;

    /**
     * Nullable path, for callers where a broken payload should read as absent rather than as empty
     * URLs.
     */
    @Override
    public ServiceUrls readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    @Override
    public void write(JsonWriter jsonWriter, ServiceUrls serviceUrls) throws IOException {
        if (serviceUrls == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // A null URL from the getter is written as JSON null; reading that back keeps the
        // empty-string default.
        jsonWriter.name("phoneUrl").value(serviceUrls.getPhoneUrl());
        jsonWriter.name("padUrl").value(serviceUrls.getPadUrl());
        jsonWriter.endObject();
    }

    @Override
    public ServiceUrls read(JsonReader jsonReader, boolean z) throws IOException {
        ServiceUrls serviceUrls = new ServiceUrls();
        // Both defaults stay when a key is missing or null, so {"phoneUrl":"a"} reads as phoneUrl
        // "a" and padUrl "".
        serviceUrls.setPhoneUrl("");
        serviceUrls.setPadUrl("");
        if (jsonReader != null) {
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String strNextName = jsonReader.nextName();
                    int iHashCode = strNextName.hashCode();
                    int i;
                    // Key dispatch is phoneUrl→0, padUrl→1, and anything else→-1, which is
                    // skipped; equals guards against hash collisions.
                    if (iHashCode != -1280118495) {
                        if (iHashCode == -995856420 && strNextName.equals("padUrl")) {
                            i = 1;
                        } else {
                            i = -1;
                        }
                    } else if (strNextName.equals("phoneUrl")) {
                        i = 0;
                    } else {
                        i = -1;
                    }
                    if (i == 0) {
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else {
                                serviceUrls.setPhoneUrl(jsonReader.nextString());
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.PushStoreInfoConfirmEntity.phoneUrl\n" + e.getMessage());
                            jsonReader.skipValue();
                        }
                    } else if (i == 1) {
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else {
                                // A later duplicate padUrl overwrites an earlier one, but a later
                                // JSON null leaves the earlier value in place.
                                serviceUrls.setPadUrl(jsonReader.nextString());
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.PushStoreInfoConfirmEntity.padUrl\n" + e.getMessage());
                            jsonReader.skipValue();
                        }
                    } else {
                        jsonReader.skipValue();
                    }
                }
                // Closes the object so the reader sits just past it for any enclosing parser.
                jsonReader.endObject();
            } catch (Exception unused) {
                if (z) {
                    jsonReader.skipValue();
                    return null;
                }
                jsonReader.skipValue();
            }
        }
        return serviceUrls;
    }

    @Override
    public ServiceUrls read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }
}
