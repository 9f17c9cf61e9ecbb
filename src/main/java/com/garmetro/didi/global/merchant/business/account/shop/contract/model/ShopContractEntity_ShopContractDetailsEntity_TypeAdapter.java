/*
 * Converts a contract details object to and from JSON with Gson's streaming reader and writer,
 * pairing the field title with the key "title" and the list items with the key "datas". Each list
 * element goes through the adapter that JsonParser2 returns for ShopContractItemEntity, on both
 * the write path and the read path. Reading never fails on a single field: the bean starts with an
 * empty title and an empty list, each bad value is logged through JsonErrorLogger and skipped, and
 * unknown keys are skipped. Both public read entry points call read(reader, isNullable), and the
 * flag only decides the result after a structural error.
 */
package com.garmetro.didi.global.merchant.business.account.shop.contract.model;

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

@JsonClass(nullable = false, nullRule = 0)
@Keep
public final class ShopContractEntity_ShopContractDetailsEntity_TypeAdapter extends NullableTypeAdapter<ShopContractEntity.ShopContractDetailsEntity> {
  private StringBuilder sb;

  private static final String TAG = "ShopContractEntity_ShopContractDetailsEntity_TypeAdapterTAG";

  @Override
  public ShopContractEntity.ShopContractDetailsEntity readNullable(JsonReader __reader) throws IOException {
    return read(__reader,true);
  }

  @Override
  public void write(JsonWriter jsonWriter,
      ShopContractEntity.ShopContractDetailsEntity modelContractDetails) throws IOException {
    // A null bean is written as a JSON null literal rather than as an empty object.
    if (modelContractDetails == null) {
      jsonWriter.nullValue();
      return;
    }
    jsonWriter.beginObject();
    jsonWriter.name("title");
    jsonWriter.value(modelContractDetails.title);
    // A null list leaves the "datas" key out entirely, while an empty list writes "datas": [].
    if (modelContractDetails.items != null) {
      jsonWriter.name("datas");
      jsonWriter.beginArray();
      // The item adapter is looked up once per call, before the loop, and reused for every
      // element.
      TypeAdapter<ShopContractEntity.ShopContractItemEntity> typeAdapter = JsonParser2.getAdapter(ShopContractEntity.ShopContractItemEntity.class);
      for (ShopContractEntity.ShopContractItemEntity modelContractItem : modelContractDetails.items) {
        typeAdapter.write(jsonWriter, modelContractItem);
      }
      jsonWriter.endArray();
    }
    jsonWriter.endObject();
  }

  @Override
  public ShopContractEntity.ShopContractDetailsEntity read(JsonReader __reader, boolean isNullable) throws IOException {
    // Defaults are set before parsing, so a missing, null or malformed field leaves "" or an empty
    // list instead of null; for example {"title":null} gives title "" and no items.
    ShopContractEntity.ShopContractDetailsEntity __bean__= new ShopContractEntity.ShopContractDetailsEntity();
    __bean__.title = "";
    __bean__.items = new ArrayList<>();
    // The adapter is fetched even when the reader is null or "datas" never appears.
    TypeAdapter<ShopContractEntity.ShopContractItemEntity> __adapter_items = JsonParser2.getAdapter(ShopContractEntity.ShopContractItemEntity.class);
    // With a null reader nothing is read and the default bean is returned.
    if(__reader != null) {
      try {
        __reader.beginObject();
          while(__reader.hasNext()) {
          String  __key = __reader.nextName();
            switch (__key) {
                case "title":
                  try {
                    // A JSON null is consumed so the reader moves on, and the default "" is kept;
                    // this break exits the switch, not the key loop.
                    if (__reader.peek() == JsonToken.NULL) {
                      __reader.nextNull();
                      break;
                    }
                    __bean__.title =__reader.nextString();
                  }catch (Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.contract.model.ShopContractEntity.ShopContractDetailsEntity.title\n" + e.getMessage());
                      // The skip consumes the offending value, for example an object under
                      // "title", so the next nextName call starts at a key.
                      __reader.skipValue();
                  }
                break;
                case "datas":
                try {
                    JsonToken token = __reader.peek();
                    switch(token) {
                      case NULL:
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.contract.model.ShopContractEntity.ShopContractDetailsEntity.datas\nExpected JSONArray but was JsonToken.NULL");
                      __reader.nextNull();
                      // continue goes straight to the next key; a null list is logged as an error
                      // but leaves items as the empty list, not null.
                      continue;
                      case BEGIN_ARRAY:
                      __reader.beginArray();
                      while (__reader.hasNext()) {
                          try {
                            // Elements are read one by one, so an element whose read throws is
                            // logged and skipped, and parsing carries on with the next element.
                            com.garmetro.didi.global.merchant.business.account.shop.contract.model.ShopContractEntity.ShopContractItemEntity _ShopContractItemEntity = __adapter_items.read(__reader);
                            __bean__.items.add(_ShopContractItemEntity);
                          }catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.contract.model.ShopContractEntity.ShopContractDetailsEntity.datas\n" + e.getMessage());
                            __reader.skipValue();
                          }
                      }
                      __reader.endArray();
                      break;
                      default:
                        // Any other token, for example {"datas":5}, is logged with its token name
                        // (NUMBER) and skipped, leaving items empty.
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.contract.model.ShopContractEntity.ShopContractDetailsEntity.datas\nExpected JSONArray but was " + token);
                      __reader.skipValue();
                      break;
                    }
                  }catch (Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.contract.model.ShopContractEntity.ShopContractDetailsEntity.datas\n" + e.getMessage());
                      __reader.skipValue();
                  }
                break;
                default:
                // Unknown keys are skipped together with their whole value, including nested
                // objects or arrays.
                __reader.skipValue();
                break;
            }
          }
        __reader.endObject();
      } catch (Exception e) {
        // Errors outside a single field, such as a JSON array where the object should be, land
        // here: readNullable gets null, while the plain read returns the bean as filled so far.
        if (isNullable) {
            __reader.skipValue();
            return null;
        }

          __reader.skipValue();
      }
    }
    return __bean__;
  }

  @Override
  public ShopContractEntity.ShopContractDetailsEntity read(JsonReader jsonReader) throws IOException {
    // The non-nullable entry point: after a structural error it still returns a bean rather than
    // null.
    return read(jsonReader,false);
  }
}
