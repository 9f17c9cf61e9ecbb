/*
 * Converts a PriceGroup to and from a JSON object with the keys displayText and priceList, and
 * hands each list element to the adapter that JsonParser2 returns for PriceItem. Reading starts
 * from defaults (empty text, empty list) and fills only the fields that parse. A bad field is
 * logged and skipped, so it does not abort the whole object. The two read entry points differ only
 * when the object as a whole fails: readNullable yields null, and read yields the partly filled
 * defaults.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import java.io.IOException;
import java.util.ArrayList;

@JsonClass(
   nullable = false,
   nullRule = 0
)
@Keep
public final class OrderTipInfoEntity_TypeAdapter extends NullableTypeAdapter<PriceGroup> {
   private static final String TAG = "OrderTipInfoEntity_TypeAdapterTAG";
   private StringBuilder builder;

   @Override
   public PriceGroup readNullable(JsonReader jsonReader) throws IOException {
      // Passing true means a failure of the whole object returns null instead of the default
      // instance.
      return this.read(jsonReader, true);
   }

   @Override
   public void write(JsonWriter jsonWriter, PriceGroup priceGroup) throws IOException {
      // A null group becomes JSON null. Reading that back through read() gives the default
      // instance, because beginObject fails and the catch returns rtnVal.
      if (priceGroup == null) {
         jsonWriter.nullValue();
      } else {
         jsonWriter.beginObject();
         jsonWriter.name("displayText").value(priceGroup.displayText);
         // A null list omits the key entirely, and reading such output back yields an empty list
         // rather than null.
         if (priceGroup.priceList != null) {
            jsonWriter.name("priceList").beginArray();
            // The element adapter is looked up once per write, not once per element.
            TypeAdapter adapter = JsonParser2.getAdapter(PriceItem.class);
            for (PriceItem priceItem : priceGroup.priceList) {
               adapter.write(jsonWriter, priceItem);
            }

            jsonWriter.endArray();
         }

         jsonWriter.endObject();
      }
   }

   @Override
   public PriceGroup read(JsonReader jsonReader, boolean isNullable) throws IOException {
      // Defaults are set before any input is read, so missing keys, JSON nulls and failed fields
      // leave an empty string and an empty list instead of null.
      PriceGroup rtnVal = new PriceGroup();
      rtnVal.displayText = "";
      rtnVal.priceList = new ArrayList();
      TypeAdapter adapter = JsonParser2.getAdapter(PriceItem.class);
      // A null reader returns the defaults whatever isNullable says.
      if (jsonReader == null) {
         return rtnVal;
      } else {
         try {
            jsonReader.beginObject();

            while (jsonReader.hasNext()) {
               String jsonField = jsonReader.nextName();
               byte fieldIndex = -1;
               // The switch on hashCode narrows the candidates and equals confirms the exact name.
               // Any other name keeps fieldIndex at -1 and is skipped by the default branch.
               switch (jsonField.hashCode()) {
                  case -2125985401:
                     if (jsonField.equals("priceList")) {
                        fieldIndex = 1;
                     }
                     break;
                  case 1714331919:
                     if (jsonField.equals("displayText")) {
                        fieldIndex = 0;
                     }
               }

               switch (fieldIndex) {
                  case 0:
                     try {
                        if (jsonReader.peek() == JsonToken.NULL) {
                           // An explicit JSON null keeps the default empty string.
                           jsonReader.nextNull();
                        } else {
                           rtnVal.displayText = jsonReader.nextString();
                        }
                     } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderTipInfoEntity.displayText\n" + e.getMessage());
                        // skipValue consumes the offending value so the loop can go on to the next
                        // name.
                        jsonReader.skipValue();
                     }
                     break;
                  case 1:
                     // errors inside the list are logged and the rest of the value is skipped
                     try {
                        JsonToken jsonToken = jsonReader.peek();
                        // The break leaves only the switch, so the object loop continues and
                        // priceList stays the empty default list.
                        if (jsonToken == JsonToken.NULL) {
                           JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderTipInfoEntity.priceList\nExpected JSONArray but was JsonToken.NULL");
                           jsonReader.nextNull();
                           break;
                        }

                        // For example, "priceList": {} is logged and skipped here, and the list
                        // stays empty.
                        if (jsonToken != JsonToken.BEGIN_ARRAY) {
                           JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderTipInfoEntity.priceList\nExpected JSONArray but was " + jsonToken);
                           jsonReader.skipValue();
                           break;
                        }

                        jsonReader.beginArray();

                        while (jsonReader.hasNext()) {
                           try {
                              // A failing element is logged and skipped on its own. An array of
                              // good, bad, good yields a list of two items.
                              rtnVal.priceList.add((PriceItem) adapter.read(jsonReader));
                           } catch (Exception e) {
                              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderTipInfoEntity.priceList\n" + e.getMessage());
                              jsonReader.skipValue();
                           }
                        }

                        jsonReader.endArray();
                     } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderTipInfoEntity.priceList\n" + e.getMessage());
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
   public PriceGroup read(JsonReader jsonReader) throws IOException {
      // Non-nullable mode: a failed object comes back as the default instance, never null.
      return this.read(jsonReader, false);
   }
}
