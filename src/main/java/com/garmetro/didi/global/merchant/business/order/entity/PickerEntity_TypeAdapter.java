/*
 * Converts a PickerEntity to and from a flat JSON object with the string keys uid, name and
 * assignedDesc and the boolean key isAssign, which maps to the entity's assigned property. Reading
 * begins from empty strings and false and replaces them only when a key carries a usable value. A
 * field that fails is logged and skipped, and unknown keys are skipped. The two-argument read does
 * the work for both read and readNullable. PickerListEntity_TypeAdapter asks JsonParser2 for the
 * PickerEntity adapter to handle its list items.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

@JsonClass(
   nullable = false,
   nullRule = 0
)
@Keep
public final class PickerEntity_TypeAdapter extends NullableTypeAdapter<PickerEntity> {
   private StringBuilder sb;
   private static final String TAG = "PickerEntity_TypeAdapterTAG";

   /**
    * Nullable entry point: a failure outside the per-field handlers returns null rather than the
    * defaulted entity.
    */
   @Override
   public PickerEntity readNullable(JsonReader reader) throws IOException {
      return this.read(reader, true);
   }

   /**
    * All four keys are written every time. The assigned flag goes out under the key isAssign, the
    * name read expects.
    */
   @Override
   public void write(JsonWriter writer, PickerEntity entity) throws IOException {
      if (entity == null) {
         writer.nullValue();
      } else {
         writer.beginObject();
         writer.name("uid").value(entity.getUid());
         writer.name("name").value(entity.getName());
         writer.name("assignedDesc").value(entity.getAssignedDesc());
         writer.name("isAssign").value(entity.getAssigned());
         writer.endObject();
      }
   }

   @Override
   public PickerEntity read(JsonReader reader, boolean nullable) throws IOException {
      // The defaults make a missing key, or one holding null, give empty strings and false rather
      // than nulls.
      PickerEntity entity = new PickerEntity();
      entity.setUid("");
      entity.setName("");
      entity.setAssignedDesc("");
      entity.setAssigned(false);
      if (reader != null) {
         try {
            reader.beginObject();

            while(reader.hasNext()) {
               String name = reader.nextName();
               byte index = -1;
               // A hash match alone is not enough: equals must confirm the name, or index stays -1
               // and the key falls to default.
               switch(name.hashCode()) {
               case -1835210369:
                  if (name.equals("assignedDesc")) {
                     index = 2;
                  }
                  break;
               case -734170439:
                  if (name.equals("isAssign")) {
                     index = 3;
                  }
                  break;
               case 115792:
                  if (name.equals("uid")) {
                     index = 0;
                  }
                  break;
               case 3373707:
                  if (name.equals("name")) {
                     index = 1;
                  }
               }

               switch(index) {
               case 0:
                  try {
                     // nextString also accepts numeric tokens and returns their text, so a uid of
                     // 42 is stored as "42". Objects, arrays and booleans throw and are logged.
                     if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                     } else {
                        entity.setUid(reader.nextString());
                     }
                  } catch (Exception e) {
                     StringBuilder message = new StringBuilder();
                     message.append("\nJSONParserError ERROR_JSON_FIELD\n");
                     message.append("com.garmetro.didi.global.merchant.business.order.entity.PickerEntity");
                     message.append(".");
                     message.append("uid");
                     message.append("\n");
                     message.append(e.getMessage());
                     JsonErrorLogger.logError(message.toString());
                     // Skipping the rejected value keeps the reader aligned on the next key.
                     reader.skipValue();
                  }
                  break;
               case 1:
                  try {
                     if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                     } else {
                        entity.setName(reader.nextString());
                     }
                  } catch (Exception e) {
                     StringBuilder message = new StringBuilder();
                     message.append("\nJSONParserError ERROR_JSON_FIELD\n");
                     message.append("com.garmetro.didi.global.merchant.business.order.entity.PickerEntity");
                     message.append(".");
                     message.append("name");
                     message.append("\n");
                     message.append(e.getMessage());
                     JsonErrorLogger.logError(message.toString());
                     reader.skipValue();
                  }
                  break;
               case 2:
                  try {
                     if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                     } else {
                        entity.setAssignedDesc(reader.nextString());
                     }
                  } catch (Exception e) {
                     StringBuilder message = new StringBuilder();
                     message.append("\nJSONParserError ERROR_JSON_FIELD\n");
                     message.append("com.garmetro.didi.global.merchant.business.order.entity.PickerEntity");
                     message.append(".");
                     message.append("assignedDesc");
                     message.append("\n");
                     message.append(e.getMessage());
                     JsonErrorLogger.logError(message.toString());
                     reader.skipValue();
                  }
                  break;
               case 3:
                  try {
                     // isAssign is accepted in four shapes. Null keeps false, and a string goes
                     // through Boolean.parseBoolean, so only "true" in any letter case gives true
                     // and "yes" gives false. A number goes through nextInt, and anything else
                     // must be a real boolean.
                     JsonToken token = reader.peek();
                     if (token == JsonToken.NULL) {
                        reader.nextNull();
                     } else if (token == JsonToken.STRING) {
                        entity.setAssigned(Boolean.parseBoolean(reader.nextString()));
                     } else if (token == JsonToken.NUMBER) {
                        // any non-zero number counts as true
                        entity.setAssigned(reader.nextInt() != 0);
                     } else {
                        // An object or array here makes nextBoolean throw, which ends in the catch
                        // below.
                        entity.setAssigned(reader.nextBoolean());
                     }
                  } catch (Exception e) {
                     // Reached, for example, for 1.5, which nextInt rejects, or for an object.
                     // Either way the flag keeps its earlier value.
                     StringBuilder message = new StringBuilder();
                     message.append("\nJSONParserError ERROR_JSON_FIELD\n");
                     message.append("com.garmetro.didi.global.merchant.business.order.entity.PickerEntity");
                     message.append(".");
                     message.append("isAssign");
                     message.append("\n");
                     message.append(e.getMessage());
                     JsonErrorLogger.logError(message.toString());
                     reader.skipValue();
                  }
                  break;
               default:
                  // Unknown keys are dropped without logging.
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

            // The non-nullable path returns the entity with whatever fields were set before the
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
   public PickerEntity read(JsonReader reader) throws IOException {
      return this.read(reader, false);
   }
}
