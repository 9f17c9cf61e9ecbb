/*
 * Converts OrderDisplayInfoEntity to and from JSON over Gson's streaming JsonReader and
 * JsonWriter, turning malformed field values into logged errors and defaults. read(reader) and
 * readNullable both call read(reader, nullValue). The two differ only when the object as a whole
 * fails to parse: the nullable path returns null, and the other returns the instance with its
 * defaults and any fields read so far. A bad field value is reported to JsonErrorLogger with the
 * class and field name and then skipped, so later fields still parse.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

@JsonClass(
   nullRule = 0,
   nullable = false
)
@Keep
public final class OrderDisplayInfoEntity_TypeAdapter extends NullableTypeAdapter<OrderDisplayInfoEntity> {
   private static final String TAG = "OrderDisplayInfoEntity_TypeAdapterTAG";
   private StringBuilder sb;

   @Override
   public OrderDisplayInfoEntity readNullable(JsonReader reader) throws IOException {
      // With nullValue true, an object that cannot be parsed yields null rather than a
      // default-filled instance.
      return OrderDisplayInfoEntity_TypeAdapter.this.read(reader, true);
   }

   @Override
   public void write(JsonWriter jsonList, OrderDisplayInfoEntity entity) throws IOException {
      // A null entity is written as JSON null; otherwise every key except tags is always written,
      // and a null tips or statusText goes to JsonWriter as a null value.
      if (entity == null) {
         jsonList.nullValue();
      } else {
         jsonList.beginObject();
         jsonList.name("tips").value(entity.tips);
         jsonList.name("statusText").value(entity.statusText);
         jsonList.name("countDown").value(entity.countDown);
         // tags is omitted when null, and on reading a missing tags leaves an empty list, so a
         // null tags reads back as an empty list.
         if (entity.tags != null) {
            jsonList.name("tags").beginArray();
            for (String element : entity.tags) {
               jsonList.value(element);
            }
            jsonList.endArray();
         }

         jsonList.endObject();
      }
   }

   @Override
   public OrderDisplayInfoEntity read(JsonReader reader, boolean nullValue) throws IOException {
      // Defaults are set before parsing, so a missing key or a JSON null keeps them: {"tips":null}
      // yields tips "", statusText "", countDown false and an empty tags list.
      OrderDisplayInfoEntity realObj = new OrderDisplayInfoEntity();
      realObj.tips = "";
      realObj.statusText = "";
      realObj.countDown = false;
      realObj.tags = new ArrayList();
      // A null reader skips parsing and returns the defaults.
      if (reader != null) {
         try {
            // Throws when the input is not an object, such as an array; the outer catch then skips
            // the value.
            reader.beginObject();

            while (reader.hasNext()) {
               String fieldName = reader.nextName();
               // 单个字段解析失败时记录并跳过该字段；记录或跳过本身失败时放弃整个对象
               switch (fieldName) {
                  case "tips":
                     try {
                        if (reader.peek() == JsonToken.NULL) {
                           reader.nextNull();
                        } else {
                           // nextString also accepts a number and returns its text, so "tips":5
                           // becomes "5".
                           realObj.tips = reader.nextString();
                        }
                     } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDisplayInfoEntity.tips\n" + e.getMessage());
                        reader.skipValue();
                     }
                     break;
                  case "statusText":
                     try {
                        if (reader.peek() == JsonToken.NULL) {
                           reader.nextNull();
                        } else {
                           realObj.statusText = reader.nextString();
                        }
                     } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDisplayInfoEntity.statusText\n" + e.getMessage());
                        reader.skipValue();
                     }
                     break;
                  case "countDown":
                     try {
                        // Accepts three encodings: "true" as a string, 1 as a number, or a JSON
                        // boolean.
                        JsonToken token = reader.peek();
                        if (token == JsonToken.NULL) {
                           reader.nextNull();
                        } else if (token == JsonToken.STRING) {
                           // parseBoolean is true only for "true" in any letter case; "1" or "yes"
                           // give false.
                           realObj.countDown = Boolean.parseBoolean(reader.nextString());
                        } else if (token == JsonToken.NUMBER) {
                           // Any nonzero integer is true, for example 2; a fraction such as 1.5
                           // makes nextInt throw, and the catch logs it before skipping the value.
                           realObj.countDown = reader.nextInt() != 0;
                        } else {
                           // Covers the boolean token; an object or array makes nextBoolean throw
                           // into the catch.
                           realObj.countDown = reader.nextBoolean();
                        }
                     } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDisplayInfoEntity.countDown\n" + e.getMessage());
                        reader.skipValue();
                     }
                     break;
                  case "tags":
                     try {
                        JsonToken token = reader.peek();
                        // Unlike the string fields, a null here is logged as an error, though tags
                        // keeps its empty default.
                        if (token == JsonToken.NULL) {
                           JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDisplayInfoEntity.tags\nExpected JSONArray but was JsonToken.NULL");
                           reader.nextNull();
                        } else if (token != JsonToken.BEGIN_ARRAY) {
                           JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDisplayInfoEntity.tags\nExpected JSONArray but was " + token);
                           reader.skipValue();
                        } else {
                           reader.beginArray();

                           while (reader.hasNext()) {
                              try {
                                 // Elements are appended to the default list, so one bad element
                                 // is dropped and the rest kept: ["a",{},"b"] gives [a, b].
                                 realObj.tags.add(reader.nextString());
                              } catch (Exception e) {
                                 JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDisplayInfoEntity.tags\n" + e.getMessage());
                                 reader.skipValue();
                              }
                           }

                           reader.endArray();
                        }
                     } catch (Exception e) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDisplayInfoEntity.tags\n" + e.getMessage());
                        reader.skipValue();
                     }
                     break;
                  default:
                     // Unknown keys are skipped whole, including nested objects or arrays.
                     reader.skipValue();
                     break;
               }
            }

            reader.endObject();
            return realObj;
         } catch (Exception e) {
            // 整个对象解析失败：跳过剩余内容
            if (nullValue) {
               reader.skipValue();
               return null;
            }

            // On the non-nullable path this falls through after skipping, returning the instance
            // with defaults and any fields already read.
            reader.skipValue();
         }

         return realObj;
      } else {
         return realObj;
      }
   }

   @Override
   public OrderDisplayInfoEntity read(JsonReader reader) throws IOException {
      // With nullValue false, an object that cannot be parsed still yields an instance rather than
      // null.
      return OrderDisplayInfoEntity_TypeAdapter.this.read(reader, false);
   }
}
