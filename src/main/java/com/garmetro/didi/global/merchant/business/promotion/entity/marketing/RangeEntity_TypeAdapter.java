/*
 * Converts LongRange2 values to and from a JSON object with the long fields "min" and "max".
 * Reading starts both bounds at -1, so a field that is missing or fails to parse stays at -1, and
 * failures are logged rather than thrown.
 */
package com.garmetro.didi.global.merchant.business.promotion.entity.marketing;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.promotion.model.LongRange2;

import app.json2.JsonErrorLogger;
import app.json2.JsonClass;
import app.json2.NullableTypeAdapter;

/**
 * Gson adapter for LongRange2, an object with the long bounds "min" and "max".
 */
@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class RangeEntity_TypeAdapter extends NullableTypeAdapter<LongRange2> {
    private static final String TAG = "RangeEntity_TypeAdapterTAG";

    private StringBuilder sb;

    /**
     * A null range becomes JSON null; otherwise both bounds are always written, including any -1
     * defaults.
     */
    @Override
    public void write(JsonWriter writer, LongRange2 entity) throws IOException {if (entity == null) {
        writer.nullValue();
        return;
    }
        else {
        writer.beginObject();
        writer.name("min").value(entity.getMin());
        writer.name("max").value(entity.getMax());
        writer.endObject();
    }
    }

    @Override
    public LongRange2 readNullable(JsonReader reader) throws IOException {
return read(reader, true);
    }

@Override
public LongRange2 read(JsonReader reader) throws IOException {
return read(reader, false);
}

@Override
public LongRange2 read(JsonReader reader, boolean fromNullable) throws IOException {LongRange2 entity_  = new LongRange2();
        // The -1 defaults let callers tell an absent bound from a real one; {"min":5} reads as min
        // 5, max -1.
        entity_.setMin(-1L);
        entity_.setMax(-1L);
        if (reader == null) {
        return entity_ ;
    }

        try {
        reader.beginObject();
        while (reader.hasNext()) {
        String _name = reader.nextName();
        switch (_name) {
        // Gson's nextLong also accepts a quoted integer, so "12" reads as 12; a value such as "x"
        // is logged and skipped, leaving -1.
        case "min":
        try {
        entity_.setMin((long) reader.nextLong());
        }
        catch (Exception e) {
        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.RangeEntity.min\n" + e.getMessage());
        reader.skipValue();
        }
        break;
        case "max":
        try {
        entity_.setMax((long) reader.nextLong());
        }
        catch (Exception e) {
        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.RangeEntity.max\n" + e.getMessage());
        reader.skipValue();
        }
        break;
        default: {
        reader.skipValue();
        break;
        }
        }
        }
        reader.endObject();
        } catch (Exception e) {
        // As in the other adapter, readNullable turns a structural failure into null, while read
        // returns the range with whatever bounds were already set.
        if (fromNullable) {
        reader.skipValue();
        return null;
        }
        reader.skipValue();
        }
        return entity_ ;
        }
        }
