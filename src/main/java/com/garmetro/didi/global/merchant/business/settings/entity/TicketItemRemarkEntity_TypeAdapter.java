/*
 * Converts RemarkDisplay objects to and from JSON objects holding the two string fields text and
 * remark. write emits both fields. read starts from empty strings and overwrites them from
 * matching keys, logging and skipping any value it cannot read. On a malformed enclosing value it
 * returns either the partial object or null, depending on which read entry point was called.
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

import app.print.entity.RemarkDisplay;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class TicketItemRemarkEntity_TypeAdapter extends NullableTypeAdapter<RemarkDisplay> {
    private StringBuilder builder;

    private static final String TAG = "TicketItemRemarkEntity_TypeAdapterTAG";

    @Override
    public RemarkDisplay readNullable(JsonReader $reader) throws IOException {
        return read($reader, true);
    }

    @Override
    public void write(JsonWriter $writer, RemarkDisplay value) throws IOException {
        // A null instance is written as JSON null; a null string inside a non-null instance is
        // written as JSON null by Gson and read back as "".
        if (value == null) {
            $writer.nullValue();
            return;
        }
        $writer.beginObject();
        $writer.name("text").value(value.text);
        $writer.name("remark").value(value.remark);
        $writer.endObject();
    }

    @Override
    public RemarkDisplay read(JsonReader $reader) throws IOException {
        return read($reader, false);
    }

    @Override
    public RemarkDisplay read(JsonReader $reader, boolean nullGuard) throws IOException {
        // Both fields default to "", so a missing key, an explicit null or an unreadable value all
        // yield an empty string rather than null.
        RemarkDisplay res = new RemarkDisplay();
        res.text = "";
        res.remark = "";
        if ($reader != null) {
            try {
                $reader.beginObject();
                while ($reader.hasNext()) {
                    String name = $reader.nextName();
                    switch (name) {
                    case "text":
                        try {
                            // A JSON null is consumed without logging, unlike failures in the
                            // catch below; a numeric token is returned as its text by nextString.
                            if ($reader.peek() == JsonToken.NULL) {
                                $reader.nextNull();

                            } else {
                                res.text = $reader.nextString();
                            }
                        } catch (Exception e) {
                            String msg = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketItemRemarkEntity.text\n"
                                    + e.getMessage();
                            JsonErrorLogger.logError(msg);
                            // Skipping the value that failed keeps the reader aligned, so the loop
                            // resumes at the next key.
                            $reader.skipValue();
                        }
                        break;

                    case "remark":
                        try {
                            if ($reader.peek() == JsonToken.NULL) {
                                $reader.nextNull();

                            } else {
                                res.remark = $reader.nextString();
                            }
                        } catch (Exception e) {
                            String msg = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketItemRemarkEntity.remark\n"
                                    + e.getMessage();
                            JsonErrorLogger.logError(msg);
                            $reader.skipValue();
                        }
                        break;
                    default:
                        // Keys other than text and remark are skipped whole, nested content
                        // included.
                        $reader.skipValue();

                        break;
                    }
                }
                $reader.endObject();
            } catch (Exception e) {
                // For input such as [1,2], beginObject throws and the array is skipped; read then
                // returns the two "" defaults while readNullable returns null.
                if (nullGuard) {
                    $reader.skipValue();
                    res = null;
                } else {
                    $reader.skipValue();
                }
            }
        }
        return res;
    }
}
