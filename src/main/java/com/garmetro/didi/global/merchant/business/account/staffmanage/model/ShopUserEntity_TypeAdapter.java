/*
 * Converts a single ShopUser to and from JSON with Gson streaming. It covers four string fields
 * (userId, phone, name, callingCode), an integer role and a "shops" array whose items go through
 * the adapter JsonParser2 returns for ShopUserShopEntity. readNullable and read(reader) both call
 * read(reader, isNull); the flag decides whether an unreadable object yields null or a default
 * ShopUser. Each field is read in its own try block, so a bad value is logged through
 * JsonErrorLogger and skipped while the others are still filled. Missing or unreadable fields keep
 * the defaults: empty strings, role -1 and an empty shops list.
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

@JsonClass(
   nullable = false,
   nullRule = 0
)
@Keep
public final class ShopUserEntity_TypeAdapter extends NullableTypeAdapter<ShopUser> {
   private static final String TAG = "ShopUserEntity_TypeAdapterTAG";
   private StringBuilder sb;

   @Override
   public ShopUser readNullable(JsonReader reader) throws IOException {
      // Passing true lets malformed input come back as null instead of a default ShopUser.
      return this.read(reader, true);
   }

   @Override
   public void write(JsonWriter writer, ShopUser value) throws IOException {
      if (value == null) {
         writer.nullValue();
      } else {
         writer.beginObject();
         // String fields are written even when empty, so a user read from JSON with missing fields
         // is written back with "" values, not with the keys left out.
         writer.name("userId").value(value.userId);
         writer.name("phone").value(value.phone);
         writer.name("name").value(value.name);
         writer.name("role").value(value.role);
         writer.name("callingCode").value(value.callingCode);
         // A null shops list omits the key; an empty list writes "shops":[].
         if (value.shops != null) {
            writer.name("shops").beginArray();
            TypeAdapter adapter = JsonParser2.getAdapter(ShopUserShopEntity.class);
            for (ShopUserShopEntity entity : value.shops) {
               adapter.write(writer, entity);
            }
            writer.endArray();
         }

         writer.endObject();
      }
   }

   // Broken fields are logged and skipped; a broken object gives null when isNull is set.
   @Override
   public ShopUser read(JsonReader reader, boolean isNull) throws IOException {
      // The defaults are set before reading, so every key that is absent or rejected keeps a
      // non-null value.
      ShopUser target = new ShopUser();
      target.userId = "";
      target.phone = "";
      target.name = "";
      // -1 is the role for a missing or unreadable value.
      target.role = -1;
      target.callingCode = "";
      target.shops = new ArrayList<>();
      TypeAdapter sub0 = JsonParser2.getAdapter(ShopUserShopEntity.class);
      // A null reader gives the default user whatever isNull is.
      if (reader == null) {
         return target;
      } else {
         try {
            // beginObject does not consume on failure, so the catch skips the value itself and the
            // caller's reader stays in step.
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
               String it = reader.nextName();
               // Each case consumes exactly one value, either by reading it or by skipValue in the
               // catch, so the next nextName call lines up with the next key.
               switch (it) {
                  case "userId":
                     try {
                        // A JSON null is consumed without assigning, so userId stays "" rather
                        // than becoming null.
                        if (reader.peek() == JsonToken.NULL) {
                           reader.nextNull();
                        } else {
                           // Gson's nextString also accepts numbers, so a userId of 123 is stored
                           // as "123"; an object or array throws and is skipped.
                           target.userId = reader.nextString();
                        }
                     } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.staffmanage.model.ShopUserEntity.userId\n"
                              + e.getMessage());
                        reader.skipValue();
                     }
                     break;
                  case "phone":
                     try {
                        // As with userId, a null phone leaves "".
                        if (reader.peek() == JsonToken.NULL) {
                           reader.nextNull();
                        } else {
                           target.phone = reader.nextString();
                        }
                     } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.staffmanage.model.ShopUserEntity.phone\n"
                              + e.getMessage());
                        reader.skipValue();
                     }
                     break;
                  case "name":
                     try {
                        // A null name is consumed and name stays "".
                        if (reader.peek() == JsonToken.NULL) {
                           reader.nextNull();
                        } else {
                           target.name = reader.nextString();
                        }
                     } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.staffmanage.model.ShopUserEntity.name\n"
                              + e.getMessage());
                        reader.skipValue();
                     }
                     break;
                  case "role":
                     try {
                        // Unlike the string fields, role has no null check: a JSON null makes
                        // nextInt throw, so it is logged, skipped, and role stays -1.
                        target.role = reader.nextInt();
                     } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.staffmanage.model.ShopUserEntity.role\n"
                              + e.getMessage());
                        reader.skipValue();
                     }
                     break;
                  case "callingCode":
                     try {
                        // A null callingCode leaves the default "".
                        if (reader.peek() == JsonToken.NULL) {
                           reader.nextNull();
                        } else {
                           target.callingCode = reader.nextString();
                        }
                     } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.staffmanage.model.ShopUserEntity.callingCode\n"
                              + e.getMessage());
                        reader.skipValue();
                     }
                     break;
                  case "shops":
                     try {
                        JsonToken token = reader.peek();
                        // A null shops value is logged as an error, unlike null string fields,
                        // which pass silently; the list stays empty.
                        if (token == JsonToken.NULL) {
                           JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.staffmanage.model.ShopUserEntity.shops\nExpected JSONArray but was JsonToken.NULL");
                           reader.nextNull();
                        } else if (token != JsonToken.BEGIN_ARRAY) {
                           JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.staffmanage.model.ShopUserEntity.shops\nExpected JSONArray but was "
                                 + token);
                           reader.skipValue();
                        } else {
                           reader.beginArray();
                           while (reader.hasNext()) {
                              try {
                                 // A failing shop entry is logged and skipValue is called, then
                                 // the loop continues with the next entry.
                                 target.shops.add((ShopUserShopEntity) sub0.read(reader));
                              } catch (Exception e) {
                                 JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.staffmanage.model.ShopUserEntity.shops\n"
                                       + e.getMessage());
                                 reader.skipValue();
                              }
                           }
                           reader.endArray();
                        }
                     } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.staffmanage.model.ShopUserEntity.shops\n"
                              + e.getMessage());
                        reader.skipValue();
                     }
                     break;
                  default:
                     // Unknown keys are skipped so extra fields do not break parsing.
                     reader.skipValue();
                     break;
               }
            }
            reader.endObject();
            return target;
         } catch (Exception e) {
            // With isNull false, the user returned here keeps every field set before the failure.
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
   public ShopUser read(JsonReader reader) throws IOException {
      // With false, this overload never returns null.
      return this.read(reader, false);
   }
}
