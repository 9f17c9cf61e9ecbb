/*
 * Converts ShopNamedTypeInfo to and from JSON through Gson's streaming JsonReader and JsonWriter,
 * using the keys "type" and "name". Reading starts from an instance preset to type -1 and name ""
 * and overwrites each recognised key. Unknown keys are skipped, and a value that fails to read is
 * logged and skipped. readNullable and read(reader) both delegate to read(reader, apiMode), which
 * only decides whether a failure of the whole object returns null.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import java.io.IOException;

@JsonClass(
        nullRule = 0,
        nullable = false
)
@Keep
public final class SupportDiverTypeEntity_TypeAdapter extends NullableTypeAdapter<ShopNamedTypeInfo> {
    private static final String TAG = "SupportDiverTypeEntity_TypeAdapterTAG"; //parserTag
    
    private StringBuilder sb;
    

    /**
     * Runs in apiMode, so a structurally broken object gives null instead of a default-filled
     * instance.
     */
    @Override
    public ShopNamedTypeInfo readNullable(JsonReader reader) throws IOException {
        return read(reader, true);
    }
    
    @Override
    public void write(JsonWriter writer, ShopNamedTypeInfo emp) throws IOException {
        // A null instance becomes JSON null, not an empty object.
        if (emp == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();

        writer.name("type").value(emp.getType());

        writer.name("name").value(emp.getName());

        writer.endObject();
    }
    
    @Override
    public ShopNamedTypeInfo read(JsonReader reader,boolean apiMode) throws IOException {
        // The presets cover keys that are absent, null or unreadable: input {"name":"X"} yields
        // type -1 and name "X".
        ShopNamedTypeInfo outer = new ShopNamedTypeInfo();
        outer.setType(-1);
        outer.setName("");
        // A null reader skips parsing and returns the preset instance.
        if (reader != null) {
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String key = reader.nextName();
                    // This switch only filters: an unknown key has its value consumed, so the
                    // reader is back at a name when the loop continues.
                    boolean da = true;
                    switch (key) {
                        case "type":
                            break;
                        case "name":
                            break;
                        default:
                            reader.skipValue();
                            da = false;
                    }
                    if (!da) continue;
                    switch (key) {
                        //region read filed type
                        case "type":
                            try {
                                // nextInt throws on null, booleans or fractions like 2.5; type
                                // then keeps -1 after the value is logged and skipped.
                                outer.setType(reader.nextInt());
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.SupportDiverTypeEntity.type\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        //endregion
                    
                        //region read filed name
                        case "name":
                            try {
                                // JSON null is consumed and keeps the "" preset rather than
                                // storing null.
                                JsonToken token = reader.peek();
                                if (token == JsonToken.NULL) {
                                    reader.nextNull();
                                } else {
                                    outer.setName(reader.nextString());
                                }
                            } catch (Exception e) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.SupportDiverTypeEntity.name\n" + e.getMessage());
                                reader.skipValue();
                            }
                            break;
                        //endregion
                    
                        
                    }
                }
                reader.endObject();
            } catch (Exception e) {
                // Reached when the object's structure fails, e.g. the value is an array so
                // beginObject throws; apiMode returns null, otherwise the partly filled instance
                // is returned.
                if (apiMode) {
                    reader.skipValue();
                    return null;
                }
                reader.skipValue();
            }
        }
        return outer;
    }
    
    /**
     * Uses apiMode false, so a failed object still yields a non-null instance.
     */
    @Override
    public ShopNamedTypeInfo read(JsonReader reader) throws IOException {
        return read(reader, false);
    }
}
