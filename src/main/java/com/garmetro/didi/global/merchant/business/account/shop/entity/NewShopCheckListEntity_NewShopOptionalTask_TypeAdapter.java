/*
 * Converts a task object with three string fields and one numeric status to and from JSON. read
 * fills each field with a default first ("" for text1, text2 and redirect, -1 for status) and then
 * overwrites only the keys found in the input, so absent or unreadable keys keep those defaults.
 * Each field is parsed inside its own try block, so one bad value is logged through
 * JsonErrorLogger and skipped without losing the others. write always emits all four keys in a
 * fixed order.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.NewShopOptionalTask;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(
   nullRule = 0,
   nullable = false
)
public final class NewShopCheckListEntity_NewShopOptionalTask_TypeAdapter extends NullableTypeAdapter<NewShopOptionalTask> {
   private static final String TAG = "NewShopCheckListEntity_NewShopOptionalTask_TypeAdapterTAG";
   private StringBuilder builder;

   @Override
   public NewShopOptionalTask read(JsonReader jsonReader) throws IOException {
      return this.read(jsonReader, false);
   }

   @Override
   public NewShopOptionalTask readNullable(JsonReader jsonReader) throws IOException {
      // Nullable read returns null instead of the default-filled task when the input is not a
      // readable object, for example a JSON null.
      return this.read(jsonReader, true);
   }

   @Override
   public void write(JsonWriter jsonWriter, NewShopOptionalTask newShopOptionalTask) throws IOException {
      if (newShopOptionalTask == null) {
         jsonWriter.nullValue();
      } else {
         jsonWriter.beginObject();
         // Every key is written even when it still holds its default, so a task read from {}
         // writes back as text1 "", text2 "", status -1 and redirect "".
         jsonWriter.name("text1").value(newShopOptionalTask.mText1);
         jsonWriter.name("text2").value(newShopOptionalTask.mText2);
         jsonWriter.name("status").value(newShopOptionalTask.mStatus);
         jsonWriter.name("redirect").value(newShopOptionalTask.mRedirect);
         jsonWriter.endObject();
      }
   }

   @Override
   public NewShopOptionalTask read(JsonReader jsonReader, boolean nullable) throws IOException {
      NewShopOptionalTask newShopOptionalTask = new NewShopOptionalTask();
      newShopOptionalTask.mText1 = "";
      newShopOptionalTask.mText2 = "";
      // -1 is what status keeps when the key is absent or its value cannot be read as an int.
      newShopOptionalTask.mStatus = -1;
      newShopOptionalTask.mRedirect = "";
      // read(null) therefore yields a default-filled task and never null.
      if (jsonReader == null) {
         return newShopOptionalTask;
      }
      try {
         jsonReader.beginObject();
         while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            int index;
            // The switch maps each known key to a branch number, and any other key gets -1 so its
            // value is skipped. A repeated key is read again, so its last occurrence wins.
            switch (name) {
               case "status":
                  index = 2;
                  break;
               case "redirect":
                  index = 3;
                  break;
               case "text1":
                  index = 0;
                  break;
               case "text2":
                  index = 1;
                  break;
               default:
                  index = -1;
            }

            if (index == 0) {
               try {
                  // A JSON null is consumed and leaves the default "" in place, so this field
                  // never becomes null from input.
                  if (jsonReader.peek() == JsonToken.NULL) {
                     jsonReader.nextNull();
                  } else {
                     // nextString also accepts a number token and returns its text, so {"text1":
                     // 5} stores "5".
                     newShopOptionalTask.mText1 = jsonReader.nextString();
                  }
               } catch (Exception exception) {
                  StringBuilder sb = new StringBuilder();
                  sb.append("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.NewShopOptionalTask.text1\n");
                  sb.append(exception.getMessage());
                  JsonErrorLogger.logError(sb.toString());
                  // After a failure, such as an object or array where a string belongs, skipValue
                  // moves past it so the loop resumes at the next key.
                  jsonReader.skipValue();
               }
            } else if (index == 1) {
               try {
                  if (jsonReader.peek() == JsonToken.NULL) {
                     jsonReader.nextNull();
                  } else {
                     newShopOptionalTask.mText2 = jsonReader.nextString();
                  }
               } catch (Exception exception) {
                  StringBuilder sb = new StringBuilder();
                  sb.append("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.NewShopOptionalTask.text2\n");
                  sb.append(exception.getMessage());
                  JsonErrorLogger.logError(sb.toString());
                  jsonReader.skipValue();
               }
            } else if (index == 2) {
               try {
                  // There is no null check here: a JSON null makes nextInt throw, which is logged
                  // and skipped, leaving -1. A fractional value such as 2.5 fails the same way.
                  newShopOptionalTask.mStatus = jsonReader.nextInt();
               } catch (Exception exception) {
                  StringBuilder sb = new StringBuilder();
                  sb.append("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.NewShopOptionalTask.status\n");
                  sb.append(exception.getMessage());
                  JsonErrorLogger.logError(sb.toString());
                  jsonReader.skipValue();
               }
            } else if (index == 3) {
               try {
                  if (jsonReader.peek() == JsonToken.NULL) {
                     jsonReader.nextNull();
                  } else {
                     newShopOptionalTask.mRedirect = jsonReader.nextString();
                  }
               } catch (Exception exception) {
                  StringBuilder sb = new StringBuilder();
                  sb.append("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.NewShopOptionalTask.redirect\n");
                  sb.append(exception.getMessage());
                  JsonErrorLogger.logError(sb.toString());
                  jsonReader.skipValue();
               }
            } else {
               // Unknown keys are skipped whole, including any nested objects or arrays.
               jsonReader.skipValue();
            }
         }
         jsonReader.endObject();
      } catch (Exception exception) {
         // A malformed object is skipped; nullable reads then yield null
         if (nullable) {
            jsonReader.skipValue();
            return null;
         }
         // For non-nullable reads the task is returned with its defaults and whatever fields were
         // set before the failure.
         jsonReader.skipValue();
      }

      return newShopOptionalTask;
   }
}
