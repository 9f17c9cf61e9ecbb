/*
 * Converts StatisticsTaskInfoTimeEntity, one time range of an export task, to and from JSON with
 * Gson's streaming API. The ExportSettings adapter calls it for each element of timeRange. read
 * starts from defaults, overwrites each known key it finds and skips unknown keys. write emits all
 * five keys. A malformed field is logged through JsonErrorLogger and skipped, so the remaining
 * fields still load.
 */
package com.garmetro.didi.global.merchant.business.statistics.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import statisticsmodel.StatisticsTaskInfoTimeEntity;

import app.json2.JsonErrorLogger;
import app.json2.JsonClass;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class StatisticsTaskInfoTimeEntity_TypeAdapter extends NullableTypeAdapter<StatisticsTaskInfoTimeEntity> {

    private static final String TAG = "StatisticsTaskInfoTimeEntity_TypeAdapterTAG";
    private StringBuilder sb;

    /**
     * Nullable mode: a failure of the object as a whole yields null instead of the default-filled
     * object.
     */
    @Override
    public StatisticsTaskInfoTimeEntity readNullable(JsonReader in) throws IOException {
        return read(in, true);
    }


    @Override
    public void write(JsonWriter out, StatisticsTaskInfoTimeEntity value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {

            out.beginObject();

            // Keys match the ones read expects. A null string field goes through JsonWriter's
            // value(String), which Gson writes as a JSON null.
            out.name("startTime").value(value.startTime);

            out.name("endTime").value(value.endTime);

            out.name("startDate").value(value.startDate);

            out.name("endDate").value(value.endDate);

            out.name("timezone").value(value.timezone);

            out.endObject();


        }
    }

    @Override
    public StatisticsTaskInfoTimeEntity read(JsonReader in, boolean isNullable) throws IOException {
        // Defaults apply to absent keys: -1 for both times and empty strings for the dates and
        // timezone. A missing startTime therefore reads as -1, not 0.
        StatisticsTaskInfoTimeEntity value = new StatisticsTaskInfoTimeEntity();
        value.startTime = -1L;
        value.endTime = -1L;
        value.startDate = "";
        value.endDate = "";
        value.timezone = "";


        // A null reader skips parsing and returns the defaults.
        if (in != null) {


            try {
                in.beginObject();
                while (in.hasNext()) {
                    switch (in.nextName()) {

                        case "startTime":
                            try {
                                // Times must be JSON numbers or numeric strings. Otherwise the
                                // error is logged, skipValue moves past the bad token, and the
                                // field keeps its previous value.
                                value.startTime = in.nextLong();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.statistics.model.StatisticsTaskInfoTimeEntity.startTime\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;

                        case "endTime":
                            try {
                                value.endTime = in.nextLong();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.statistics.model.StatisticsTaskInfoTimeEntity.endTime\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;

                        case "startDate":
                            try {
                                // A JSON null is consumed and leaves the empty default in place,
                                // so read never sets startDate to null.
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                } else {
                                    value.startDate = in.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.statistics.model.StatisticsTaskInfoTimeEntity.startDate\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;

                        case "endDate":
                            try {
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                } else {
                                    value.endDate = in.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.statistics.model.StatisticsTaskInfoTimeEntity.endDate\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;

                        case "timezone":
                            try {
                                // Uses the same null handling as the date fields, so a null
                                // timezone reads as an empty string.
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                } else {
                                    value.timezone = in.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.statistics.model.StatisticsTaskInfoTimeEntity.timezone\n"
                                        + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        // Unknown keys are skipped, so extra fields in the response do not break
                        // parsing.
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
     * Gson's standard entry point, which always passes false for isNullable.
     */
    @Override
    public StatisticsTaskInfoTimeEntity read(JsonReader in) throws IOException {
        return read(in, false);
    }
}
