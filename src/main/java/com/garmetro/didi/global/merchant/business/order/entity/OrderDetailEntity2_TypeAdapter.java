package com.garmetro.didi.global.merchant.business.order.entity;

import androidx.annotation.Keep;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Gson adapter for OrderDetailEntity2: each key goes to the field that its @JsonField names, and
 * each value is read through the adapter registered for that field's type. A field that fails to
 * read is logged and skipped, so it keeps its default.
 */
@JsonClass(nullRule = 0, nullable = false)
@Keep
@SuppressWarnings(value = "unchecked")
public final class OrderDetailEntity2_TypeAdapter extends NullableTypeAdapter<OrderDetailEntity2> {

    /** The keys whose field has another name (@JsonField is not kept at run time). */
    private static final Map<String, String> FIELDS = new HashMap<>();

    static {
        FIELDS.put("isShowDelayBtn", "showDelayBtn");
        FIELDS.put("isAssignedRider", "assignedRider");
        FIELDS.put("isGuideTest", "guideTest");
    }

    @Override // app.json2.NullableTypeAdapter
    public final OrderDetailEntity2 read(JsonReader jsonReader, boolean nullOnFailure) throws IOException {
        OrderDetailEntity2 entity = new OrderDetailEntity2();
        if (jsonReader == null) {
            return entity;
        }
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String key = jsonReader.nextName();
                String name = FIELDS.containsKey(key) ? FIELDS.get(key) : key;
                Field field;
                try {
                    field = OrderDetailEntity2.class.getField(name);
                } catch (NoSuchFieldException e) {
                    // Unknown keys are skipped, so new server fields do not break parsing.
                    jsonReader.skipValue();
                    continue;
                }
                try {
                    Object value = JsonParser2.gson.getAdapter(TypeToken.get(field.getGenericType())).read(jsonReader);
                    if (value != null || !field.getType().isPrimitive()) {
                        field.set(entity, value);
                    }
                } catch (Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.entity.OrderDetailEntity2." + name + "\n" + e.getMessage());
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return entity;
        } catch (Exception unused) {
        }
        // The object could not be read: skip the rest of it and fall back to null or the entity
        jsonReader.skipValue();
        return nullOnFailure ? null : entity;
    }

    @Override // com.google.gson.TypeAdapter
    public final OrderDetailEntity2 read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
    }

    @Override // app.json2.NullableTypeAdapter
    public final OrderDetailEntity2 readNullable(JsonReader jsonReader) throws IOException {
        return read(jsonReader, true);
    }

    @Override // com.google.gson.TypeAdapter
    public final void write(JsonWriter jsonWriter, OrderDetailEntity2 entity) throws IOException {
        if (entity == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        for (Field field : OrderDetailEntity2.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            String key = field.getName();
            for (Map.Entry<String, String> renamed : FIELDS.entrySet()) {
                key = renamed.getValue().equals(field.getName()) ? renamed.getKey() : key;
            }
            try {
                Object value = field.get(entity);
                // Nested objects are written only when non-null, so the key is omitted.
                if (value != null) {
                    jsonWriter.name(key);
                    JsonParser2.gson.getAdapter((TypeToken<Object>) TypeToken.get(field.getGenericType())).write(jsonWriter, value);
                }
            } catch (IllegalAccessException e) {
                throw new IOException(e);
            }
        }
        jsonWriter.endObject();
    }
}
