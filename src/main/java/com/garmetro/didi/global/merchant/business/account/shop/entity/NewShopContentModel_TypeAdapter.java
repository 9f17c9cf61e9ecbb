/*
 * Serializes NewShopContentModel to JSON and parses it back with Gson's streaming API. The nested
 * offset, content, advice and checklist objects are handed to the adapters JsonParser2 returns for
 * their types. Writing always emits flag, both timestamps and redirect, but nested objects only
 * when they are non-null. Reading seeds every field with a default and then overwrites fields from
 * the input one key at a time. A bad value is logged through JsonErrorLogger and skipped, so the
 * remaining keys still load. read and readNullable share one routine and differ only when the
 * enclosing object itself cannot be read.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import androidx.annotation.Keep;

import com.didi.global.merchant.foundation.model.TimeOffsetInfoEntity;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

@JsonClass(
   nullRule = 0,
   nullable = false
)
@Keep
public final class NewShopContentModel_TypeAdapter extends NullableTypeAdapter<NewShopContentModel> {
   private StringBuilder stringBuilder;
   private static final String TAG = "NewShopContentModel_TypeAdapterTAG";

   public NewShopContentModel_TypeAdapter() {
   }

   @Override
   public void write(JsonWriter writer, NewShopContentModel model) throws IOException {
      if (model == null) {
         writer.nullValue();
      } else {
         writer.beginObject();
         writer.name("flag").value(model.flag);
         writer.name("startTs").value(model.startTs);
         if (model.startTsOffsetInfo != null) {
            writer.name("startTsOffsetInfo");
            JsonParser2.getAdapter(TimeOffsetInfoEntity.class).write(writer, model.startTsOffsetInfo);
         }

         writer.name("endTs").value(model.endTs);
         if (model.endTsOffsetInfo != null) {
            writer.name("endTsOffsetInfo");
            JsonParser2.getAdapter(TimeOffsetInfoEntity.class).write(writer, model.endTsOffsetInfo);
         }

         if (model.content != null) {
            writer.name("content");
            JsonParser2.getAdapter(NewStoreSubContentModel.class).write(writer, model.content);
         }

         if (model.advice != null) {
            writer.name("advice");
            JsonParser2.getAdapter(NewStoreSubContentModel.class).write(writer, model.advice);
         }

         writer.name("redirect").value(model.redirect);
         if (model.newShopCheckList != null) {
            writer.name("newShopCheckList");
            JsonParser2.getAdapter(NewShopCheckListEntity.class).write(writer, model.newShopCheckList);
         }

         writer.endObject();
      }
   }

   @Override
   public NewShopContentModel read(JsonReader reader) throws IOException {
      return this.read(reader, false);
   }

   @Override
   public NewShopContentModel readNullable(JsonReader reader) throws IOException {
      return this.read(reader, true);
   }

   @Override
   public NewShopContentModel read(JsonReader reader, boolean nullOnError) throws IOException {
      NewShopContentModel model = new NewShopContentModel();
      // Defaults for fields missing from the input
      model.flag = -1;
      // -1 marks a timestamp that was missing or could not be parsed, because both paths leave
      // this value in place.
      model.startTs = -1L;
      // The same TimeOffsetInfoEntity adapter is looked up separately for the start and end
      // fields, and each lookup is reused in its own branch of the loop.
      TypeAdapter startTsOffsetAdapter = JsonParser2.getAdapter(TimeOffsetInfoEntity.class);
      model.startTsOffsetInfo = (TimeOffsetInfoEntity)startTsOffsetAdapter.read(null);
      model.endTs = -1L;
      TypeAdapter endTsOffsetAdapter = JsonParser2.getAdapter(TimeOffsetInfoEntity.class);
      model.endTsOffsetInfo = (TimeOffsetInfoEntity)endTsOffsetAdapter.read(null);
      TypeAdapter contentAdapter = JsonParser2.getAdapter(NewStoreSubContentModel.class);
      model.content = (NewStoreSubContentModel)contentAdapter.read(null);
      TypeAdapter adviceAdapter = JsonParser2.getAdapter(NewStoreSubContentModel.class);
      model.advice = (NewStoreSubContentModel)adviceAdapter.read(null);
      // redirect starts as the empty string, and a JSON null for it later leaves that default in
      // place.
      model.redirect = "";
      TypeAdapter checkListAdapter = JsonParser2.getAdapter(NewShopCheckListEntity.class);
      model.newShopCheckList = (NewShopCheckListEntity)checkListAdapter.read(null);
      if (reader != null) {
         try {
            reader.beginObject();

            while(reader.hasNext()) {
               // Maps each key to an index, and unlisted keys keep -1. For example,
               // {"flag":1,"extra":5} sets index 0 for flag, while extra takes the default branch
               // and is skipped. For a repeated key each occurrence is processed in turn, so a
               // later valid value overwrites an earlier one.
               byte fieldIndex = -1;
               switch(reader.nextName()) {
               case "endTs":
                  fieldIndex = 3;
                  break;
               case "flag":
                  fieldIndex = 0;
                  break;
               case "startTs":
                  fieldIndex = 1;
                  break;
               case "redirect":
                  fieldIndex = 7;
                  break;
               case "startTsOffsetInfo":
                  fieldIndex = 2;
                  break;
               case "endTsOffsetInfo":
                  fieldIndex = 4;
                  break;
               case "content":
                  fieldIndex = 5;
                  break;
               case "advice":
                  fieldIndex = 6;
                  break;
               case "newShopCheckList":
                  fieldIndex = 8;
               }

               JsonToken token;
               switch(fieldIndex) {
               case 0:
                  try {
                     // Gson's nextInt also accepts a quoted number such as "3". A fraction like
                     // 1.5 or a JSON null throws, and the catch logs it and skips the value, so
                     // flag keeps its previous value (-1 if none).
                     model.flag = reader.nextInt();
                  } catch (Exception e) {
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopContentModel.flag\n" + e.getMessage());
                     reader.skipValue();
                  }
                  break;
               case 1:
                  try {
                     // nextLong accepts quoted numbers the same way. A value outside long range, a
                     // fraction or a null throws, is logged and skipped, leaving startTs
                     // unchanged.
                     model.startTs = reader.nextLong();
                  } catch (Exception e) {
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopContentModel.startTs\n" + e.getMessage());
                     reader.skipValue();
                  }
                  break;
               case 2:
                  try {
                     token = reader.peek();
                     // A JSON null is logged and consumed, but the field keeps its seeded default
                     // rather than becoming null.
                     if (token == JsonToken.NULL) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopContentModel.startTsOffsetInfo\nExpected JSONObject but was JsonToken.NULL");
                        reader.nextNull();
                     } else if (token == JsonToken.BEGIN_OBJECT) {
                        // Only a BEGIN_OBJECT token reaches the nested adapter. Any other token is
                        // logged with its type and skipped whole.
                        model.startTsOffsetInfo = (TimeOffsetInfoEntity)startTsOffsetAdapter.read(reader);
                     } else {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopContentModel.startTsOffsetInfo\nExpected JSONObject but was " + token);
                        reader.skipValue();
                     }
                  } catch (Exception e) {
                     // An exception from peeking or from the nested read is logged with its
                     // message, and skipValue lets the loop carry on with the next key.
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopContentModel.startTsOffsetInfo\n" + e.getMessage());
                     reader.skipValue();
                  }
                  break;
               case 3:
                  try {
                     // Parsed like startTs, so a failed value leaves endTs at its earlier value.
                     model.endTs = reader.nextLong();
                  } catch (Exception e) {
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopContentModel.endTs\n" + e.getMessage());
                     reader.skipValue();
                  }
                  break;
               // endTsOffsetInfo, content, advice and newShopCheckList all follow the
               // startTsOffsetInfo pattern, each with its own adapter, field and logged path.
               case 4:
                  try {
                     token = reader.peek();
                     if (token == JsonToken.NULL) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopContentModel.endTsOffsetInfo\nExpected JSONObject but was JsonToken.NULL");
                        reader.nextNull();
                     } else if (token == JsonToken.BEGIN_OBJECT) {
                        model.endTsOffsetInfo = (TimeOffsetInfoEntity)endTsOffsetAdapter.read(reader);
                     } else {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopContentModel.endTsOffsetInfo\nExpected JSONObject but was " + token);
                        reader.skipValue();
                     }
                  } catch (Exception e) {
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopContentModel.endTsOffsetInfo\n" + e.getMessage());
                     reader.skipValue();
                  }
                  break;
               case 5:
                  try {
                     token = reader.peek();
                     if (token == JsonToken.NULL) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopContentModel.content\nExpected JSONObject but was JsonToken.NULL");
                        reader.nextNull();
                     } else if (token == JsonToken.BEGIN_OBJECT) {
                        model.content = (NewStoreSubContentModel)contentAdapter.read(reader);
                     } else {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopContentModel.content\nExpected JSONObject but was " + token);
                        reader.skipValue();
                     }
                  } catch (Exception e) {
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopContentModel.content\n" + e.getMessage());
                     reader.skipValue();
                  }
                  break;
               case 6:
                  try {
                     token = reader.peek();
                     if (token == JsonToken.NULL) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopContentModel.advice\nExpected JSONObject but was JsonToken.NULL");
                        reader.nextNull();
                     } else if (token == JsonToken.BEGIN_OBJECT) {
                        model.advice = (NewStoreSubContentModel)adviceAdapter.read(reader);
                     } else {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopContentModel.advice\nExpected JSONObject but was " + token);
                        reader.skipValue();
                     }
                  } catch (Exception e) {
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopContentModel.advice\n" + e.getMessage());
                     reader.skipValue();
                  }
                  break;
               case 7:
                  try {
                     // Unlike the object fields, a null redirect is consumed without logging and
                     // keeps the empty default.
                     if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                     } else {
                        // Gson's nextString also returns a number as its text, so 42 becomes "42".
                        // A boolean, object or array throws, is logged and is skipped.
                        model.redirect = reader.nextString();
                     }
                  } catch (Exception e) {
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopContentModel.redirect\n" + e.getMessage());
                     reader.skipValue();
                  }
                  break;
               case 8:
                  try {
                     token = reader.peek();
                     if (token == JsonToken.NULL) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopContentModel.newShopCheckList\nExpected JSONObject but was JsonToken.NULL");
                        reader.nextNull();
                     } else if (token == JsonToken.BEGIN_OBJECT) {
                        model.newShopCheckList = (NewShopCheckListEntity)checkListAdapter.read(reader);
                     } else {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopContentModel.newShopCheckList\nExpected JSONObject but was " + token);
                        reader.skipValue();
                     }
                  } catch (Exception e) {
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopContentModel.newShopCheckList\n" + e.getMessage());
                     reader.skipValue();
                  }
                  break;
               default:
                  // Skipping an unknown key's value keeps the reader positioned at the next name.
                  reader.skipValue();
               }
            }

            reader.endObject();
         } catch (Exception e) {
            // Reached when the enclosing structure fails, for example when the value is a string
            // so beginObject throws. skipValue moves past it; with nullOnError the caller gets
            // null, otherwise the model read so far.
            if (nullOnError) {
               reader.skipValue();
               return null;
            }

            reader.skipValue();
         }
      }

      // Either the seeded defaults or the fields read before any outer failure; with nullOnError
      // false this is never null.
      return model;
   }
}
