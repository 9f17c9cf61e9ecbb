/*
 * Converts CategoryListEntity to and from JSON. Its single mapped key, "categories", holds an
 * array of CategoryItemEntity objects, handled by the adapter JsonParser2.getAdapter returns for
 * that class. Reading starts from an empty list and appends each array element in turn, so the
 * list is non-null on every path that returns an entity. Errors are logged through JsonErrorLogger
 * at three levels: per element, for the whole field, and for the whole object, where only the
 * nullable entry point turns failure into null.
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
import java.util.ArrayList;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class StoreCategoryChooseEntity_TypeAdapter extends NullableTypeAdapter<CategoryListEntity> {
    private static final String TAG = "StoreCategoryChooseEntity_TypeAdapterTAG";
    private StringBuilder sb;

    /**
     * Nullable entry point: gives null when the outer object fails to parse.
     */
    @Override
    public CategoryListEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter out, CategoryListEntity categoryListEntity) throws IOException {
        if (categoryListEntity == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        if (categoryListEntity.categories != null) {
            out.name("categories").beginArray();
            com.google.gson.TypeAdapter<CategoryItemEntity> typeAdapter = JsonParser2.getAdapter(CategoryItemEntity.class);
            for (CategoryItemEntity categoryItemEntity : categoryListEntity.categories) {
                typeAdapter.write(out, categoryItemEntity);
            }
            out.endArray();
        }
        out.endObject();
    }

    @Override
    public CategoryListEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public CategoryListEntity read(JsonReader jsonReader, boolean isNullable) throws IOException {
        CategoryListEntity categoryListEntity = new CategoryListEntity();
        // The list is created before any check, so a missing, null or malformed "categories" value
        // still yields an empty list, not null.
        categoryListEntity.categories = new ArrayList<>();
        com.google.gson.TypeAdapter<CategoryItemEntity> typeAdapter = JsonParser2.getAdapter(CategoryItemEntity.class);
        if (jsonReader == null) {
            return categoryListEntity;
        }
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String jsonName = jsonReader.nextName();
                // Only "categories" is mapped; the hash test is confirmed by equals, and every
                // other key is skipped.
                if (jsonName.hashCode() == 1296516636 && jsonName.equals("categories")) {
                    //region definition of the 'categories' variable
                    try {
                        JsonToken nextToken = jsonReader.peek();
                        if (nextToken != JsonToken.NULL) {
                            if (nextToken == JsonToken.BEGIN_ARRAY) {
                                jsonReader.beginArray();
                                while (jsonReader.hasNext()) {
                                    // Each element is read in its own try: when the item adapter
                                    // throws on one element, that element is logged and skipped
                                    // while the rest are still added, so three elements with a bad
                                    // middle one leave two in the list.
                                    try {
                                        categoryListEntity.categories.add(typeAdapter.read(jsonReader));
                                    } catch (Exception e) {
                                        String logError = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.StoreCategoryChooseEntity.categories\n" + e.getMessage();
                                        JsonErrorLogger.logError(logError);
                                        jsonReader.skipValue();
                                    }
                                }
                                jsonReader.endArray();
                            } else {
                                String logError2 = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.StoreCategoryChooseEntity.categories\nExpected JSONArray but was " + nextToken;
                                JsonErrorLogger.logError(logError2);
                                jsonReader.skipValue();
                            }
                        } else {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.StoreCategoryChooseEntity.categories\nExpected JSONArray but was JsonToken.NULL");
                            jsonReader.nextNull();
                        }
                    } catch (Exception e2) {
                        String logError3 = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.StoreCategoryChooseEntity.categories\n" + e2.getMessage();
                        JsonErrorLogger.logError(logError3);
                        jsonReader.skipValue();
                    }
                    //endregion
                } else {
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
        return categoryListEntity;
    }
}
