/*
 * Converts a ShopInfoGroup to and from a JSON object with a "title" string and a "value" array of
 * ShopInfoItem. Fields are reached through the group's getters and setters, and each item is
 * handled by the adapter that JsonParser2.getAdapter returns for ShopInfoItem. read starts from an
 * empty title and an empty list, then fills them. Bad values are logged through JsonErrorLogger
 * and skipped: per item, per field, or for the whole object, where readNullable gives null and
 * read(JsonReader) gives the partial group.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class ContractContractorShopEntity_TypeAdapter extends NullableTypeAdapter<ShopInfoGroup> {
    private static final String TAG = "ContractContractorShopEntity_TypeAdapterTAG";
    private StringBuilder sb;

    public ContractContractorShopEntity_TypeAdapter(){
            }

    @Override
    public ShopInfoGroup readNullable(JsonReader in) throws IOException {
        return read(in, true);
    }

    @Override
    public void write(JsonWriter out, ShopInfoGroup value) throws IOException {
        if(value == null){
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("title");
        // The title key is always written, and a null title becomes JSON null.
        out.value(value.getTitle());
        if (value.getItems() != null) {
          // The items go under the key "value", not "items", and read expects the same key.
          out.name("value");
          out.beginArray();
          TypeAdapter _type1 = JsonParser2.getAdapter(ShopInfoItem.class);
          for (ShopInfoItem j : value.getItems()) {
            _type1.write(out, j);
          }
          out.endArray();
        }
        out.endObject();
    }

    @Override
    public ShopInfoGroup read(JsonReader reader, boolean nullable) throws IOException{
        ShopInfoGroup value = new ShopInfoGroup();
        // The default title is "", so a missing or null title key reads as "".
        value.setTitle("");
        // read appends through getItems().add, so this only fills the group if getItems returns
        // the list set here.
        value.setItems(new ArrayList<>());
        final TypeAdapter items1_type = JsonParser2.getAdapter(ShopInfoItem.class);
        if(reader == null) {
            return value;
        }
        try {
            reader.beginObject();
            while(reader.hasNext()) {
                String name = reader.nextName();
                switch (name) {
                        case "title":
                        try {
                            // A null title is consumed and the default "" is kept.
                            if(reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                            } else {
                                value.setTitle(reader.nextString());
                            }
                        }catch(Exception e){
                            // An object or array as the title is logged and skipped, leaving the
                            // default.
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ContractContractorShopEntity.title\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                        case "value":
                        try {
                            JsonToken peeki = reader.peek();
                            // A null array is logged as an error and consumed, and the item list
                            // stays empty.
                            if(peeki == JsonToken.NULL) {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ContractContractorShopEntity.value\nExpected JSONArray but was JsonToken.NULL");
                                reader.nextNull();
                            } else if (peeki == JsonToken.BEGIN_ARRAY) {
                                reader.beginArray();
                                while(reader.hasNext()){
                                  try{
                                      // Each item is read in turn. One that throws is logged and
                                      // skipped, so for example the items after a failing second
                                      // item are still read.
                                      value.getItems().add((com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopInfoItem)items1_type.read(reader));;
                                  } catch(Exception e) {
                                      JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ContractContractorShopEntity.value\n" + e.getMessage());
                                      reader.skipValue();
                                  }
                                }
                                // Consuming the closing bracket returns the loop to the next key
                                // name.
                                reader.endArray();
                            }  else {
                                // Any other token, such as an object, is logged with the token
                                // found and skipped, and the list stays empty.
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ContractContractorShopEntity.value\nExpected JSONArray but was " + peeki);
                                reader.skipValue();
                            }
                        }catch(Exception e){
                            // This covers failures such as peek or beginArray throwing. Items
                            // appended before the failure remain.
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ContractContractorShopEntity.value\n" + e.getMessage());
                            reader.skipValue();
                        }
                        break;
                   default:
                       // Unknown keys are skipped whole.
                       reader.skipValue();
                       break;
                }
            }
            // The closing brace is consumed so that an enclosing parser resumes after this object.
            reader.endObject();
        } catch (Exception e) {
            // When the value is not an object, the nullable path returns null. The other path
            // keeps the defaults and any fields read so far.
            if(nullable){
                reader.skipValue();
                return null;
            }
            reader.skipValue();
        }

        return value;
    }

    @Override
    public ShopInfoGroup read(JsonReader in) throws IOException {
        // Non-null entry point: an object-level failure still returns a group with title "" and an
        // empty list at minimum.
        return read(in, false);
    }

}
