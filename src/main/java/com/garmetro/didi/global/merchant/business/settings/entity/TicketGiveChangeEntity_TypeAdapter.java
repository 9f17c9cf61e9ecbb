/*
 * Maps DisplayTextModel, which holds one string reached through getDisplayText and setDisplayText,
 * to and from a JSON object with a single displayText key. write emits that key, or a JSON null
 * for a null object. read presets the text to "", overwrites it from displayText, and logs and
 * skips a value of the wrong type. Unknown keys are ignored. readNullable returns null on a
 * structural failure, while read(JsonReader) returns the object as filled so far.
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

import app.print.entity.DisplayTextModel;

@Keep
@JsonClass(nullable = false, nullRule = 0)
public final class TicketGiveChangeEntity_TypeAdapter extends NullableTypeAdapter<DisplayTextModel> {
    private static final String TAG = "TicketGiveChangeEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public DisplayTextModel readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter writer, DisplayTextModel object) throws IOException {
        if (object == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("displayText");
        // Goes through the getter rather than a field, so whatever getDisplayText returns is what
        // gets serialised.
        writer.value(object.getDisplayText());
        writer.endObject();
    }

    @Override
    public DisplayTextModel read(JsonReader reader, boolean nullable) throws IOException {
        DisplayTextModel object = new DisplayTextModel();
        // Set through the setter so that a missing key or a JSON null leaves "" instead of null.
        object.setDisplayText("");
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String key = reader.nextName();
                    switch (key) {
                        case "displayText":
                            try {
                                // null is consumed and keeps "". A number such as 12 becomes "12".
                                // Other types throw, are logged and skipped, so later keys are
                                // still read.
                                if ( reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    object.setDisplayText(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\n" + "JSONParserError" + " " + "ERROR_JSON_FIELD" + "\n"
                                   + "com.garmetro.didi.global.merchant.business.settings.entity.TicketGiveChangeEntity" +  "." + "displayText" + "\n"
                                   + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        default:
                                reader.skipValue();
                                break;
                    }
                }
                reader.endObject();
            }
            catch (Exception e) {
                // When beginObject or the key loop fails, the nullable path yields null. The
                // non-nullable path returns the object, whose text is "" unless displayText was
                // already read.
                if (nullable) {
                    reader.skipValue();
                    return null;
                }
                reader.skipValue();
            }
        }
        return object;
    }

    @Override
    public DisplayTextModel read(JsonReader reader) throws IOException {
        return read(reader,false);
    }
}
