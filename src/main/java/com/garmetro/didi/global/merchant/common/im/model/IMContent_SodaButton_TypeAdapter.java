/*
 * Reads and writes IMContent.SodaButton, whose JSON object holds optional negativeBtn and
 * positiveBtn sub-objects. Each button is delegated to the adapter that JsonParser2 returns for
 * IMContent.IMButton. Reading pre-fills both buttons with that adapter's defaults and replaces a
 * button only when its key holds a JSON object. A null, wrong-typed or failing value is logged and
 * skipped. Writing leaves out any null button rather than writing a null.
 */
package com.garmetro.didi.global.merchant.common.im.model;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
@SuppressWarnings({"PMD", "JavadocMethod"})
public final class IMContent_SodaButton_TypeAdapter extends NullableTypeAdapter<IMContent.SodaButton> {
    private static final String TAG = "IMContent_SodaButton_TypeAdapterTAG";

    private StringBuilder sb;


    @Override
    public IMContent.SodaButton readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    @Override
    public void write(JsonWriter jsonWriter, IMContent.SodaButton sodaButton) throws IOException {
        if (sodaButton == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();

        // A null button omits its key entirely, so writing and then reading puts a default button,
        // not null, in that slot.
        if (sodaButton.mNegativeBtn != null) {
            jsonWriter.name("negativeBtn");
            TypeAdapter adapter = JsonParser2.getAdapter(IMContent.IMButton.class);
            adapter.write(jsonWriter, sodaButton.mNegativeBtn);
        }

        if (sodaButton.mPositiveBtn != null) {
            jsonWriter.name("positiveBtn");
            TypeAdapter adapter = JsonParser2.getAdapter(IMContent.IMButton.class);
            adapter.write(jsonWriter, sodaButton.mPositiveBtn);
        }

        jsonWriter.endObject();
    }

    @Override
    public IMContent.SodaButton read(JsonReader jsonReader, boolean nullable) throws IOException {
        IMContent.SodaButton sodaButton = new IMContent.SodaButton();
        TypeAdapter adapterForNegativeBtn = JsonParser2.getAdapter(IMContent.IMButton.class);
        // With the IMButton adapter shown, read(null) returns a button holding "", "" and -1. Both
        // slots are therefore non-null even when the JSON lacks these keys.
        sodaButton.mNegativeBtn = (IMContent.IMButton) adapterForNegativeBtn.read(null);

        TypeAdapter adapterForPositiveBtn = JsonParser2.getAdapter(IMContent.IMButton.class);
        sodaButton.mPositiveBtn = (IMContent.IMButton) adapterForPositiveBtn.read(null);
        if (jsonReader != null) {
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    // Example: {"positiveBtn":{"title":"Start","type":1001},"extra":1} gives a
                    // positive button titled Start with url "" and type 1001. It skips extra and
                    // keeps the default negative button.
                    switch (jsonReader.nextName()) {
                        case "negativeBtn":
                            try {
                                JsonToken prepareForNegativeBtn = jsonReader.peek();
                                // A JSON null is logged as an error but only consumed, so the
                                // pre-filled default button stays.
                                if (prepareForNegativeBtn == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.im.model.IMContent.SodaButton.negativeBtn\nExpected JSONObject but was JsonToken.NULL");
                                    jsonReader.nextNull();
                                } else if (prepareForNegativeBtn == JsonToken.BEGIN_OBJECT) {
                                    // The nested read uses the non-nullable path, so a malformed
                                    // button object yields a partial button rather than null.
                                    sodaButton.mNegativeBtn = (IMContent.IMButton) adapterForNegativeBtn.read(jsonReader);
                                } else {
                                    // Any other token, such as a string or an array, is logged
                                    // with its token type and skipped.
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.im.model.IMContent.SodaButton.negativeBtn\nExpected JSONObject but was " + prepareForNegativeBtn);
                                    jsonReader.skipValue();
                                }
                            } catch (Exception e) {
                                // An exception from the nested read is logged and the rest of the
                                // value skipped. The slot keeps its pre-filled default, because
                                // the assignment never ran.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant." +
                                        "common.im.model.IMContent.SodaButton.negativeBtn\n" + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        case "positiveBtn":
                            try {
                                // positiveBtn follows the same rules as negativeBtn, starting from
                                // its own pre-filled default.
                                JsonToken prepareForPositiveBtn = jsonReader.peek();
                                if (prepareForPositiveBtn == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.im.model.IMContent.SodaButton.positiveBtn\nExpected JSONObject but was JsonToken.NULL");
                                    jsonReader.nextNull();
                                } else if (prepareForPositiveBtn == JsonToken.BEGIN_OBJECT) {
                                    sodaButton.mPositiveBtn = (IMContent.IMButton) adapterForPositiveBtn.read(jsonReader);
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.common.im.model.IMContent.SodaButton.positiveBtn\nExpected JSONObject but was " + prepareForPositiveBtn);
                                    jsonReader.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant." +
                                        "common.im.model.IMContent.SodaButton.positiveBtn\n" + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        default:
                            // Unknown keys are skipped so that they do not stop parsing.
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
            } catch (Exception e) {
                // A failure outside the per-key handlers, such as a value that is not an object,
                // returns null in nullable mode. Otherwise it returns the object with whatever
                // buttons were already set.
                if (nullable) {
                    jsonReader.skipValue();
                    return null;
                } else {
                    jsonReader.skipValue();
                }
            }
        }
        return sodaButton;
    }

    @Override
    public IMContent.SodaButton read(JsonReader jsonReader) throws IOException {
        // Non-nullable entry point, which never yields null from its own catch.
        return read(jsonReader, false);
    }

}
