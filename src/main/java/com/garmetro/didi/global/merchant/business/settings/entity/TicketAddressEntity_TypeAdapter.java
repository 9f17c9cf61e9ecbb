/*
 * Maps an address display object with five string fields to and from JSON. read first turns each
 * key into a field index (0 to 4, or -1 when unknown) and then dispatches on that index, so
 * matching a name and parsing its value happen in two separate switches. Every field defaults to
 * the empty string, and both a missing key and a JSON null leave that default in place. On a
 * structural failure readNullable returns null, while read(reader) returns the partly filled
 * object.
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

import app.print.entity.AddressDisplay;

@JsonClass(
   nullable = false,
   nullRule = 0
)
@Keep
public final class TicketAddressEntity_TypeAdapter extends NullableTypeAdapter<AddressDisplay> {
   private static final String TAG = "TicketAddressEntity_TypeAdapterTAG";
   private StringBuilder sb;

   @Override
   public AddressDisplay readNullable(JsonReader reader) throws IOException {
      return this.read(reader, true);
   }

   @Override
   public void write(JsonWriter writer, AddressDisplay value) throws IOException {
      if (value == null) {
         writer.nullValue();
      } else {
         writer.beginObject();
         // Each field goes through JsonWriter.value(String), so a null field is written as null or
         // dropped, depending on the writer's serializeNulls setting; either way read turns it
         // back into the empty string.
         writer.name("text").value(value.text);
         writer.name("address").value(value.address);
         writer.name("fullAddress").value(value.fullAddress);
         writer.name("houseNumber").value(value.houseNumber);
         writer.name("display").value(value.display);
         writer.endObject();
      }
   }

   @Override
   public AddressDisplay read(JsonReader reader, boolean skipObject) throws IOException {
      AddressDisplay jsonBean = new AddressDisplay();
      // Empty-string defaults mean read never leaves a field null, even when its key is missing.
      jsonBean.text = "";
      jsonBean.address = "";
      jsonBean.fullAddress = "";
      jsonBean.houseNumber = "";
      jsonBean.display = "";
      if (reader != null) {
         try {
            reader.beginObject();

            while(reader.hasNext()) {
               int fieldIndex;
               // Indices follow write's key order, text 0 through display 4; -1 sends unknown keys
               // to the default branch of the second switch.
               switch(reader.nextName()) {
               case "address":
                  fieldIndex = 1;
                  break;
               case "display":
                  fieldIndex = 4;
                  break;
               case "fullAddress":
                  fieldIndex = 2;
                  break;
               case "houseNumber":
                  fieldIndex = 3;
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
                     // JSON null is consumed without logging, and this break leaves the switch so
                     // the empty default is kept. Example: {"text":null,"address":"A"} gives text
                     // "" and address "A".
                     if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        break;
                     }

                     // nextString also returns a JSON number as its text, so 12 becomes "12"; a
                     // boolean, object or array throws, then is logged and skipped in the catch.
                     jsonBean.text = reader.nextString();
                  } catch (Exception e) {
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketAddressEntity.text\n" + e.getMessage());
                     reader.skipValue();
                  }
                  break;
               // Cases 1 to 4 repeat case 0 for address, fullAddress, houseNumber and display.
               case 1:
                  try {
                     if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        break;
                     }

                     jsonBean.address = reader.nextString();
                  } catch (Exception e) {
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketAddressEntity.address\n" + e.getMessage());
                     reader.skipValue();
                  }
                  break;
               case 2:
                  try {
                     if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        break;
                     }

                     jsonBean.fullAddress = reader.nextString();
                  } catch (Exception e) {
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketAddressEntity.fullAddress\n" + e.getMessage());
                     reader.skipValue();
                  }
                  break;
               case 3:
                  try {
                     if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        break;
                     }

                     jsonBean.houseNumber = reader.nextString();
                  } catch (Exception e) {
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketAddressEntity.houseNumber\n" + e.getMessage());
                     reader.skipValue();
                  }
                  break;
               case 4:
                  try {
                     if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        break;
                     }

                     jsonBean.display = reader.nextString();
                  } catch (Exception e) {
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.TicketAddressEntity.display\n" + e.getMessage());
                     reader.skipValue();
                  }
                  break;
               default:
                  // Index -1 lands here, skipping the unknown key's entire value.
                  reader.skipValue();
               }
            }

            reader.endObject();
         } catch (Exception e) {
            // For example, if the value is an array, beginObject throws; skipValue consumes it,
            // readNullable gets null, and read(reader) gets the object with all five fields empty.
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
   public AddressDisplay read(JsonReader reader) throws IOException {
      return this.read(reader, false);
   }
}
