/*
 * Reads and writes LangConfigData as a JSON object using Gson's streaming API; its one known field
 * is the string list imQuickMsgList. read starts from an object holding an empty list and appends
 * each string of the array it finds. A null or non-array value, or an element that cannot be read
 * as a string, is logged and skipped, and elements already added stay. As with
 * CountryConfigData_TypeAdapter, readNullable reads at the first level, where an error outside the
 * field handling gives null, while read(reader) gives the partly filled object. write emits the
 * list only when it is not null.
 */
package com.didi.global.merchant.foundation.ability.i18n;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class LangConfigData_TypeAdapter extends NullableTypeAdapter<LangConfigData> {
    private static final String TAG = "LangConfigData_TypeAdapterTAG";

    /**
     * The builder is replaced for each logged message, so it holds only the most recent one.
     */
    private StringBuilder sb;

    @Override
    public LangConfigData read(JsonReader reader, boolean isFirstLevel) throws IOException {
            LangConfigData data = new LangConfigData();

            // The list is created up front so that an absent or rejected field yields an empty
            // list rather than null. The array loop below also adds to this list through
            // getImQuickMsgList.
            data.setImQuickMsgList(new ArrayList<>());

        if (reader== null) {
                return data;
        }
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()){
                    case "imQuickMsgList":
                        try {
                            JsonToken nextToken = reader.peek();
                            // Here continue goes straight to the next hasNext check. This has the
                            // same effect as break, because the switch is the last statement in
                            // the loop.
                            if (nextToken == JsonToken.NULL) {
                                sb = new StringBuilder();
                                sb.append("\nJSONParserError ERROR_JSON_FIELD\n");
                                sb.append("com.didi.global.merchant.foundation.ability.i18n.LangConfigData."+"imQuickMsgList");
                                sb.append("\n");
                                sb.append("Expected JSONArray but was JsonToken.NULL");
                                JsonErrorLogger.logError(sb.toString());
                                reader.nextNull();
                            
                                continue;
                            } else if (nextToken != JsonToken.BEGIN_ARRAY) {
                                sb = new StringBuilder();
                                sb.append("\nJSONParserError ERROR_JSON_FIELD\n");
                                sb.append("com.didi.global.merchant.foundation.ability.i18n.LangConfigData."+"imQuickMsgList");
                                sb.append("\n");
                                sb.append("Expected JSONArray but was "+nextToken);
                                JsonErrorLogger.logError(sb.toString());
                                reader.skipValue();
                            
                                continue;
                            }
                            reader.beginArray();
                            while (reader.hasNext()) {
                                try {
                                    // Each element is tried on its own. For example, ["a",{},"b"]
                                    // logs one error for the object, skips it, and yields
                                    // ["a","b"]. A null element is skipped the same way.
                                    data.getImQuickMsgList().add(reader.nextString());
                                } catch (Exception arrE) {
                                    sb = new StringBuilder();
                                    sb.append("\nJSONParserError ERROR_JSON_FIELD\n");
                                    sb.append("com.didi.global.merchant.foundation.ability.i18n.LangConfigData."+"imQuickMsgList");
                                    sb.append("\n");
                                    sb.append(arrE.getMessage());
                                    JsonErrorLogger.logError(sb.toString());
                                    reader.skipValue();
                                }
                            }
                            reader.endArray();
                        } catch (Exception e1) {
                            // This catches errors outside the element loop. They are logged and
                            // the value is skipped, and any elements already added stay in the
                            // list.
                            sb = new StringBuilder();
                            sb.append("\nJSONParserError ERROR_JSON_FIELD\n");
                            sb.append("com.didi.global.merchant.foundation.ability.i18n.LangConfigData."+"imQuickMsgList");
                            sb.append("\n");
                            sb.append(e1.getMessage());
                            JsonErrorLogger.logError(sb.toString());
                            reader.skipValue();
                        }
                        break;
                    default:
                        // Names other than imQuickMsgList have their values skipped.
                        reader.skipValue();
                }
            }
            reader.endObject();
        } catch (Exception e) {
            // Errors reaching here, for example input that is not an object, skip the value. The
            // first level then returns null, and a nested read returns data with whatever list it
            // has so far.
            if (isFirstLevel) {
                reader.skipValue();
                return null;
            }
            reader.skipValue();
        }
        return data;
    }

    @Override
    public LangConfigData readNullable(JsonReader reader) throws IOException {
        // This is the first-level entry point, so a wholesale failure returns null.
        return read(reader,true);
    }

    @Override
    public LangConfigData read(JsonReader reader) throws IOException {
        // This is the nested entry point, so a wholesale failure still returns the object.
        return read(reader,false);
    }

    @Override
    public void write(JsonWriter writer, LangConfigData value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // A null list writes an object without the key, {}. An empty list writes
        // "imQuickMsgList":[]. A null element is written through JsonWriter.value(String) as a
        // null.
        if (value.getImQuickMsgList() != null) {
            writer.name("imQuickMsgList").beginArray();
            for (String element : value.getImQuickMsgList()) {
                writer.value(element);
            }
            writer.endArray();
        }
        writer.endObject();
    }
}
