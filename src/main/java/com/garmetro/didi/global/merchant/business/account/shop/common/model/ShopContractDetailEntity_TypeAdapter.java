/*
 * Converts a ShopContractRecordInfo to and from JSON with Gson's streaming reader and writer.
 * Writing always emits isShow, and emits each of the three lists as an array only when that list
 * is non-null; every element is handed to an adapter fetched from JsonParser2, ShopInfoItem for
 * recordInfo and ShopInfoGroup for contractor and shop. Reading starts from defaults of false and
 * three empty lists, then fills fields key by key. A bad field or element is logged through
 * JsonErrorLogger and skipped, so the keys after it still parse. The canSkipNull flag decides
 * whether a broken object gives null or the partly filled result.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

@Keep
@JsonClass(
    nullable = false,
    nullRule = 0
)
public final class ShopContractDetailEntity_TypeAdapter extends NullableTypeAdapter<ShopContractRecordInfo> {
  private static final String TAG = "ShopContractDetailEntity_TypeAdapterTAG";

  private StringBuilder builder;

  @Override
  public ShopContractRecordInfo readNullable(JsonReader jsonReader) throws IOException {
    // Passing true means a broken object comes back as null instead of the default-filled result.
    return read(jsonReader, true);
  }

  @Override
  public void write(JsonWriter jsonWriter, ShopContractRecordInfo entity) throws IOException {
    // A null entity becomes a JSON null rather than an empty object.
    if (entity == null) {
      jsonWriter.nullValue();
      return;
    }
      
    jsonWriter.beginObject();

    if (true) {
      // Unlike the lists, isShow is written on every call.
      jsonWriter.name("isShow").value(entity.isShow());
    }

    // A null list drops the key entirely, while an empty list writes "recordInfo": []; reading
    // gives an empty list in both cases because the reader's default is an empty list.
    if (entity.getRecordInfo() != null) {
      jsonWriter.name("recordInfo").beginArray();
      // The element adapter is looked up once per write, before the loop, and each element is
      // passed to it as it is.
      TypeAdapter recordInfoAdapter = JsonParser2.getAdapter(ShopInfoItem.class);
      for (ShopInfoItem item : entity.getRecordInfo()) {
        recordInfoAdapter.write(jsonWriter, item);
      }
      jsonWriter.endArray();
    }

    if (entity.getContractor() != null) {
      jsonWriter.name("contractor").beginArray();
      // Both contractor and shop use the ShopInfoGroup adapter, but each looks it up on its own.
      TypeAdapter contractorAdapter = JsonParser2.getAdapter(ShopInfoGroup.class);
      for (ShopInfoGroup item : entity.getContractor()) {
        contractorAdapter.write(jsonWriter, item);
      }
      jsonWriter.endArray();
    }

    if (entity.getShop() != null) {
      jsonWriter.name("shop").beginArray();
      TypeAdapter shopAdapter = JsonParser2.getAdapter(ShopInfoGroup.class);
      for (ShopInfoGroup item : entity.getShop()) {
        shopAdapter.write(jsonWriter, item);
      }
      jsonWriter.endArray();
    }

    jsonWriter.endObject();
  }

  @Override
  public ShopContractRecordInfo read(JsonReader jsonReader) throws IOException {
    return read(jsonReader, false);
  }

  @Override
  public ShopContractRecordInfo read(JsonReader in, boolean canSkipNull) throws IOException {
    // The defaults are set before any input is examined, so absent keys leave false and empty,
    // non-null lists, and a null reader returns these defaults.
    ShopContractRecordInfo result = new ShopContractRecordInfo();
    result.setShow(false);
    result.setRecordInfo(new ArrayList<ShopInfoItem>());
    TypeAdapter recordInfoAdapter = JsonParser2.getAdapter(ShopInfoItem.class);
    result.setContractor(new ArrayList<ShopInfoGroup>());
    TypeAdapter contractorAdapter = JsonParser2.getAdapter(ShopInfoGroup.class);
    result.setShop(new ArrayList<ShopInfoGroup>());
    TypeAdapter shopAdapter = JsonParser2.getAdapter(ShopInfoGroup.class);
    if (in != null) {
      try {
        in.beginObject();
        while (in.hasNext()) {
          Object current = in.nextName();
          switch ((String) current) {
            case "isShow": {
              try {
                // isShow is read leniently: a string goes through Boolean.parseBoolean, so "TRUE"
                // gives true and "yes" gives false; a number counts as true when it is nonzero, so
                // 2 gives true and 0 gives false; a JSON null keeps the earlier value.
                current = in.peek();
                if (current == JsonToken.NULL) {
                  in.nextNull();
                } else if (current == JsonToken.STRING) {
                  boolean parsed = Boolean.parseBoolean(in.nextString());
                  result.setShow(parsed);
                } else if (current == JsonToken.NUMBER) {
                  // A fractional value such as 1.5 makes nextInt throw, and the catch below logs
                  // it and skips the value.
                  int number = in.nextInt();
                  result.setShow(number != 0);
                } else {
                  result.setShow(in.nextBoolean());
                }
              } catch (Exception anotherException) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContractDetailEntity.isShow\n"
                    + anotherException.getMessage());
                // Skipping the value that failed keeps the reader lined up on the next key, so the
                // while loop can go on.
                in.skipValue();
              }
            } break;
            case "recordInfo": {
              try {
                current = in.peek();
                // An explicit null is logged as a type mismatch, but the list stays the empty
                // default.
                if (current == JsonToken.NULL) {
                  JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContractDetailEntity.recordInfo\nExpected JSONArray but was JsonToken.NULL");
                  in.nextNull();
                } else if (current != JsonToken.BEGIN_ARRAY) {
                  JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContractDetailEntity.recordInfo\nExpected JSONArray but was "
                      + current);
                  in.skipValue();
                } else {
                  in.beginArray();
                  while (in.hasNext()) {
                    // The try around each element means one bad element is logged and skipped
                    // while the rest are still added; for example, three elements with the second
                    // failing leave two entries.
                    try {
                      result.getRecordInfo().add((ShopInfoItem) recordInfoAdapter.read(in));
                    } catch (Exception anotherException) {
                      JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContractDetailEntity.recordInfo\n"
                          + anotherException.getMessage());
                      in.skipValue();
                    }
                  }
                  in.endArray();
                }
              } catch (Exception anotherException) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContractDetailEntity.recordInfo\n"
                    + anotherException.getMessage());
                in.skipValue();
              }
            } break;
            case "contractor": {
              try {
                current = in.peek();
                // Same handling as recordInfo, with ShopInfoGroup elements collected into
                // contractor.
                if (current == JsonToken.NULL) {
                  JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContractDetailEntity.contractor\nExpected JSONArray but was JsonToken.NULL");
                  in.nextNull();
                } else if (current != JsonToken.BEGIN_ARRAY) {
                  JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContractDetailEntity.contractor\nExpected JSONArray but was "
                      + current);
                  in.skipValue();
                } else {
                  in.beginArray();
                  while (in.hasNext()) {
                    try {
                      result.getContractor().add((ShopInfoGroup) contractorAdapter.read(in));
                    } catch (Exception anotherException) {
                      JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContractDetailEntity.contractor\n"
                          + anotherException.getMessage());
                      in.skipValue();
                    }
                  }
                  in.endArray();
                }
              } catch (Exception anotherException) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContractDetailEntity.contractor\n"
                    + anotherException.getMessage());
                in.skipValue();
              }
            } break;
            case "shop": {
              try {
                current = in.peek();
                // Same handling as recordInfo, with ShopInfoGroup elements collected into shop.
                if (current == JsonToken.NULL) {
                  JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContractDetailEntity.shop\nExpected JSONArray but was JsonToken.NULL");
                  in.nextNull();
                } else if (current != JsonToken.BEGIN_ARRAY) {
                  JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContractDetailEntity.shop\nExpected JSONArray but was "
                      + current);
                  in.skipValue();
                } else {
                  in.beginArray();
                  while (in.hasNext()) {
                    try {
                      result.getShop().add((ShopInfoGroup) shopAdapter.read(in));
                    } catch (Exception anotherException) {
                      JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContractDetailEntity.shop\n"
                          + anotherException.getMessage());
                      in.skipValue();
                    }
                  }
                  in.endArray();
                }
              } catch (Exception anotherException) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContractDetailEntity.shop\n"
                    + anotherException.getMessage());
                in.skipValue();
              }
            } break;
            // Keys that match none of the four names are skipped whole.
            default: in.skipValue();
              break;
          }
        }
        in.endObject();
        // Because this return sits inside the try, the code below it runs only after an exception
        // has ended the parse.
        return result;
      } catch (Exception anotherException) {
        // malformed object: fall through and skip it
      }
      // With canSkipNull the caller gets null; without it, the fields parsed before the failure
      // are kept, so input that sets "isShow":1 and then breaks gives null from readNullable but a
      // result with isShow true from read.
      if (canSkipNull) {
        in.skipValue();
        return null;
      }
      in.skipValue();
    }
    return result;
  }
}
