/*
 * Converts a PriceItem to and from a JSON object whose keys are title, amount and displayText; the
 * displayText key maps to the item's text field. Reading pre-fills empty strings and an amount of
 * -1, then overwrites each field that parses. A field that fails is logged under its own name and
 * skipped. When the object itself fails, readNullable returns null and read returns the defaults.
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
public final class OrderTipItemEntity_TypeAdapter extends NullableTypeAdapter<PriceItem> {
   private static final String TAG = "OrderTipItemEntity_TypeAdapterTAG";
   private StringBuilder builder;

   @Override
   public PriceItem readNullable(JsonReader jsonReader) throws IOException {
      // Passing true turns a failure of the whole object into a null result.
      return this.read(jsonReader, true);
   }

   @Override
   public void write(JsonWriter jsonWriter, PriceItem priceItem) throws IOException {
      // A null item is written as JSON null.
      if (priceItem == null) {
         jsonWriter.nullValue();
      } else {
         jsonWriter.beginObject();
         jsonWriter.name("title").value(priceItem.title);
         jsonWriter.name("amount").value(priceItem.amount);
         // The JSON key here is displayText, but the value comes from the field text. The read
         // side maps it back the same way.
         jsonWriter.name("displayText").value(priceItem.text);
         jsonWriter.endObject();
      }
   }

   @Override
   public PriceItem read(JsonReader jsonReader, boolean isNullable) throws IOException {
      PriceItem rtnVal = new PriceItem();
      rtnVal.title = "";
      // -1 marks an amount that was absent or could not be read as an int.
      rtnVal.amount = -1;
      rtnVal.text = "";
      // A null reader returns the defaults regardless of isNullable.
      if (jsonReader == null) {
         return rtnVal;
      } else {
         try {
            jsonReader.beginObject();

            while(jsonReader.hasNext()) {
               String jsonField = jsonReader.nextName();
               byte fieldIndex = -1;
               // hashCode selects a candidate name and equals confirms it. Unmatched names keep
               // index -1 and are skipped.
               switch (jsonField.hashCode()) {
                  case 110371416:
                     if (jsonField.equals("title")) {
                        fieldIndex = 0;
                     }
                     break;
                  case -1413853096:
                     if (jsonField.equals("amount")) {
                        fieldIndex = 1;
                     }
                     break;
                  case 1714331919:
                     if (jsonField.equals("displayText")) {
                        fieldIndex = 2;
                     }
               }

               switch (fieldIndex) {
                  case 0:
                     try {
                        if (jsonReader.peek() == JsonToken.NULL) {
                           // JSON null leaves title as the empty default.
                           jsonReader.nextNull();
                        } else {
                           rtnVal.title = jsonReader.nextString();
                        }
                     } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderTipItemEntity.title\n" + e.getMessage());
                        jsonReader.skipValue();
                     }
                     break;
                  case 1:
                     try {
                        // Gson's nextInt also accepts a numeric string, so "12" gives 12. JSON
                        // null or 1.5 throws, is logged, and skipValue consumes it, leaving -1.
                        rtnVal.amount = jsonReader.nextInt();
                     } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderTipItemEntity.amount\n" + e.getMessage());
                        jsonReader.skipValue();
                     }
                     break;
                  case 2:
                     try {
                        if (jsonReader.peek() == JsonToken.NULL) {
                           jsonReader.nextNull();
                        } else {
                           // The displayText value is stored into text. A JSON number is returned
                           // as its text by nextString.
                           rtnVal.text = jsonReader.nextString();
                        }
                     } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderTipItemEntity.displayText\n" + e.getMessage());
                        jsonReader.skipValue();
                     }
                     break;
                  default:
                     jsonReader.skipValue();
               }
            }

            jsonReader.endObject();
            return rtnVal;
         } catch (Exception e) {
            if (isNullable) {
               jsonReader.skipValue();
               return null;
            } else {
               jsonReader.skipValue();
               return rtnVal;
            }
         }
      }
   }

   @Override
   public PriceItem read(JsonReader jsonReader) throws IOException {
      // Non-nullable mode: a failed object yields the defaults, not null.
      return this.read(jsonReader, false);
   }
}
