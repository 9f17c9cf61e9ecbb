/*
 * Streams the multiple-shop list payload to and from JSON: an array of contractors and one
 * shopInfo object, each delegated to the adapter JsonParser2 returns for its type. Reading presets
 * contractors to an empty list and shopInfo to whatever the shop adapter yields for a null reader.
 * It replaces either one only when the matching key holds the expected JSON type. Wrong-typed or
 * failing values are logged through JsonErrorLogger and skipped, so the rest of the object still
 * parses.
 */
package com.garmetro.didi.global.merchant.business.account.shop.multipleshop.model;

import multipleshop.MultipleContractorsEntity;
import multipleshop.MultipleShopEntity;
import multipleshop.MultipleShopListEntity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class MultipleShopListEntity_TypeAdapter extends NullableTypeAdapter<MultipleShopListEntity> {
  private static final String TAG =
      "MultipleShopListEntity_TypeAdapterTAG";      private StringBuilder sb;


  /**
   * Entry point that returns null, not a partial bean, when the object itself is malformed.
   */
  @Override
  public MultipleShopListEntity readNullable(JsonReader in) throws IOException {
    return read(in, true);
  }

  @Override
  public void write(JsonWriter out, MultipleShopListEntity value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
      // contractors and shopInfo are written only when non-null, so a null field produces no key
      // at all rather than a JSON null.
      if (value.contractors != null ) {
          out.name("contractors");
          out.beginArray();
          TypeAdapter elementAdapter0 = JsonParser2.getAdapter(MultipleContractorsEntity.class);
          for (MultipleContractorsEntity listItem0 : value.contractors) {
            // Each contractor, including a null one, is handed to the element adapter as is.
            elementAdapter0.write(out, listItem0);
          }
          out.endArray();
      }
      if (value.shopInfo != null ) {
          out.name("shopInfo");
          TypeAdapter elementAdapter1 = JsonParser2.getAdapter(MultipleShopEntity.class);
          elementAdapter1.write(out, value.shopInfo);
      }
    out.endObject();
  }

  @Override
  public MultipleShopListEntity read(JsonReader jsonParser, boolean fromNullable) throws
      IOException {
    MultipleShopListEntity bean = new MultipleShopListEntity();
        // Mutable so that the array branch can append parsed contractors to it.
        bean.contractors = new java.util.ArrayList<>();
    TypeAdapter elementAdapter0;



    elementAdapter0 = JsonParser2.getAdapter(MultipleContractorsEntity.class);
    TypeAdapter MultipleShopEntityNullableTypeAdapter = JsonParser2.getAdapter(MultipleShopEntity.class);
    // Passing a null reader asks the shop adapter for a default bean. With
    // MultipleShopEntity_TypeAdapter that is a shop with empty strings and -1 numbers, so shopInfo
    // is non-null even when the key is absent.
    bean.shopInfo = (MultipleShopEntity) MultipleShopEntityNullableTypeAdapter.read(null);

    if(jsonParser != null){
      try{
        jsonParser.beginObject();
        while (jsonParser.hasNext()) {
          String name0 = jsonParser.nextName();
          int type0 = -1;
          switch (name0) {
              case "contractors":
                type0 = 0;
                break;
              case "shopInfo":
                type0 = 1;
                break;
              default:
                break;
          }
          switch (type0) {
              case 0:

                  try{
                    JsonToken jsonToken0 = jsonParser.peek();
                    // A null contractors value is logged as a type mismatch and consumed, leaving
                    // the empty list.
                    if (jsonToken0 == JsonToken.NULL) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.multipleshop.model.MultipleShopListEntity.contractors\n" + "Expected JSONArray but was JsonToken.NULL");
                        jsonParser.nextNull();
                    } else if (jsonToken0 == JsonToken.BEGIN_ARRAY){
                        jsonParser.beginArray();
                        while (jsonParser.hasNext()) {
                          // A contractor whose read throws is logged and skipped, and parsing
                          // moves on to the next element.
                          try{
                            MultipleContractorsEntity item0 = (MultipleContractorsEntity)elementAdapter0.read(jsonParser);
                            bean.contractors.add(item0);
                          }catch (Exception e0){
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.multipleshop.model.MultipleShopListEntity.contractors\n"+e0.getMessage());
                            jsonParser.skipValue();
                          }
                        }
                        jsonParser.endArray();
                    } else{
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.multipleshop.model.MultipleShopListEntity.contractors\n" + "Expected JSONArray but was "+jsonToken0);
                        jsonParser.skipValue();
                    }
                  }catch (Exception e0){
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.multipleshop.model.MultipleShopListEntity.contractors\n"+e0.getMessage());
                    jsonParser.skipValue();
                  }
                break;
              case 1:

                  try{
                    JsonToken jsonToken1 = jsonParser.peek();
                    // A null shopInfo keeps the default bean built above rather than becoming
                    // null.
                    if (jsonToken1 == JsonToken.NULL) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.multipleshop.model.MultipleShopListEntity.shopInfo\n"+"Expected JSONObject but was JsonToken.NULL");
                        jsonParser.nextNull();
                    } else if (jsonToken1 == JsonToken.BEGIN_OBJECT) {
                        // Only an object token reaches the shop adapter; arrays, strings or
                        // numbers are logged and skipped below.
                        bean.shopInfo = (MultipleShopEntity) MultipleShopEntityNullableTypeAdapter.read(jsonParser);
                    }else{
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.multipleshop.model.MultipleShopListEntity.shopInfo\n"+"Expected JSONObject but was "+jsonToken1);
                        jsonParser.skipValue();
                    }
                  }catch (Exception e0){
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.multipleshop.model.MultipleShopListEntity.shopInfo\n"+e0.getMessage());
                    jsonParser.skipValue();
                  }
                break;
              // Keys other than contractors and shopInfo are skipped with their whole value.
              default:jsonParser.skipValue();break;
          }
        }
        jsonParser.endObject();
      }catch(Exception e){
        // Via readNullable a structural failure returns null; via read the bean comes back with
        // whatever was parsed and defaults elsewhere.
        if (fromNullable) {
          jsonParser.skipValue();
          return null;
        }
        jsonParser.skipValue();
      }
    }
    return bean;
    }
  @Override
  public MultipleShopListEntity read(JsonReader jsonParser) throws IOException {
    // Plain reads delegate with the flag off and so return the bean even for a malformed object.
    return read(jsonParser, false);
  }
}
