/*
 * Converts ContractorList to and from JSON with Gson streaming. The only field handled is a
 * "contractors" array whose items are passed to the adapter that JsonParser2 returns for
 * Contractor. readNullable and read(reader) both call read(reader, isNull) and differ only in the
 * flag, which decides whether an unreadable object yields null or a default ContractorList.
 * Reading is lenient: a bad field or item is logged through JsonErrorLogger and skipped, so the
 * rest of the input is still read.
 */
package com.garmetro.didi.global.merchant.business.account.shopselection.common.model;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.garmetro.didi.global.merchant.business.account.common.model.Contractor;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import contractor.ContractorList;

import java.io.IOException;
import java.util.ArrayList;

@JsonClass(
   nullable = false,
   nullRule = 0
)
@Keep
public final class ShopListEntity_TypeAdapter extends NullableTypeAdapter<ContractorList> {
   private static final String TAG = "ShopListEntity_TypeAdapterTAG";
   private StringBuilder sb;

   @Override
   public ContractorList readNullable(JsonReader reader) throws IOException {
      // Passing true lets malformed input come back as null instead of an empty default object.
      return this.read(reader, true);
   }

   @Override
   public void write(JsonWriter writer, ContractorList value) throws IOException {
      if (value == null) {
         writer.nullValue();
      } else {
         writer.beginObject();
         // A null list writes no "contractors" key at all, while an empty list writes
         // "contractors":[].
         if (value.contractors != null) {
            writer.name("contractors").beginArray();
            TypeAdapter adapter = JsonParser2.getAdapter(Contractor.class);
            for (Contractor contractor : value.contractors) {
               adapter.write(writer, contractor);
            }
            writer.endArray();
         }

         writer.endObject();
      }
   }

   // Broken fields are logged and skipped; a broken object gives null when isNull is set.
   @Override
   public ContractorList read(JsonReader reader, boolean isNull) throws IOException {
      // The list starts empty, so any non-null result has a non-null contractors list, even when
      // the key is absent or null.
      ContractorList target = new ContractorList();
      target.contractors = new ArrayList<>();
      TypeAdapter sub0 = JsonParser2.getAdapter(Contractor.class);
      // A null reader gives the empty default whatever isNull is.
      if (reader == null) {
         return target;
      } else {
         try {
            // Gson's beginObject throws without consuming when the next token is not an object, so
            // the catch skips that value itself and leaves the reader after it; for input [] with
            // isNull false the result is an empty ContractorList.
            reader.beginObject();
         } catch (Exception e) {
            if (isNull) {
               reader.skipValue();
               return null;
            }

            reader.skipValue();
            return target;
         }

         try {
            while (reader.hasNext()) {
               String name = reader.nextName();
               if (name.equals("contractors")) {
                  try {
                     JsonToken token = reader.peek();
                     // A JSON null is logged and consumed, leaving the list empty.
                     if (token == JsonToken.NULL) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shopselection.common.model.ShopListEntity.contractors\nExpected JSONArray but was JsonToken.NULL");
                        reader.nextNull();
                     } else if (token != JsonToken.BEGIN_ARRAY) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shopselection.common.model.ShopListEntity.contractors\nExpected JSONArray but was "
                              + token);
                        reader.skipValue();
                     } else {
                        reader.beginArray();
                        while (reader.hasNext()) {
                           try {
                              // A failing element is logged and skipValue is called, then the loop
                              // goes on to the next element instead of dropping the whole array.
                              target.contractors.add((Contractor) sub0.read(reader));
                           } catch (Exception e) {
                              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shopselection.common.model.ShopListEntity.contractors\n"
                                    + e.getMessage());
                              reader.skipValue();
                           }
                        }
                        reader.endArray();
                     }
                  } catch (Exception e) {
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shopselection.common.model.ShopListEntity.contractors\n"
                           + e.getMessage());
                     reader.skipValue();
                  }
               } else {
                  // Unknown keys are skipped, so extra fields in the input are ignored.
                  reader.skipValue();
               }
            }
            reader.endObject();
            return target;
         } catch (Exception e) {
            if (isNull) {
               reader.skipValue();
               return null;
            }

            reader.skipValue();
            return target;
         }
      }
   }

   @Override
   public ContractorList read(JsonReader reader) throws IOException {
      // Passing false means this overload never returns null; a bad object gives the default or
      // partly filled target.
      return this.read(reader, false);
   }
}
