/*
 * Converts PicManagerGuidanceTipsEntity to and from JSON with Gson's streaming reader and writer.
 * Its two nested objects, "title" and "tips", go through the adapters JsonParser2.getAdapter
 * returns for their types. Reading first fills both fields with the nested adapters' results for a
 * null reader, then walks the object's keys and replaces a field only when its value is a JSON
 * object. Bad field values are logged through JsonErrorLogger and skipped, so the rest of the
 * object still parses. The nullable and plain read entry points differ only in what comes back
 * when the object as a whole fails.
 */
package com.garmetro.didi.global.merchant.business.operation.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import java.io.IOException;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class PicManagerGuidanceTipsEntity_TypeAdapter extends NullableTypeAdapter<PicManagerGuidanceTipsEntity> {
    private static final String TAG = "PicManagerGuidanceTipsEntity_TypeAdapterTAG";
    private StringBuilder sb;

    /**
     * Nullable entry point: a failure of the whole object yields null instead of the partly filled
     * entity.
     */
    @Override
    public PicManagerGuidanceTipsEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    /**
     * Writes only the non-null nested fields, so a null title or tips leaves its key out rather
     * than writing a JSON null; a null entity writes a bare null.
     */
    @Override
    public void write(JsonWriter out, PicManagerGuidanceTipsEntity picManagerGuidanceTipsEntity) throws IOException {
        if (picManagerGuidanceTipsEntity == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        if (picManagerGuidanceTipsEntity.title != null) {
            out.name("title");
            com.google.gson.TypeAdapter<PicManagerGuidanceTipsEntity.PicManagerGuidanceTitle> typeAdapter = JsonParser2.getAdapter(PicManagerGuidanceTipsEntity.PicManagerGuidanceTitle.class);
            typeAdapter.write(out, picManagerGuidanceTipsEntity.title);
        }
        if (picManagerGuidanceTipsEntity.tips != null) {
            out.name("tips");
            com.google.gson.TypeAdapter<PicManagerGuidanceTipsEntity.PicManagerGuidanceTips> typeAdapter2 = JsonParser2.getAdapter(PicManagerGuidanceTipsEntity.PicManagerGuidanceTips.class);
            typeAdapter2.write(out, picManagerGuidanceTipsEntity.tips);
        }
        out.endObject();
    }

    @Override
    public PicManagerGuidanceTipsEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public PicManagerGuidanceTipsEntity read(JsonReader jsonReader, boolean isNullable) throws IOException {
        // Preloads each nested field with what its adapter returns for a null reader, so a key
        // that is absent, null or of the wrong type keeps that default.
        PicManagerGuidanceTipsEntity picManagerGuidanceTipsEntity = new PicManagerGuidanceTipsEntity();
        com.google.gson.TypeAdapter<PicManagerGuidanceTipsEntity.PicManagerGuidanceTitle> typeAdapter = JsonParser2.getAdapter(PicManagerGuidanceTipsEntity.PicManagerGuidanceTitle.class);
        picManagerGuidanceTipsEntity.title = typeAdapter.read(null);
        com.google.gson.TypeAdapter<PicManagerGuidanceTipsEntity.PicManagerGuidanceTips> typeAdapter2 = JsonParser2.getAdapter(PicManagerGuidanceTipsEntity.PicManagerGuidanceTips.class);
        picManagerGuidanceTipsEntity.tips = typeAdapter2.read(null);
        // With no reader there is nothing to parse, and the defaults are returned as they are.
        if (jsonReader == null) {
            return picManagerGuidanceTipsEntity;
        }
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String jsonName = jsonReader.nextName();
                // Switches on the key's hash first and confirms with equals, since distinct
                // strings can share a hash; for example "tips" hashes to 116*31^3 + 105*31^2 +
                // 112*31 + 115 = 3560248.
                switch (jsonName.hashCode()) {
                    case 3560248:
                        if (jsonName.equals("tips")) {
                            //region definition of the 'tips' variable
                            try {
                                JsonToken nextToken = jsonReader.peek();
                                // A JSON null is logged as an error and consumed with nextNull,
                                // leaving the preloaded default in place.
                                if (nextToken != JsonToken.NULL) {
                                    if (nextToken == JsonToken.BEGIN_OBJECT) {
                                        picManagerGuidanceTipsEntity.tips = typeAdapter2.read(jsonReader);
                                    } else {
                                        String logError = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManagerGuidanceTipsEntity.tips\nExpected JSONObject but was " + nextToken;
                                        JsonErrorLogger.logError(logError);
                                        jsonReader.skipValue();
                                    }
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManagerGuidanceTipsEntity.tips\nExpected JSONObject but was JsonToken.NULL");
                                    jsonReader.nextNull();
                                }
                            } catch (Exception e) {
                                String logError2 = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManagerGuidanceTipsEntity.tips\n" + e.getMessage();
                                JsonErrorLogger.logError(logError2);
                                jsonReader.skipValue();
                            }

                            //endregion
                            break;
                        } else {
                            jsonReader.skipValue();
                            break;
                        }
                    case 110371416:
                        if (jsonName.equals("title")) {
                            //region definition of the 'title' variable
                            try {
                                JsonToken nextToken2 = jsonReader.peek();
                                if (nextToken2 != JsonToken.NULL) {
                                    if (nextToken2 == JsonToken.BEGIN_OBJECT) {
                                        picManagerGuidanceTipsEntity.title = typeAdapter.read(jsonReader);
                                    } else {
                                        String logError3 = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManagerGuidanceTipsEntity.title\nExpected JSONObject but was " + nextToken2;
                                        JsonErrorLogger.logError(logError3);
                                        jsonReader.skipValue();
                                    }
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManagerGuidanceTipsEntity.title\nExpected JSONObject but was JsonToken.NULL");
                                    jsonReader.nextNull();
                                }
                            } catch (Exception e2) {
                                String logError4 = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManagerGuidanceTipsEntity.title\n" + e2.getMessage();
                                JsonErrorLogger.logError(logError4);
                                jsonReader.skipValue();
                            }
                            //endregion
                        } else {
                            jsonReader.skipValue();
                            break;
                        }
                        break;
                    // Keys this adapter does not map are skipped together with their whole value.
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
        } catch (Exception e3) {
            if (isNullable) {
                jsonReader.skipValue();
                return null;
            }
            jsonReader.skipValue();
        }
        return picManagerGuidanceTipsEntity;
    }
}
