/*
 * Converts the new-shop checklist entity to and from JSON using Gson's streaming reader and
 * writer. Each of its four nested objects is handed to the adapter JsonParser2 returns for that
 * type. Writing emits only the nested objects that are non-null, under the keys content,
 * requiredTask, optionalTasks and button. Reading first fills every field with its adapter's
 * result for a null reader, then overwrites a field only when the input holds an object for it.
 * Anything else is logged through JsonErrorLogger and skipped, so one malformed field does not
 * stop the remaining keys from loading.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import androidx.annotation.Keep;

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
public final class NewShopCheckListEntity_TypeAdapter extends NullableTypeAdapter<NewShopCheckListEntity> {
   private StringBuilder stringBuilder;
   private static final String TAG = "NewShopCheckListEntity_TypeAdapterTAG";

   public NewShopCheckListEntity_TypeAdapter() {
   }

   @Override
   public void write(JsonWriter writer, NewShopCheckListEntity entity) throws IOException {
      if (entity == null) {
         writer.nullValue();
      } else {
         writer.beginObject();
         if (entity.content != null) {
            writer.name("content");
            JsonParser2.getAdapter(NewStoreSubContentModel.class).write(writer, entity.content);
         }

         if (entity.requiredTask != null) {
            writer.name("requiredTask");
            JsonParser2.getAdapter(NewShopCheckListEntity.NewShopRequiredList.class).write(writer, entity.requiredTask);
         }

         if (entity.optionalTasks != null) {
            writer.name("optionalTasks");
            JsonParser2.getAdapter(NewShopCheckListEntity.NewShopOptionalList.class).write(writer, entity.optionalTasks);
         }

         if (entity.buttonInfo != null) {
            // The Java field is buttonInfo but the JSON key is button, and read matches the same
            // key, so both sides must change together.
            writer.name("button");
            JsonParser2.getAdapter(NewShopCheckListEntity.NewShopButtonInfo.class).write(writer, entity.buttonInfo);
         }

         writer.endObject();
      }
   }

   @Override
   public NewShopCheckListEntity read(JsonReader reader) throws IOException {
      return this.read(reader, false);
   }

   @Override
   public NewShopCheckListEntity readNullable(JsonReader reader) throws IOException {
      return this.read(reader, true);
   }

   @Override
   public NewShopCheckListEntity read(JsonReader reader, boolean nullOnError) throws IOException {
      NewShopCheckListEntity entity = new NewShopCheckListEntity();
      // Each field starts with the value its adapter gives for a missing input
      TypeAdapter contentAdapter = JsonParser2.getAdapter(NewStoreSubContentModel.class);
      entity.content = (NewStoreSubContentModel)contentAdapter.read(null);
      TypeAdapter requiredTaskAdapter = JsonParser2.getAdapter(NewShopCheckListEntity.NewShopRequiredList.class);
      entity.requiredTask = (NewShopCheckListEntity.NewShopRequiredList)requiredTaskAdapter.read(null);
      TypeAdapter optionalTasksAdapter = JsonParser2.getAdapter(NewShopCheckListEntity.NewShopOptionalList.class);
      entity.optionalTasks = (NewShopCheckListEntity.NewShopOptionalList)optionalTasksAdapter.read(null);
      TypeAdapter buttonAdapter = JsonParser2.getAdapter(NewShopCheckListEntity.NewShopButtonInfo.class);
      entity.buttonInfo = (NewShopCheckListEntity.NewShopButtonInfo)buttonAdapter.read(null);
      if (reader != null) {
         try {
            reader.beginObject();

            while(reader.hasNext()) {
               String name = reader.nextName();
               // Names are first mapped to a small index. Any name not listed keeps -1 and falls
               // to the default branch. For a repeated key each occurrence is read in turn, so the
               // last object-valued one wins.
               byte fieldIndex = -1;
               switch(name) {
               case "requiredTask":
                  fieldIndex = 1;
                  break;
               case "button":
                  fieldIndex = 3;
                  break;
               case "optionalTasks":
                  fieldIndex = 2;
                  break;
               case "content":
                  fieldIndex = 0;
                  break;
               }

               JsonToken token;
               switch(fieldIndex) {
               case 0:
                  try {
                     token = reader.peek();
                     // A JSON null is logged and consumed, but the field keeps its seeded default
                     // rather than becoming null.
                     if (token == JsonToken.NULL) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.content\nExpected JSONObject but was JsonToken.NULL");
                        reader.nextNull();
                     } else if (token == JsonToken.BEGIN_OBJECT) {
                        // Only a BEGIN_OBJECT token reaches the nested adapter. A string, number
                        // or array is logged with its token type and skipped whole.
                        entity.content = (NewStoreSubContentModel)contentAdapter.read(reader);
                     } else {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.content\nExpected JSONObject but was " + token);
                        reader.skipValue();
                     }
                     break;
                  } catch (Exception e) {
                     // An exception from peeking or from the nested read is logged with its
                     // message, and skipValue lets the loop continue with the next name.
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.content\n" + e.getMessage());
                     reader.skipValue();
                     break;
                  }
               // requiredTask, optionalTasks and button repeat the content branch, each with its
               // own adapter, target field and logged path.
               case 1:
                  try {
                     token = reader.peek();
                     if (token == JsonToken.NULL) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.requiredTask\nExpected JSONObject but was JsonToken.NULL");
                        reader.nextNull();
                     } else if (token == JsonToken.BEGIN_OBJECT) {
                        entity.requiredTask = (NewShopCheckListEntity.NewShopRequiredList)requiredTaskAdapter.read(reader);
                     } else {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.requiredTask\nExpected JSONObject but was " + token);
                        reader.skipValue();
                     }
                     break;
                  } catch (Exception e) {
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.requiredTask\n" + e.getMessage());
                     reader.skipValue();
                     break;
                  }
               case 2:
                  try {
                     token = reader.peek();
                     if (token == JsonToken.NULL) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.optionalTasks\nExpected JSONObject but was JsonToken.NULL");
                        reader.nextNull();
                     } else if (token == JsonToken.BEGIN_OBJECT) {
                        entity.optionalTasks = (NewShopCheckListEntity.NewShopOptionalList)optionalTasksAdapter.read(reader);
                     } else {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.optionalTasks\nExpected JSONObject but was " + token);
                        reader.skipValue();
                     }
                     break;
                  } catch (Exception e) {
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.optionalTasks\n" + e.getMessage());
                     reader.skipValue();
                     break;
                  }
               case 3:
                  try {
                     token = reader.peek();
                     if (token == JsonToken.NULL) {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.button\nExpected JSONObject but was JsonToken.NULL");
                        reader.nextNull();
                     } else if (token == JsonToken.BEGIN_OBJECT) {
                        entity.buttonInfo = (NewShopCheckListEntity.NewShopButtonInfo)buttonAdapter.read(reader);
                     } else {
                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.button\nExpected JSONObject but was " + token);
                        reader.skipValue();
                     }
                     break;
                  } catch (Exception e) {
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity.button\n" + e.getMessage());
                     reader.skipValue();
                     break;
                  }
               default:
                  // Skipping an unknown key's value keeps the reader positioned at the next name,
                  // so extra server fields are harmless.
                  reader.skipValue();
               }
            }

            reader.endObject();
         } catch (Exception e) {
            // Reached when the enclosing structure itself fails, for example when the value is an
            // array so beginObject throws. skipValue moves past the offending value before the
            // method either returns null or falls through.
            if (nullOnError) {
               reader.skipValue();
               return null;
            }

            reader.skipValue();
         }
      }

      // Either the seeded defaults or the fields read so far; with nullOnError false this is never
      // null.
      return entity;
   }
}
