/*
 * Converts FlutterPageConfig to and from a JSON object whose only handled key is "flutterPage".
 * That key holds an array, and each element is handled by the adapter JsonParser2 returns for
 * FlutterPageItem. Both read entry points go through read(in, forNullable), which differs only in
 * what it returns when the whole object fails to parse. Parsing is lenient: a bad field or a bad
 * element is reported through JsonErrorLogger and skipped, and the read goes on.
 */
package com.garmetro.didi.global.merchant.flutter.model;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import flutter.FlutterPageConfig;
import flutter.FlutterPageItem;

/**
 * Keep stops code shrinking from removing or renaming this adapter class.
 */
@Keep
@JsonClass(
        nullRule = 0,
        nullable = false
)
public final class FlutterIxdeRexModel_TypeAdapter extends NullableTypeAdapter<FlutterPageConfig> {

    private final static String TAG = "FlutterIxdeRexModel_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public FlutterPageConfig readNullable(JsonReader jsonReader) throws IOException {
        // Passing true makes a failure of the whole object return null instead of a partly filled
        // config.
        return read(jsonReader, true);
    }

    @Override
    public void write(JsonWriter out, FlutterPageConfig instance) throws IOException {

        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();

        // A null list omits the key entirely, so a config without pages is written as {} rather
        // than as a null or an empty array.
        if (instance.getFlutterPages() != null) {
            out.name("flutterPage").beginArray();
            // The element adapter is fetched once per write and reused for every item in the list.
            TypeAdapter<FlutterPageItem> adapter = JsonParser2.getAdapter(FlutterPageItem.class);
            for (FlutterPageItem i : instance.getFlutterPages()) {
                adapter.write(out, i);
            }
            out.endArray();
        }
        out.endObject();
    }

    @Override
    public FlutterPageConfig read(JsonReader in) throws IOException {
        // Passing false keeps the partly filled config when the whole object fails, instead of
        // returning null.
        return read(in, false);
    }

    @Override
    public FlutterPageConfig read(JsonReader in, boolean forNullable) throws IOException {
        FlutterPageConfig result = new FlutterPageConfig();

        // The list is set before parsing, so a missing, null or mistyped flutterPage still leaves
        // an empty, non-null list; for {"flutterPage":null} the result holds an empty list and one
        // error is logged.
        result.setFlutterPages(new ArrayList<>());
        TypeAdapter<FlutterPageItem> adapter = JsonParser2.getAdapter(FlutterPageItem.class);
        // A null reader yields the default config with its empty list.
        if (in != null) {
            try {
                in.beginObject();
                while (in.hasNext()) {
                    String name = in.nextName();
                    switch (name) {

                        case "flutterPage":
                            try {
                                JsonToken token = in.peek();
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.flutter.model.FlutterIxdeRexModel.flutterPage\nExpected JSONArray but was JsonToken.NULL");
                                    in.nextNull();
                                    // continue moves on to the next key of the outer loop; the
                                    // null has already been consumed, so the list stays empty.
                                    continue;
                                } else {
                                    // Any other non-array value, such as an object or a string, is
                                    // logged and skipped as a whole.
                                    if (token != JsonToken.BEGIN_ARRAY) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.flutter.model.FlutterIxdeRexModel.flutterPage\nExpected JSONArray but was " + token);
                                        in.skipValue();
                                        continue;
                                    }
                                }
                                in.beginArray();
                                while (in.hasNext()) {
                                    // Each element has its own try, so one failing element is
                                    // logged and skipped while the rest are kept: [good, bad,
                                    // good] gives two items.
                                    try {
                                        FlutterPageItem child = adapter.read(in);
                                        result.getFlutterPages().add(child);
                                    } catch (Exception e) {
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.flutter.model.FlutterIxdeRexModel.flutterPage\n" + e.getMessage());
                                        in.skipValue();
                                    }
                                }
                                in.endArray();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.flutter.model.FlutterIxdeRexModel.flutterPage\n" + e.getMessage());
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

                // Only the nullable path discards the result; the other path falls through and
                // returns the config with whatever was parsed before the failure.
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
