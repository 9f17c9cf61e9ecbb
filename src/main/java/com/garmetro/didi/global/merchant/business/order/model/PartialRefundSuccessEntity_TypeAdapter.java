/*
 * Reads and writes TextInfo as a JSON object with a single string key "text". read and
 * readNullable share read(reader, isNullable), which starts from text "" and keeps that value when
 * the key is missing, null or unreadable. When the whole object fails to parse, readNullable
 * returns null and read returns the bean.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonClass(
        nullRule = 0,
        nullable = false
)
@Keep
public final class PartialRefundSuccessEntity_TypeAdapter extends NullableTypeAdapter<TextInfo> {

    private StringBuilder sb;

    private static final String TAG = "PartialRefundSuccessEntity_TypeAdapterTAG";


    @Override
    public TextInfo readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter writer, TextInfo origin) throws IOException {
        final TextInfo src = origin;
        // A null TextInfo is written as JSON null.
        if (src == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // text is written on every call, so a TextInfo read from {} writes back as {"text":""}.
        writer.name("text").value(src.text);
        writer.endObject();
    }

    @Override
    public TextInfo read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public TextInfo read(JsonReader reader, boolean isNullable) throws IOException {

        TextInfo bean = new TextInfo();
        // The empty default is also what a null reader returns, even when called through
        // readNullable.
        bean.text = "";
        if (reader == null) {
            return bean;
        }

        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                // Only "text" is recognised. Any other key, including one that shares its hash, is
                // skipped.
                switch(key.hashCode()) {
                    case 3556653 : {
                        if (key.equals("text")) {
                            try {
                                // An explicit null is consumed and leaves the "" default in place.
                                if (reader.peek() == com.google.gson.stream.JsonToken.NULL) {
                                    reader.nextNull();
                                    continue;
                                }
                                else {
                                    bean.text = reader.nextString();
                                }
                                continue;
                            }
                            catch(java.lang.Exception exception) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.PartialRefundSuccessEntity.text\n" + exception.getMessage());
                                reader.skipValue();
                                continue;
                            }
                        }
                        else {
                            reader.skipValue();
                            continue;
                        }
                    }
                    default : {
                        reader.skipValue();
                        continue;
                    }
                }
            }
            reader.endObject();
        }
        catch(Exception ex) {
            // On an object-level failure the reader skips ahead. readNullable then gives null, and
            // read gives the bean with its default or parsed text.
            if (isNullable) {
                reader.skipValue();
                return null;
            }
            else {
                reader.skipValue();
            }
        }
        return bean;
    }

}
