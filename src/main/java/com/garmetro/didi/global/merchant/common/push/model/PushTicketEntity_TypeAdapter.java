/*
 * Serializes the push ticket payload, an integer appid plus a string ticket, with Gson's streaming
 * API. write emits appid then ticket, or JSON null for a null entity. read(reader, z) seeds appid
 * = -1 and ticket = "" and matches each key by hash, then equals. A field that is absent or fails
 * to parse keeps its default, and a failure is logged and the value skipped. z only changes what
 * happens when the payload is not a readable object.
 */
package com.garmetro.didi.global.merchant.common.push.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.data.order.PushTicketEntity;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class PushTicketEntity_TypeAdapter extends NullableTypeAdapter<PushTicketEntity> {
    private static final String TAG = "PushTicketEntity_TypeAdapterTAG";
    private StringBuilder sb;

    /**
     * Nullable entry point: returns null when the top-level value cannot be read as an object.
     */
    @Override
    public PushTicketEntity readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    @Override
    public void write(JsonWriter jsonWriter, PushTicketEntity pushTicketEntity) throws IOException {
        if (pushTicketEntity == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("appid").value(pushTicketEntity.appid);
        // appid is written as a JSON number and ticket as a string, or as JSON null if ticket is
        // null.
        jsonWriter.name("ticket").value(pushTicketEntity.ticket);
        jsonWriter.endObject();
    }

    @Override
    public PushTicketEntity read(JsonReader jsonReader, boolean z) throws IOException {
        PushTicketEntity pushTicketEntity = new PushTicketEntity();
        // -1 marks an appid that was never supplied or could not be read as an int; "" does the
        // same for ticket.
        pushTicketEntity.appid = -1;
        pushTicketEntity.ticket = "";
        if (jsonReader != null) {
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String strNextName = jsonReader.nextName();
                    int iHashCode = strNextName.hashCode();
                    int i;
                    // Dispatch is appid→0, ticket→1, and others→-1, which are skipped; the equals
                    // check keeps a hash collision from being taken for a known key.
                    if (iHashCode != -873960692) {
                        if (iHashCode == 93029116 && strNextName.equals("appid")) {
                            i = 0;
                        } else {
                            i = -1;
                        }
                    } else if (strNextName.equals("ticket")) {
                        i = 1;
                    } else {
                        i = -1;
                    }
                    if (i == 0) {
                        try {
                            // Unlike ticket, appid has no null check, so a JSON null makes nextInt
                            // throw; it is logged and skipped and appid stays -1. A quoted number
                            // such as "7" parses to 7, while a value beyond int range throws the
                            // same way.
                            pushTicketEntity.appid = jsonReader.nextInt();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.PushTicketEntity.appid\n" + e.getMessage());
                            jsonReader.skipValue();
                        }
                    } else if (i == 1) {
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                            } else {
                                // A numeric ticket is accepted as its text, e.g. 12345 → "12345".
                                pushTicketEntity.ticket = jsonReader.nextString();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.push.model.PushTicketEntity.ticket\n" + e.getMessage());
                            jsonReader.skipValue();
                        }
                    } else {
                        jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
            } catch (Exception unused) {
                if (z) {
                    jsonReader.skipValue();
                    return null;
                }
                // Non-nullable path: the unreadable value is skipped and the entity is returned
                // with the fields read so far.
                jsonReader.skipValue();
            }
        }
        return pushTicketEntity;
    }

    @Override
    public PushTicketEntity read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }
}
