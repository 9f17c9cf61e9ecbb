/*
 * Converts a category item with a string id and name between JSON and CategoryItemEntity using
 * Gson's streaming API. Writing always emits both keys. Reading pre-sets both to "" and overwrites
 * each only with a non-null value that nextString accepts. Both read entry points use read(reader,
 * reflect), and only readNullable asks for null when the object itself cannot be parsed.
 */
package com.garmetro.didi.global.merchant.business.operation.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class CategoryDetailEntity_TypeAdapter extends NullableTypeAdapter<CategoryItemEntity> {

    private StringBuilder sb;

    private static final String TAG = "CategoryDetailEntity_TypeAdapterTAG";


    /**
     * Delegates with reflect true, so an unparseable object yields null.
     */
    @Override
    public CategoryItemEntity readNullable(JsonReader reader) throws IOException {
            return read(reader,true);
    }

    @Override
    public void write(JsonWriter out, CategoryItemEntity value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Both keys are written unconditionally, so a null id or name appears as an explicit JSON
        // null.
        out.name("id").value(value.id);
        out.name("name").value(value.name);
        out.endObject();
    }

    /**
     * Delegates with reflect false, so the caller receives the defaulted entity even on failure.
     */
    @Override
    public CategoryItemEntity read(JsonReader reader) throws IOException {
            return read(reader,false);
    }

    @Override
    public CategoryItemEntity read(JsonReader reader, boolean reflect) throws IOException {
        CategoryItemEntity valueRead = new CategoryItemEntity();
                        // Defaults: {} or a null reader yields id "" and name "".
                        valueRead.id = "";
        
                        valueRead.name = "";
        
        if (reader == null) {
            return valueRead;
        }
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String jsonTag = reader.nextName();
                
                // hashCode selects a case and the equals check confirms the key, so a different
                // key with a colliding hash is skipped rather than read into id or name.
                switch (jsonTag.hashCode()) {
                    case 3355:
                        if(jsonTag.equals("id")) {
                            try {
                            if(reader.peek() == JsonToken.NULL){
                                                reader.nextNull();
                                            } else {
                                                // Gson's nextString accepts a number token, so an id
                                                // sent as 42 is stored as "42"; a boolean or an
                                                // object throws, is logged and skipped, and id stays
                                                // "".
                                                valueRead.id = reader.nextString();
                                            }
                            }  catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.CategoryDetailEntity.id\n" + e.getMessage());
                                reader.skipValue();
                            }
                        } else {
                            reader.skipValue();
                        }
                        break;
                    case 3373707:
                        if(jsonTag.equals("name")) {
                            try {
                            if(reader.peek() == JsonToken.NULL){
                                                reader.nextNull();
                                            } else {
                                                // Same rule as id: a null keeps "", and a number is
                                                // stored as its text.
                                                valueRead.name = reader.nextString();
                                            }
                            }  catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.CategoryDetailEntity.name\n" + e.getMessage());
                                reader.skipValue();
                            }
                        } else {
                            reader.skipValue();
                        }
                        break;
                    default:
                        // Unknown keys are ignored with their values; {"id":"a","extra":[1]}
                        // yields id "a" and name "".
                        reader.skipValue();
                }
            }
             reader.endObject();
        } catch (Exception e) {
            // When the object itself fails, for example on an array where an object was expected,
            // readNullable gets null while read gets the defaults.
            if(reflect) {
                reader.skipValue();
                return null;
            }
            reader.skipValue();
        }
        
        return valueRead;
    }
}
