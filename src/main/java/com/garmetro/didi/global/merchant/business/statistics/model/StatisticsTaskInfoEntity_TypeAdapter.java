/*
 * Converts ExportSettings to and from JSON field by field with Gson's streaming reader and writer.
 * read builds an object filled with defaults, then overwrites each known key it finds and skips
 * unknown keys. Each timeRange element is handed to the adapter that JsonParser2 returns for
 * StatisticsTaskInfoTimeEntity. A bad field value is logged through JsonErrorLogger and skipped,
 * so one broken field does not lose the rest. write emits the same key spellings that read
 * matches, for example taskId as taskID.
 */
package com.garmetro.didi.global.merchant.business.statistics.model;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import statisticsmodel.ExportSettings;
import statisticsmodel.StatisticsTaskInfoTimeEntity;

import app.json2.JsonErrorLogger;
import app.json2.JsonClass;
import app.json2.NullableTypeAdapter;
import app.json2.JsonParser2;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class StatisticsTaskInfoEntity_TypeAdapter extends NullableTypeAdapter<ExportSettings> {

    private static final String TAG = "StatisticsTaskInfoEntity_TypeAdapterTAG";
    private StringBuilder sb;

    /**
     * Nullable mode: if reading the object fails as a whole, the result is null rather than a
     * partly filled object.
     */
    @Override
    public ExportSettings readNullable(JsonReader in) throws IOException {
        return read(in, true);
    }


    @Override
    public void write(JsonWriter out, ExportSettings value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {

            out.beginObject();

            // JSON keys differ in case from the Java fields (taskID, businessID), and read matches
            // these same spellings.
            out.name("taskID").value(value.taskId);

            out.name("businessID").value(value.businessId);

            out.name("businessExt").value(value.businessExt);

            // A null list writes no timeRange key at all, while an empty list writes an empty
            // array.
            if (value.timeRange != null) {
                out.name("timeRange").beginArray();
                TypeAdapter adapter1 = JsonParser2.getAdapter(StatisticsTaskInfoTimeEntity.class);

                for (StatisticsTaskInfoTimeEntity element : value.timeRange) {

                    adapter1.write(out, element);

                }
                out.endArray();
            }

            out.endObject();


        }
    }

    @Override
    public ExportSettings read(JsonReader in, boolean isNullable) throws IOException {
        // Defaults apply to absent keys: taskId 0, businessId -1, an empty businessExt and an
        // empty, non-null timeRange list.
        ExportSettings value = new ExportSettings();
        value.taskId = 0L;
        value.businessId = -1L;
        value.businessExt = "";
        value.timeRange = new ArrayList<>();
        // Looked up once per read and reused for every timeRange element.
        TypeAdapter adapter1 = JsonParser2.getAdapter(StatisticsTaskInfoTimeEntity.class);


        // A null reader returns the default-filled object without reading anything.
        if (in != null) {


            try {
                in.beginObject();
                while (in.hasNext()) {
                    switch (in.nextName()) {

                        case "taskID":
                            try {
                                // Gson's nextLong also accepts a numeric string. Any other value
                                // throws, gets logged and is skipped, so the loop moves on to the
                                // next key.
                                value.taskId = in.nextLong();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.statistics.model.StatisticsTaskInfoEntity.taskID\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;

                        case "businessID":
                            try {
                                value.businessId = in.nextLong();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.statistics.model.StatisticsTaskInfoEntity.businessID\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;

                        case "businessExt":
                            try {
                                // A JSON null is consumed but leaves businessExt at its empty
                                // default.
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                } else {
                                    value.businessExt = in.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.statistics.model.StatisticsTaskInfoEntity.businessExt\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;

                        case "timeRange":
                            try {
                                JsonToken peek = in.peek();
                                // A null value is logged and leaves the list empty. A non-array
                                // value, such as an object or a string, is logged and skipped.
                                if (peek == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.statistics.model.StatisticsTaskInfoEntity.timeRange\nExpected JSONArray but was JsonToken.NULL");
                                    in.nextNull();
                                } else if (peek == JsonToken.BEGIN_ARRAY) {
                                    in.beginArray();
                                    while (in.hasNext()) {
                                        try {
                                            // If reading an element throws, that element is logged
                                            // and skipped, and the loop continues with the next
                                            // one.
                                            value.timeRange.add((StatisticsTaskInfoTimeEntity) adapter1.read(in));
                                        } catch (Exception e) {
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.statistics.model.StatisticsTaskInfoEntity.timeRange\n"
                                                    + e.getMessage());
                                            in.skipValue();
                                        }
                                    }
                                    in.endArray();
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.statistics.model.StatisticsTaskInfoEntity.timeRange\nExpected JSONArray but was "
                                            + peek);
                                    in.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.statistics.model.StatisticsTaskInfoEntity.timeRange\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        default:
                            in.skipValue();
                            break;
                    }
                }
                in.endObject();

            } catch (Exception e) {
                if (isNullable) {
                    in.skipValue();
                    return null;
                } else {
                    in.skipValue();
                }
            }
        }

        return value;
    }


    /**
     * Gson's plain read uses the non-nullable mode of read(in, isNullable).
     */
    @Override
    public ExportSettings read(JsonReader in) throws IOException {
        return read(in, false);
    }
}
