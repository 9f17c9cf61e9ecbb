/*
 * Converts a settings entity of thirteen integer fields to and from JSON with Gson's streaming
 * reader and writer. write emits every field as a number under a fixed key, in a fixed order, and
 * read accepts those same keys in any order. read starts from a bean whose fields are all -1 and
 * overwrites only the keys it finds and can parse as ints. Both public read entry points delegate
 * to read(reader, skipObject); they differ only in whether a structural failure yields null
 * (readNullable) or the partly filled bean (read(reader)). Field-level parse errors are logged and
 * skipped so the rest of the object still loads.
 */
package com.garmetro.didi.global.merchant.business.settings.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import app.print.entity.SystemSettingEntity;

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this class.
 */
@JsonClass(
   nullable = false,
   nullRule = 0
)
@Keep
public final class SystemSettingEntity_TypeAdapter extends NullableTypeAdapter<SystemSettingEntity> {
   private static final String TAG = "SystemSettingEntity_TypeAdapterTAG";
   private StringBuilder sb;

   /**
    * Entry point for callers that accept null: a value that is not an object, such as JSON null or
    * an array, yields null here instead of a default bean.
    */
   @Override
   public SystemSettingEntity readNullable(JsonReader reader) throws IOException {
      return this.read(reader, true);
   }

   @Override
   public void write(JsonWriter writer, SystemSettingEntity value) throws IOException {
      // A null entity is written as JSON null, not as an empty object, so reading that output back
      // follows the outer catch path in read.
      if (value == null) {
         writer.nullValue();
      } else {
         // Keys match the names read looks for, so write output parses back to the same values; a
         // field still at -1 is written as -1 and reads back as -1.
         writer.beginObject();
         writer.name("isOpenIm").value(value.isOpenIm);
         writer.name("orderConfirmMethod").value(value.orderConfirmMethod);
         writer.name("isReceiveSMS").value(value.isReceiveSMS);
         writer.name("multiShopOperationAvailable").value(value.multiShopOperationAvailable);
         writer.name("isSubscribedEmail").value(value.isSubscribedEmail);
         writer.name("isShowEmailButton").value(value.isShowEmailButton);
         writer.name("isSubscribedPush").value(value.isSubscribedPush);
         writer.name("isShowSubscribeButton").value(value.isShowSubscribeButton);
         writer.name("autoConfirmMode").value(value.autoConfirmMode);
         writer.name("bAppBackup").value(value.bAppBackup);
         writer.name("multiOperationSwitch").value(value.multiOperationSwitch);
         writer.name("isShowCustomerIMReminder").value(value.isShowCustomerIMReminder);
         writer.name("isShowOrderManagerGuide").value(value.isShowOrderManagerGuide);
         writer.endObject();
      }
   }

   @Override
   public SystemSettingEntity read(JsonReader reader, boolean skipObject) throws IOException {
      SystemSettingEntity jsonBean = new SystemSettingEntity();
      // Every field starts at -1, and that value remains when the key is missing, when its value
      // cannot be read as an int, or when reader is null.
      jsonBean.isOpenIm = -1;
      jsonBean.orderConfirmMethod = -1;
      jsonBean.isReceiveSMS = -1;
      jsonBean.multiShopOperationAvailable = -1;
      jsonBean.isSubscribedEmail = -1;
      jsonBean.isShowEmailButton = -1;
      jsonBean.isSubscribedPush = -1;
      jsonBean.isShowSubscribeButton = -1;
      jsonBean.autoConfirmMode = -1;
      jsonBean.bAppBackup = -1;
      jsonBean.multiOperationSwitch = -1;
      jsonBean.isShowCustomerIMReminder = -1;
      jsonBean.isShowOrderManagerGuide = -1;
      // With a null reader no parsing happens and the all -1 bean is returned, even on the
      // readNullable path.
      if (reader != null) {
         try {
            // Throws if the next token is not an object start, for example an array or JSON null,
            // and control jumps to the outer catch.
            reader.beginObject();

            // Keys may repeat; a later duplicate overwrites the value set by an earlier one.
            while(reader.hasNext()) {
               String name = reader.nextName();
               switch(name) {
               case "isOpenIm":
                  // If nextInt fails, for example on true, a nested object, JSON null or 1.5, the
                  // error is logged with the field's path and the value is skipped so the loop
                  // stays on the next name; the field keeps -1. Example:
                  // {"isOpenIm":1,"orderConfirmMethod":"x"} gives isOpenIm 1, one logged error,
                  // and -1 in the other twelve fields.
                  try {
                     jsonBean.isOpenIm = reader.nextInt();
                  } catch (Exception e) {
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.SystemSettingEntity.isOpenIm\n" + e.getMessage());
                     reader.skipValue();
                  }
                  break;
               // This and the remaining cases repeat the isOpenIm pattern, changing only the
               // target field and the path in the log text, so a new field needs a case here, a -1
               // default above and a line in write.
               case "orderConfirmMethod":
                  try {
                     jsonBean.orderConfirmMethod = reader.nextInt();
                  } catch (Exception e) {
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.SystemSettingEntity.orderConfirmMethod\n" + e.getMessage());
                     reader.skipValue();
                  }
                  break;
               case "isReceiveSMS":
                  try {
                     jsonBean.isReceiveSMS = reader.nextInt();
                  } catch (Exception e) {
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.SystemSettingEntity.isReceiveSMS\n" + e.getMessage());
                     reader.skipValue();
                  }
                  break;
               case "multiShopOperationAvailable":
                  try {
                     jsonBean.multiShopOperationAvailable = reader.nextInt();
                  } catch (Exception e) {
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.SystemSettingEntity.multiShopOperationAvailable\n" + e.getMessage());
                     reader.skipValue();
                  }
                  break;
               case "isSubscribedEmail":
                  try {
                     jsonBean.isSubscribedEmail = reader.nextInt();
                  } catch (Exception e) {
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.SystemSettingEntity.isSubscribedEmail\n" + e.getMessage());
                     reader.skipValue();
                  }
                  break;
               case "isShowEmailButton":
                  try {
                     jsonBean.isShowEmailButton = reader.nextInt();
                  } catch (Exception e) {
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.SystemSettingEntity.isShowEmailButton\n" + e.getMessage());
                     reader.skipValue();
                  }
                  break;
               case "isSubscribedPush":
                  try {
                     jsonBean.isSubscribedPush = reader.nextInt();
                  } catch (Exception e) {
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.SystemSettingEntity.isSubscribedPush\n" + e.getMessage());
                     reader.skipValue();
                  }
                  break;
               case "isShowSubscribeButton":
                  try {
                     jsonBean.isShowSubscribeButton = reader.nextInt();
                  } catch (Exception e) {
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.SystemSettingEntity.isShowSubscribeButton\n" + e.getMessage());
                     reader.skipValue();
                  }
                  break;
               case "autoConfirmMode":
                  try {
                     jsonBean.autoConfirmMode = reader.nextInt();
                  } catch (Exception e) {
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.SystemSettingEntity.autoConfirmMode\n" + e.getMessage());
                     reader.skipValue();
                  }
                  break;
               case "bAppBackup":
                  try {
                     jsonBean.bAppBackup = reader.nextInt();
                  } catch (Exception e) {
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.SystemSettingEntity.bAppBackup\n" + e.getMessage());
                     reader.skipValue();
                  }
                  break;
               case "multiOperationSwitch":
                  try {
                     jsonBean.multiOperationSwitch = reader.nextInt();
                  } catch (Exception e) {
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.SystemSettingEntity.multiOperationSwitch\n" + e.getMessage());
                     reader.skipValue();
                  }
                  break;
               case "isShowCustomerIMReminder":
                  try {
                     jsonBean.isShowCustomerIMReminder = reader.nextInt();
                  } catch (Exception e) {
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.SystemSettingEntity.isShowCustomerIMReminder\n" + e.getMessage());
                     reader.skipValue();
                  }
                  break;
               case "isShowOrderManagerGuide":
                  try {
                     jsonBean.isShowOrderManagerGuide = reader.nextInt();
                  } catch (Exception e) {
                     JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.settings.entity.SystemSettingEntity.isShowOrderManagerGuide\n" + e.getMessage());
                     reader.skipValue();
                  }
                  break;
               // An unknown key has its whole value skipped, including nested objects or arrays,
               // so extra keys do not stop parsing.
               default:
                  reader.skipValue();
               }
            }

            // Consumes the closing brace so the reader is left just after this object for any
            // enclosing parser.
            reader.endObject();
         } catch (Exception e) {
            // Reached when the structure fails rather than a single field. Example: for input
            // null, beginObject throws, skipValue consumes the null, and this branch returns null
            // for readNullable.
            if (skipObject) {
               reader.skipValue();
               return null;
            }

            // On the non-nullable path the value is skipped but the bean is still returned,
            // holding defaults plus any fields read before the failure.
            reader.skipValue();
         }
      }

      return jsonBean;
   }

   /**
    * Default entry point: a broken value still produces a bean instead of null.
    */
   @Override
   public SystemSettingEntity read(JsonReader reader) throws IOException {
      return this.read(reader, false);
   }
}
