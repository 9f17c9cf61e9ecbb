/*
 * Converts CancelOrderRangeEntity to and from a JSON object with integer keys "min" and "max".
 * While reading, both start at -1, so a key that is missing, null or not an int reads as -1 rather
 * than the class default of 0. A bad value is logged and skipped without affecting the other key.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson type adapter that logs malformed fields and skips them instead of failing.
 */
@Keep
@JsonClass(nullable = false, nullRule = 0)
public final class CancelOrderRangeEntity_TypeAdapter extends NullableTypeAdapter<CancelOrderRangeEntity> {

    private static final String TAG = "CancelOrderRangeEntity_TypeAdapterTAG";

    @Override
    public void write(JsonWriter out, CancelOrderRangeEntity value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("min").value(value.minValue);
        out.name("max").value(value.maxValue);
        out.endObject();
    }

    @Override
    public CancelOrderRangeEntity readNullable(JsonReader in) throws IOException {
        return read(in, true);
    }

    @Override
    public CancelOrderRangeEntity read(JsonReader in) throws IOException {
        return read(in, false);
    }

    @Override
    public CancelOrderRangeEntity read(JsonReader in, boolean nullablePolicy) throws IOException {
        final CancelOrderRangeEntity entity = new CancelOrderRangeEntity();
        // Example: {"min":5,"max":2.5} gives min 5 and max -1, with one log entry for max, because
        // nextInt rejects a fraction.
        entity.minValue = -1;
        entity.maxValue = -1;
        // A null reader returns the -1/-1 default, so callers can get a default range by passing
        // null.
        if (in == null) {
            return entity;
        }
        try {
            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "min":
                        try {
                            // Accepts a number or numeric string that fits an int. A JSON null or
                            // text throws; it is logged and skipValue consumes it.
                            entity.minValue = in.nextInt();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.CancelOrderRangeEntity.min\n" + e.getMessage());
                            in.skipValue();
                        }
                        break;
                    case "max":
                        try {
                            entity.maxValue = in.nextInt();
                        } catch (Exception e2) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.CancelOrderRangeEntity.max\n" + e2.getMessage());
                            in.skipValue();
                        }
                        break;
                    // Unknown names are skipped with their whole value.
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();
        } catch (Exception e3) {
            if (nullablePolicy) {
                in.skipValue();
                return null;
            }
            in.skipValue();
            return entity;
        }
        return entity;
    }
}
