/*
 * Maps EtaTimeDisplay, a pair of strings text and display, to and from a JSON object with Gson's
 * streaming API. write emits both keys in order, or a JSON null for a null object. read presets
 * both strings to "" and overwrites them from matching keys, logging and skipping values of the
 * wrong type. Unknown keys are ignored. readNullable returns null when the object as a whole
 * fails, while read(JsonReader) returns the partly filled object.
 */
package com.garmetro.didi.global.merchant.business.settings.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import app.print.entity.EtaTimeDisplay;

@Keep
@JsonClass(nullable = false, nullRule = 0)
public final class TicketDisplayEntity_TypeAdapter extends NullableTypeAdapter<EtaTimeDisplay> {
    private static final String TAG = "TicketDisplayEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public EtaTimeDisplay readNullable(JsonReader reader) throws IOException {
        // Differs from read only in returning null when parsing fails outside the per-field
        // handlers.
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter writer, EtaTimeDisplay object) throws IOException {
        if (object == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Both keys are always named, even when their value is null.
        writer.name("text");
        writer.value(object.text);
        writer.name("display");
        writer.value(object.display);
        writer.endObject();
    }

    @Override
    public EtaTimeDisplay read(JsonReader reader, boolean nullable) throws IOException {
        EtaTimeDisplay object = new EtaTimeDisplay();
        // Defaults mean a missing key or a JSON null yields "". For example, {"text":"5 min"}
        // gives text "5 min" and display "".
        object.text = "";
        object.display = "";
        // A null reader returns the defaults without reading anything.
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String key = reader.nextName();
                    switch (key) {
                        case "text":
                            try {
                                // A number is accepted as text through nextString. A boolean,
                                // array or object throws, is logged with the field path, and is
                                // skipped so parsing continues at the next key.
                                if ( reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    object.text = reader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\n" + "JSONParserError" + " " + "ERROR_JSON_FIELD" + "\n"
                                   + "com.garmetro.didi.global.merchant.business.settings.entity.TicketDisplayEntity" +  "." + "text" + "\n"
                                   + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        case "display":
                            try {
                                if ( reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    object.display = reader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\n" + "JSONParserError" + " " + "ERROR_JSON_FIELD" + "\n"
                                   + "com.garmetro.didi.global.merchant.business.settings.entity.TicketDisplayEntity" +  "." + "display" + "\n"
                                   + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        // Unknown keys are consumed silently.
                        default:
                                reader.skipValue();
                                break;
                    }
                }
                reader.endObject();
            }
            catch (Exception e) {
                // A failure in the object structure gives null for readNullable, or the object as
                // filled so far for read.
                if (nullable) {
                    reader.skipValue();
                    return null;
                }
                reader.skipValue();
            }
        }
        return object;
    }

    /**
     * Non-nullable entry point used by plain Gson TypeAdapter callers.
     */
    @Override
    public EtaTimeDisplay read(JsonReader reader) throws IOException {
        return read(reader,false);
    }
}
