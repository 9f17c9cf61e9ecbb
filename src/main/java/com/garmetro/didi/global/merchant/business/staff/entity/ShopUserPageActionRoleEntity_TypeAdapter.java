/*
 * Maps AuthRoleEntity to and from a JSON object with "roleId" and "name" keys, the latter stored
 * in roleName. Reading starts from roleId -1 and roleName "" and keeps each default when its key
 * is missing or holds null or a value of the wrong type. A failure is logged, unknown keys are
 * skipped, and read(reader, readNull) serves both entry points.
 */
package com.garmetro.didi.global.merchant.business.staff.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;
import app.staff.model.AuthRoleEntity;

import java.io.IOException;

@JsonClass(
    nullRule = 0,
    nullable = false
)
@Keep
public final class ShopUserPageActionRoleEntity_TypeAdapter extends NullableTypeAdapter<AuthRoleEntity> {
    private StringBuilder logBuilder;
    
    private static final String TAG="ShopUserPageActionRoleEntity_TypeAdapterTAG";
    
    @Override
    public AuthRoleEntity readNullable(final JsonReader reader) throws IOException {
        return read(reader, true);
    }
    
    @Override
    public void write(final JsonWriter writer, final AuthRoleEntity data) throws IOException {
        if (data == null) {
            writer.nullValue();
            return;
        }
        
        writer.beginObject();
        
        writer.name("roleId").value(data.roleId);
        // The JSON key is "name" but the field is roleName, in both write and read.
        writer.name("name").value(data.roleName);
        writer.endObject();
    }
    
    @Override
    public AuthRoleEntity read(final JsonReader reader) throws IOException {
        return read(reader, false);
    }
    
    @Override
    public AuthRoleEntity read(final JsonReader reader,final boolean readNull) throws IOException {
        AuthRoleEntity data = new AuthRoleEntity();
        // -1 survives for an absent, null or non-integer roleId.
        data.roleId=-1;
        data.roleName="";
        
        // A null reader returns the defaults directly, so callers get a role object even without
        // JSON.
        if(reader == null) return data;
        
        try{
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "roleId":{
                    try {
                        // nextInt throws on null as well as on non-integers, and the catch's
                        // skipValue then consumes the token; a quoted "5" is accepted as 5, while
                        // 5.5 is rejected.
                        data.roleId=reader.nextInt();
                    } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.ShopUserPageActionRoleEntity.roleId\n"
                                + e.getMessage());
                        reader.skipValue();
                    }
                    break;
                }
                case "name":{
                    try {
                        // Null is consumed and roleName stays ""; a numeric name like 7 is read as
                        // the text "7".
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                        } else {
                            data.roleName = reader.nextString();
                        }
                    } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.ShopUserPageActionRoleEntity.name\n"
                                + e.getMessage());
                        reader.skipValue();
                    }
                    break;
                }
                default: 
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        }catch(Exception e3){
            // Unreadable object: skip it; nullable reads give null instead of defaults
            if(readNull){
                reader.skipValue();
                return null;
            }else {
                // Anything parsed before the outer failure is kept; any field not yet reached
                // holds its default.
                reader.skipValue();
                return data;
            }
        }
        return data;
    }
}
