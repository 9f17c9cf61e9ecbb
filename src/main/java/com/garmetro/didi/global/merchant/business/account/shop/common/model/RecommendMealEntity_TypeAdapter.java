/*
 * Converts ProduceTimeEntity to and from JSON, handing each element of peakProduceTime to the
 * adapter that JsonParser2 returns for PeriodEntity. Reading follows a default-then-overwrite
 * scheme: avgProduceTime starts at -1 and the list starts empty, and each recognised key replaces
 * or extends them. Problems inside a field are logged with that field's path and skipped. An outer
 * failure returns null for readNullable callers and the partly filled entity otherwise.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.garmetro.didi.global.merchant.business.operation.entity.PeriodEntity;

import java.io.IOException;
import java.util.ArrayList;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class RecommendMealEntity_TypeAdapter extends NullableTypeAdapter<ProduceTimeEntity> {

    private static final String TAG = "RecommendMealEntity_TypeAdapterTAG";
    private StringBuilder sb;

    @Override
    public void write(JsonWriter writer, ProduceTimeEntity produceTimeEntity) throws IOException {
        if (produceTimeEntity == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("avgProduceTime").value(produceTimeEntity.avgProduceTime);
        // A null list is left out entirely rather than written as null or as an empty array, so
        // reading this output back gives the default empty list.
        if (!(produceTimeEntity.peakProduceTime == null)) {
            writer.name("peakProduceTime").beginArray();
            // Looked up once per call and reused for every element.
            TypeAdapter typeAdapter = JsonParser2.getAdapter(PeriodEntity.class);
            for (PeriodEntity item : produceTimeEntity.peakProduceTime) {
                typeAdapter.write(writer, item);
            }
            writer.endArray();
        }
        writer.endObject();
    }

    @Override
    public ProduceTimeEntity readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }

    @Override
    public ProduceTimeEntity read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    /**
     * Reads an entity; on a malformed object returns null when {@code nullable}, else the defaults.
     */
    @Override
    public ProduceTimeEntity read(JsonReader reader, boolean nullable) throws IOException {
        ProduceTimeEntity produceTimeEntity = new ProduceTimeEntity();
        produceTimeEntity.avgProduceTime = -1;
        // The list is created per call and only appended to, so two peakProduceTime keys in one
        // object concatenate their elements, while a repeated avgProduceTime keeps the last value.
        produceTimeEntity.peakProduceTime = new ArrayList();
        // Fetched once and reused for every element of the array branch.
        TypeAdapter typeAdapter = JsonParser2.getAdapter(PeriodEntity.class);
        if (reader == null) {
            return produceTimeEntity;
        }
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String nextName = reader.nextName();
                // Sentinel for keys other than the two handled fields; those reach skipValue.
                char fieldIndex = 65535;
                int hashCode = nextName.hashCode();
                // The hash only narrows the match, and equals confirms the exact, case-sensitive
                // key.
                if (hashCode != -1483359845) {
                    if (hashCode == 219310446 && nextName.equals("peakProduceTime")) {
                        fieldIndex = 1;
                    }
                } else if (nextName.equals("avgProduceTime")) {
                    fieldIndex = 0;
                }
                if (fieldIndex == 0) {
                    try {
                        // Gson's nextInt also accepts a quoted integer such as "30"; a value like
                        // 12.5 throws, is logged and skipped, and the earlier value (by default
                        // -1) stays.
                        produceTimeEntity.avgProduceTime = reader.nextInt();
                    } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.RecommendMealEntity.avgProduceTime\n" + e.getMessage());
                        reader.skipValue();
                    }
                } else if (fieldIndex != 1) {
                    reader.skipValue();
                } else {
                    try {
                        JsonToken peek = reader.peek();
                        // A JSON null is logged as a type mismatch but consumed, which leaves the
                        // list empty.
                        if (peek == JsonToken.NULL) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.RecommendMealEntity.peakProduceTime\nExpected JSONArray but was JsonToken.NULL");
                            reader.nextNull();
                        } else if (peek != JsonToken.BEGIN_ARRAY) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.RecommendMealEntity.peakProduceTime\nExpected JSONArray but was " + peek);
                            reader.skipValue();
                        } else {
                            reader.beginArray();
                            while (reader.hasNext()) {
                                // Each element is guarded on its own, so a bad element is logged
                                // and skipped while the elements already added stay in the list.
                                try {
                                    produceTimeEntity.peakProduceTime.add((PeriodEntity) typeAdapter.read(reader));
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.RecommendMealEntity.peakProduceTime\n" + e.getMessage());
                                    reader.skipValue();
                                }
                            }
                            reader.endArray();
                        }
                    } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.RecommendMealEntity.peakProduceTime\n" + e.getMessage());
                        reader.skipValue();
                    }
                }
            }
            reader.endObject();
            return produceTimeEntity;
        } catch (Exception e) {
            if (nullable) {
                reader.skipValue();
                return null;
            }
            reader.skipValue();
            return produceTimeEntity;
        }
    }
}
