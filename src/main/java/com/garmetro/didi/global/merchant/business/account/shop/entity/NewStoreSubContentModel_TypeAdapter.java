/*
 * Converts NewStoreSubContentModel to and from JSON objects with string keys title and text. Both
 * fields start as "", so after a read that returns a model, neither is null: absent, null and
 * unreadable values all leave "". write passes each field to JsonWriter as is. readNullable and
 * read(reader) differ only in what an outer failure returns: null or the partly filled model.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class NewStoreSubContentModel_TypeAdapter extends NullableTypeAdapter<NewStoreSubContentModel> {
    private static final String TAG = "NewStoreSubContentModel_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public NewStoreSubContentModel readNullable(JsonReader jsonReader) throws IOException {
        // true makes an outer failure return null instead of the partly filled model.
        return read(jsonReader, true);
    }

    @Override
    public void write(JsonWriter jsonWriter, NewStoreSubContentModel object) throws IOException {
        // A null model is written as a JSON null so the key already named still gets a value.
        if (object == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("title").value(object.title);
        jsonWriter.name("text").value(object.text);
        jsonWriter.endObject();
    }

    @Override
    public NewStoreSubContentModel read(JsonReader jsonReader, boolean isNullable) throws IOException {
        NewStoreSubContentModel object = new NewStoreSubContentModel();
        // Defaults are set before the reader check, so read(null) returns a model with two ""
        // strings.
        object.title = "";
        object.text = "";
        if (jsonReader == null) {
            return object;
        }
        try {
            // beginObject throws when the value is not an object, such as a bare string, which
            // sends control to the outer catch.
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String textNameStr = jsonReader.nextName();
                switch (textNameStr) {
                    case "title": {
                        try {
                            // A JSON null is consumed and title stays ""; continue restarts the
                            // loop, with the same effect as the break.
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                                continue;
                            }
                            // A number is accepted and kept as its text, so 7 becomes "7"; an
                            // object or array throws without being consumed.
                            object.title = jsonReader.nextString();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewStoreSubContentModel.title\n" + e.getMessage());
                            // skipValue consumes the unread value so the next nextName starts at
                            // the following key instead of failing.
                            jsonReader.skipValue();
                        }
                        break;
                    }
                    case "text": {
                        try {
                            if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.nextNull();
                                continue;
                            }
                            object.text = jsonReader.nextString();
                        } catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewStoreSubContentModel.text\n" + e.getMessage());
                            jsonReader.skipValue();
                        }
                        break;
                    }
                    default:
                        // Unknown keys are skipped whole, nested values included.
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
        } catch (Exception e) {
            // Nullable mode skips the value and returns null; otherwise the model keeps whichever
            // of title and text were read before the failure.
            if (isNullable) {
                jsonReader.skipValue();
                return null;
            }
            jsonReader.skipValue();
        }
        return object;
    }

    @Override
    public NewStoreSubContentModel read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }
}
