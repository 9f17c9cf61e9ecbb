/*
 * Converts a FaqUrls object to and from a JSON object holding four strings: item, marketing,
 * settlement and history. read and readNullable both pass to read(reader, nullable). That method
 * starts every field as an empty string and overwrites it when its key appears, so a missing, null
 * or unreadable field keeps the empty string. A failing field is logged with its qualified name
 * and skipped, and the other fields are still read. Only a failure of the object as a whole
 * reaches the outer handler, where nullable chooses between null and the defaults.
 */
package com.garmetro.didi.global.merchant.business.common.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.merchant.config.FaqUrls;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(
    nullRule = 0,
    nullable = false
)
public final class CommonFaqEntity_TypeAdapter extends NullableTypeAdapter<FaqUrls> {
    private static final String TAG = "CommonFaqEntity_TypeAdapterTAG";

    private StringBuilder sb;

    /**
     * Non-nullable entry point: if the whole object fails, it returns the defaulted result instead
     * of null.
     */
    @Override
    public FaqUrls read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    /**
     * Nullable entry point: the same parse, but if the whole object fails it returns null.
     */
    @Override
    public FaqUrls readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter out, FaqUrls value) throws IOException {
        // A null value is written as a JSON null rather than as an empty object.
        if (value == null) {
            out.nullValue();
            return;
        }
        // All four keys are written every time, in this fixed order, and a null field string is
        // passed to value as it is.
        out.beginObject();
        out.name("item").value(value.item);
        out.name("marketing").value(value.marketing);
        out.name("settlement").value(value.settlement);
        out.name("history").value(value.history);

        out.endObject();
    }

    @Override
    public FaqUrls read(JsonReader reader, boolean nullable) throws IOException {
        FaqUrls result = new FaqUrls();
        result.item = "";
        result.marketing = "";
        result.settlement = "";
        result.history = "";

        // With no reader there is nothing to parse, so the all-empty defaults are returned.
        if (reader == null) {
            return result;
        }

        try {
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "item":
                        try {
                            JsonToken token = reader.peek();
                            // A JSON null is consumed but does not overwrite the field, so "item":
                            // null leaves item as an empty string.
                            if (token == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                // nextString also accepts a number and returns its text, so
                                // "item": 12 gives "12". A boolean, object or array throws
                                // instead.
                                result.item = reader.nextString();
                            }
                        } catch (Exception e) {
                            // On failure the bad value is skipped so the reader is placed at the
                            // next key. For "item": {"a": 1} the object is skipped and item stays
                            // empty.
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.CommonFaqEntity.item\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "marketing":
                        try {
                            JsonToken token = reader.peek();
                            if (token == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                result.marketing = reader.nextString();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.CommonFaqEntity.marketing\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "settlement":
                        try {
                            JsonToken token = reader.peek();
                            if (token == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                result.settlement = reader.nextString();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.CommonFaqEntity.settlement\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    case "history":
                        try {
                            JsonToken token = reader.peek();
                            if (token == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                result.history = reader.nextString();
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.common.entity.CommonFaqEntity.history\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
        } catch (Exception e) {
            // Reached only when the object as a whole cannot be read. For example, if the value is
            // the string "x", beginObject throws, and skipValue moves past that value before the
            // method returns.
            if (nullable) {
                reader.skipValue();
                return null;
            }
            // Non-nullable callers get whatever fields were filled before the failure, and the
            // rest keep their empty defaults.
            reader.skipValue();
        }
        return result;
    }
}
