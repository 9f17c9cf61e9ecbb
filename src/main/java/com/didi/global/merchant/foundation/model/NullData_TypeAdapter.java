/*
 * Gson stream adapter for NullData: writing emits an empty object or JSON null, and reading
 * consumes an object while discarding every field. readNullable and the one-argument read share
 * read(reader, nullable), which differs only in what a parse failure returns.
 */
package com.didi.global.merchant.foundation.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(
        nullRule = 0,
        nullable = false
)
public final class NullData_TypeAdapter extends NullableTypeAdapter<NullData> {

    private static final String TAG = "NullData_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public NullData readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter writer, NullData val) throws IOException{
        if (val == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.endObject();
    }

    /**
     * Returns a fresh empty NullData when reader is null; on any failure it skips the current
     * value, then returns null if nullable, else the empty instance.
     */
    public NullData read(JsonReader reader, boolean nullable) throws IOException {
        NullData dummy = new NullData();
        if (reader == null) {
            return dummy;
        }
        try {
            reader.beginObject();
            while(reader.hasNext())
            switch (reader.nextName().hashCode()) {
                default:
                reader.skipValue();
            }
            reader.endObject();
            return dummy;
        } catch (Exception e) {
            if (nullable) {
                reader.skipValue();
                return null;
            }
            reader.skipValue();
            return dummy;
        }
    }

    public NullData read(JsonReader reader) throws IOException {
       return read(reader, false);
    }
}
