/*
 * Streams a single shop entity to and from JSON with Gson's reader and writer, covering eleven
 * fields: string ids, names, links and address text, plus numeric cityId, status, shopIsBanned and
 * isSelected. Writing emits every field in a fixed order. Reading presets each field with a
 * default and overwrites only the keys that parse. Each field failure is logged through
 * JsonErrorLogger with the field's full name and its value is skipped, so one bad field never
 * stops the rest. The two-argument read does the work, and its flag decides whether a structurally
 * broken object becomes null or the partly filled bean.
 */
package com.garmetro.didi.global.merchant.business.account.shop.multipleshop.model;

import multipleshop.MultipleShopEntity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class MultipleShopEntity_TypeAdapter extends NullableTypeAdapter<MultipleShopEntity> {
  private static final String TAG = "MultipleShopEntity_TypeAdapterTAG";      private StringBuilder sb;


  /**
   * Entry point that asks for null instead of a partial bean when the object cannot be read.
   */
  @Override
  public MultipleShopEntity readNullable(JsonReader in) throws IOException {
    return read(in, true);
  }

  @Override
  public void write(JsonWriter out, MultipleShopEntity value) throws IOException {
    // A null shop becomes a JSON null rather than an empty object.
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
      // Keys are always written, even for null strings, which Gson's writer emits as JSON null.
      // The order here has no effect on reading, which matches keys by name.
      out.name("shopId").value(value.shopId);
      out.name("shopName").value(value.shopName);
      out.name("cityId").value(value.cityId);
      out.name("logo").value(value.logo);
      out.name("status").value(value.status);
      out.name("url").value(value.url);
      out.name("address").value(value.address);
      out.name("addrDesc").value(value.addrDesc);
      out.name("bdMaintain").value(value.bdMaintain);
      out.name("shopIsBanned").value(value.shopIsBanned);
      out.name("isSelected").value(value.isSelected);
    out.endObject();
  }

  @Override
  public MultipleShopEntity read(JsonReader jsonParser, boolean fromNullable) throws IOException {
    // Every field starts at a default so that a missing or rejected key still leaves a defined
    // value: empty string for text fields and -1 for the numeric ones.
    MultipleShopEntity bean = new MultipleShopEntity();
        bean.shopId = "";
        bean.shopName = "";
        bean.cityId = -1;
        bean.logo = "";
        bean.status = -1;
        bean.url = "";
        bean.address = "";
        bean.addrDesc = "";
        bean.bdMaintain = "";
        bean.shopIsBanned = -1;
        bean.isSelected = -1;

    // A null reader skips parsing entirely; MultipleShopListEntity_TypeAdapter calls read(null) to
    // get such a default shop.
    if(jsonParser != null){
      try{
        jsonParser.beginObject();
        while (jsonParser.hasNext()) {
          String name0 = jsonParser.nextName();
          int type0 = -1;
          // Each known key maps to a case number from 0 to 10 in field order; unmatched keys keep
          // -1 and are skipped by the default branch.
          switch(name0) {
            case "shopId" :
              type0 = 0;
              break;
            case "shopName":
              type0 = 1;
              break;
            case "cityId":
              type0 = 2;
              break;
            case "logo":
              type0 = 3;
              break;
            case "status":
              type0 = 4;
              break;
            case "url":
              type0 = 5;
              break;
            case "address":
              type0 = 6;
              break;
            case "addrDesc":
              type0 = 7;
              break;
            case "bdMaintain":
              type0 = 8;
              break;
            case "shopIsBanned":
              type0 = 9;
              break;
            case "isSelected":
              type0 = 10;
              break;
            default:break;
          }
          switch(type0) {
              case 0:

                try {
                    // JSON null is consumed without assignment, so shopId stays empty rather than
                    // becoming null.
                    if (jsonParser.peek() == JsonToken.NULL) {
                        jsonParser.nextNull();
                    }else{
                        // nextString also accepts an unquoted number, so "shopId": 123 is stored
                        // as the text "123".
                        bean.shopId = jsonParser.nextString();
                    }
                } catch (Exception e0) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.multipleshop.model.MultipleShopEntity.shopId\n"+e0.getMessage());
                    jsonParser.skipValue();
                }
                break;
            case 1:

                try {
                    if (jsonParser.peek() == JsonToken.NULL) {
                        jsonParser.nextNull();
                    }else{
                        bean.shopName = jsonParser.nextString();
                    }
                } catch (Exception e0) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.multipleshop.model.MultipleShopEntity.shopName\n"+e0.getMessage());
                    jsonParser.skipValue();
                }
                break;
            case 2:

                try {
                    // nextInt also accepts a quoted number such as "12". A null, a fraction like
                    // 1.5 or text throws, and the catch logs it, skips the value and keeps -1.
                    bean.cityId = jsonParser.nextInt();
                } catch (Exception e0) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.multipleshop.model.MultipleShopEntity.cityId\n"+e0.getMessage());
                    jsonParser.skipValue();
                }
                break;
            case 3:

                try {
                    if (jsonParser.peek() == JsonToken.NULL) {
                        jsonParser.nextNull();
                    }else{
                        bean.logo = jsonParser.nextString();
                    }
                } catch (Exception e0) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.multipleshop.model.MultipleShopEntity.logo\n"+e0.getMessage());
                    jsonParser.skipValue();
                }
                break;
            case 4:

                try {
                    // Same rule as cityId: a value that is not an int leaves status at -1.
                    bean.status = jsonParser.nextInt();
                } catch (Exception e0) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.multipleshop.model.MultipleShopEntity.status\n"+e0.getMessage());
                    jsonParser.skipValue();
                }
                break;
            case 5:

                try {
                    if (jsonParser.peek() == JsonToken.NULL) {
                        jsonParser.nextNull();
                    }else{
                        bean.url = jsonParser.nextString();
                    }
                } catch (Exception e0) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.multipleshop.model.MultipleShopEntity.url\n"+e0.getMessage());
                    jsonParser.skipValue();
                }
                break;
            case 6:

                try {
                    if (jsonParser.peek() == JsonToken.NULL) {
                        jsonParser.nextNull();
                    }else{
                        bean.address = jsonParser.nextString();
                    }
                } catch (Exception e0) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.multipleshop.model.MultipleShopEntity.address\n"+e0.getMessage());
                    jsonParser.skipValue();
                }
                break;
            case 7:

                try {
                    if (jsonParser.peek() == JsonToken.NULL) {
                        jsonParser.nextNull();
                    }else{
                        // addrDesc keeps its empty default when the value is JSON null or
                        // nextString rejects it.
                        bean.addrDesc = jsonParser.nextString();
                    }
                } catch (Exception e0) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.multipleshop.model.MultipleShopEntity.addrDesc\n"+e0.getMessage());
                    jsonParser.skipValue();
                }
                break;
            case 8:

                try {
                    if (jsonParser.peek() == JsonToken.NULL) {
                        jsonParser.nextNull();
                    }else{
                        bean.bdMaintain = jsonParser.nextString();
                    }
                } catch (Exception e0) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.multipleshop.model.MultipleShopEntity.bdMaintain\n"+e0.getMessage());
                    jsonParser.skipValue();
                }
                break;
            case 9:

                try {
                    // JSON null is not special-cased here as it is for the string fields, so it
                    // goes through the catch and shopIsBanned stays -1.
                    bean.shopIsBanned = jsonParser.nextInt();
                } catch (Exception e0) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.multipleshop.model.MultipleShopEntity.shopIsBanned\n"+e0.getMessage());
                    jsonParser.skipValue();
                }
                break;
            case 10:

                try {
                    // isSelected follows the same int rule, keeping -1 on any failure.
                    bean.isSelected = jsonParser.nextInt();
                } catch (Exception e0) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.multipleshop.model.MultipleShopEntity.isSelected\n"+e0.getMessage());
                    jsonParser.skipValue();
                }
                break;
            // Unknown keys are skipped whole, including nested objects or arrays.
            default:jsonParser.skipValue();break;
          }
        }
        // Consumes the closing brace so the caller's reader is positioned after this object.
        jsonParser.endObject();
      }catch(Exception e){
        // Through readNullable a structural error returns null after skipping. Through read it
        // returns the bean with the fields already parsed; for example, shopId and shopName are
        // set but cityId is still -1 if the error came after the names.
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
  public MultipleShopEntity read(JsonReader jsonParser) throws IOException {
    // Delegates with the flag off, so a malformed object still yields a non-null bean.
    return read(jsonParser, false);
  }
}
