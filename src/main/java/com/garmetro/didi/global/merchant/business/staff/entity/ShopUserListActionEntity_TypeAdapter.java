/*
 * Maps EditPermission to and from a JSON object whose single "edit" key holds canEdit, accepting
 * the flag as a boolean, a string or a number. Both read entry points share read(reader,
 * readNull), which starts from canEdit false and changes it only when the value parses, logging
 * and skipping anything else.
 */
package com.garmetro.didi.global.merchant.business.staff.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;
import app.staff.model.EditPermission;

import java.io.IOException;

@JsonClass(
    nullRule = 0,
    nullable = false
)
@Keep
public final class ShopUserListActionEntity_TypeAdapter extends NullableTypeAdapter<EditPermission> {
    private StringBuilder logBuilder;
    
    private static final String TAG="ShopUserListActionEntity_TypeAdapterTAG";
    
    @Override
    public EditPermission readNullable(final JsonReader reader) throws IOException {
        return read(reader, true);
    }
    
    @Override
    public void write(final JsonWriter writer, final EditPermission data) throws IOException {
        if (data == null) {
            writer.nullValue();
            return;
        }
        
        writer.beginObject();
        
        // Always written as a JSON boolean, which the reader's final branch reads directly.
        writer.name("edit").value(data.canEdit);
        writer.endObject();
    }
    
    @Override
    public EditPermission read(final JsonReader reader) throws IOException {
        return read(reader, false);
    }
    
    @Override
    public EditPermission read(final JsonReader reader,final boolean readNull) throws IOException {
        EditPermission data = new EditPermission();
        data.canEdit=false;
        
        // A null reader returns the object with canEdit false, which is what a read(null) call for
        // a default gets.
        if(reader == null) return data;
        
        try{
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "edit":{
                    try {
                        JsonToken token = reader.peek();
                        if (token == JsonToken.NULL) {
                            // A JSON null leaves canEdit unchanged; with a repeated "edit" key the
                            // last readable value wins.
                            reader.nextNull();
                        } else if (token == JsonToken.STRING) {
                            final String value = reader.nextString();
                            // Boolean.parseBoolean ignores case, so "TRUE" gives true, while "yes"
                            // or "1" give false.
                            data.canEdit = Boolean.parseBoolean(value);
                        } else if (token == JsonToken.NUMBER) {
                            // Zero maps to false and any other integer to true, e.g. 2 gives true;
                            // a fraction such as 0.5 makes nextInt throw, and canEdit keeps its
                            // value.
                            int _v = reader.nextInt();
                            data.canEdit = _v != 0;
                        } else {
                            // Any other token is expected to be a boolean; an object or array
                            // makes nextBoolean throw into the catch.
                            data.canEdit = reader.nextBoolean();
                        }
                    } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.ShopUserListActionEntity.edit\n"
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
                reader.skipValue();
                return data;
            }
        }
        return data;
    }
}
