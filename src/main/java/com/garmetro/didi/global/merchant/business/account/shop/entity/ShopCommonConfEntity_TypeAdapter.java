/*
 * Converts a ShopScoreEntity to and from a JSON object whose only recognized key is shopScoreKpi,
 * and hands that nested object to the ScoreKpiEntity adapter looked up from JsonParser2. Reading
 * starts from a seeded result, and the known key overwrites its field only when the token is an
 * object. A wrong or failing value is logged through JsonErrorLogger and skipped. Both public read
 * entry points funnel into read(reader, nullable), and the two differ only in what they return
 * when the object as a whole cannot be read.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class ShopCommonConfEntity_TypeAdapter extends NullableTypeAdapter<ShopScoreEntity> {
    private static final String TAG = "ShopCommonConfEntity_TypeAdapterTAG";

    private StringBuilder sb;

    @Override
    public void write(JsonWriter writer, ShopScoreEntity value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        if (value.shopScoreKpi != null) {
            writer.name("shopScoreKpi");
            TypeAdapter<ScoreKpiEntity> adapter = JsonParser2.getAdapter(ScoreKpiEntity.class);
            adapter.write(writer, value.shopScoreKpi);
        }
        writer.endObject();
    }

    @Override
    public ShopScoreEntity readNullable(JsonReader reader) throws IOException {
        // On this nullable path, a failure to read the object itself yields null instead of a
        // default-filled entity.
        return read(reader, true);
    }

    @Override
    public ShopScoreEntity read(JsonReader reader, boolean nullable) throws IOException {
        ShopScoreEntity ret = new ShopScoreEntity();
        TypeAdapter<ScoreKpiEntity> adapter;
        adapter = JsonParser2.getAdapter(ScoreKpiEntity.class);
        // Seeds shopScoreKpi with whatever the nested adapter returns for a null reader, so that
        // value survives when the key is absent, null or of the wrong type.
        ret.shopScoreKpi = adapter.read(null);
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String fieldName = reader.nextName();
                    switch (fieldName) {
                        case "shopScoreKpi": {
                            try {
                                JsonToken token = reader.peek();
                                // A JSON null is logged as an error and consumed, which leaves the
                                // seeded value in place.
                                if (token == JsonToken.NULL) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopCommonConfEntity.shopScoreKpi\nExpected JSONObject but was JsonToken.NULL");
                                    reader.nextNull();
                                } else if (token == JsonToken.BEGIN_OBJECT) {
                                    ret.shopScoreKpi = (ScoreKpiEntity) adapter.read(reader);
                                } else {
                                    // Any token other than an object, such as a string or an
                                    // array, is logged and skipped whole, so the loop resumes at
                                    // the next key.
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopCommonConfEntity.shopScoreKpi\nExpected JSONObject but was " + token);
                                    reader.skipValue();
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopCommonConfEntity.shopScoreKpi\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        }
                        default: {
                            // Unknown keys are skipped so that additional members do not stop the
                            // loop.
                            reader.skipValue();
                        }
                    }
                }
                reader.endObject();
            } catch (Exception e) {
                // Reached when the object itself cannot be read; for a top-level array,
                // beginObject throws and skipValue consumes the array. Nullable callers then get
                // null, and other callers get the entity with whatever was filled so far.
                if (nullable) {
                    reader.skipValue();
                    return null;
                } else {
                    reader.skipValue();
                }
            }
        }
        return ret;
    }

    @Override
    public ShopScoreEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }
}
