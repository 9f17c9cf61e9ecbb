/*
 * Gson stream adapter that writes and reads TimeOffsetInfoEntity as an object with timestamp and
 * offset keys. Reading starts both fields at -1, overwrites each one its key supplies, logs and
 * skips a value nextLong cannot read, and skips unknown keys. Both read entry points go through
 * read(reader, nullable), which differs only in what an object-level failure returns.
 */
package com.didi.global.merchant.foundation.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.NullableTypeAdapter;
import app.json2.JsonErrorLogger;

@Keep
@JsonClass(
        nullRule = 0,
        nullable = false
)
public final class TimeOffsetInfoEntity_TypeAdapter extends NullableTypeAdapter<TimeOffsetInfoEntity> {

    private static final String TAG = "TimeOffsetInfoEntity_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public TimeOffsetInfoEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter writer, TimeOffsetInfoEntity val) throws IOException{
        if (val == null) {
            writer.nullValue();
            return;
        }
        // Both fields are always written, including any -1 a read assigned for an absent key.
        writer.beginObject();
        writer.name("timestamp").value(val.timestamp);
        writer.name("offset").value(val.offset);
        writer.endObject();
    }

    public TimeOffsetInfoEntity read(JsonReader reader, boolean nullable) throws IOException {
        TimeOffsetInfoEntity val = new TimeOffsetInfoEntity();
        // -1 marks a field absent from the JSON, unlike the 0 from the plain constructor; e.g.
        // {"timestamp":5} reads as timestamp 5, offset -1.
        val.timestamp = -1;
        val.offset = -1;
        if (reader == null) {
            return val;
        }
        try {
            reader.beginObject();
            while(reader.hasNext()) {
                String key = reader.nextName();
                int index = -1;
                // Each case confirms the key with equals, so a hash match alone never picks a
                // field; the first case has no break and falls into the second, where index == -1
                // keeps a matched timestamp from being overwritten.
                switch (key.hashCode()) {
                    case 55126294:
                        if (key.equals("timestamp")) {
                            index = 0;
                        }

                    case -1019779949:
                        if (index == -1 && key.equals("offset")) {
                            index = 1;
                        }
                    break;
                }
                switch (index) {
                    case 0:
                        try {
                            val.timestamp = reader.nextLong();
                        } catch (Exception e) {
                            // A bad value leaves the field at its earlier value and parsing
                            // continues with the next key.
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.didi.global.merchant.foundation.model.TimeOffsetInfoEntity.timestamp\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case 1:
                        try {
                            val.offset = reader.nextLong();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.didi.global.merchant.foundation.model.TimeOffsetInfoEntity.offset\n" + e.getMessage());
                            reader.skipValue();
                        }
                    break;
                    default:
                       reader.skipValue();
              }
            }
            reader.endObject();
            return val;
        } catch (Exception e) {
            // Failure outside a single field, such as a non-object value: skip it, then return
            // null if nullable, otherwise the partly filled entity.
            if (nullable) {
                reader.skipValue();
                return null;
            }
            reader.skipValue();
            return val;
        }
    }

    public TimeOffsetInfoEntity read(JsonReader reader) throws IOException {
       return read(reader, false);
    }
}
