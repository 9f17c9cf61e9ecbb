/*
 * Converts OrderUserInfoEntity to and from JSON with Gson's streaming reader and writer, reading
 * leniently field by field. read(JsonReader, boolean) first fills every string field with "" and
 * onCall with -1, then overwrites those that appear in the object. The other two read methods only
 * choose whether a malformed object gives null or the partly filled entity. Each known key is read
 * in its own try block, so one bad value is logged through JsonErrorLogger and skipped, keeps its
 * default, and the loop goes on. Tags are read and written element by element through the adapter
 * that JsonParser2 returns for OrderTagEntity2.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.garmetro.didi.global.merchant.business.order.entity.OrderTagEntity2;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import java.io.IOException;
import java.util.ArrayList;

@JsonClass(
   nullable = false,
   nullRule = 0
)
@Keep
public final class OrderUserInfoEntity_TypeAdapter extends NullableTypeAdapter<OrderUserInfoEntity> {
   private static final String TAG = "OrderUserInfoEntity_TypeAdapterTAG";
   private StringBuilder logBuilder;

   /**
    * Entry point for nullable reads: it passes isNullSafe true, so a malformed object gives null
    * rather than the default-filled entity.
    */
   @Override
   public OrderUserInfoEntity readNullable(JsonReader reader) throws IOException {
      return this.read(reader, true);
   }

   @Override
   public void write(JsonWriter writer, OrderUserInfoEntity value) throws IOException {
      // A null entity becomes a JSON null, not an empty object.
      if (value == null) {
         writer.nullValue();
      } else {
         writer.beginObject();
         // Keys are written under the JSON names the reader's switch expects, e.g. callingCode as
         // "calling_code"; a null string field is handed to value() as is.
         writer.name("name").value(value.name);
         writer.name("calling_code").value(value.callingCode);
         writer.name("country_id").value(value.countryId);
         writer.name("shopPhone").value(value.shopPhone);
         writer.name("phone").value(value.phone);
         writer.name("telephone").value(value.telephone);
         writer.name("tips").value(value.tips);
         // onCall goes out as a JSON number, which the reader takes back with nextInt.
         writer.name("onCall").value(value.onCall);
         writer.name("locator").value(value.locator);
         // With tags null the key is left out entirely, and a later read then leaves tags unset;
         // an empty list is written as [].
         if (value.tags != null) {
            writer.name("tags").beginArray();
            // Raw TypeAdapter, so each element, null or not, is passed to it unchecked.
            TypeAdapter tagAdapter = JsonParser2.getAdapter(OrderTagEntity2.class);
            for (OrderTagEntity2 tag : value.tags) {
               tagAdapter.write(writer, tag);
            }

            writer.endArray();
         }

         writer.name("formatPhone").value(value.formatPhone);
         writer.endObject();
      }

   }

   @Override
   public OrderUserInfoEntity read(JsonReader input, boolean isNullSafe) throws IOException {
      // Defaults are set before any key is read, so a field whose key is missing, null or
      // unreadable keeps "" (or -1 for onCall); tags is not touched here and stays as a new entity
      // has it.
      OrderUserInfoEntity entity = new OrderUserInfoEntity();
      entity.name = "";
      entity.callingCode = "";
      entity.countryId = "";
      entity.shopPhone = "";
      entity.phone = "";
      entity.telephone = "";
      entity.tips = "";
      entity.onCall = -1;
      entity.locator = "";
      // Looked up once per call, before the object is opened, whether or not a tags key follows.
      TypeAdapter tagAdapter = JsonParser2.getAdapter(OrderTagEntity2.class);
      entity.formatPhone = "";
      // A null reader returns the default-filled entity without reading, in both nullable and
      // non-nullable mode.
      if (input != null) {
         try {
            // Throws unless the next token opens an object; the outer catch then skips that value,
            // so e.g. a bare JSON string here yields null or the defaults.
            input.beginObject();
            while (input.hasNext()) {
               // If a key appears twice, each occurrence is handled in turn, so the last non-null,
               // readable value wins.
               switch (input.nextName()) {
                  case "name":
                     try {
                        // A JSON null is consumed and the default kept; left unconsumed, the next
                        // nextName() would fail on this value token.
                        if (input.peek() == JsonToken.NULL) {
                           input.nextNull();
                           continue;
                        }
                        // nextString also accepts a number token and returns its text, so "name":
                        // 12 gives "12"; an object, array or boolean throws and lands in the
                        // catch.
                        entity.name = input.nextString();
                        continue;
                     } catch (Exception e) {
                        // The message names the fully qualified field, then the reader's exception
                        // message.
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderUserInfoEntity.name\n" + e.getMessage());
                        // The value that failed is still unread, so skipping it leaves the reader
                        // on the next key.
                        input.skipValue();
                        continue;
                     }
                  case "calling_code":
                     try {
                        if (input.peek() == JsonToken.NULL) {
                           input.nextNull();
                           continue;
                        }
                        entity.callingCode = input.nextString();
                        continue;
                     } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderUserInfoEntity.calling_code\n" + e.getMessage());
                        input.skipValue();
                        continue;
                     }
                  case "country_id":
                     try {
                        if (input.peek() == JsonToken.NULL) {
                           input.nextNull();
                           continue;
                        }
                        entity.countryId = input.nextString();
                        continue;
                     } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderUserInfoEntity.country_id\n" + e.getMessage());
                        input.skipValue();
                        continue;
                     }
                  case "shopPhone":
                     try {
                        if (input.peek() == JsonToken.NULL) {
                           input.nextNull();
                           continue;
                        }
                        entity.shopPhone = input.nextString();
                        continue;
                     } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderUserInfoEntity.shopPhone\n" + e.getMessage());
                        input.skipValue();
                        continue;
                     }
                  case "phone":
                     try {
                        if (input.peek() == JsonToken.NULL) {
                           input.nextNull();
                           continue;
                        }
                        entity.phone = input.nextString();
                        continue;
                     } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderUserInfoEntity.phone\n" + e.getMessage());
                        input.skipValue();
                        continue;
                     }
                  case "telephone":
                     try {
                        if (input.peek() == JsonToken.NULL) {
                           input.nextNull();
                           continue;
                        }
                        entity.telephone = input.nextString();
                        continue;
                     } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderUserInfoEntity.telephone\n" + e.getMessage());
                        input.skipValue();
                        continue;
                     }
                  case "tips":
                     try {
                        if (input.peek() == JsonToken.NULL) {
                           input.nextNull();
                           continue;
                        }
                        entity.tips = input.nextString();
                        continue;
                     } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderUserInfoEntity.tips\n" + e.getMessage());
                        input.skipValue();
                        continue;
                     }
                  case "onCall":
                     // There is no null check here: a JSON null makes nextInt throw, so it is
                     // logged and skipped and onCall stays -1; a quoted "2" is parsed to 2.
                     try {
                        entity.onCall = input.nextInt();
                        continue;
                     } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderUserInfoEntity.onCall\n" + e.getMessage());
                        input.skipValue();
                        continue;
                     }
                  case "locator":
                     try {
                        if (input.peek() == JsonToken.NULL) {
                           input.nextNull();
                           continue;
                        }
                        entity.locator = input.nextString();
                        continue;
                     } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderUserInfoEntity.locator\n" + e.getMessage());
                        input.skipValue();
                        continue;
                     }
                  case "tags":
                     try {
                        // Peeked once so that null, a wrong type and an array can each take their
                        // own path.
                        JsonToken token = input.peek();
                        if (token == JsonToken.NULL) {
                           input.nextNull();
                           continue;
                        }
                        // e.g. "tags": {} or "tags": "x" is logged with the token kind and
                        // skipped, leaving tags unchanged.
                        if (token != JsonToken.BEGIN_ARRAY) {
                           JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderUserInfoEntity.tags\nExpected JSONArray but was " + token);
                           input.skipValue();
                           continue;
                        }
                        input.beginArray();
                        // A fresh list per tags key, so a repeated key replaces rather than
                        // appends; [] gives an empty, non-null list.
                        entity.tags = new ArrayList<>();
                        while (input.hasNext()) {
                           // a broken element is skipped, the rest of the array is still read
                           try {
                              // Cast from the raw adapter's Object result; what one tag object
                              // yields is decided by that element adapter.
                              entity.tags.add((OrderTagEntity2) tagAdapter.read(input));
                           } catch (Exception e) {
                              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderUserInfoEntity.tags\n" + e.getMessage());
                              input.skipValue();
                           }
                        }
                        input.endArray();
                        continue;
                     } catch (Exception e) {
                        // Catches failures outside the element loop; if it fires after the list
                        // was created, tags keeps the elements added so far.
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderUserInfoEntity.tags\n" + e.getMessage());
                        input.skipValue();
                        continue;
                     }
                  case "formatPhone":
                     try {
                        if (input.peek() == JsonToken.NULL) {
                           input.nextNull();
                           continue;
                        }
                        entity.formatPhone = input.nextString();
                        continue;
                     } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderUserInfoEntity.formatPhone\n" + e.getMessage());
                        input.skipValue();
                        continue;
                     }
                  default:
                     // Unknown keys, including ones that differ only in letter case, are skipped
                     // without logging.
                     input.skipValue();
                     continue;
               }
            }
            // Must pair with beginObject so the caller's reader stands just after this object.
            input.endObject();
         } catch (Exception e) {
            // the object is malformed: skip it, and give null if a nullable read was asked for
            if (isNullSafe) {
               input.skipValue();
               return null;
            }

            // Non-nullable mode returns the entity with the fields set before the failure and
            // defaults elsewhere.
            input.skipValue();
         }
      }

      return entity;
   }

   /**
    * Plain Gson read with isNullSafe false, so a malformed object still yields an entity.
    */
   @Override
   public OrderUserInfoEntity read(JsonReader reader) throws IOException {
      return this.read(reader, false);
   }
}
