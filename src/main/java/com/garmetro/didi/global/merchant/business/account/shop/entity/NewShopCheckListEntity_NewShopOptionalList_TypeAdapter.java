/*
 * Converts an object holding one nested task under the key "actives" to and from JSON with Gson's
 * streaming reader and writer. read and readNullable both call read(reader, nullable), and the two
 * differ only in what a broken object yields. write and read both use the adapter that JsonParser2
 * returns for the task class, so the nested format is the same in both directions. Bad field
 * values are logged through JsonErrorLogger instead of being thrown.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.NewShopOptionalList;
import com.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.NewShopOptionalTask;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@Keep
@JsonClass(
   nullRule = 0,
   nullable = false
)
public final class NewShopCheckListEntity_NewShopOptionalList_TypeAdapter extends NullableTypeAdapter<NewShopOptionalList> {
   private static final String TAG = "NewShopCheckListEntity_NewShopOptionalList_TypeAdapterTAG";
   private StringBuilder builder;

   @Override
   public NewShopOptionalList read(JsonReader jsonReader) throws IOException {
      // Non-nullable read: on a malformed object the partly filled instance is returned instead of
      // null.
      return this.read(jsonReader, false);
   }

   @Override
   public NewShopOptionalList readNullable(JsonReader jsonReader) throws IOException {
      // Nullable read: a value that is not a readable object, such as a JSON null at this
      // position, makes beginObject throw, and the catch then consumes it and returns null.
      return this.read(jsonReader, true);
   }

   @Override
   public void write(JsonWriter jsonWriter, NewShopOptionalList newShopOptionalList) throws IOException {
      if (newShopOptionalList == null) {
         jsonWriter.nullValue();
      } else {
         jsonWriter.beginObject();
         // A null field is left out entirely, so the output has no "actives" key rather than
         // "actives": null.
         if (newShopOptionalList.mActives != null) {
            jsonWriter.name("actives");
            JsonParser2.getAdapter(NewShopOptionalTask.class).write(jsonWriter, newShopOptionalList.mActives);
         }

         jsonWriter.endObject();
      }
   }

   @Override
   public NewShopOptionalList read(JsonReader jsonReader, boolean nullable) throws IOException {
      NewShopOptionalList newShopOptionalList = new NewShopOptionalList();
      // Field defaults come from the nested adapter reading an absent value
      TypeAdapter activesAdapter = JsonParser2.getAdapter(NewShopOptionalTask.class);
      // If this default is non-null, write later emits "actives" even when the input had no such
      // key.
      newShopOptionalList.mActives = (NewShopOptionalTask)activesAdapter.read(null);
      // A null reader yields only the defaults, which is the same call this method makes on its
      // nested adapter above.
      if (jsonReader == null) {
         return newShopOptionalList;
      }
      try {
         jsonReader.beginObject();
         while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            // A key is taken only when its hash equals the constant and the string also equals
            // "actives", and the equals check stops a colliding key from matching. Every other
            // key's value is skipped so the reader stays aligned on the next name.
            if (name.hashCode() != -1161797075 || !name.equals("actives")) {
               jsonReader.skipValue();
               continue;
            }

            try {
               JsonToken jsonToken = jsonReader.peek();
               // A JSON null is logged and consumed but does not clear the field, so the default
               // from above stays.
               if (jsonToken == JsonToken.NULL) {
                  JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.NewShopOptionalList.actives\nExpected JSONObject but was JsonToken.NULL");
                  jsonReader.nextNull();
               } else if (jsonToken == JsonToken.BEGIN_OBJECT) {
                  newShopOptionalList.mActives = (NewShopOptionalTask)activesAdapter.read(jsonReader);
               } else {
                  StringBuilder sb = new StringBuilder();
                  sb.append("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.NewShopOptionalList.actives\nExpected JSONObject but was ");
                  sb.append(jsonToken);
                  JsonErrorLogger.logError(sb.toString());
                  jsonReader.skipValue();
               }
            } catch (Exception exception) {
               StringBuilder sb = new StringBuilder();
               sb.append("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.NewShopOptionalList.actives\n");
               sb.append(exception.getMessage());
               JsonErrorLogger.logError(sb.toString());
               // Skipping after a failure moves the reader past the bad value so the loop can
               // continue with the next key.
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
         // The non-nullable path still skips the value and returns the instance with its defaults
         // and any field set before the failure.
         jsonReader.skipValue();
      }
      return newShopOptionalList;
   }
}
