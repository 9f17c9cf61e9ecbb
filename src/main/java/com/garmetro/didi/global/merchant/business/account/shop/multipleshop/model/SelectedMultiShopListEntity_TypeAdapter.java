/*
 * Converts SelectedMultiShopListEntity to and from JSON with Gson's streaming reader and writer,
 * handling one field: an array of shop id strings. write emits the list only when it is non-null.
 * read starts from an entity holding an empty list and fills it element by element, logging and
 * skipping anything of the wrong shape instead of failing. readNullable and the one-argument read
 * both end in read(reader, isFromenull), where the flag decides whether a malformed object yields
 * null or the partly filled entity.
 */
package com.garmetro.didi.global.merchant.business.account.shop.multipleshop.model;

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
import model.SelectedMultiShopListEntity;

@JsonClass(nullable = false, nullRule = 0)
@Keep
public final class SelectedMultiShopListEntity_TypeAdapter extends NullableTypeAdapter<SelectedMultiShopListEntity> {
  private final static String TAG = "SelectedMultiShopListEntity_TypeAdapterTAG";

  private StringBuilder sb;

  @Override
  public SelectedMultiShopListEntity readNullable(JsonReader reader) throws IOException {
    return read(reader, true);
  }

  @Override
  public void write(JsonWriter jsonWriter, SelectedMultiShopListEntity object)
      throws IOException {
    if (object == null) {
      jsonWriter.nullValue();
      return;
    }
    jsonWriter.beginObject();
    // A null list leaves the key out entirely rather than writing a JSON null, so read here turns
    // it back into an empty list.
    if (object.getShopIdList() != null) {
      JsonWriter shopIdListWriter = jsonWriter.name("shopIdList").beginArray();
      List<String> shopIdListList = object.getShopIdList();
      for (String shopIdListListItem : shopIdListList) {
        shopIdListWriter.value(shopIdListListItem);
      }
      shopIdListWriter.endArray();
    }
    jsonWriter.endObject();
  }

  @Override
  public SelectedMultiShopListEntity read(JsonReader jsonReader, boolean isFromenull)
      throws IOException {
    SelectedMultiShopListEntity result = new SelectedMultiShopListEntity();
    // Preset to an empty list so callers get a non-null list when the key is absent, null or not
    // an array; parsed items are appended to this same list.
    result.setShopIdList(new ArrayList());
    if (jsonReader == null) {
      return result;
    }
    try {
      jsonReader.beginObject();
      String jsonTag;
      while (jsonReader.hasNext()) {
        jsonTag = jsonReader.nextName();
        // The case value is the String hash of the name, and equals then confirms it, so another
        // key with the same hash falls through to skipValue.
        switch (jsonTag.hashCode()) {
          case -1436654865:
            if (jsonTag.equals("shopIdList")) {
              try {
                JsonToken peek = jsonReader.peek();

                // A JSON null is logged and consumed with nextNull, and break leaves the switch
                // with the list still empty.
                if (peek == JsonToken.NULL) {
                  //ignore it

                  String errorLog = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.multipleshop.model.SelectedMultiShopListEntity.shopIdList\nExpected JSONArray but was JsonToken.NULL";
                  JsonErrorLogger.logError(errorLog);
                  jsonReader.nextNull();
                  break;
                }
                if (peek != JsonToken.BEGIN_ARRAY) {
                  String errorLog = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.multipleshop.model.SelectedMultiShopListEntity.shopIdList\nExpected JSONArray but was " + peek;
                  JsonErrorLogger.logError(errorLog);
                  jsonReader.skipValue();
                  break;
                }
                jsonReader.beginArray();
                // Each element has its own try, so one bad element is dropped without losing the
                // rest: Gson's nextString also accepts numbers, so ["a", 5, {}] gives ["a", "5"]
                // and the object is skipped.
                while (jsonReader.hasNext()) {
                  try {
                    String item;
                    item = jsonReader.nextString();
                    result.getShopIdList().add(item);
                  } catch (Exception e) {
                    String errorLog = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.multipleshop.model.SelectedMultiShopListEntity.shopIdList\n" + e.getMessage();
                    JsonErrorLogger.logError(errorLog);
                    jsonReader.skipValue();
                  }
                }
                jsonReader.endArray();
              } catch (Exception e) {
                String errorLog = "\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.multipleshop.model.SelectedMultiShopListEntity.shopIdList\n" + e.getMessage();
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
    // Reached only when an exception escapes the object loop. Both paths call skipValue;
    // readNullable then gets null, while plain read gets whatever entries were read so far.
    if (isFromenull) {
      jsonReader.skipValue();
      return null;
    }
    jsonReader.skipValue();
    return result;
  }

  @Override
  public SelectedMultiShopListEntity read(JsonReader jsonReader) throws IOException {
    return read(jsonReader, false);
  }
}
