/*
 * Converts a task with a text and two integer counts to and from JSON. read sets the defaults (""
 * for text, -1 for both counts) and then overwrites only the keys that are present and readable.
 * Each bad value is logged through JsonErrorLogger and skipped, so the other keys are still read.
 * write always emits all three keys.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.NewShopRequiredTask;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(
   nullRule = 0,
   nullable = false
)
public final class NewShopCheckListEntity_NewShopRequiredTask_TypeAdapter extends NullableTypeAdapter<NewShopRequiredTask> {
   private static final String TAG = "NewShopCheckListEntity_NewShopRequiredTask_TypeAdapterTAG";
   private StringBuilder builder;

   @Override
   public NewShopRequiredTask read(JsonReader jsonReader) throws IOException {
      return this.read(jsonReader, false);
   }

   @Override
   public NewShopRequiredTask readNullable(JsonReader jsonReader) throws IOException {
      return this.read(jsonReader, true);
   }

   @Override
   public void write(JsonWriter jsonWriter, NewShopRequiredTask newShopRequiredTask) throws IOException {
      if (newShopRequiredTask == null) {
         jsonWriter.nullValue();
      } else {
         jsonWriter.beginObject();
         // All three keys are written even when they hold defaults, so a task read from {} writes
         // back as text "", currentNum -1 and requiredNum -1.
         jsonWriter.name("text").value(newShopRequiredTask.mText);
         jsonWriter.name("currentNum").value(newShopRequiredTask.mCurrentNum);
         jsonWriter.name("requiredNum").value(newShopRequiredTask.mRequiredNum);
         jsonWriter.endObject();
      }
   }

   @Override
   public NewShopRequiredTask read(JsonReader jsonReader, boolean nullable) throws IOException {
      NewShopRequiredTask newShopRequiredTask = new NewShopRequiredTask();
      newShopRequiredTask.mText = "";
      // -1 is what a count keeps when its key is missing or its value cannot be read as an int, so
      // it differs from a real count of 0.
      newShopRequiredTask.mCurrentNum = -1;
      newShopRequiredTask.mRequiredNum = -1;
      // read(null) returns these defaults and never null.
      if (jsonReader == null) {
         return newShopRequiredTask;
      }
      try {
         jsonReader.beginObject();
         while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            int index = -1;
            // The switch first matches the key's hash against the constants and then checks
            // equals, so a different key with the same hash is not taken for a field. Unmatched
            // keys keep index -1 and are skipped.
            switch (name.hashCode()) {
               case 3556653:
                  if (name.equals("text")) {
                     index = 0;
                  }
                  break;
               case 363097959:
                  if (name.equals("requiredNum")) {
                     index = 2;
                  }
                  break;
               case -1088989363:
                  if (name.equals("currentNum")) {
                     index = 1;
                  }
                  break;
               default:
                  break;
            }

            if (index == 0) {
               try {
                  if (jsonReader.peek() == JsonToken.NULL) {
                     jsonReader.nextNull();
                  } else {
                     // A number token is also accepted here and stored as its text.
                     newShopRequiredTask.mText = jsonReader.nextString();
                  }
               } catch (Exception exception) {
                  StringBuilder sb = new StringBuilder();
                  sb.append("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.NewShopRequiredTask.text\n");
                  sb.append(exception.getMessage());
                  JsonErrorLogger.logError(sb.toString());
                  // skipValue after the failure moves the reader past the bad value so the loop
                  // goes on with the next key.
                  jsonReader.skipValue();
               }
            } else if (index == 1) {
               try {
                  // A JSON null or a fractional number makes nextInt throw, and the catch logs it,
                  // skips the value and leaves -1.
                  newShopRequiredTask.mCurrentNum = jsonReader.nextInt();
               } catch (Exception exception) {
                  StringBuilder sb = new StringBuilder();
                  sb.append("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.NewShopRequiredTask.currentNum\n");
                  sb.append(exception.getMessage());
                  JsonErrorLogger.logError(sb.toString());
                  jsonReader.skipValue();
               }
            } else if (index == 2) {
               try {
                  newShopRequiredTask.mRequiredNum = jsonReader.nextInt();
               } catch (Exception exception) {
                  StringBuilder sb = new StringBuilder();
                  sb.append("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.NewShopRequiredTask.requiredNum\n");
                  sb.append(exception.getMessage());
                  JsonErrorLogger.logError(sb.toString());
                  jsonReader.skipValue();
               }
            } else {
               jsonReader.skipValue();
            }
         }
         // endObject consumes the closing brace so the caller's reader is positioned after this
         // object.
         jsonReader.endObject();
      } catch (Exception exception) {
         // A malformed object is skipped; nullable reads then yield null
         if (nullable) {
            jsonReader.skipValue();
            return null;
         }
         // For non-nullable reads the instance returned holds the defaults plus any fields parsed
         // before the failure.
         jsonReader.skipValue();
      }

      return newShopRequiredTask;
   }
}
