/*
 * Maps a calling-code record to and from a flat JSON object of five string keys. The JSON keys
 * differ from the Java field names: `name` maps to `countryName`, and the snake_case keys map to
 * the camelCase fields. `read` sets every field to an empty string first, so a missing or null key
 * reads as "" rather than null. Each field is read in its own try, so one bad value is logged and
 * skipped without losing the others. `readNullable` and the one-argument `read` share the
 * two-argument `read`, differing only in what a structural failure returns.
 */
package com.garmetro.didi.global.merchant.business.staff.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.staff.model.CallingCodeEntity;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import java.io.IOException;

@Keep
@JsonClass(nullable = false, nullRule = 0)
public final class CountryCodeEntity_TypeAdapter extends NullableTypeAdapter<CallingCodeEntity> {
    private static final String TAG = "CountryCodeEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public CallingCodeEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter out, CallingCodeEntity value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // The written keys must stay identical to the case labels in `read` for round trips to
        // work.
        out.name("name").value(value.countryName);
        out.name("calling_code").value(value.callingCode);
        out.name("country_id").value(value.countryId);
        out.name("area").value(value.area);
        out.name("sort_key").value(value.sortKey);
        out.endObject();
    }

    @Override
    public CallingCodeEntity read(JsonReader reader, boolean isNullable) throws IOException {
        CallingCodeEntity tout = new CallingCodeEntity();
        // These empty-string defaults survive whenever a key is absent, null, or unreadable.
        tout.countryName = "";
        tout.callingCode = "";
        tout.countryId = "";
        tout.area = "";
        tout.sortKey = "";
        // A null reader returns the all-empty object.
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String _fieldName = reader.nextName();
                    // 65535, the `char` maximum, means the key is unrecognised and its value will
                    // be skipped.
                    char c = 65535;
                    // The indices are 0 `name`, 1 `calling_code`, 2 `country_id`, 3 `area`, 4
                    // `sort_key`; the nested checks below branch on these same numbers.
                    switch (_fieldName) {
                        case "calling_code":
                            c = 1;
                            break;
                        case "area":
                            c = 3;
                            break;
                        case "name":
                            c = 0;
                            break;
                        case "country_id":
                            c = 2;
                            break;
                        case "sort_key":
                            c = 4;
                            break;
                    }
                    if (c != 0) {
                        if (c != 1) {
                            if (c != 2) {
                                if (c != 3) {
                                    if (c != 4) {
                                        // Unknown keys have their value skipped so the reader
                                        // stays aligned on the next name.
                                        reader.skipValue();
                                    } else {
                                        try {
                                            // A null is consumed without a log entry, unlike a
                                            // wrong-typed value, and the default "" is kept.
                                            if (reader.peek() == JsonToken.NULL) {
                                                reader.nextNull();
                                            } else {
                                                tout.sortKey = reader.nextString();
                                            }
                                        } catch (Exception e) {
                                            // After logging, `skipValue` moves past the rejected
                                            // value, such as an object or a boolean that
                                            // `nextString` refused.
                                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.CountryCodeEntity.sort_key\n" + e.getMessage());
                                            reader.skipValue();
                                        }
                                    }
                                } else {
                                    try {
                                        if (reader.peek() == JsonToken.NULL) {
                                            reader.nextNull();
                                        } else {
                                            tout.area = reader.nextString();
                                        }
                                    } catch (Exception e2) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.CountryCodeEntity.area\n" + e2.getMessage());
                                        reader.skipValue();
                                    }
                                }
                            } else {
                                try {
                                    if (reader.peek() == JsonToken.NULL) {
                                        reader.nextNull();
                                    } else {
                                        tout.countryId = reader.nextString();
                                    }
                                } catch (Exception e3) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.CountryCodeEntity.country_id\n" + e3.getMessage());
                                    reader.skipValue();
                                }
                            }
                        } else {
                            try {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    // Gson's `nextString` also accepts a number and returns its
                                    // text, so `calling_code: 86` is stored as "86".
                                    tout.callingCode = reader.nextString();
                                }
                            } catch (Exception e4) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.CountryCodeEntity.calling_code\n" + e4.getMessage());
                                reader.skipValue();
                            }
                        }
                    } else {
                        try {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                tout.countryName = reader.nextString();
                            }
                        } catch (Exception e5) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.CountryCodeEntity.name\n" + e5.getMessage());
                            reader.skipValue();
                        }
                    }
                }
                reader.endObject();
            } catch (Exception e6) {
                // On a structural error the nullable path returns `null`; otherwise the partly
                // filled object is returned.
                if (isNullable) {
                    reader.skipValue();
                    return null;
                }
                reader.skipValue();
            }
        }
        // Outside the nullable failure path the result is never null.
        return tout;
    }

    @Override
    public CallingCodeEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }
}
