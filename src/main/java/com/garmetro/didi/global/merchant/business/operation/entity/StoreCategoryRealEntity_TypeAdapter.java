/*
 * Converts ThreeLevelCategoryEntity to and from JSON; it holds three CategoryEntity levels under
 * the keys "mainCategory", "secondCategory" and "thirdCategory". Each level is delegated to the
 * adapter JsonParser2.getAdapter returns for CategoryEntity, looked up separately for each level.
 * Reading first fills all three levels with that adapter's result for a null reader, then replaces
 * a level only when its key holds a JSON object. Null values, other tokens and nested failures are
 * logged through JsonErrorLogger and skipped. Keys may come in any order and unknown keys are
 * ignored; only the nullable entry point turns a failure of the whole object into null.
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
public final class StoreCategoryRealEntity_TypeAdapter extends NullableTypeAdapter<ThreeLevelCategoryEntity> {
    private static final String TAG = "StoreCategoryRealEntity_TypeAdapterTAG";
    private StringBuilder sb;

    /**
     * Returns null rather than a partly read entity when the outer object cannot be parsed.
     */
    @Override
    public ThreeLevelCategoryEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter out, ThreeLevelCategoryEntity threeLevelCategoryEntity) throws IOException {
        if (threeLevelCategoryEntity == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        if (threeLevelCategoryEntity.mainCategory != null) {
            out.name("mainCategory");
            com.google.gson.TypeAdapter<CategoryEntity> typeAdapter = JsonParser2.getAdapter(CategoryEntity.class);
            typeAdapter.write(out, threeLevelCategoryEntity.mainCategory);
        }
        if (threeLevelCategoryEntity.secondCategory != null) {
            out.name("secondCategory");
            com.google.gson.TypeAdapter<CategoryEntity> typeAdapter2 = JsonParser2.getAdapter(CategoryEntity.class);
            typeAdapter2.write(out, threeLevelCategoryEntity.secondCategory);
        }
        if (threeLevelCategoryEntity.thirdCategory != null) {
            out.name("thirdCategory");
            com.google.gson.TypeAdapter<CategoryEntity> typeAdapter3 = JsonParser2.getAdapter(CategoryEntity.class);
            typeAdapter3.write(out, threeLevelCategoryEntity.thirdCategory);
        }
        out.endObject();
    }

    @Override
    public ThreeLevelCategoryEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public ThreeLevelCategoryEntity read(JsonReader jsonReader, boolean isNullable) throws IOException {
        // Each level starts as what the CategoryEntity adapter returns for a null reader, so any
        // level the JSON leaves out, sets to null or gives the wrong type keeps that default.
        ThreeLevelCategoryEntity threeLevelCategoryEntity = new ThreeLevelCategoryEntity();
        com.google.gson.TypeAdapter<CategoryEntity> typeAdapter = JsonParser2.getAdapter(CategoryEntity.class);
        threeLevelCategoryEntity.mainCategory = typeAdapter.read(null);
        com.google.gson.TypeAdapter<CategoryEntity> typeAdapter2 = JsonParser2.getAdapter(CategoryEntity.class);
        threeLevelCategoryEntity.secondCategory = typeAdapter2.read(null);
        com.google.gson.TypeAdapter<CategoryEntity> typeAdapter3 = JsonParser2.getAdapter(CategoryEntity.class);
        threeLevelCategoryEntity.thirdCategory = typeAdapter3.read(null);
        // Without a reader the three defaults are returned unchanged.
        if (jsonReader == null) {
            return threeLevelCategoryEntity;
        }
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String jsonName = jsonReader.nextName();
                // The case labels are String.hashCode values, which can be negative, and they
                // follow hash order rather than key order; each match is confirmed by equals, so a
                // colliding key falls through to skipValue.
                switch (jsonName.hashCode()) {
                    case -1615897129:
                        if (jsonName.equals("mainCategory")) {
                            //region definition of the 'mainCategory' variable
                            try {
                                JsonToken nextToken = jsonReader.peek();
                                // A JSON null is logged and consumed, keeping the default for this
                                // level.
                                if (nextToken != JsonToken.NULL) {
                                    if (nextToken == JsonToken.BEGIN_OBJECT) {
                                        threeLevelCategoryEntity.mainCategory = typeAdapter.read(jsonReader);
                                    } else {
                                        String logError = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.StoreCategoryRealEntity.mainCategory\nExpected JSONObject but was " + nextToken;
                                        JsonErrorLogger.logError(logError);
                                        jsonReader.skipValue();
                                    }
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.StoreCategoryRealEntity.mainCategory\nExpected JSONObject but was JsonToken.NULL");
                                    jsonReader.nextNull();
                                }
                            } catch (Exception e) {
                                String logError2 = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.StoreCategoryRealEntity.mainCategory\n" + e.getMessage();
                                JsonErrorLogger.logError(logError2);
                                jsonReader.skipValue();
                            }
                            //endregion
                        } else {
                            jsonReader.skipValue();
                            break;
                        }
                        break;
                    case -6008955:
                        if (jsonName.equals("thirdCategory")) {
                            //region definition of the 'thirdCategory' variable
                            try {
                                JsonToken nextToken3 = jsonReader.peek();
                                if (nextToken3 != JsonToken.NULL) {
                                    if (nextToken3 == JsonToken.BEGIN_OBJECT) {
                                        threeLevelCategoryEntity.thirdCategory = typeAdapter3.read(jsonReader);
                                    } else {
                                        String logError3 = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.StoreCategoryRealEntity.thirdCategory\nExpected JSONObject but was " + nextToken3;
                                        JsonErrorLogger.logError(logError3);
                                        jsonReader.skipValue();
                                    }
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.StoreCategoryRealEntity.thirdCategory\nExpected JSONObject but was JsonToken.NULL");
                                    jsonReader.nextNull();
                                }
                            } catch (Exception e2) {
                                String logError4 = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.StoreCategoryRealEntity.thirdCategory\n" + e2.getMessage();
                                JsonErrorLogger.logError(logError4);
                                jsonReader.skipValue();
                            }
                            //endregion
                        } else {
                            jsonReader.skipValue();
                            break;
                        }
                        break;
                    case 39235986:
                        if (jsonName.equals("secondCategory")) {
                            //region definition of the 'secondCategory' variable
                            try {
                                JsonToken nextToken2 = jsonReader.peek();
                                if (nextToken2 != JsonToken.NULL) {
                                    if (nextToken2 == JsonToken.BEGIN_OBJECT) {
                                        threeLevelCategoryEntity.secondCategory = typeAdapter2.read(jsonReader);
                                    } else {
                                        String logError5 = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.StoreCategoryRealEntity.secondCategory\nExpected JSONObject but was " + nextToken2;
                                        JsonErrorLogger.logError(logError5);
                                        jsonReader.skipValue();
                                    }
                                } else {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.StoreCategoryRealEntity.secondCategory\nExpected JSONObject but was JsonToken.NULL");
                                    jsonReader.nextNull();
                                }
                            } catch (Exception e3) {
                                String logError6 = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.StoreCategoryRealEntity.secondCategory\n" + e3.getMessage();
                                JsonErrorLogger.logError(logError6);
                                jsonReader.skipValue();
                            }
                            //endregion
                        } else {
                            jsonReader.skipValue();
                            break;
                        }
                        break;
                    // Unmapped keys are skipped together with their whole value.
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
        } catch (Exception e4) {
            if (isNullable) {
                jsonReader.skipValue();
                return null;
            }
            jsonReader.skipValue();
        }
        return threeLevelCategoryEntity;
    }
}
