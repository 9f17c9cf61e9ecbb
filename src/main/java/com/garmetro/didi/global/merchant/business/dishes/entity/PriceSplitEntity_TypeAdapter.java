/*
 * Converts a PriceSplitEntity to and from a JSON object with the keys symbol, number, position,
 * display and sign, all reached through the entity's getters and setters. Four of the fields are
 * read as strings, and position is read as an integer. Reading presets every field, then
 * overwrites each one only when its key arrives with a usable value. A JSON null in a string field
 * is consumed silently, while other bad values are logged through JsonErrorLogger and skipped.
 * readNullable and read(in) share read(in, allowNull), which picks what a structural failure
 * returns.
 */
package com.garmetro.didi.global.merchant.business.dishes.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class PriceSplitEntity_TypeAdapter  extends NullableTypeAdapter<PriceSplitEntity> {

    private static final String TAG = "PriceSplitEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public PriceSplitEntity readNullable(JsonReader reader)
            throws IOException {
        // Passing true turns a structural failure into a null result.
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter out, PriceSplitEntity value)
            throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        // Every key is written on each call, so a field that was missing on read is written back
        // out with its default, an empty string or -1.
        out.beginObject();
        // A null string from a getter is written as a JSON null by JsonWriter.
        out.name("symbol").value(value.getSymbol());
        out.name("number").value(value.getNumber());
        out.name("position").value(value.getPosition());
        out.name("display").value(value.getDisplay());
        out.name("sign").value(value.getSign());
        out.endObject();
    }

    @Override
    public PriceSplitEntity read(JsonReader in, boolean allowNull)
            throws IOException {
        PriceSplitEntity jreturn = new PriceSplitEntity();

        // Default object
        jreturn.setSymbol("");
        jreturn.setNumber("");
        jreturn.setPosition(-1);
        jreturn.setDisplay("");
        jreturn.setSign("");

        if (in != null) {
            try {
                in.beginObject();
                while (in.hasNext()) {
                    final String nextName = in.nextName();
                    int idx = -1;
                    // A string switch on the name; keys other than these five leave idx at -1 and
                    // are skipped.
                    switch(nextName) {
                        case "symbol": {
                            idx = 0;
                            break;
                        }
                        case "number": {
                            idx = 1;
                            break;
                        }
                        case "position": {
                            idx = 2;
                            break;
                        }
                        case "display": {
                            idx = 3;
                            break;
                        }
                        case "sign": {
                            idx = 4;
                            break;
                        }
                    }
                    switch (idx) {
                        case 0: {
                            try {
                                // A null symbol is consumed without logging, and the break leaves
                                // the switch with the empty default still in place.
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                    break;
                                }
                                jreturn.setSymbol(in.nextString());
                            } catch (Exception e) {
                                JsonErrorLogger
                                        .logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                                "com.garmetro.didi.global.merchant.business.dishes.entity.PriceSplitEntity.symbol\n"
                                                + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        }
                        case 1: {
                            try {
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                    break;
                                }
                                // number is read as text, and nextString also takes a bare numeric
                                // token, so a number of 12.50 is stored as "12.50".
                                jreturn.setNumber(in.nextString());
                            } catch (Exception e) {
                                JsonErrorLogger
                                        .logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                                "com.garmetro.didi.global.merchant.business.dishes.entity.PriceSplitEntity.number\n"
                                                + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        }
                        case 2: {
                            try {
                                // position has no null check: a null makes nextInt throw, the
                                // error is logged, skipValue consumes the null and position stays
                                // -1.
                                jreturn.setPosition(in.nextInt());
                            } catch (Exception e) {
                                JsonErrorLogger
                                        .logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                                "com.garmetro.didi.global.merchant.business.dishes.entity.PriceSplitEntity.position\n"
                                                + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        }
                        case 3: {
                            try {
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                    break;
                                }
                                // display follows the same null and type handling as symbol.
                                jreturn.setDisplay(in.nextString());
                            } catch (Exception e) {
                                JsonErrorLogger
                                        .logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                                "com.garmetro.didi.global.merchant.business.dishes.entity.PriceSplitEntity.display\n"
                                                + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        }
                        case 4: {
                            try {
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                    break;
                                }
                                jreturn.setSign(in.nextString());
                            } catch (Exception e) {
                                JsonErrorLogger
                                        .logError("\nJSONParserError ERROR_JSON_FIELD\n" +
                                                "com.garmetro.didi.global.merchant.business.dishes.entity.PriceSplitEntity.sign\n"
                                                + e.getMessage());
                                in.skipValue();
                            }
                            break;
                        }
                        default: {
                            // Skipping the value of an unknown key keeps the reader positioned at
                            // the next name.
                            in.skipValue();
                        }
                    }
                }
                in.endObject();
                return jreturn;
            } catch (Exception e) {
                // Reached when the object itself cannot be read, for example when the input is a
                // string; the caller's allowNull picks null or the partly filled entity.
                if (allowNull) {
                    in.skipValue();
                    return  null;
                } else {
                    in.skipValue();
                    return jreturn;
                }
            }
        }
        return jreturn;
    }

    @Override
    public PriceSplitEntity read(JsonReader in)
            throws IOException {
        return read(in, false);
    }
}
