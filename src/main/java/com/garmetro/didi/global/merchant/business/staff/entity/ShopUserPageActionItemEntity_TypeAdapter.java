/*
 * Maps CreatePermission to and from a JSON object whose only key, "create", holds canCreate, and
 * tolerates that flag arriving as a boolean, string or number. Both read entry points run
 * read(reader, readNull). That method begins with canCreate false, overwrites it only with a value
 * that parses, and logs and skips a bad one.
 */
package com.garmetro.didi.global.merchant.business.staff.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;
import app.staff.model.CreatePermission;

import java.io.IOException;

@JsonClass(
    nullRule = 0,
    nullable = false
)
@Keep
public final class ShopUserPageActionItemEntity_TypeAdapter extends NullableTypeAdapter<CreatePermission> {
    private StringBuilder logBuilder;
    
    private static final String TAG="ShopUserPageActionItemEntity_TypeAdapterTAG";
    
    @Override
    public CreatePermission readNullable(final JsonReader reader) throws IOException {
        return read(reader, true);
    }
    
    @Override
    public void write(final JsonWriter writer, final CreatePermission data) throws IOException {
        if (data == null) {
            writer.nullValue();
            return;
        }
        
        writer.beginObject();
        
        // Written as a JSON boolean, so a round trip goes through the reader's nextBoolean branch.
        writer.name("create").value(data.canCreate);
        writer.endObject();
    }
    
    @Override
    public CreatePermission read(final JsonReader reader) throws IOException {
        return read(reader, false);
    }
    
    @Override
    public CreatePermission read(final JsonReader reader,final boolean readNull) throws IOException {
        CreatePermission data = new CreatePermission();
        data.canCreate=false;
        
        // Without a reader the result is the default object with canCreate false.
        if(reader == null) return data;
        
        try{
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "create":{
                    try {
                        JsonToken token = reader.peek();
                        // null keeps canCreate as it was; if "create" appears twice, the later
                        // readable value wins.
                        if (token == JsonToken.NULL) {
                            reader.nextNull();
                        } else if (token == JsonToken.STRING) {
                            final String value = reader.nextString();
                            // Case is ignored by Boolean.parseBoolean: "True" yields true, and any
                            // other text, such as "0" or "no", yields false.
                            data.canCreate = Boolean.parseBoolean(value);
                        } else if (token == JsonToken.NUMBER) {
                            int _v = reader.nextInt();
                            // Any non-zero integer counts as true, so -1 gives true and 0 gives
                            // false; a value like 1.5 makes nextInt throw, leaving canCreate
                            // unchanged.
                            data.canCreate = _v != 0;
                        } else {
                            data.canCreate = reader.nextBoolean();
                        }
                    } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.ShopUserPageActionItemEntity.create\n"
                                + e.getMessage());
                        // skipValue consumes the value the failed call left unread, so the loop
                        // resumes at the next key.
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
