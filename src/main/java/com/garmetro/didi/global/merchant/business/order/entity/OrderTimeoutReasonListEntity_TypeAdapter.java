/*
 * Converts a ReasonGroupEntity to and from a JSON object with the keys title, remark and list,
 * where list holds ReasonInfoEntity objects handled by the adapter JsonParser2 returns for that
 * class. Reading starts from an entity whose strings are empty and whose list is a new empty
 * ArrayList. It then overwrites only the keys that arrive with usable values, so absent, null or
 * bad fields keep those defaults. A failing field is logged through JsonErrorLogger and its value
 * skipped, and parsing goes on with the next key. Unknown keys are skipped silently, and both read
 * overloads delegate to read(reader, nullable).
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@JsonClass(
   nullable = false,
   nullRule = 0
)
@Keep
public final class OrderTimeoutReasonListEntity_TypeAdapter extends NullableTypeAdapter<ReasonGroupEntity> {
   private StringBuilder sb;
   private static final String TAG = "OrderTimeoutReasonListEntity_TypeAdapterTAG";

   /**
    * Used when the caller accepts null: a failure outside the per-field handlers then yields null
    * instead of the partly filled entity.
    */
   @Override
   public ReasonGroupEntity readNullable(JsonReader reader) throws IOException {
      return this.read(reader, true);
   }

   /**
    * A null entity is written as JSON null. title and remark are written even when their getters
    * return null, but the list key is left out when getList() is null, so reading that output back
    * gives the empty default list.
    */
   @Override
   public void write(JsonWriter writer, ReasonGroupEntity entity) throws IOException {
      if (entity == null) {
         writer.nullValue();
      } else {
         writer.beginObject();
         writer.name("title").value(entity.getTitle());
         writer.name("remark").value(entity.getRemark());
         if (entity.getList() != null) {
            writer.name("list").beginArray();
            // Each item goes through the registered ReasonInfoEntity adapter, so that adapter's
            // own field rules apply.
            TypeAdapter adapter = JsonParser2.getAdapter(ReasonInfoEntity.class);
            Iterator iterator = entity.getList().iterator();

            while(iterator.hasNext()) {
               ReasonInfoEntity item = (ReasonInfoEntity)iterator.next();
               adapter.write(writer, item);
            }

            writer.endArray();
         }

         writer.endObject();
      }
   }

   @Override
   public ReasonGroupEntity read(JsonReader reader, boolean nullable) throws IOException {
      // These defaults mean every non-null result has non-null title, remark and list, whatever
      // the input holds.
      ReasonGroupEntity entity = new ReasonGroupEntity();
      entity.setTitle("");
      entity.setRemark("");
      entity.setList(new ArrayList());
      // Looked up once per call, before any key is read, and reused for every list element.
      TypeAdapter adapter = JsonParser2.getAdapter(ReasonInfoEntity.class);
      // A null reader returns the defaulted entity untouched.
      if (reader != null) {
         try {
            reader.beginObject();

            while(reader.hasNext()) {
               String name = reader.nextName();
               byte index = -1;
               // The key's hash picks a candidate case and equals confirms it, so another key with
               // the same hash keeps index -1 and is skipped.
               switch(name.hashCode()) {
               case -934624384:
                  if (name.equals("remark")) {
                     index = 1;
                  }
                  break;
               case 3322014:
                  if (name.equals("list")) {
                     index = 2;
                  }
                  break;
               case 110371416:
                  if (name.equals("title")) {
                     index = 0;
                  }
               }

               switch(index) {
               case 0:
                  try {
                     // A JSON null is consumed so the reader advances, and the empty-string
                     // default stays. A number is returned as its text by nextString, for example
                     // 5 becomes "5". A boolean, object or array makes it throw.
                     if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                     } else {
                        entity.setTitle(reader.nextString());
                     }
                  } catch (Exception e) {
                     StringBuilder message = new StringBuilder();
                     message.append("\nJSONParserError ERROR_JSON_FIELD\n");
                     message.append("com.garmetro.didi.global.merchant.business.order.entity.OrderTimeoutReasonListEntity");
                     message.append(".");
                     message.append("title");
                     message.append("\n");
                     message.append(e.getMessage());
                     JsonErrorLogger.logError(message.toString());
                     // Skipping the offending value leaves the reader at the next key, so the loop
                     // can continue.
                     reader.skipValue();
                  }
                  break;
               case 1:
                  try {
                     if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                     } else {
                        entity.setRemark(reader.nextString());
                     }
                  } catch (Exception e) {
                     StringBuilder message = new StringBuilder();
                     message.append("\nJSONParserError ERROR_JSON_FIELD\n");
                     message.append("com.garmetro.didi.global.merchant.business.order.entity.OrderTimeoutReasonListEntity");
                     message.append(".");
                     message.append("remark");
                     message.append("\n");
                     message.append(e.getMessage());
                     JsonErrorLogger.logError(message.toString());
                     reader.skipValue();
                  }
                  break;
               case 2:
                  try {
                     // A null list is logged as an error, unlike null strings, but the entity
                     // still keeps its empty default list.
                     JsonToken token = reader.peek();
                     if (token == JsonToken.NULL) {
                        StringBuilder message = new StringBuilder();
                        message.append("\nJSONParserError ERROR_JSON_FIELD\n");
                        message.append("com.garmetro.didi.global.merchant.business.order.entity.OrderTimeoutReasonListEntity");
                        message.append(".");
                        message.append("list");
                        message.append("\nExpected JSONArray but was JsonToken.NULL");
                        JsonErrorLogger.logError(message.toString());
                        reader.nextNull();
                     } else if (token != JsonToken.BEGIN_ARRAY) {
                        StringBuilder message = new StringBuilder();
                        message.append("\nJSONParserError ERROR_JSON_FIELD\n");
                        message.append("com.garmetro.didi.global.merchant.business.order.entity.OrderTimeoutReasonListEntity");
                        message.append(".");
                        message.append("list");
                        message.append("\nExpected JSONArray but was ");
                        message.append(token);
                        JsonErrorLogger.logError(message.toString());
                        reader.skipValue();
                     } else {
                        reader.beginArray();

                        while(reader.hasNext()) {
                           try {
                              // An element that throws is logged and skipped, so three elements
                              // whose middle one fails leave two items, in order.
                              ReasonInfoEntity item = (ReasonInfoEntity)adapter.read(reader);
                              entity.getList().add(item);
                           } catch (Exception e) {
                              StringBuilder message = new StringBuilder();
                              message.append("\nJSONParserError ERROR_JSON_FIELD\n");
                              message.append("com.garmetro.didi.global.merchant.business.order.entity.OrderTimeoutReasonListEntity");
                              message.append(".");
                              message.append("list");
                              message.append("\n");
                              message.append(e.getMessage());
                              JsonErrorLogger.logError(message.toString());
                              reader.skipValue();
                           }
                        }

                        reader.endArray();
                     }
                  } catch (Exception e) {
                     StringBuilder message = new StringBuilder();
                     message.append("\nJSONParserError ERROR_JSON_FIELD\n");
                     message.append("com.garmetro.didi.global.merchant.business.order.entity.OrderTimeoutReasonListEntity");
                     message.append(".");
                     message.append("list");
                     message.append("\n");
                     message.append(e.getMessage());
                     JsonErrorLogger.logError(message.toString());
                     reader.skipValue();
                  }
                  break;
               default:
                  reader.skipValue();
               }
            }

            reader.endObject();
         } catch (Exception e) {
            // Malformed object: skip it; nullable reads yield null
            if (nullable) {
               reader.skipValue();
               return null;
            }

            // Without nullable, the entity is still returned with whatever fields were set before
            // the failure.
            reader.skipValue();
         }
      }

      return entity;
   }

   /**
    * Default read path: for a non-null reader it never returns null and falls back to the partly
    * filled entity.
    */
   @Override
   public ReasonGroupEntity read(JsonReader reader) throws IOException {
      return this.read(reader, false);
   }
}
