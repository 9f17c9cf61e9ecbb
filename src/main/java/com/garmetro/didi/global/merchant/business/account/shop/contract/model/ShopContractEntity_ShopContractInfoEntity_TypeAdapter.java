/*
 * Converts the top-level contract info object to and from JSON. The strings instructions and
 * confirmReminders use keys of the same name, the list details uses the key "contractBody" and the
 * list urls uses the key "agreements". Both lists delegate per element to the adapters that
 * JsonParser2 returns for ShopContractDetailsEntity and ShopContractItemEntity, so one call here
 * reads or writes the whole nested structure. Reading first fills defaults, then overwrites them
 * key by key in whatever order the JSON gives them. Each bad value is logged and skipped instead
 * of failing the whole object.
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
public final class ShopContractEntity_ShopContractInfoEntity_TypeAdapter extends NullableTypeAdapter<ShopContractEntity.ShopContractInfoEntity> {
  private StringBuilder sb;

  private static final String TAG = "ShopContractEntity_ShopContractInfoEntity_TypeAdapterTAG";

  @Override
  public ShopContractEntity.ShopContractInfoEntity readNullable(JsonReader __reader) throws IOException {
    return read(__reader,true);
  }

  @Override
  public void write(JsonWriter jsonWriter,
      ShopContractEntity.ShopContractInfoEntity modelContract) throws IOException {
    // A null info object is written as a JSON null literal.
    if (modelContract == null) {
      jsonWriter.nullValue();
      return;
    }
    jsonWriter.beginObject();
    jsonWriter.name("instructions");
    jsonWriter.value(modelContract.instructions);
    // Lists are written only when they are non-null: a null details list drops "contractBody",
    // while an empty one writes [].
    if (modelContract.details != null) {
      jsonWriter.name("contractBody");
      jsonWriter.beginArray();
      // Each list type gets its own local adapter, looked up once per write call, not once per
      // element.
      TypeAdapter<ShopContractEntity.ShopContractDetailsEntity> typeAdapter = JsonParser2.getAdapter(ShopContractEntity.ShopContractDetailsEntity.class);
      for (ShopContractEntity.ShopContractDetailsEntity modelContractDetails : modelContract.details) {
        typeAdapter.write(jsonWriter, modelContractDetails);
      }
      jsonWriter.endArray();
    }
    if (modelContract.urls != null) {
      jsonWriter.name("agreements");
      jsonWriter.beginArray();
      TypeAdapter<ShopContractEntity.ShopContractItemEntity> typeAdapter = JsonParser2.getAdapter(ShopContractEntity.ShopContractItemEntity.class);
      for (ShopContractEntity.ShopContractItemEntity modelContractItem : modelContract.urls) {
        typeAdapter.write(jsonWriter, modelContractItem);
      }
      jsonWriter.endArray();
    }
    // confirmReminders comes last, so the output key order is instructions, contractBody,
    // agreements, confirmReminders; the reader accepts the keys in any order.
    jsonWriter.name("confirmReminders");
    jsonWriter.value(modelContract.confirmReminders);
    jsonWriter.endObject();
  }

  @Override
  public ShopContractEntity.ShopContractInfoEntity read(JsonReader __reader, boolean isNullable) throws IOException {
    // Every field gets a non-null default before parsing, "" for the strings and a new empty list
    // for each list, so a payload of {} yields lists that can be iterated without null checks.
    ShopContractEntity.ShopContractInfoEntity __bean__= new ShopContractEntity.ShopContractInfoEntity();
    __bean__.instructions = "";
    __bean__.details = new ArrayList<>();
    // Element adapters are resolved up front, once per read, rather than once per array element.
    TypeAdapter<ShopContractEntity.ShopContractDetailsEntity> __adapter_details = JsonParser2.getAdapter(ShopContractEntity.ShopContractDetailsEntity.class);
    __bean__.urls = new ArrayList<>();
    TypeAdapter<ShopContractEntity.ShopContractItemEntity> __adapter_urls = JsonParser2.getAdapter(ShopContractEntity.ShopContractItemEntity.class);
    __bean__.confirmReminders = "";
    // With a null reader the defaults are returned untouched.
    if(__reader != null) {
      try {
        __reader.beginObject();
          while(__reader.hasNext()) {
          String  __key = __reader.nextName();
            switch (__key) {
                case "instructions":
                  try {
                    // A null instructions value is consumed and the default "" stays; the break
                    // leaves only the switch.
                    if (__reader.peek() == JsonToken.NULL) {
                      __reader.nextNull();
                      break;
                    }
                    __bean__.instructions =__reader.nextString();
                  }catch (Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.contract.model.ShopContractEntity.ShopContractInfoEntity.instructions\n" + e.getMessage());
                      // Skipping after the log consumes a value that is not a string or number,
                      // such as an array, so the key loop stays aligned.
                      __reader.skipValue();
                  }
                break;
                case "contractBody":
                try {
                    JsonToken token = __reader.peek();
                    switch(token) {
                      case NULL:
                        // A null "contractBody" is reported as an error, consumed, and the loop
                        // moves on to the next key, leaving details as the empty list.
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.contract.model.ShopContractEntity.ShopContractInfoEntity.contractBody\nExpected JSONArray but was JsonToken.NULL");
                      __reader.nextNull();
                      continue;
                      case BEGIN_ARRAY:
                      __reader.beginArray();
                      while (__reader.hasNext()) {
                          try {
                            // Sections are appended in array order; an element whose read throws
                            // is logged under contractBody and skipped, and the remaining elements
                            // are still read.
                            com.garmetro.didi.global.merchant.business.account.shop.contract.model.ShopContractEntity.ShopContractDetailsEntity _ShopContractDetailsEntity = __adapter_details.read(__reader);
                            __bean__.details.add(_ShopContractDetailsEntity);
                          }catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.contract.model.ShopContractEntity.ShopContractInfoEntity.contractBody\n" + e.getMessage());
                            __reader.skipValue();
                          }
                      }
                      __reader.endArray();
                      break;
                      default:
                        // A wrong type, for example "contractBody":"x", is logged with its token
                        // name (STRING) and skipped as a whole value.
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.contract.model.ShopContractEntity.ShopContractInfoEntity.contractBody\nExpected JSONArray but was " + token);
                      __reader.skipValue();
                      break;
                    }
                  }catch (Exception e) {
                    // This catches failures of peek, beginArray or endArray themselves, as
                    // distinct from the per-element failures caught inside the loop.
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.contract.model.ShopContractEntity.ShopContractInfoEntity.contractBody\n" + e.getMessage());
                      __reader.skipValue();
                  }
                break;
                case "agreements":
                try {
                    JsonToken token = __reader.peek();
                    switch(token) {
                      case NULL:
                        // A null "agreements" value is handled like a null "contractBody": logged,
                        // consumed, and urls stays empty.
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.contract.model.ShopContractEntity.ShopContractInfoEntity.agreements\nExpected JSONArray but was JsonToken.NULL");
                      __reader.nextNull();
                      continue;
                      case BEGIN_ARRAY:
                      __reader.beginArray();
                      while (__reader.hasNext()) {
                          try {
                            // Entries under "agreements" go into the urls field, so the JSON key
                            // and the Java field have different names.
                            com.garmetro.didi.global.merchant.business.account.shop.contract.model.ShopContractEntity.ShopContractItemEntity _ShopContractItemEntity = __adapter_urls.read(__reader);
                            __bean__.urls.add(_ShopContractItemEntity);
                          }catch (Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.contract.model.ShopContractEntity.ShopContractInfoEntity.agreements\n" + e.getMessage());
                            __reader.skipValue();
                          }
                      }
                      __reader.endArray();
                      break;
                      default:
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.contract.model.ShopContractEntity.ShopContractInfoEntity.agreements\nExpected JSONArray but was " + token);
                      __reader.skipValue();
                      break;
                    }
                  }catch (Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.contract.model.ShopContractEntity.ShopContractInfoEntity.agreements\n" + e.getMessage());
                      __reader.skipValue();
                  }
                break;
                case "confirmReminders":
                  try {
                    // A null confirmReminders value keeps the default "".
                    if (__reader.peek() == JsonToken.NULL) {
                      __reader.nextNull();
                      break;
                    }
                    __bean__.confirmReminders =__reader.nextString();
                  }catch (Exception e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.contract.model.ShopContractEntity.ShopContractInfoEntity.confirmReminders\n" + e.getMessage());
                      __reader.skipValue();
                  }
                break;
                default:
                // Unknown keys are skipped whole, so extra server fields do not break parsing.
                __reader.skipValue();
                break;
            }
          }
        __reader.endObject();
      } catch (Exception e) {
        // A structural error ends parsing: readNullable returns null, while read(reader) returns
        // whatever was parsed before the failure.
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
  public ShopContractEntity.ShopContractInfoEntity read(JsonReader jsonReader) throws IOException {
    // Non-nullable entry point: it returns a bean even after a structural error.
    return read(jsonReader,false);
  }
}
