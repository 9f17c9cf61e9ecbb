/*
 * Converts FlutterPageItem to and from a JSON object with a "page" string and a "toggle" boolean.
 * Reading starts from the defaults "" and false and overwrites them only from keys that parse. A
 * null value keeps the default, and a field that fails is logged through JsonErrorLogger and
 * skipped. As with the config adapter, readNullable and read both go through read(in,
 * forNullable), which differs only in whether a failure of the whole object yields null.
 */
package com.garmetro.didi.global.merchant.flutter.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import flutter.FlutterPageItem;

/**
 * Keep stops code shrinking from removing or renaming this adapter class.
 */
@Keep
@JsonClass(
        nullRule = 0,
        nullable = false
)
public final class FlutterPageModel_TypeAdapter extends NullableTypeAdapter<FlutterPageItem> {

    private final static String TAG = "FlutterPageModel_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public FlutterPageItem readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    @Override
    public void write(JsonWriter out, FlutterPageItem instance) throws IOException {

        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();

        // Both keys are always written, even when they still hold their defaults.
        out.name("page").value(instance.getPage());

        out.name("toggle").value(instance.getToggle());

        out.endObject();
    }

    @Override
    public FlutterPageItem read(JsonReader in) throws IOException {
        return read(in, false);
    }

    @Override
    public FlutterPageItem read(JsonReader in, boolean forNullable) throws IOException {
        FlutterPageItem result = new FlutterPageItem();

        // Defaults are set first so absent or null keys still give a usable item; {} reads as page
        // "" and toggle false.
        result.setPage("");

        result.setToggle(false);
        if (in != null) {
            try {
                in.beginObject();
                while (in.hasNext()) {
                    String name = in.nextName();
                    switch (name) {

                        case "page":
                            try {
                                // A null page is consumed and the default "" kept; continue jumps
                                // to the next key.
                                if (in.peek() == JsonToken.NULL) {
                                    in.nextNull();
                                    continue;
                                }
                                // JsonReader.nextString also accepts a number token, so "page": 12
                                // is stored as the string "12".
                                result.setPage(in.nextString());
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.flutter.model.FlutterPageModel.page\n" + e.getMessage());
                                in.skipValue();
                            }
                            break;

                        case "toggle":
                            try {

                                JsonToken token = in.peek();
                                if (token == JsonToken.NULL) {
                                    in.nextNull();
                                    continue;
                                }

                                // A string goes through Boolean.parseBoolean: "true" in any letter
                                // case gives true, while "yes" or "1" give false.
                                if (token == JsonToken.STRING) {
                                    String value = in.nextString();
                                    result.setToggle(Boolean.parseBoolean(value));
                                } else {

                                    // A number maps non-zero to true, so 2 gives true and 0 gives
                                    // false; a fraction such as 1.5 makes nextInt throw, which is
                                    // logged below and leaves toggle unchanged.
                                    if (token == JsonToken.NUMBER) {
                                        int value = in.nextInt();
                                        result.setToggle(value != 0);
                                    } else {
                                        // Any other token goes to nextBoolean, which throws for
                                        // objects and arrays; that is caught below and the value
                                        // skipped.
                                        result.setToggle(in.nextBoolean());
                                    }
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.flutter.model.FlutterPageModel.toggle\n" + e.getMessage());
                                in.skipValue();
                            }
                            break;

                        default:
                            // Unknown keys are skipped, so extra fields don't break parsing.
                            in.skipValue();
                            break;
                    }
                }
                in.endObject();
            } catch (Exception e) {

                // Only the nullable path discards the result; otherwise the item keeps the fields
                // read before the failure.
                if (forNullable) {
                    in.skipValue();
                    return null;
                } else {
                    in.skipValue();

                }
            }
        }
        return result;
    }
}
