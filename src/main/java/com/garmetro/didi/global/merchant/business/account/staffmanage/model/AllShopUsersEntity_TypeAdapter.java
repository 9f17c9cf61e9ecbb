/*
 * Converts ShopUsersResponse to and from JSON with Gson streaming. It handles an integer
 * "allCount" and a "users" array whose items go through the adapter JsonParser2 returns for
 * ShopUser. readNullable and read(reader) both call read(reader, isNull), and the flag decides
 * whether an unreadable object yields null or a default response. Each field is read in its own
 * try block, so a bad allCount or a bad user is logged through JsonErrorLogger and skipped while
 * the other fields are still read.
 */
package com.garmetro.didi.global.merchant.business.account.staffmanage.model;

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

import app.staffmanage.ShopUser;
import app.staffmanage.ShopUsersResponse;

@JsonClass(
   nullable = false,
   nullRule = 0
)
@Keep
public final class AllShopUsersEntity_TypeAdapter extends NullableTypeAdapter<ShopUsersResponse> {
   private static final String TAG = "AllShopUsersEntity_TypeAdapterTAG";
   private StringBuilder sb;

   @Override
   public ShopUsersResponse readNullable(JsonReader reader) throws IOException {
      // Passing true lets malformed input come back as null instead of a default response.
      return this.read(reader, true);
   }

   @Override
   public void write(JsonWriter writer, ShopUsersResponse value) throws IOException {
      if (value == null) {
         writer.nullValue();
      } else {
         writer.beginObject();
         // allCount is always written, so a response that was read without a count is written back
         // with -1.
         writer.name("allCount").value(value.allCount);
         // A null users list omits the key; an empty list writes "users":[].
         if (value.users != null) {
            writer.name("users").beginArray();
            TypeAdapter adapter = JsonParser2.getAdapter(ShopUser.class);
            for (ShopUser user : value.users) {
               adapter.write(writer, user);
            }
            writer.endArray();
         }

         writer.endObject();
      }
   }

   // Broken fields are logged and skipped; a broken object gives null when isNull is set.
   @Override
   public ShopUsersResponse read(JsonReader reader, boolean isNull) throws IOException {
      ShopUsersResponse target = new ShopUsersResponse();
      // -1 marks a count that was not read; it stays -1 when the key is missing or the value
      // cannot be read.
      target.allCount = -1;
      // The list starts empty, so a non-null result always has a non-null users list.
      target.users = new ArrayList<>();
      TypeAdapter sub0 = JsonParser2.getAdapter(ShopUser.class);
      // A null reader gives the default response whatever isNull is.
      if (reader == null) {
         return target;
      } else {
         try {
            // beginObject does not consume on failure, so the catch skips the value itself; input
            // "x" with isNull false gives allCount -1 and no users.
            reader.beginObject();
         } catch (Exception e) {
            if (isNull) {
               reader.skipValue();
               return null;
            }

            reader.skipValue();
            return target;
         }

         try {
            while (reader.hasNext()) {
               String name = reader.nextName();
               if (name.equals("allCount")) {
                  try {
                     // A value nextInt cannot turn into an int, such as null or 2.5, throws here;
                     // the catch logs it and skips it, and allCount stays -1.
                     target.allCount = reader.nextInt();
                  } catch (Exception e) {
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.staffmanage.model.AllShopUsersEntity.allCount\n"
                           + e.getMessage());
                     reader.skipValue();
                  }
               } else if (name.equals("users")) {
                  try {
                     JsonToken token = reader.peek();
                     // A JSON null for users is logged and consumed, and the list stays empty.
                     if (token == JsonToken.NULL) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.staffmanage.model.AllShopUsersEntity.users\nExpected JSONArray but was JsonToken.NULL");
                        reader.nextNull();
                     } else if (token != JsonToken.BEGIN_ARRAY) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.staffmanage.model.AllShopUsersEntity.users\nExpected JSONArray but was "
                              + token);
                        reader.skipValue();
                     } else {
                        reader.beginArray();
                        while (reader.hasNext()) {
                           try {
                              // Each element is read with the ShopUser adapter's plain read; if
                              // one throws, it is logged, skipValue is called, and the loop
                              // continues with the next element.
                              target.users.add((ShopUser) sub0.read(reader));
                           } catch (Exception e) {
                              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.staffmanage.model.AllShopUsersEntity.users\n"
                                    + e.getMessage());
                              reader.skipValue();
                           }
                        }
                        reader.endArray();
                     }
                  } catch (Exception e) {
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.staffmanage.model.AllShopUsersEntity.users\n"
                           + e.getMessage());
                     reader.skipValue();
                  }
               } else {
                  // Unknown keys are skipped so extra fields do not break parsing.
                  reader.skipValue();
               }
            }
            reader.endObject();
            return target;
         } catch (Exception e) {
            // With isNull false, the target returned here keeps any allCount and users read before
            // the failure.
            if (isNull) {
               reader.skipValue();
               return null;
            }

            reader.skipValue();
            return target;
         }
      }
   }

   @Override
   public ShopUsersResponse read(JsonReader reader) throws IOException {
      // With false, this overload never returns null.
      return this.read(reader, false);
   }
}
