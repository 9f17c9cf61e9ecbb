/*
 * Converts an object holding four nested task objects, under the keys "days", "hours", "items" and
 * "images", to and from JSON. read first gives each field the default that the nested adapter
 * returns for a null reader. It then walks the object's keys: a known key holding a JSON object is
 * handed to that adapter, and anything else is logged and skipped while the default stays. The
 * "images" key maps to the field mImgages in both directions. write hands each non-null field to
 * the adapter JsonParser2 returns for the task class and leaves null fields out, and read(reader)
 * and readNullable differ only in whether a malformed object yields the partial instance or null.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.NewShopRequiredList;
import com.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.NewShopRequiredTask;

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
public final class NewShopCheckListEntity_NewShopRequiredList_TypeAdapter extends NullableTypeAdapter<NewShopRequiredList> {
   private static final String TAG = "NewShopCheckListEntity_NewShopRequiredList_TypeAdapterTAG";
   private StringBuilder builder;

   @Override
   public NewShopRequiredList read(JsonReader jsonReader) throws IOException {
      // Non-nullable read: returns an instance even when the input is not an object.
      return this.read(jsonReader, false);
   }

   @Override
   public NewShopRequiredList readNullable(JsonReader jsonReader) throws IOException {
      // Nullable read: a JSON null or other non-object at this position makes beginObject throw,
      // and the catch consumes it and returns null.
      return this.read(jsonReader, true);
   }

   @Override
   public void write(JsonWriter jsonWriter, NewShopRequiredList newShopRequiredList) throws IOException {
      // A null list writes a JSON null, so the key the caller has already named still gets a
      // value.
      if (newShopRequiredList == null) {
         jsonWriter.nullValue();
      } else {
         jsonWriter.beginObject();
         // Each field is written only when non-null, so a null field drops its key instead of
         // writing "days": null. Output order is always days, hours, items, images, whatever the
         // input order was.
         if (newShopRequiredList.mDays != null) {
            jsonWriter.name("days");
            JsonParser2.getAdapter(NewShopRequiredTask.class).write(jsonWriter, newShopRequiredList.mDays);
         }
         if (newShopRequiredList.mHours != null) {
            jsonWriter.name("hours");
            JsonParser2.getAdapter(NewShopRequiredTask.class).write(jsonWriter, newShopRequiredList.mHours);
         }
         if (newShopRequiredList.mItems != null) {
            jsonWriter.name("items");
            JsonParser2.getAdapter(NewShopRequiredTask.class).write(jsonWriter, newShopRequiredList.mItems);
         }
         if (newShopRequiredList.mImgages != null) {
            jsonWriter.name("images");
            // The JSON key is "images" although the field is mImgages, and read maps the same key
            // back to that field.
            JsonParser2.getAdapter(NewShopRequiredTask.class).write(jsonWriter, newShopRequiredList.mImgages);
         }
         jsonWriter.endObject();
      }
   }

   @Override
   public NewShopRequiredList read(JsonReader jsonReader, boolean nullable) throws IOException {
      NewShopRequiredList newShopRequiredList = new NewShopRequiredList();
      // Field defaults come from the nested adapters reading an absent value
      TypeAdapter daysAdapter = JsonParser2.getAdapter(NewShopRequiredTask.class);
      newShopRequiredList.mDays = (NewShopRequiredTask)daysAdapter.read(null);
      TypeAdapter hoursAdapter = JsonParser2.getAdapter(NewShopRequiredTask.class);
      newShopRequiredList.mHours = (NewShopRequiredTask)hoursAdapter.read(null);
      TypeAdapter itemsAdapter = JsonParser2.getAdapter(NewShopRequiredTask.class);
      newShopRequiredList.mItems = (NewShopRequiredTask)itemsAdapter.read(null);
      TypeAdapter imagesAdapter = JsonParser2.getAdapter(NewShopRequiredTask.class);
      // If these defaults are non-null, write emits all four keys even for input that had none of
      // them.
      newShopRequiredList.mImgages = (NewShopRequiredTask)imagesAdapter.read(null);
      // A null reader returns the instance with only its defaults.
      if (jsonReader == null) {
         return newShopRequiredList;
      }
      try {
         jsonReader.beginObject();
         while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            int index;
            // Keys map to branch numbers 0 to 3 in field order, and the order of the cases has no
            // effect. Other keys get -1 and are skipped, and a repeated key is parsed again so the
            // last value wins.
            switch (name) {
               case "images":
                  index = 3;
                  break;
               case "days":
                  index = 0;
                  break;
               case "hours":
                  index = 1;
                  break;
               case "items":
                  index = 2;
                  break;
               default:
                  index = -1;
            }

            if (index == 0) {
               try {
                  JsonToken jsonToken = jsonReader.peek();
                  // A JSON null here is treated as an error: it is logged and consumed, and mDays
                  // keeps its default rather than becoming null.
                  if (jsonToken == JsonToken.NULL) {
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.NewShopRequiredList.days\nExpected JSONObject but was JsonToken.NULL");
                     jsonReader.nextNull();
                  } else if (jsonToken == JsonToken.BEGIN_OBJECT) {
                     newShopRequiredList.mDays = (NewShopRequiredTask)daysAdapter.read(jsonReader);
                  } else {
                     StringBuilder sb = new StringBuilder();
                     sb.append("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.NewShopRequiredList.days\nExpected JSONObject but was ");
                     sb.append(jsonToken);
                     JsonErrorLogger.logError(sb.toString());
                     jsonReader.skipValue();
                  }
               } catch (Exception exception) {
                  StringBuilder sb = new StringBuilder();
                  sb.append("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.NewShopRequiredList.days\n");
                  sb.append(exception.getMessage());
                  JsonErrorLogger.logError(sb.toString());
                  // An exception from peek or from the nested read is logged with its message, and
                  // skipValue then moves past the value so the loop can continue at the next key.
                  jsonReader.skipValue();
               }
            } else if (index == 1) {
               try {
                  JsonToken jsonToken = jsonReader.peek();
                  if (jsonToken == JsonToken.NULL) {
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.NewShopRequiredList.hours\nExpected JSONObject but was JsonToken.NULL");
                     jsonReader.nextNull();
                  } else if (jsonToken == JsonToken.BEGIN_OBJECT) {
                     newShopRequiredList.mHours = (NewShopRequiredTask)hoursAdapter.read(jsonReader);
                  } else {
                     StringBuilder sb = new StringBuilder();
                     sb.append("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.NewShopRequiredList.hours\nExpected JSONObject but was ");
                     sb.append(jsonToken);
                     JsonErrorLogger.logError(sb.toString());
                     jsonReader.skipValue();
                  }
               } catch (Exception exception) {
                  StringBuilder sb = new StringBuilder();
                  sb.append("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.NewShopRequiredList.hours\n");
                  sb.append(exception.getMessage());
                  JsonErrorLogger.logError(sb.toString());
                  jsonReader.skipValue();
               }
            } else if (index == 2) {
               try {
                  JsonToken jsonToken = jsonReader.peek();
                  if (jsonToken == JsonToken.NULL) {
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.NewShopRequiredList.items\nExpected JSONObject but was JsonToken.NULL");
                     jsonReader.nextNull();
                  } else if (jsonToken == JsonToken.BEGIN_OBJECT) {
                     newShopRequiredList.mItems = (NewShopRequiredTask)itemsAdapter.read(jsonReader);
                  } else {
                     StringBuilder sb = new StringBuilder();
                     sb.append("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.NewShopRequiredList.items\nExpected JSONObject but was ");
                     sb.append(jsonToken);
                     JsonErrorLogger.logError(sb.toString());
                     jsonReader.skipValue();
                  }
               } catch (Exception exception) {
                  StringBuilder sb = new StringBuilder();
                  sb.append("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.NewShopRequiredList.items\n");
                  sb.append(exception.getMessage());
                  JsonErrorLogger.logError(sb.toString());
                  jsonReader.skipValue();
               }
            } else if (index == 3) {
               try {
                  JsonToken jsonToken = jsonReader.peek();
                  if (jsonToken == JsonToken.NULL) {
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.NewShopRequiredList.images\nExpected JSONObject but was JsonToken.NULL");
                     jsonReader.nextNull();
                  } else if (jsonToken == JsonToken.BEGIN_OBJECT) {
                     newShopRequiredList.mImgages = (NewShopRequiredTask)imagesAdapter.read(jsonReader);
                  } else {
                     StringBuilder sb = new StringBuilder();
                     sb.append("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.NewShopRequiredList.images\nExpected JSONObject but was ");
                     sb.append(jsonToken);
                     JsonErrorLogger.logError(sb.toString());
                     jsonReader.skipValue();
                  }
               } catch (Exception exception) {
                  StringBuilder sb = new StringBuilder();
                  sb.append("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.NewShopRequiredList.images\n");
                  sb.append(exception.getMessage());
                  JsonErrorLogger.logError(sb.toString());
                  jsonReader.skipValue();
               }
            } else {
               // Unknown keys, including nested arrays or objects, are skipped whole to keep the
               // reader on the next name.
               jsonReader.skipValue();
            }
         }
         // endObject consumes the closing brace so the caller's reader continues after this
         // object.
         jsonReader.endObject();
      } catch (Exception exception) {
         // A malformed object is skipped; nullable reads then yield null
         if (nullable) {
            jsonReader.skipValue();
            return null;
         }
         // Non-nullable reads return the instance with the defaults and whatever fields were
         // parsed before the failure.
         jsonReader.skipValue();
      }
      return newShopRequiredList;
   }
}
