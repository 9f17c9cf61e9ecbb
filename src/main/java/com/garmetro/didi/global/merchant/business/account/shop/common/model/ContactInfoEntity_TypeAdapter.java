/*
 * Converts a ShopContactEntity2 to and from JSON, where shopPhoneList maps to the key "shopPhone"
 * and whatsAppList to "whatsApp", each an array of ShopPhoneItemEntity. Elements are written and
 * read by the adapter that JsonParser2.getAdapter returns for ShopPhoneItemEntity. write omits a
 * key whose list is null. read starts with two empty lists and appends each element that reads
 * without error. Failures are logged through JsonErrorLogger at the element, field or object
 * level, and the bad value is skipped.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.garmetro.didi.global.merchant.business.account.shop.phonemanager.model.ShopPhoneItemEntity;

import java.io.IOException;
import java.util.ArrayList;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class ContactInfoEntity_TypeAdapter extends NullableTypeAdapter<ShopContactEntity2> {
    private static final String TAG = "ContactInfoEntity_TypeAdapterTAG";
    private StringBuilder sb;

    public ContactInfoEntity_TypeAdapter(){
            }

    @Override
    public ShopContactEntity2 readNullable(JsonReader in) throws IOException {
        return read(in, true);
    }

    @Override
    public void write(JsonWriter out, ShopContactEntity2 value) throws IOException {
        if(value == null){
            out.nullValue();
            return;
        }
        out.beginObject();
        // A null list omits the key entirely, while an empty list is written as [].
        if (value.shopPhoneList != null) {
          out.name("shopPhone");
          out.beginArray();
          // The element adapter is looked up only when the list is non-null.
          TypeAdapter _type1 = JsonParser2.getAdapter(ShopPhoneItemEntity.class);
          for (ShopPhoneItemEntity j : value.shopPhoneList) {
            _type1.write(out, j);
          }
          out.endArray();
        }
        if (value.whatsAppList != null) {
          out.name("whatsApp");
          out.beginArray();
          TypeAdapter _type2 = JsonParser2.getAdapter(ShopPhoneItemEntity.class);
          for (ShopPhoneItemEntity j : value.whatsAppList) {
            _type2.write(out, j);
          }
          out.endArray();
        }
        out.endObject();
    }

    @Override
    public ShopContactEntity2 read(JsonReader reader, boolean nullable) throws IOException{
        ShopContactEntity2 value = new ShopContactEntity2();
        // Both lists start empty, so a missing or null key leaves an empty list, never null. Both
        // element adapters are looked up even when the reader is null.
        value.shopPhoneList = new ArrayList<>();
        final TypeAdapter shopPhoneList4 = JsonParser2.getAdapter(ShopPhoneItemEntity.class);
        value.whatsAppList = new ArrayList<>();
        final TypeAdapter whatsAppList1_type = JsonParser2.getAdapter(ShopPhoneItemEntity.class);
        if(reader == null) {
            return value;
        }
        try {
            reader.beginObject();
            while(reader.hasNext()) {
                String name = reader.nextName();
                switch (name) {
                        case "shopPhone":
                        try {
                            JsonToken peeki = reader.peek();
                            // Unlike the string fields elsewhere, a null here is logged as an
                            // error before being consumed, and the list stays empty.
                            if(peeki == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ContactInfoEntity.shopPhone\nExpected JSONArray but was JsonToken.NULL");
                                reader.nextNull();
                            } else if (peeki == JsonToken.BEGIN_ARRAY) {
                                reader.beginArray();
                                while(reader.hasNext()){
                                  try{
                                      value.shopPhoneList.add((com.garmetro.didi.global.merchant.business.account.shop.phonemanager.model.ShopPhoneItemEntity)shopPhoneList4.read(reader));;
                                  } catch(Exception e) {
                                      // An element whose read throws is logged and skipped, so the
                                      // elements after it still get read into the list.
                                      JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ContactInfoEntity.shopPhone\n" + e.getMessage());
                                      reader.skipValue();
                                  }
                                }
                                // The closing bracket is consumed so the key loop resumes at the
                                // next name.
                                reader.endArray();
                            }  else {
                                // Any other token, such as an object or a string, is logged with
                                // the token actually found and skipped, so the list stays empty.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ContactInfoEntity.shopPhone\nExpected JSONArray but was " + peeki);
                                reader.skipValue();
                            }
                        }catch(Exception e){
                            // This catches failures outside the per-element handling, such as peek
                            // or beginArray throwing. Elements already appended stay in the list.
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ContactInfoEntity.shopPhone\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                        case "whatsApp":
                        try {
                            JsonToken peeki = reader.peek();
                            if(peeki == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ContactInfoEntity.whatsApp\nExpected JSONArray but was JsonToken.NULL");
                                reader.nextNull();
                            } else if (peeki == JsonToken.BEGIN_ARRAY) {
                                reader.beginArray();
                                while(reader.hasNext()){
                                  try{
                                      value.whatsAppList.add((com.garmetro.didi.global.merchant.business.account.shop.phonemanager.model.ShopPhoneItemEntity)whatsAppList1_type.read(reader));;
                                  } catch(Exception e) {
                                      JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ContactInfoEntity.whatsApp\n" + e.getMessage());
                                      reader.skipValue();
                                  }
                                }
                                reader.endArray();
                            }  else {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ContactInfoEntity.whatsApp\nExpected JSONArray but was " + peeki);
                                reader.skipValue();
                            }
                        }catch(Exception e){
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ContactInfoEntity.whatsApp\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                   default:
                       // Keys other than shopPhone and whatsApp are skipped whole.
                       reader.skipValue();
                       break;
                }
            }
            // Consuming the closing brace leaves the reader positioned after this object.
            reader.endObject();
        } catch (Exception e) {
            // When the value is not an object, the nullable path returns null. The other path
            // returns the lists with whatever was read before the failure.
            if(nullable){
                reader.skipValue();
                return null;
            }
            reader.skipValue();
        }

        return value;
    }

    @Override
    public ShopContactEntity2 read(JsonReader in) throws IOException {
        // Non-null entry point: a failed object yields the default entity with empty lists.
        return read(in, false);
    }

}
