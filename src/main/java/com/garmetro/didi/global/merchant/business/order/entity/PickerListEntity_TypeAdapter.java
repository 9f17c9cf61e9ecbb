/*
 * Converts a PickerListEntity to and from a JSON object with a string key link and an array key
 * list. The list key maps to the entity's pickers collection and holds PickerEntity objects
 * handled by the adapter JsonParser2 returns for that class. Reading starts from an empty link and
 * a new empty ArrayList, so an absent, null or malformed list still gives a usable empty
 * collection. Problems are logged per field or per element through JsonErrorLogger and the
 * offending value is skipped, so one bad picker does not drop the others. read and readNullable
 * both delegate to read(reader, nullable).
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
public final class PickerListEntity_TypeAdapter extends NullableTypeAdapter<PickerListEntity> {
   private StringBuilder sb;
   private static final String TAG = "PickerListEntity_TypeAdapterTAG";

   /**
    * Nullable entry point: a top-level failure yields null instead of the defaulted entity.
    */
   @Override
   public PickerListEntity readNullable(JsonReader reader) throws IOException {
      return this.read(reader, true);
   }

   /**
    * The pickers collection is written under the key list, matching what read expects. When
    * getPickers() is null, the key is omitted rather than written as null.
    */
   @Override
   public void write(JsonWriter writer, PickerListEntity entity) throws IOException {
      if (entity == null) {
         writer.nullValue();
      } else {
         writer.beginObject();
         writer.name("link").value(entity.getLink());
         if (entity.getPickers() != null) {
            writer.name("list").beginArray();
            // Each picker is written by the registered PickerEntity adapter, so its key names and
            // null handling apply.
            TypeAdapter adapter = JsonParser2.getAdapter(PickerEntity.class);
            Iterator iterator = entity.getPickers().iterator();

            while(iterator.hasNext()) {
               PickerEntity picker = (PickerEntity)iterator.next();
               adapter.write(writer, picker);
            }

            writer.endArray();
         }

         writer.endObject();
      }
   }

   @Override
   public PickerListEntity read(JsonReader reader, boolean nullable) throws IOException {
      // The defaults guarantee a non-null link and a mutable pickers list that the loop below can
      // add to.
      PickerListEntity entity = new PickerListEntity();
      entity.setLink("");
      entity.setPickers(new ArrayList());
      // Fetched once per call and reused for every array element.
      TypeAdapter adapter = JsonParser2.getAdapter(PickerEntity.class);
      // With a null reader the defaulted entity is returned as is.
      if (reader != null) {
         try {
            reader.beginObject();

            while(reader.hasNext()) {
               String name = reader.nextName();
               byte index = -1;
               // The hash narrows the key to a candidate and equals confirms it. Only link and
               // list are recognised.
               switch(name.hashCode()) {
               case 3321850:
                  if (name.equals("link")) {
                     index = 0;
                  }
                  break;
               case 3322014:
                  if (name.equals("list")) {
                     index = 1;
                  }
               }

               switch(index) {
               case 0:
                  try {
                     // A null link is consumed and keeps "". A numeric link is stored as its text,
                     // while objects, arrays or booleans throw and are logged.
                     if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                     } else {
                        entity.setLink(reader.nextString());
                     }
                  } catch (Exception e) {
                     StringBuilder message = new StringBuilder();
                     message.append("\nJSONParserError ERROR_JSON_FIELD\n");
                     message.append("com.garmetro.didi.global.merchant.business.order.entity.PickerListEntity");
                     message.append(".");
                     message.append("link");
                     message.append("\n");
                     message.append(e.getMessage());
                     JsonErrorLogger.logError(message.toString());
                     // Skipping the bad value positions the reader on the next key.
                     reader.skipValue();
                  }
                  break;
               case 1:
                  try {
                     // Unlike link, a null list is reported as an error, though the result still
                     // holds the empty default collection.
                     JsonToken token = reader.peek();
                     if (token == JsonToken.NULL) {
                        StringBuilder message = new StringBuilder();
                        message.append("\nJSONParserError ERROR_JSON_FIELD\n");
                        message.append("com.garmetro.didi.global.merchant.business.order.entity.PickerListEntity");
                        message.append(".");
                        message.append("list");
                        message.append("\nExpected JSONArray but was JsonToken.NULL");
                        JsonErrorLogger.logError(message.toString());
                        reader.nextNull();
                     } else if (token != JsonToken.BEGIN_ARRAY) {
                        StringBuilder message = new StringBuilder();
                        message.append("\nJSONParserError ERROR_JSON_FIELD\n");
                        message.append("com.garmetro.didi.global.merchant.business.order.entity.PickerListEntity");
                        message.append(".");
                        message.append("list");
                        message.append("\nExpected JSONArray but was ");
                        message.append(token);
                        JsonErrorLogger.logError(message.toString());
                        reader.skipValue();
                     } else {
                        reader.beginArray();

                        // An element that throws is logged and skipped, so three elements whose
                        // middle one fails leave two pickers, in order.
                        while(reader.hasNext()) {
                           try {
                              PickerEntity picker = (PickerEntity)adapter.read(reader);
                              entity.getPickers().add(picker);
                           } catch (Exception e) {
                              StringBuilder message = new StringBuilder();
                              message.append("\nJSONParserError ERROR_JSON_FIELD\n");
                              message.append("com.garmetro.didi.global.merchant.business.order.entity.PickerListEntity");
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
                     // Reached when beginArray or endArray fails; pickers already added stay in
                     // the collection.
                     StringBuilder message = new StringBuilder();
                     message.append("\nJSONParserError ERROR_JSON_FIELD\n");
                     message.append("com.garmetro.didi.global.merchant.business.order.entity.PickerListEntity");
                     message.append(".");
                     message.append("list");
                     message.append("\n");
                     message.append(e.getMessage());
                     JsonErrorLogger.logError(message.toString());
                     reader.skipValue();
                  }
                  break;
               default:
                  // Keys other than link and list are skipped silently.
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

            // The non-nullable path still returns the entity, keeping whatever was read before the
            // failure.
            reader.skipValue();
         }
      }

      return entity;
   }

   /**
    * Plain read: never returns null for a non-null reader.
    */
   @Override
   public PickerListEntity read(JsonReader reader) throws IOException {
      return this.read(reader, false);
   }
}
