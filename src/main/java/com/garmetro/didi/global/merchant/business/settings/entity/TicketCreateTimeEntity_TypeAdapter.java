/*
 * Serializes and parses a creation-time display object with two string fields, text and
 * createTime, each defaulting to the empty string. read maps each key to an index and dispatches
 * on it, treating JSON null as absent and logging any other value that nextString rejects. The
 * closing brace is consumed inside the loop once hasNext reports no more keys. A structural error
 * returns null on the readNullable path and the partly filled object otherwise.
 */
package com.garmetro.didi.global.merchant.business.settings.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import app.print.entity.CreateTimeDisplay;

@JsonClass(
   nullable = false,
   nullRule = 0
)
@Keep
public final class TicketCreateTimeEntity_TypeAdapter extends NullableTypeAdapter<CreateTimeDisplay> {
   private static final String TAG = "TicketCreateTimeEntity_TypeAdapterTAG";
   private StringBuilder sb;

   @Override
   public CreateTimeDisplay readNullable(JsonReader reader) throws IOException {
      return this.read(reader, true);
   }

   @Override
   public void write(JsonWriter writer, CreateTimeDisplay value) throws IOException {
      if (value == null) {
         writer.nullValue();
      } else {
         writer.beginObject();
         // createTime is written as a JSON string, not a number, which matches the nextString call
         // that reads it back.
         writer.name("text").value(value.text);
         writer.name("createTime").value(value.createTime);
         writer.endObject();
      }
   }

   @Override
   public CreateTimeDisplay read(JsonReader reader, boolean skipObject) throws IOException {
      CreateTimeDisplay jsonBean = new CreateTimeDisplay();
      jsonBean.text = "";
      jsonBean.createTime = "";
      if (reader != null) {
         try {
            reader.beginObject();

            int fieldIndex;
            while(true) {
               // endObject runs inside the loop just before leaving it; reaching it means every
               // key of this object has been consumed.
               if (!reader.hasNext()) {
                  reader.endObject();
                  break;
               }

               switch(reader.nextName()) {
               case "createTime":
                  fieldIndex = 1;
                  break;
               case "text":
                  fieldIndex = 0;
                  break;
               default:
                  fieldIndex = -1;
               }

               switch(fieldIndex) {
               case 0:
                  try {
                     if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        break;
                     }

                     jsonBean.text = reader.nextString();
                  } catch (Exception e) {
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketCreateTimeEntity.text\n" + e.getMessage());
                     reader.skipValue();
                  }
                  break;
               case 1:
                  try {
                     // Same handling as text, written with else in place of break: a null is
                     // consumed and createTime stays "".
                     if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                     } else {
                        jsonBean.createTime = reader.nextString();
                     }
                  } catch (Exception e) {
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketCreateTimeEntity.createTime\n" + e.getMessage());
                     reader.skipValue();
                  }
                  break;
               default:
                  // Unknown keys have their whole value skipped, so extra keys do not stop
                  // parsing.
                  reader.skipValue();
               }
            }
         } catch (Exception e) {
            // If the value is a bare string such as "x", beginObject throws and skipValue consumes
            // it; readNullable then returns null, while read(reader) returns both fields as empty
            // strings.
            if (skipObject) {
               reader.skipValue();
               return null;
            }

            reader.skipValue();
         }
      }

      return jsonBean;
   }

   @Override
   public CreateTimeDisplay read(JsonReader reader) throws IOException {
      return this.read(reader, false);
   }
}
