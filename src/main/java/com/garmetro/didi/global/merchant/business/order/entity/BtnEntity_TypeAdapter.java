/*
 * Converts TextJumpEntity to and from a JSON object with two string fields, "text" and "jumpUrl".
 * Reading starts both at empty strings and keeps that default for a JSON null. A value that cannot
 * be read as a string is logged and skipped. readNullable and read differ only in returning null
 * or the partly filled entity when the object itself cannot be read.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson type adapter that logs malformed fields and skips them instead of failing.
 */
@Keep
@JsonClass(nullable = false, nullRule = 0)
public final class BtnEntity_TypeAdapter extends NullableTypeAdapter<TextJumpEntity> {

    private static final String TAG = "BtnEntity_TypeAdapterTAG";

    @Override
    public void write(JsonWriter out, TextJumpEntity value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("text").value(value.getText());
        out.name("jumpUrl").value(value.getJumpUrl());
        out.endObject();
    }

    @Override
    public TextJumpEntity readNullable(JsonReader in) throws IOException {
        return read(in, true);
    }

    @Override
    public TextJumpEntity read(JsonReader in) throws IOException {
        return read(in, false);
    }

    @Override
    public TextJumpEntity read(JsonReader in, boolean nullablePolicy) throws IOException {
        // With these empty-string defaults, neither field is left null after a read, whether its
        // key is missing, null or unreadable. A null reader returns these defaults at once.
        final TextJumpEntity entity = new TextJumpEntity();
        entity.setText("");
        entity.setJumpUrl("");
        if (in == null) {
            return entity;
        }
        try {
            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    // nextString also accepts a JSON number and returns its text, so "text": 12
                    // gives "12". A boolean, array or object throws before it is consumed; the
                    // error is logged and skipValue passes over the value.
                    case "text":
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            } else {
                                entity.setText(in.nextString());
                            }
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.BtnEntity.text\n" + e.getMessage());
                            in.skipValue();
                        }
                        break;
                    case "jumpUrl":
                        try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            } else {
                                entity.setJumpUrl(in.nextString());
                            }
                        } catch (Exception e2) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.BtnEntity.jumpUrl\n" + e2.getMessage());
                            in.skipValue();
                        }
                        break;
                    // Unknown names are skipped so that extra server fields do not break parsing.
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
