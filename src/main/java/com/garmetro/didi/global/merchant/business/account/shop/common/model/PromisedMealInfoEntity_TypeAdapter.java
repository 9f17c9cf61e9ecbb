/*
 * Converts MealInfoEntity to and from JSON with Gson's streaming reader and writer. write emits
 * both fields, and the three read overloads all funnel into read(reader, nullable). That method
 * starts from defaults (isShowRecMeal false, averageMealDayDesc -1) and overwrites only the fields
 * found in the input. A bad field value is logged through JsonErrorLogger and skipped, so one
 * field's failure leaves the others intact. Only a failure outside the field handlers decides
 * between returning null and returning the partly filled entity.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class PromisedMealInfoEntity_TypeAdapter extends NullableTypeAdapter<MealInfoEntity> {

    private static final String TAG = "PromisedMealInfoEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public void write(JsonWriter writer, MealInfoEntity mealInfoEntity) throws IOException {
        // A null entity becomes a JSON null rather than an empty object.
        if (mealInfoEntity == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("isShowRecMeal").value(mealInfoEntity.isShowRecMeal);
        writer.name("averageMealDayDesc").value(mealInfoEntity.averageMealDayDesc);
        writer.endObject();
    }

    @Override
    public MealInfoEntity readNullable(JsonReader reader) throws IOException {
        // Unlike read(JsonReader), a broken object yields null here instead of an entity.
        return read(reader, true);
    }

    @Override
    public MealInfoEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    /**
     * Reads an entity; on a malformed object returns null when {@code nullable}, else the defaults.
     */
    @Override
    public MealInfoEntity read(JsonReader reader, boolean nullable) throws IOException {
        // Defaults are set before any input check, so a null reader, a missing key or a JSON null
        // all leave these values in place.
        MealInfoEntity mealInfoEntity = new MealInfoEntity();
        mealInfoEntity.isShowRecMeal = false;
        mealInfoEntity.averageMealDayDesc = -1;
        if (reader == null) {
            return mealInfoEntity;
        }
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String nextName = reader.nextName();
                // The sentinel matches neither 0 nor 1, so any key not recognised below falls
                // through to skipValue.
                char fieldIndex = 65535;
                int hashCode = nextName.hashCode();
                // The hash comparison only narrows the candidates, and equals still confirms the
                // exact key, so a colliding name cannot be taken for a known field.
                if (hashCode != 59697964) {
                    if (hashCode == 617865389 && nextName.equals("averageMealDayDesc")) {
                        fieldIndex = 1;
                    }
                } else if (nextName.equals("isShowRecMeal")) {
                    fieldIndex = 0;
                }
                if (fieldIndex == 0) {
                    try {
                        JsonToken peek = reader.peek();
                        if (peek == JsonToken.NULL) {
                            reader.nextNull();
                        } else if (peek == JsonToken.STRING) {
                            mealInfoEntity.isShowRecMeal = Boolean.parseBoolean(reader.nextString());
                        } else if (peek == JsonToken.NUMBER) {
                            mealInfoEntity.isShowRecMeal = reader.nextInt() != 0;
                        } else {
                            mealInfoEntity.isShowRecMeal = reader.nextBoolean();
                        }
                    } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.PromisedMealInfoEntity.isShowRecMeal\n" + e.getMessage());
                        reader.skipValue();
                    }
                } else if (fieldIndex != 1) {
                    // Unknown keys have their whole value skipped, nested objects included, so the
                    // loop stays on the next name.
                    reader.skipValue();
                } else {
                    try {
                        mealInfoEntity.averageMealDayDesc = reader.nextInt();
                    } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.PromisedMealInfoEntity.averageMealDayDesc\n" + e.getMessage());
                        reader.skipValue();
                    }
                }
            }
            reader.endObject();
            return mealInfoEntity;
        } catch (Exception e) {
            if (nullable) {
                reader.skipValue();
                return null;
            }
            reader.skipValue();
            return mealInfoEntity;
        }
    }
}
