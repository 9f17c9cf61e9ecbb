/*
 * Streams a contractor entity to and from JSON with Gson's reader and writer, covering logo,
 * status, url and the nested shops array. Reading starts from a bean preset with defaults and
 * overwrites only the fields that parse. Each field failure is logged through JsonErrorLogger and
 * its bad value skipped, so parsing can continue. Shop elements are written and read through the
 * adapter that JsonParser2 returns for MultipleShopEntity. Both read entry points funnel into the
 * two-argument read, whose flag decides whether a broken object yields null or the partly filled
 * bean.
 */
package com.garmetro.didi.global.merchant.business.account.shop.multipleshop.model;

import multipleshop.MultipleContractorsEntity;
import multipleshop.MultipleShopEntity;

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
public final class MultipleContractorsEntity_TypeAdapter extends NullableTypeAdapter<MultipleContractorsEntity> {
  private static final String TAG =
      "MultipleContractorsEntity_TypeAdapterTAG";      private StringBuilder sb;


  @Override
  public MultipleContractorsEntity readNullable(JsonReader in) throws IOException {
    return read(in, true);
  }

  /**
   * A null value is written as JSON null. Otherwise logo, status and url are always emitted, while
   * the shops key is left out entirely when the list is null.
   */
  @Override
  public void write(JsonWriter out, MultipleContractorsEntity value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
      out.name("logo").value(value.logo);
      out.name("status").value(value.status);
      out.name("url").value(value.url);
      if (value.shops != null ) {
          out.name("shops");
          out.beginArray();
          // The element adapter is looked up once per write rather than once per shop.
          TypeAdapter elementAdapter0 = JsonParser2.getAdapter(MultipleShopEntity.class);
          for (MultipleShopEntity listItem0 : value.shops) {
            elementAdapter0.write(out, listItem0);
          }
          out.endArray();
      }
    out.endObject();
  }

  @Override
  public MultipleContractorsEntity read(JsonReader jsonParser, boolean fromNullable) throws
      IOException {
    // Defaults stand in for absent keys: empty strings, -1 for status, and an empty, mutable list
    // that the shops branch appends to.
    MultipleContractorsEntity bean = new MultipleContractorsEntity();
        bean.logo = "";
        bean.status = -1;
        bean.url = "";
        bean.shops = new java.util.ArrayList<>();
    TypeAdapter shopsAdapter= JsonParser2.getAdapter(MultipleShopEntity.class);

    // With a null reader nothing is parsed and the default-filled bean is returned.
    if(jsonParser != null){
      try{
        jsonParser.beginObject();
        while (jsonParser.hasNext()) {
          String name0 = jsonParser.nextName();
          int type0 = -1;
          // Names are first mapped to a case number, so any key not listed keeps -1 and falls to
          // the default branch, which skips its value.
          switch(name0) {
            case "logo" :
              type0 = 0;
              break;
            case "status":
              type0 = 1;
              break;
            case "url":
              type0 = 2;
              break;
            case "shops":
              type0 = 3;
              break;
            default:break;
          }
          switch(type0) {
              case 0:

                try {
                    // A JSON null is consumed and leaves the empty-string default in place.
                    if (jsonParser.peek() == JsonToken.NULL) {
                        jsonParser.nextNull();
                    }else{
                        bean.logo = jsonParser.nextString();
                    }
                } catch (Exception e0) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.multipleshop.model.MultipleContractorsEntity.logo\n"+e0.getMessage());
                    jsonParser.skipValue();
                }
                break;
            case 1:

                try {
                    // A non-numeric value such as "abc" throws here; the catch logs it and skips
                    // the value, and status stays -1.
                    bean.status = jsonParser.nextInt();
                } catch (Exception e0) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.multipleshop.model.MultipleContractorsEntity.status\n"+e0.getMessage());
                    jsonParser.skipValue();
                }
                break;
            case 2:

                try {
                    if (jsonParser.peek() == JsonToken.NULL) {
                        jsonParser.nextNull();
                    }else{
                        bean.url = jsonParser.nextString();
                    }
                } catch (Exception e0) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.multipleshop.model.MultipleContractorsEntity.url\n"+e0.getMessage());
                    jsonParser.skipValue();
                }
                break;
            case 3:

                try {
                    JsonToken jsonToken0 = jsonParser.peek();
                    // A null or non-array shops value is logged and consumed, leaving the list
                    // empty. Within an array, an element that fails is logged and skipped, so
                    // later elements are still added.
                    if (jsonToken0 == JsonToken.NULL) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.multipleshop.model.MultipleContractorsEntity.shops\n" + "Expected JSONArray but was JsonToken.NULL");
                        jsonParser.nextNull();
                    } else if (jsonToken0 == JsonToken.BEGIN_ARRAY){
                        jsonParser.beginArray();
                        while (jsonParser.hasNext()) {
                            try{
                                MultipleShopEntity item0 = (MultipleShopEntity)shopsAdapter.read(jsonParser);
                                bean.shops.add(item0);
                            }catch (Exception e0){
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.multipleshop.model.MultipleContractorsEntity.shops\n"+e0.getMessage());
                                jsonParser.skipValue();
                            }
                        }
                        jsonParser.endArray();
                    } else{
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.multipleshop.model.MultipleContractorsEntity.shops\n" + "Expected JSONArray but was "+jsonToken0);
                        jsonParser.skipValue();
                    }
                } catch (Exception e0) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.multipleshop.model.MultipleContractorsEntity.shops\n"+e0.getMessage());
                    jsonParser.skipValue();
                }
                break;
            default:jsonParser.skipValue();break;
          }
        }
        jsonParser.endObject();
      }catch(Exception e){
        // When called through readNullable, an object that breaks the structure yields null.
        // Otherwise the bean is returned with whatever fields were set before the failure.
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
  public MultipleContractorsEntity read(JsonReader jsonParser) throws
      IOException {
    // Plain reads return the bean even when the object is malformed.
    return read(jsonParser, false);
  }
}
