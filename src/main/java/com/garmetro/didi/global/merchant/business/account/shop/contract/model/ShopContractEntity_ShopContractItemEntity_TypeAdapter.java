/*
 * Converts a two-string contract item, title and value, to and from a flat JSON object with the
 * keys "title" and "value". It calls no other adapter. When reading, either string falls back to
 * "" if its key is absent or null, or if its value cannot be read as a string, and in that last
 * case the error is also logged through JsonErrorLogger.
 */
package com.garmetro.didi.global.merchant.business.account.shop.contract.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@JsonClass(nullable = false, nullRule = 0)
@Keep
public final class ShopContractEntity_ShopContractItemEntity_TypeAdapter extends NullableTypeAdapter<ShopContractEntity.ShopContractItemEntity> {
  private StringBuilder sb;

  private static final String TAG = "ShopContractEntity_ShopContractItemEntity_TypeAdapterTAG";

  @Override
  public ShopContractEntity.ShopContractItemEntity readNullable(JsonReader __reader) throws IOException {
    return read(__reader,true);
  }

  @Override
  public void write(JsonWriter jsonWriter,
      ShopContractEntity.ShopContractItemEntity modelContractItem) throws IOException {
    // A null item is written as a JSON null literal, not as an empty object.
    if (modelContractItem == null) {
      jsonWriter.nullValue();
      return;
    }
    jsonWriter.beginObject();
    jsonWriter.name("title");
    jsonWriter.value(modelContractItem.title);
    jsonWriter.name("value");
    jsonWriter.value(modelContractItem.value);
    jsonWriter.endObject();
  }

  @Override
  public ShopContractEntity.ShopContractItemEntity read(JsonReader __reader, boolean isNullable) throws IOException {
    ShopContractEntity.ShopContractItemEntity __bean__= new ShopContractEntity.ShopContractItemEntity();
    // Both strings default to "" before parsing, so a payload of {} yields title "" and value "".
    __bean__.title = "";
    __bean__.value = "";
    if(__reader != null) {
      try {
        __reader.beginObject();
          while(__reader.hasNext()) {
          String  __key = __reader.nextName();
            switch (__key) {
                case "title":
                  try {
                    // A JSON null is consumed and the default "" is kept.
                    if (__reader.peek() == JsonToken.NULL) {
                      __reader.nextNull();
                      break;
                    }
                    // nextString also accepts a JSON number, so {"title":7} stores "7"; a boolean
                    // or an object throws, is logged and is then skipped.
                    __bean__.title =__reader.nextString();
                  }catch (Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.contract.model.ShopContractEntity.ShopContractItemEntity.title\n" + e.getMessage());
                      __reader.skipValue();
                  }
                break;
                case "value":
                  try {
                    if (__reader.peek() == JsonToken.NULL) {
                      __reader.nextNull();
                      break;
                    }
                    // Same rule as title: {"value":12} gives "12", and a null value leaves "".
                    __bean__.value =__reader.nextString();
                  }catch (Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.contract.model.ShopContractEntity.ShopContractItemEntity.value\n" + e.getMessage());
                      __reader.skipValue();
                  }
                break;
                default:
                // Any other key is skipped together with its value.
                __reader.skipValue();
                break;
            }
          }
        __reader.endObject();
      } catch (Exception e) {
        // On a structural error, readNullable returns null and read(reader) returns the item as
        // filled so far.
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
  public ShopContractEntity.ShopContractItemEntity read(JsonReader jsonReader) throws IOException {
    // Non-nullable entry point, used when an item must never come back as null.
    return read(jsonReader,false);
  }
}
