/*
 * Converts ShopOnlineCheckEntity to and from JSON through Gson's streaming API, covering an
 * integer isAllOnline flag and an array of offline shop id strings. read presets isAllOnline to -1
 * and the list to empty, then overwrites them from whichever recognised keys appear, in any order,
 * logging and skipping values of the wrong type. Unknown keys are skipped. readNullable and the
 * one-argument read both delegate to read(reader, isFromenull), which differs only in what it
 * returns after the object itself fails to parse.
 */
package com.garmetro.didi.global.merchant.business.account.shop.multipleshop.model;

import model.ShopOnlineCheckEntity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@JsonClass(nullable = false, nullRule = 0)
@Keep
public final class ShopOnlineCheckEntity_TypeAdapter extends NullableTypeAdapter<ShopOnlineCheckEntity> {
  private final static String TAG = "ShopOnlineCheckEntity_TypeAdapterTAG";

  private StringBuilder sb;

  @Override
  public ShopOnlineCheckEntity readNullable(JsonReader reader) throws IOException {
    return read(reader, true);
  }

  @Override
  public void write(JsonWriter jsonWriter, ShopOnlineCheckEntity object)
      throws IOException {
    if (object == null) {
      jsonWriter.nullValue();
      return;
    }
    jsonWriter.beginObject();
    // isAllOnline is always written, even when it still holds the -1 that read uses for a missing
    // or unparsable value.
    jsonWriter.name("isAllOnline").value(object.isAllOnline);
    // A null list omits the key; read turns that back into an empty list.
    if (object.offLineShopIdList != null) {
      JsonWriter offLineShopIdListWriter = jsonWriter.name("offLineShopIdList").beginArray();
      List<String> offLineShopIdListList = object.offLineShopIdList;
      for (String offLineShopIdListListItem : offLineShopIdListList) {
        offLineShopIdListWriter.value(offLineShopIdListListItem);
      }
      offLineShopIdListWriter.endArray();
    }
    jsonWriter.endObject();
  }

  @Override
  public ShopOnlineCheckEntity read(JsonReader jsonReader, boolean isFromenull)
      throws IOException {
    ShopOnlineCheckEntity result = new ShopOnlineCheckEntity();
    // -1 marks isAllOnline as not supplied: it survives when the key is absent or its value fails
    // nextInt, for example "isAllOnline": true.
    result.isAllOnline = -1;
    result.offLineShopIdList = new ArrayList();
    if (jsonReader == null) {
      return result;
    }
    try {
      jsonReader.beginObject();
      String jsonTag;
      while (jsonReader.hasNext()) {
        jsonTag = jsonReader.nextName();
        // Each case value is the String hash of the key it then checks with equals; a different
        // key with a matching hash goes to skipValue.
        switch (jsonTag.hashCode()) {
          case -1232643758:
            if (jsonTag.equals("offLineShopIdList")) {
              try {
                JsonToken peek = jsonReader.peek();

                // A null is consumed and logged, and any other non-array token is skipped whole.
                // In both cases break exits the switch with the list left empty.
                if (peek == JsonToken.NULL) {
                  //ignore it

                  String errorLog = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.multipleshop.model.ShopOnlineCheckEntity.offLineShopIdList\nExpected JSONArray but was JsonToken.NULL";
                  JsonErrorLogger.logError(errorLog);
                  jsonReader.nextNull();
                  break;
                }
                if (peek != JsonToken.BEGIN_ARRAY) {
                  String errorLog = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.multipleshop.model.ShopOnlineCheckEntity.offLineShopIdList\nExpected JSONArray but was " + peek;
                  JsonErrorLogger.logError(errorLog);
                  jsonReader.skipValue();
                  break;
                }
                jsonReader.beginArray();
                // Elements are read one at a time, so a non-string element such as an object is
                // logged and skipped while the others are kept; numbers are accepted as strings by
                // nextString.
                while (jsonReader.hasNext()) {
                  try {
                    String item;
                    item = jsonReader.nextString();
                    result.offLineShopIdList.add(item);
                  } catch (Exception e) {
                    String errorLog = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.multipleshop.model.ShopOnlineCheckEntity.offLineShopIdList\n" + e.getMessage();
                    JsonErrorLogger.logError(errorLog);
                    jsonReader.skipValue();
                  }
                }
                jsonReader.endArray();
              } catch (Exception e) {
                String errorLog = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.multipleshop.model.ShopOnlineCheckEntity.offLineShopIdList\n" + e.getMessage();
                JsonErrorLogger.logError(errorLog);
                jsonReader.skipValue();
              }
            } else {
              jsonReader.skipValue();
            }
            break;
          case 626712906:
            if (jsonTag.equals("isAllOnline")) {
              try {
                // On failure the value is skipped so the loop can continue with the next key,
                // leaving -1 in place.
                result.isAllOnline = jsonReader.nextInt();
              } catch (Exception e) {
                String errorLog = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.multipleshop.model.ShopOnlineCheckEntity.isAllOnline\n" + e.getMessage();
                JsonErrorLogger.logError(errorLog);
                jsonReader.skipValue();
              }
            } else {
              jsonReader.skipValue();
            }
            break;
          default:
            jsonReader.skipValue();
            break;
        }
      }
      jsonReader.endObject();
      return result;
    } catch (Exception e) {
      // malformed object: the remaining value is skipped below
    }
    // Reached only after an exception inside the object. skipValue is called in both cases;
    // readNullable then receives null, and plain read the partly filled entity.
    if (isFromenull) {
      jsonReader.skipValue();
      return null;
    }
    jsonReader.skipValue();
    return result;
  }

  @Override
  public ShopOnlineCheckEntity read(JsonReader jsonReader) throws IOException {
    return read(jsonReader, false);
  }
}
