/*
 * Converts OrderUserModel2 to and from JSON with Gson's streaming API, reading leniently field by
 * field. read(JsonReader, boolean) fills every string with "" and callType with -1, then
 * overwrites each one found in the object. A bad value is logged through JsonErrorLogger and
 * skipped while the loop continues. Only seven fields are handled: tags is neither written nor
 * read, so a "tags" key is skipped and the model's tags is left unset. The other two read methods
 * differ only in whether a malformed object gives null or the partly filled model.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import java.io.IOException;

@JsonClass(
   nullable = false,
   nullRule = 0
)
@Keep
public final class OrderUserModel2_TypeAdapter extends NullableTypeAdapter<OrderUserModel2> {
   private static final String TAG = "OrderUserModel2_TypeAdapterTAG";
   private StringBuilder logBuilder;

   /**
    * Nullable entry point: a malformed object yields null instead of a model.
    */
   @Override
   public OrderUserModel2 readNullable(JsonReader reader) throws IOException {
      return this.read(reader, true);
   }

   @Override
   public void write(JsonWriter writer, OrderUserModel2 value) throws IOException {
      // A null model is written as a JSON null.
      if (value == null) {
         writer.nullValue();
      } else {
         writer.beginObject();
         // Key names equal the field names here, so the reader's switch takes them back unchanged;
         // null strings are handed to value() as is.
         writer.name("name").value(value.name);
         writer.name("phone").value(value.phone);
         writer.name("privacyPhone").value(value.privacyPhone);
         writer.name("privacyPhoneTip").value(value.privacyPhoneTip);
         // callType is written as a number, matching the nextInt that read uses.
         writer.name("callType").value(value.callType);
         writer.name("locator").value(value.locator);
         writer.name("formatPhone").value(value.formatPhone);
         writer.endObject();
      }

   }

   @Override
   public OrderUserModel2 read(JsonReader input, boolean isNullSafe) throws IOException {
      // Defaults come first, so a missing, null or unreadable key leaves "" or -1 rather than null
      // or 0.
      OrderUserModel2 model = new OrderUserModel2();
      model.name = "";
      model.phone = "";
      model.privacyPhone = "";
      model.privacyPhoneTip = "";
      model.callType = -1;
      model.locator = "";
      model.formatPhone = "";
      // A null reader gets the default-filled model back without error.
      if (input != null) {
         try {
            // A non-object value throws here, and the outer catch takes over.
            input.beginObject();
            while (input.hasNext()) {
               switch (input.nextName()) {
                  case "name":
                     try {
                        // A JSON null is consumed so the reader stays on key boundaries, and the
                        // default "" is kept.
                        if (input.peek() == JsonToken.NULL) {
                           input.nextNull();
                           continue;
                        }
                        // nextString accepts numbers as text, e.g. 5 gives "5"; objects, arrays
                        // and booleans throw.
                        model.name = input.nextString();
                        continue;
                     } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderUserModel2.name\n" + e.getMessage());
                        // Skips the value that could not be read, so the next nextName() sees a
                        // key.
                        input.skipValue();
                        continue;
                     }
                  case "phone":
                     try {
                        if (input.peek() == JsonToken.NULL) {
                           input.nextNull();
                           continue;
                        }
                        model.phone = input.nextString();
                        continue;
                     } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderUserModel2.phone\n" + e.getMessage());
                        input.skipValue();
                        continue;
                     }
                  case "privacyPhone":
                     try {
                        if (input.peek() == JsonToken.NULL) {
                           input.nextNull();
                           continue;
                        }
                        model.privacyPhone = input.nextString();
                        continue;
                     } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderUserModel2.privacyPhone\n" + e.getMessage());
                        input.skipValue();
                        continue;
                     }
                  case "privacyPhoneTip":
                     try {
                        if (input.peek() == JsonToken.NULL) {
                           input.nextNull();
                           continue;
                        }
                        model.privacyPhoneTip = input.nextString();
                        continue;
                     } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderUserModel2.privacyPhoneTip\n" + e.getMessage());
                        input.skipValue();
                        continue;
                     }
                  case "callType":
                     try {
                        // There is no null check, so "callType": null throws, is logged and
                        // skipped, and -1 stays; a quoted "3" parses to 3.
                        model.callType = input.nextInt();
                        continue;
                     } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderUserModel2.callType\n" + e.getMessage());
                        input.skipValue();
                        continue;
                     }
                  case "locator":
                     try {
                        if (input.peek() == JsonToken.NULL) {
                           input.nextNull();
                           continue;
                        }
                        model.locator = input.nextString();
                        continue;
                     } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderUserModel2.locator\n" + e.getMessage());
                        input.skipValue();
                        continue;
                     }
                  case "formatPhone":
                     try {
                        if (input.peek() == JsonToken.NULL) {
                           input.nextNull();
                           continue;
                        }
                        model.formatPhone = input.nextString();
                        continue;
                     } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderUserModel2.formatPhone\n" + e.getMessage());
                        input.skipValue();
                        continue;
                     }
                  default:
                     // Unmatched keys, "tags" among them, are dropped without logging.
                     input.skipValue();
                     continue;
               }
            }
            // Leaves the reader just after this object for the caller.
            input.endObject();
         } catch (Exception e) {
            // the object is malformed: skip it, and give null if a nullable read was asked for
            if (isNullSafe) {
               input.skipValue();
               return null;
            }

            // Non-nullable mode keeps the model with the fields read before the failure and
            // defaults for the rest.
            input.skipValue();
         }
      }

      return model;
   }

   /**
    * Plain read with isNullSafe false, so a malformed object still yields a model.
    */
   @Override
   public OrderUserModel2 read(JsonReader reader) throws IOException {
      return this.read(reader, false);
   }
}
