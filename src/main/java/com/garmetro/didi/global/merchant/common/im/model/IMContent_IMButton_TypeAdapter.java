/*
 * Reads and writes IMContent.IMButton as a JSON object with keys title, url and type, using Gson's
 * streaming API. Reading starts from defaults (empty title and url, type -1) and overwrites each
 * field that is present and readable. A bad field is logged and skipped without stopping, and
 * unknown keys are ignored. The nullable flag matters only when the object itself cannot be read:
 * nullable mode then returns null, and otherwise the partly filled button is returned.
 */
package com.garmetro.didi.global.merchant.common.im.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
@SuppressWarnings({"PMD", "JavadocMethod"})
public final class IMContent_IMButton_TypeAdapter extends NullableTypeAdapter<IMContent.IMButton> {
    private static final String TAG = "IMContent_IMButton_TypeAdapterTAG";

    private StringBuilder sb;


    @Override
    public IMContent.IMButton readNullable(JsonReader jsonReader) throws IOException {
        // Nullable entry point: a structural failure of the object yields null instead of a
        // partial button.
        return read(jsonReader, true);
    }

    @Override
    public void write(JsonWriter jsonWriter, IMContent.IMButton imButton) throws IOException {
        // A null button is written as JSON null rather than as an empty object.
        if (imButton == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();

        jsonWriter.name("title");
        jsonWriter.value(imButton.mTtitle);

        jsonWriter.name("url");
        jsonWriter.value(imButton.mUrl);

        jsonWriter.name("type");
        jsonWriter.value(imButton.mType);

        jsonWriter.endObject();
    }

    @Override
    public IMContent.IMButton read(JsonReader jsonReader, boolean nullable) throws IOException {
        IMContent.IMButton imButton = new IMContent.IMButton();
        imButton.mTtitle = "";
        imButton.mUrl = "";
        // These defaults are also the result when jsonReader is null, which
        // IMContent_SodaButton_TypeAdapter relies on to pre-fill both buttons.
        imButton.mType = -1;

        if (jsonReader != null) {
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    switch (jsonReader.nextName()) {
                        case "title":
                            try {
                                // A JSON null is consumed and the empty-string default is kept, so
                                // title is never null after reading.
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    imButton.mTtitle = jsonReader.nextString();
                                }
                            } catch (Exception e) {
                                // skipValue discards the value that could not be read as a string,
                                // so parsing goes on with the next key.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant." +
                                                "common.im.model.IMContent.IMButton.title\n" + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        case "url":
                            try {
                                // Same null handling as title, so url stays "".
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    imButton.mUrl = jsonReader.nextString();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant." +
                                                "common.im.model.IMContent.IMButton.url\n" + e.getMessage());
                                jsonReader.skipValue();
                            }
                            break;
                        case "type":
                            try {
                                // nextInt also accepts a quoted integer such as "1001". A null, a
                                // fraction such as 2.5 or any other value it rejects is logged and
                                // skipped, leaving -1.
                                imButton.mType = jsonReader.nextInt();
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant." +
                                        "common.im.model.IMContent.IMButton.type\n" + e.getMessage());
                                jsonReader.skipValue();
                                break;
                            }
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
            } catch (Exception e) {
                // Reached when the value itself fails as an object, for example when it is an
                // array. The rest of the value is skipped so the reader can move past it.
                if (nullable) {
                    jsonReader.skipValue();
                    return null;
                } else {
                    jsonReader.skipValue();
                }
            }
        }
        return imButton;
    }

    @Override
    public IMContent.IMButton read(JsonReader jsonReader) throws IOException {
        // Plain read never returns null from its own catch. A broken object yields the defaults or
        // whatever fields were already read.
        return read(jsonReader, false);
    }

}
