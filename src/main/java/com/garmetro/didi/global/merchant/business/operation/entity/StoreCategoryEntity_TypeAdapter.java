/*
 * Converts CategoryEntity to and from JSON under the keys "id" and "name", both read and written
 * as strings. Reading starts from empty strings and overwrites each field found. A JSON null keeps
 * the default, and values that fail to read are logged and skipped, so a partial object still
 * yields an entity. Unknown keys are skipped.
 */
package com.garmetro.didi.global.merchant.business.operation.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import java.io.IOException;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class StoreCategoryEntity_TypeAdapter extends NullableTypeAdapter<CategoryEntity> {
    private static final String TAG = "StoreCategoryEntity_TypeAdapterTAG";
    private StringBuilder sb;

    /**
     * Nullable entry point: a malformed object yields null instead of the defaults.
     */
    @Override
    public CategoryEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public void write(JsonWriter out, CategoryEntity categoryEntity) throws IOException {
        if (categoryEntity == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("id").value(categoryEntity.id);
        out.name("name").value(categoryEntity.name);
        out.endObject();
    }

    @Override
    public CategoryEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public CategoryEntity read(JsonReader jsonReader, boolean isNullable) throws IOException {
        // Empty strings, not null, are the defaults for a missing id or name.
        CategoryEntity categoryEntity = new CategoryEntity();
        categoryEntity.id = "";
        categoryEntity.name = "";
        if (jsonReader == null) {
            return categoryEntity;
        }
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String jsonName = jsonReader.nextName();
                // Hash dispatch is confirmed by equals; "name" hashes to 110*31^3 + 97*31^2 +
                // 109*31 + 101 = 3373707.
                switch (jsonName.hashCode()) {
                    case 3355:
                        if (jsonName.equals("id")) {
                            //region definition of the 'id' variable
                            try {
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    // nextString also accepts a number, so an id of 42 is stored
                                    // as "42".
                                    categoryEntity.id = jsonReader.nextString();
                                }
                            } catch (Exception e) {
                                String logError = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.StoreCategoryEntity.id\n" + e.getMessage();
                                JsonErrorLogger.logError(logError);
                                jsonReader.skipValue();
                            }
                            //endregion
                        } else {
                            jsonReader.skipValue();
                            break;
                        }
                        break;
                    case 3373707:
                        if (jsonName.equals("name")) {
                            //region definition of the 'name' variable
                            try {
                                if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.nextNull();
                                } else {
                                    categoryEntity.name = jsonReader.nextString();
                                }
                            } catch (Exception e2) {
                                String logError2 = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.StoreCategoryEntity.name\n" + e2.getMessage();
                                JsonErrorLogger.logError(logError2);
                                jsonReader.skipValue();
                            }
                            //endregion
                        } else {
                            jsonReader.skipValue();
                            break;
                        }
                        break;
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
        return categoryEntity;
    }
}
