/*
 * Converts a staff user record (StaffUserEntity) to and from JSON with Gson's streaming reader and
 * writer, tolerating malformed input field by field. write emits the scalar fields
 * unconditionally, and emits the nested lists and the permission object only when they are
 * non-null, delegating each nested element to the adapter JsonParser2 returns for its class. Both
 * read entry points funnel into read(reader, readNull). That method first fills every field with a
 * default, then overwrites only the keys that parse, logging each bad field through
 * JsonErrorLogger and skipping its value so the rest of the object still loads. readNull only
 * changes the result when the whole object cannot be read.
 */
package com.garmetro.didi.global.merchant.business.staff.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;
import app.staff.model.BrandEntity;
import app.staff.model.CityEntity;
import app.staff.model.EditPermission;
import app.staff.model.StaffUserEntity;

import java.io.IOException;
import java.util.ArrayList;

@JsonClass(
    nullRule = 0,
    nullable = false
)
@Keep
public final class ShopUserEntity_TypeAdapter extends NullableTypeAdapter<StaffUserEntity> {
    private StringBuilder logBuilder;
    
    private static final String TAG="ShopUserEntity_TypeAdapterTAG";
    
    /**
     * Nullable entry point: runs the same parse as read, but an object that cannot be read at all
     * yields null instead of a defaults-filled entity.
     */
    @Override
    public StaffUserEntity readNullable(final JsonReader reader) throws IOException {
        return read(reader, true);
    }
    
    @Override
    public void write(final JsonWriter writer, final StaffUserEntity data) throws IOException {
        // A null entity is written as JSON null; readNullable turns that token back into null,
        // while read returns a defaults-filled entity for it.
        if (data == null) {
            writer.nullValue();
            return;
        }
        
        writer.beginObject();
        
        // Gson's JsonWriter writes a null String as JSON null, so these keys are always present
        // and a null field is read back as its default "".
        writer.name("userId").value(data.userId);
        writer.name("phone").value(data.phone);
        writer.name("email").value(data.email);
        writer.name("name").value(data.name);
        // role is written as a JSON number, matching the nextInt the reader uses for it.
        writer.name("role").value(data.role);
        writer.name("callingCode").value(data.callingCode);        
        // Null lists are omitted rather than written as null; on reading, a missing key silently
        // keeps the empty default list, whereas an explicit null would be logged as an error.
        if(data.shops != null) {
            writer.name("shops").beginArray();
            // The element adapter is looked up on each write call and receives every element as it
            // stands, null ones included.
            TypeAdapter<ShopUserShopEntity> _shops_adapter = JsonParser2.getAdapter(ShopUserShopEntity.class);
            for (ShopUserShopEntity item : data.shops) {
                _shops_adapter.write(writer, item);
            }
            writer.endArray();
        }
        
        if(data.actions != null) {
            writer.name("actions");
            // actions is a single nested object written by the EditPermission adapter, not an
            // array.
            TypeAdapter<EditPermission> _actions_adapter = JsonParser2.getAdapter(EditPermission.class);
            _actions_adapter.write(writer, data.actions);
        }        
        if(data.brandList != null) {
            writer.name("brandList").beginArray();
            TypeAdapter<BrandEntity> _brandList_adapter = JsonParser2.getAdapter(BrandEntity.class);
            for (BrandEntity item : data.brandList) {
                _brandList_adapter.write(writer, item);
            }
            writer.endArray();
        }
        
        if(data.cityList != null) {
            writer.name("cityList").beginArray();
            TypeAdapter<CityEntity> _cityList_adapter = JsonParser2.getAdapter(CityEntity.class);
            for (CityEntity item : data.cityList) {
                _cityList_adapter.write(writer, item);
            }
            writer.endArray();
        }
        writer.endObject();
    }
    
    /**
     * Non-nullable entry point: every path that does not throw returns an entity, falling back to
     * defaults when the object is unreadable.
     */
    @Override
    public StaffUserEntity read(final JsonReader reader) throws IOException {
        return read(reader, false);
    }
    
    @Override
    public StaffUserEntity read(final JsonReader reader,final boolean readNull) throws IOException {
        // Defaults are assigned before the null-reader check so that read(null) still returns a
        // complete entity; the actions default below depends on the same convention in the nested
        // adapter.
        StaffUserEntity data = new StaffUserEntity();
        data.userId="";
        data.phone="";
        data.email="";
        data.name="";
        // -1 stays in place whenever role is absent, null or not an integer.
        data.role=-1;
        data.callingCode="";
        // Lists start empty rather than null, and no path here assigns null to them, so callers
        // can iterate them whatever the input held; parsed elements are appended.
        data.shops= new ArrayList<>();
        TypeAdapter<ShopUserShopEntity> _shops_adapter = JsonParser2.getAdapter(ShopUserShopEntity.class);
        TypeAdapter<EditPermission> _actions_adapter = JsonParser2.getAdapter(EditPermission.class);        
        // A null reader asks the EditPermission adapter for its default; an adapter following the
        // pattern of ShopUserListActionEntity_TypeAdapter returns a new EditPermission with
        // canEdit false in that case.
        data.actions= _actions_adapter.read(null);
        data.brandList= new ArrayList<>();
        TypeAdapter<BrandEntity> _brandList_adapter = JsonParser2.getAdapter(BrandEntity.class);
        data.cityList= new ArrayList<>();
        TypeAdapter<CityEntity> _cityList_adapter = JsonParser2.getAdapter(CityEntity.class);
        
        // With no reader there is nothing to parse or log, so the defaults above are the result.
        if(reader == null) return data;
        
        // Only failures outside the per-field handlers reach the outer catch, for example when the
        // current token is not an object and beginObject throws.
        try{
        reader.beginObject();
        while (reader.hasNext()) {
            // Keys are matched exactly, and a repeated key is parsed again. The last readable
            // scalar wins, while a repeated list key appends to the same list, e.g. two "shops"
            // arrays of two items each give four shops.
            switch (reader.nextName()) {
                case "userId":{
                    try {
                        // Pattern shared by every string field: JSON null is consumed and "" kept;
                        // a number token is returned as its text by nextString, e.g. 86 becomes
                        // "86", while an object, array or boolean makes it throw.
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                        } else {
                            data.userId = reader.nextString();
                        }
                    } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.ShopUserEntity.userId\n"
                                + e.getMessage());
                        // nextString throws without consuming the mismatched token, so skipValue
                        // moves past it and keeps the reader aligned for the next key.
                        reader.skipValue();
                    }
                    break;
                }
                case "phone":{
                    try {
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                        } else {
                            data.phone = reader.nextString();
                        }
                    } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.ShopUserEntity.phone\n"
                                + e.getMessage());
                        reader.skipValue();
                    }
                    break;
                }
                case "email":{
                    try {
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                        } else {
                            data.email = reader.nextString();
                        }
                    } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.ShopUserEntity.email\n"
                                + e.getMessage());
                        reader.skipValue();
                    }
                    break;
                }
                case "name":{
                    try {
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                        } else {
                            data.name = reader.nextString();
                        }
                    } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.ShopUserEntity.name\n"
                                + e.getMessage());
                        reader.skipValue();
                    }
                    break;
                }
                case "role":{
                    try {
                        // There is no null check here: a null or non-integer value makes nextInt
                        // throw, the catch logs it and skipValue consumes the token, so role keeps
                        // -1. Gson's nextInt accepts a quoted number, so "3" yields 3, while 2.5
                        // fails.
                        data.role=reader.nextInt();
                    } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.ShopUserEntity.role\n"
                                + e.getMessage());
                        reader.skipValue();
                    }
                    break;
                }
                case "callingCode":{
                    try {
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                        } else {
                            data.callingCode = reader.nextString();
                        }
                    } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.ShopUserEntity.callingCode\n"
                                + e.getMessage());
                        reader.skipValue();
                    }
                    break;
                }
                case "shops":{
                    try {
                        // Only BEGIN_ARRAY is parsed; an explicit null is logged as an error but
                        // consumed, leaving the list empty.
                        JsonToken token = reader.peek();
                        if (token == JsonToken.NULL) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.ShopUserEntity.shops\nExpected JSONArray but was JsonToken.NULL");
                            reader.nextNull();
                        } else if (token == JsonToken.BEGIN_ARRAY) {
                            reader.beginArray();
                            while (reader.hasNext()) {
                                try {
                                    // Each element goes through the nested adapter, and an element
                                    // whose read throws is logged and skipped so later ones still
                                    // load; a three-element array whose second read throws gives a
                                    // two-item list.
                                    data.shops.add(_shops_adapter.read(reader));
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.ShopUserEntity.shops\n"
                                            + e.getMessage());
                                    reader.skipValue();
                                }
                            }
                            // endArray needs every element consumed, which is why a failed element
                            // is skipped rather than left in place.
                            reader.endArray();
                        } else {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.ShopUserEntity.shops\nExpected JSONArray but was "
                                    + token);
                            // A scalar or object where an array belongs is logged with its token
                            // type and skipped whole.
                            reader.skipValue();
                        }
                    } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.ShopUserEntity.shops\n"
                                + e.getMessage());
                        reader.skipValue();
                    }
                    break;
                }
                // actions follows the same shape but expects an object: a parsed object replaces
                // the default instance wholesale, while null or a wrong token keeps the default.
                case "actions":{
                    try {
                        JsonToken token = reader.peek();
                        if (token == JsonToken.NULL) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.ShopUserEntity.actions\nExpected JSONObject but was JsonToken.NULL");
                            reader.nextNull();
                        } else if (token == JsonToken.BEGIN_OBJECT) {
                            data.actions = _actions_adapter.read(reader);
                        } else {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.ShopUserEntity.actions\nExpected JSONObject but was "
                                    + token);
                            reader.skipValue();
                        }
                    } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.ShopUserEntity.actions\n"
                                + e.getMessage());
                        reader.skipValue();
                    }
                    break;
                }
                // brandList and cityList repeat the shops handling, each with its own element
                // adapter fetched before parsing began.
                case "brandList":{
                    try {
                        JsonToken token = reader.peek();
                        if (token == JsonToken.NULL) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.ShopUserEntity.brandList\nExpected JSONArray but was JsonToken.NULL");
                            reader.nextNull();
                        } else if (token == JsonToken.BEGIN_ARRAY) {
                            reader.beginArray();
                            while (reader.hasNext()) {
                                try {
                                    data.brandList.add(_brandList_adapter.read(reader));
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.ShopUserEntity.brandList\n"
                                            + e.getMessage());
                                    reader.skipValue();
                                }
                            }
                            reader.endArray();
                        } else {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.ShopUserEntity.brandList\nExpected JSONArray but was "
                                    + token);
                            reader.skipValue();
                        }
                    } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.ShopUserEntity.brandList\n"
                                + e.getMessage());
                        reader.skipValue();
                    }
                    break;
                }
                case "cityList":{
                    try {
                        JsonToken token = reader.peek();
                        if (token == JsonToken.NULL) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.ShopUserEntity.cityList\nExpected JSONArray but was JsonToken.NULL");
                            reader.nextNull();
                        } else if (token == JsonToken.BEGIN_ARRAY) {
                            reader.beginArray();
                            while (reader.hasNext()) {
                                try {
                                    data.cityList.add(_cityList_adapter.read(reader));
                                } catch (Exception e) {
                                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.ShopUserEntity.cityList\n"
                                            + e.getMessage());
                                    reader.skipValue();
                                }
                            }
                            reader.endArray();
                        } else {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.ShopUserEntity.cityList\nExpected JSONArray but was "
                                    + token);
                            reader.skipValue();
                        }
                    } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.staff.entity.ShopUserEntity.cityList\n"
                                + e.getMessage());
                        reader.skipValue();
                    }
                    break;
                }
                // Unrecognised keys are skipped whole, nested objects and arrays included, so
                // extra fields do not disturb the keys that follow.
                default: 
                    reader.skipValue();
                    break;
            }
        }
        // Reaching endObject means every key was consumed; individual fields may still hold
        // defaults if their values failed.
        reader.endObject();
        }catch(Exception e3){
            // Unreadable object: skip it; nullable reads give null instead of defaults
            if(readNull){
                reader.skipValue();
                return null;
            }else {
                // Fields parsed before the failure keep their values here; the rest still hold the
                // defaults set at the start.
                reader.skipValue();
                return data;
            }
        }
        return data;
    }
}
