/*
 * Converts OfflinePayDisplay to and from JSON using Gson's streaming API. It writes text, amount
 * and display in that order and reads them back onto a freshly defaulted object. A value that
 * fails to parse is logged through JsonErrorLogger and skipped, so one bad field keeps its default
 * without stopping the others.
 */
package com.garmetro.didi.global.merchant.business.settings.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import app.print.entity.OfflinePayDisplay;

@JsonClass(
nullRule = 0,
nullable = false

)
@Keep
public final class TicketNeedPayEntity_TypeAdapter extends NullableTypeAdapter<OfflinePayDisplay> {
    private StringBuilder sb;
    private static final String TAG = "TicketNeedPayEntity_TypeAdapterTAG";

    @Override
    public void write(final JsonWriter writer, final OfflinePayDisplay entity) throws IOException {
    if(entity == null) {
        writer.nullValue();
        return;
    }
    writer.beginObject();
    writer.name("text");
    writer.value(entity.text);
    writer.name("amount");
    writer.value(entity.amount);
    writer.name("display");
    writer.value(entity.display);
    writer.endObject();
    }

    @Override
    public OfflinePayDisplay read(com.google.gson.stream.JsonReader reader) throws IOException {
    // This is the non-nullable read: a malformed object still yields the partly filled entity.
    return read(reader,false);
    }

    @Override
    public OfflinePayDisplay readNullable(com.google.gson.stream.JsonReader reader) throws IOException {
        // This is the nullable read: a malformed object yields null.
        return read(reader,true);
    }

    @Override
    public OfflinePayDisplay read(com.google.gson.stream.JsonReader reader,boolean nullable) throws IOException {
    final OfflinePayDisplay entity = new OfflinePayDisplay();
    entity.text = "";
    // -1 marks an amount that was absent or unreadable.
    entity.amount = -1;
    entity.display = "";
    if(reader != null) {
        try{
        reader.beginObject();
        while (reader.hasNext()) {
        switch (reader.nextName()) {
            case "text" :{
                try{
                if(reader.peek() == com.google.gson.stream.JsonToken.NULL) {
                    // A null text is consumed and keeps "", the same as a missing key.
                    reader.nextNull();
                }
                else {
                entity.text = reader.nextString();
                }
                }
                catch(Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketNeedPayEntity.text\n" + e.getMessage());
                reader.skipValue();
                }
                break;
            }
            case "amount" :{
                try{
                // amount must be a whole number within int range. A value such as 12.5, or one
                // beyond that range, makes nextInt throw, and the catch skips it with amount left
                // at -1.
                entity.amount = reader.nextInt();
                }
                catch(Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketNeedPayEntity.amount\n" + e.getMessage());
                reader.skipValue();
                }
                break;
            }
            case "display" :{
                try{
                if(reader.peek() == com.google.gson.stream.JsonToken.NULL) {
                    reader.nextNull();
                }
                else {
                entity.display = reader.nextString();
                }
                }
                catch(Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketNeedPayEntity.display\n" + e.getMessage());
                reader.skipValue();
                }
                break;
            }
            default: {
            // An unrecognised key is skipped with its whole value.
            reader.skipValue();
            }
        }
        }
        reader.endObject();
        }
        catch(Exception e) {
            // Malformed object: skip it; a nullable read yields null instead of defaults
            if(nullable) {
                reader.skipValue();
                return null;
            }

        reader.skipValue();
        }

    }
    // A null reader returns text "", amount -1 and display "".
    return entity;
    }
}
