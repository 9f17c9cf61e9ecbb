/*
 * Converts a ResultInfo to and from a JSON object holding an integer "type" and a string array
 * "message", using Gson's streaming reader and writer. Reading is lenient. It starts from
 * defaults, parses each known field in its own try block, logs a bad value through
 * JsonErrorLogger, skips it, and skips any unknown key. Both read(reader) and readNullable pass to
 * read(reader, isNullable); the flag matters only when the object as a whole fails to parse.
 */
package com.garmetro.didi.global.merchant.business.promotion.entity.marketing;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import app.promotion.model.ResultInfo;

import app.json2.JsonErrorLogger;
import app.json2.JsonClass;
import app.json2.NullableTypeAdapter;

@JsonClass(
        nullRule = 0,
        nullable = false
)
@Keep
public final class ActivityCheckEntity_TypeAdapter extends NullableTypeAdapter<ResultInfo> {
    private static final String TAG = "ActivityCheckEntity_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public ResultInfo readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    @Override
    public void write(
            JsonWriter out,
            ResultInfo value) throws IOException {
        ResultInfo model = value;
        if (model == null) {
            out.nullValue();

            return;
        }

        out.beginObject();

        // "type" is always written, including the -1 that read uses when the key is absent.
        out.name("type").value(model.getType());

        // A null list omits the key entirely, and reading such output gives back an empty list
        // rather than null.
        if (model.getMessage() != null) {
            out.name("message").beginArray();
            for (String it : model.getMessage()) {
                out.value(it);
            }
            out.endArray();
        }

        out.endObject();
    }

    @Override
    public ResultInfo read(JsonReader jsonReader, boolean isNullable) throws IOException {
        ResultInfo model = new ResultInfo();
        // These defaults are what a missing key leaves in place, and they are also the whole
        // result when jsonReader is null.
        model.setType(-1);
        model.setMessage(new ArrayList<String>());
        if (jsonReader != null) {
            try {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String _fieldName = jsonReader.nextName();
                    // The case value is the name's hashCode, and equals then confirms the match
                    // because different names can share a hash; a failed confirm falls to break
                    // and the trailing skipValue.
                    switch (_fieldName.hashCode()) {
                        case 3575610: {
                            if (_fieldName.equals("type")) {
                                try {
                                    int type = jsonReader.nextInt();
                                    model.setType(type);
                                } catch (Exception e) {
                                    JsonErrorLogger.logError(
                                            "\n" + "JSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityCheckEntity.type\n" + e.getMessage());
                                    // Skipping moves the reader past the value that failed, so the
                                    // next nextName call lands on a name.
                                    jsonReader.skipValue();
                                }
                                // continue bypasses the skipValue after the switch, which is only
                                // for names no case consumed.
                                continue;
                            }
                            break;
                        }
                        case 954925063: {
                            if (_fieldName.equals("message")) {
                                try {
                                    JsonToken _jsonToken = jsonReader.peek();
                                    // An explicit null is logged and consumed, and the list stays
                                    // empty.
                                    if (_jsonToken == JsonToken.NULL) {
                                        JsonErrorLogger.logError(
                                                "\n" + "JSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityCheckEntity.message\n" + "Expected JSONArray but was JsonToken.NULL");
                                        jsonReader.nextNull();
                                    } else if (_jsonToken == JsonToken.BEGIN_ARRAY) {
                                        jsonReader.beginArray();
                                        while (jsonReader.hasNext()) {
                                            try {
                                                // A failing element is logged and skipped while the
                                                // rest are kept, so ["a", {}, "b"] yields [a, b].
                                                String _listItem = jsonReader.nextString();
                                                // Elements are appended to the list created at the
                                                // start, so a repeated "message" key adds to earlier
                                                // entries.
                                                model.getMessage().add(_listItem);
                                            } catch (Exception e) {
                                                JsonErrorLogger.logError(
                                                        "\n" + "JSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityCheckEntity.message\n" + e.getMessage());
                                                jsonReader.skipValue();
                                            }
                                        }
                                        jsonReader.endArray();
                                    } else {
                                        JsonErrorLogger.logError(
                                                "\n" + "JSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityCheckEntity.message\n" + "Expected JSONArray but was " + _jsonToken);
                                        jsonReader.skipValue();
                                    }
                                } catch (Exception e) {
                                    JsonErrorLogger.logError(
                                            "\n" + "JSONParserError ERROR_JSON_FIELD\n" + "com.garmetro.didi.global.merchant.business.promotion.entity.marketing.ActivityCheckEntity.message\n" + e.getMessage());
                                    jsonReader.skipValue();
                                }
                                continue;
                            }
                            break;
                        }
                        default:
                            break;
                    }

                    // Consumes the value of an unknown or hash-colliding name.
                    jsonReader.skipValue();
                }
                jsonReader.endObject();

            } catch (Exception e) {
                // Reached when, for example, the reader is not at an object. The nullable path
                // returns null, while the other path falls through and returns whatever was filled
                // in so far.
                if (isNullable) {
                    jsonReader.skipValue();
                    return null;
                } else {
                    jsonReader.skipValue();

                }
            }
        }

        return model;
    }

    @Override
    public ResultInfo read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }
}
