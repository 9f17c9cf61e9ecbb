/*
 * Converts a shop settings entity to and from JSON using Gson's streaming JsonReader and
 * JsonWriter. Each nested object and each list element is handed to the adapter that
 * JsonParser2.getAdapter returns for its type. The write method emits every int, string and
 * boolean field under its JSON key, and omits nested objects and lists that are null. The read
 * path first fills a new entity with defaults: -1 for ints, empty strings, false, empty lists, and
 * whatever each nested adapter returns for a null reader. It then overwrites fields from the keys
 * it finds, logging each bad value through JsonErrorLogger and skipping it so one malformed field
 * does not cost the rest. readNullable and read share one parser and differ only in what they
 * return when the top-level value cannot be read as an object.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.garmetro.didi.global.merchant.business.operation.entity.MultiPeriodsProduceTimeEntity;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Type adapter for {@link ShopSettingInfoEntity}.
 */
@JsonClass(
    nullRule = 0,
    nullable = false
)
@Keep
public final class ShopSettingInfoEntity_TypeAdapter extends NullableTypeAdapter<ShopSettingInfoEntity> {
  private static final String TAG = "ShopSettingInfoEntity_TypeAdapterTAG";

  private StringBuilder sb;

  /**
   * Null-safe entry point. It passes true, so a top-level value that cannot be read as an object
   * gives the caller null rather than an entity of defaults. The choice is made in the outer catch
   * of read(JsonReader, boolean).
   */
  @Override
  public ShopSettingInfoEntity readNullable(JsonReader jsonReader) throws IOException {
    return read(jsonReader, true);
  }

  @Override
  public void write(JsonWriter jsonWriter, ShopSettingInfoEntity obj) throws IOException {
    // A null entity is written as a JSON null token rather than an empty object, so the key that
    // holds it is kept.
    if (obj == null) {
      jsonWriter.nullValue();
      return;
    }
    // Four keys differ from their field names: showBetaButton is written as isShowBETAButton,
    // betaMode as isBETAMode, showMultiPeriodsProduceTime as isShowMultiPeriodsProduceTime, and
    // hitOrderOngoingSplitGray as isHitOrderOngoingSplitGray. Read maps the same four keys back,
    // so renaming a key on only one side breaks the round trip for that field.
    jsonWriter.beginObject();
    // Int fields are written with no condition, so a field still holding the read default of -1
    // goes out as the number -1 rather than being left out.
    jsonWriter.name("autoSwitch");
      jsonWriter.value(obj.autoSwitch);
    // Nested objects are written only when non-null. On read, a missing key falls back to the
    // value the nested adapter returns for a null reader, which is not necessarily null.
    if (obj.bizDayTimeInfo != null) {
      jsonWriter.name("bizDayTimeInfo");
      // The nested adapter is looked up through JsonParser2 on every write call instead of being
      // held in a field of this class.
      JsonParser2.getAdapter(com.garmetro.didi.global.merchant.business.operation.entity.OperationTimeEntity.class).write(jsonWriter, obj.bizDayTimeInfo);
    }
    // deliverType, orderRemarkSwitch and avgProduceTime are plain ints written unconditionally,
    // the same way as autoSwitch.
    jsonWriter.name("deliverType");
      jsonWriter.value(obj.deliverType);
    jsonWriter.name("orderRemarkSwitch");
      jsonWriter.value(obj.orderRemarkSwitch);
    jsonWriter.name("avgProduceTime");
      jsonWriter.value(obj.avgProduceTime);
    // shopInfo and taxPayerInfo follow the same rule: written only when non-null, each through the
    // adapter registered for its own type.
    if (obj.shopInfo != null) {
      jsonWriter.name("shopInfo");
      JsonParser2.getAdapter(com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.class).write(jsonWriter, obj.shopInfo);
    }
    if (obj.taxPayerInfo != null) {
      jsonWriter.name("taxPayerInfo");
      JsonParser2.getAdapter(com.garmetro.didi.global.merchant.business.account.shop.common.model.TaxInfoEntity.class).write(jsonWriter, obj.taxPayerInfo);
    }
    // A list becomes a JSON array only when it is non-null. An empty list still produces "[]",
    // which read handles the same way as a missing key, because both leave the list empty.
    if (obj.shopDoc != null) {
      jsonWriter.name("shopDoc");
      jsonWriter.beginArray();
      // One adapter is fetched before the loop and reused for every element. Because it is a raw
      // TypeAdapter, each element is passed to write without a compile-time type check.
      TypeAdapter adapter0 = JsonParser2.getAdapter(com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopPicGroup.class);
      for (com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopPicGroup para1 : obj.shopDoc) {
          adapter0.write(jsonWriter, para1);
        }
      jsonWriter.endArray();
    }
    // contactInfo is written with the ShopContactEntity2 adapter. bdContactInfo further down uses
    // ShopContactEntity, so the two fields are not interchangeable.
    if (obj.contactInfo != null) {
      jsonWriter.name("contactInfo");
      JsonParser2.getAdapter(com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContactEntity2.class).write(jsonWriter, obj.contactInfo);
    }
    // Gson's JsonWriter.value(String) writes a JSON null for a null string. So, unlike nested
    // objects, the bdPhone key is emitted even when the field is null.
    jsonWriter.name("bdPhone");
      jsonWriter.value(obj.bdPhone);
    // selfDeliveryLink has the same string handling as bdPhone: the key is always present, and its
    // value is null or text.
    jsonWriter.name("selfDeliveryLink");
      jsonWriter.value(obj.selfDeliveryLink);
    if (obj.contractor != null) {
      jsonWriter.name("contractor");
      JsonParser2.getAdapter(com.garmetro.didi.global.merchant.business.account.shop.common.model.ContactPersonEntity.class).write(jsonWriter, obj.contractor);
    }
    // The two text fields are written unconditionally. A null string becomes a JSON null, and read
    // turns that back into the empty string.
    jsonWriter.name("suggestProduceTimeText");
      jsonWriter.value(obj.suggestProduceTimeText);
    jsonWriter.name("foodPreparationTimeText");
      jsonWriter.value(obj.foodPreparationTimeText);
    // produceTimeConf uses the ProduceTimeEntity type declared inside ShopSettingInfoEntity,
    // looked up by that nested class literal.
    if (obj.produceTimeConf != null) {
      jsonWriter.name("produceTimeConf");
      JsonParser2.getAdapter(ShopSettingInfoEntity.ProduceTimeEntity.class).write(jsonWriter, obj.produceTimeConf);
    }
    // The three category fields share the CategoryItemEntity type. Each is written through its own
    // lookup of that adapter and only when it is non-null.
    if (obj.mainCategory != null) {
      jsonWriter.name("mainCategory");
      JsonParser2.getAdapter(com.garmetro.didi.global.merchant.business.operation.entity.CategoryItemEntity.class).write(jsonWriter, obj.mainCategory);
    }
    if (obj.secondCategory != null) {
      jsonWriter.name("secondCategory");
      JsonParser2.getAdapter(com.garmetro.didi.global.merchant.business.operation.entity.CategoryItemEntity.class).write(jsonWriter, obj.secondCategory);
    }
    if (obj.thirdCategory != null) {
      jsonWriter.name("thirdCategory");
      JsonParser2.getAdapter(com.garmetro.didi.global.merchant.business.operation.entity.CategoryItemEntity.class).write(jsonWriter, obj.thirdCategory);
    }
    // areaGroup follows the same array pattern as shopDoc, writing each DeliverySettingEntity
    // element through a single adapter fetched once before the loop.
    if (obj.areaGroup != null) {
      jsonWriter.name("areaGroup");
      jsonWriter.beginArray();
      TypeAdapter adapter0 = JsonParser2.getAdapter(com.garmetro.didi.global.merchant.business.operation.entity.DeliverySettingEntity.class);
      for (com.garmetro.didi.global.merchant.business.operation.entity.DeliverySettingEntity para1 : obj.areaGroup) {
          adapter0.write(jsonWriter, para1);
        }
      jsonWriter.endArray();
    }
    // The JSON key matches the field name supDiverType exactly, so both sides must keep that
    // spelling.
    if (obj.supDiverType != null) {
      jsonWriter.name("supDiverType");
      JsonParser2.getAdapter(com.garmetro.didi.global.merchant.business.operation.entity.TextPairEntity.class).write(jsonWriter, obj.supDiverType);
    }
    // priceRule is a single nested object, written only when non-null.
    if (obj.priceRule != null) {
      jsonWriter.name("priceRule");
      JsonParser2.getAdapter(com.garmetro.didi.global.merchant.business.operation.entity.PriceAdjustEntity.class).write(jsonWriter, obj.priceRule);
    }
    // bdContactInfo is a list of ShopContactEntity written as an array. An empty list still yields
    // "[]".
    if (obj.bdContactInfo != null) {
      jsonWriter.name("bdContactInfo");
      jsonWriter.beginArray();
      TypeAdapter adapter0 = JsonParser2.getAdapter(com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContactEntity.class);
      for (com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContactEntity para1 : obj.bdContactInfo) {
          adapter0.write(jsonWriter, para1);
        }
      jsonWriter.endArray();
    }
    // mixedDeliveryAvailable and enableMixedDelivery are ints, so they are written as numbers even
    // when they only carry on/off values.
    jsonWriter.name("mixedDeliveryAvailable");
      jsonWriter.value(obj.mixedDeliveryAvailable);
    jsonWriter.name("enableMixedDelivery");
      jsonWriter.value(obj.enableMixedDelivery);
    // showBetaButton and betaMode are ints written under "is"-prefixed keys. Read uses nextInt for
    // both keys, so a JSON boolean there would not parse back.
    jsonWriter.name("isShowBETAButton");
      jsonWriter.value(obj.showBetaButton);
    jsonWriter.name("isBETAMode");
      jsonWriter.value(obj.betaMode);
    // Same array pattern; the element type MultiPeriodsProduceTimeEntity is imported rather than
    // fully qualified.
    if (obj.multiPeriodsProduceTime != null) {
      jsonWriter.name("multiPeriodsProduceTime");
      jsonWriter.beginArray();
      TypeAdapter adapter0 = JsonParser2.getAdapter(MultiPeriodsProduceTimeEntity.class);
      for (MultiPeriodsProduceTimeEntity para1 : obj.multiPeriodsProduceTime) {
          adapter0.write(jsonWriter, para1);
        }
      jsonWriter.endArray();
    }
    // bizPromisedMealInfo is written only when non-null, through the MealInfoEntity adapter.
    if (obj.bizPromisedMealInfo != null) {
      jsonWriter.name("bizPromisedMealInfo");
      JsonParser2.getAdapter(com.garmetro.didi.global.merchant.business.account.shop.common.model.MealInfoEntity.class).write(jsonWriter, obj.bizPromisedMealInfo);
    }
    // This boolean is written as JSON true or false. Read also accepts a string or a number for
    // this key.
    jsonWriter.name("isShowMultiPeriodsProduceTime");
      jsonWriter.value(obj.showMultiPeriodsProduceTime);
    // pickup uses ShopPickupConfig from this package and is written only when non-null.
    if (obj.pickup != null) {
      jsonWriter.name("pickup");
      JsonParser2.getAdapter(ShopPickupConfig.class).write(jsonWriter, obj.pickup);
    }
    // deliveryInfo is written as an array of DeliveryConfigEntity, and only when the list is
    // non-null.
    if (obj.deliveryInfo != null) {
      jsonWriter.name("deliveryInfo");
      jsonWriter.beginArray();
      TypeAdapter adapter0 = JsonParser2.getAdapter(com.garmetro.didi.global.merchant.business.account.shop.common.model.DeliveryConfigEntity.class);
      for (com.garmetro.didi.global.merchant.business.account.shop.common.model.DeliveryConfigEntity para1 : obj.deliveryInfo) {
          adapter0.write(jsonWriter, para1);
        }
      jsonWriter.endArray();
    }
    // platformActivitySwitch is an int written unconditionally, like the other switch fields.
    jsonWriter.name("platformActivitySwitch");
      jsonWriter.value(obj.platformActivitySwitch);
    // shopContract is written only when non-null, through the ShopContractRecordInfo adapter.
    if (obj.shopContract != null) {
      jsonWriter.name("shopContract");
      JsonParser2.getAdapter(com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContractRecordInfo.class).write(jsonWriter, obj.shopContract);
    }
    // The last key; endObject then closes the object opened at beginObject above.
    jsonWriter.name("isHitOrderOngoingSplitGray");
      jsonWriter.value(obj.hitOrderOngoingSplitGray);
    jsonWriter.endObject();
  }

  /**
   * Plain Gson entry point. It passes false, so an unreadable top-level value still returns an
   * entity rather than null. That entity holds the defaults plus any fields assigned before the
   * failure.
   */
  @Override
  public ShopSettingInfoEntity read(JsonReader jsonReader) throws IOException {
        return read(jsonReader, false);
      }

  /**
   * Builds one entity in three stages: every field gets its default, the reader is consumed key by
   * key, and the object is returned. Each field's parse is wrapped in its own try, so an error is
   * logged with the field's qualified name and the value is skipped. Only an exception outside
   * those per-field blocks, such as beginObject or nextName failing, reaches the outer catch,
   * whose outcome depends on isNullSafe.
   */
  @Override
  public ShopSettingInfoEntity read(JsonReader jsonReader, boolean isNullSafe) throws IOException {
    // Defaults are assigned before the reader is touched. That way the entity returned on every
    // path (null reader, empty object, missing keys, caught failure) has each field initialised.
    ShopSettingInfoEntity obj = new ShopSettingInfoEntity();
    // -1 is the default for every int field, so a key that is missing, null or unparseable leaves
    // -1, distinct from an explicit 0. An explicit -1 in the JSON looks the same as an absent key.
    obj.autoSwitch = -1;
    // The adapter is kept in a local because the bizDayTimeInfo case below reuses it. The default
    // nested value is what read(null) on that adapter returns. For this adapter, read(null) gives
    // an entity of defaults, because a null reader skips parsing.
    TypeAdapter adapter0 = JsonParser2.getAdapter(com.garmetro.didi.global.merchant.business.operation.entity.OperationTimeEntity.class);
    obj.bizDayTimeInfo = (com.garmetro.didi.global.merchant.business.operation.entity.OperationTimeEntity) adapter0.read(null);
    obj.deliverType = -1;
    obj.orderRemarkSwitch = -1;
    obj.avgProduceTime = -1;
    // shopInfo and taxPayerInfo get their defaults the same way, from read(null) on their own
    // adapters, which are kept for the cases below.
    TypeAdapter adapter5 = JsonParser2.getAdapter(com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.class);
    obj.shopInfo = (com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity) adapter5.read(null);
    TypeAdapter adapter6 = JsonParser2.getAdapter(com.garmetro.didi.global.merchant.business.account.shop.common.model.TaxInfoEntity.class);
    obj.taxPayerInfo = (com.garmetro.didi.global.merchant.business.account.shop.common.model.TaxInfoEntity) adapter6.read(null);
    // The list starts empty and non-null, and parsed elements are appended to it. The adapter
    // fetched on the next line is used only inside the array loop.
    obj.shopDoc = new ArrayList<com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopPicGroup>();
    TypeAdapter adapter7 = JsonParser2.getAdapter(com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopPicGroup.class);
    // contactInfo gets its default from read(null) on the ShopContactEntity2 adapter.
    TypeAdapter adapter8 = JsonParser2.getAdapter(com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContactEntity2.class);
    obj.contactInfo = (com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContactEntity2) adapter8.read(null);
    // Strings default to the empty string. A JSON null for them is consumed without changing the
    // field, so it stays "".
    obj.bdPhone = "";
    obj.selfDeliveryLink = "";
    TypeAdapter adapter10 = JsonParser2.getAdapter(com.garmetro.didi.global.merchant.business.account.shop.common.model.ContactPersonEntity.class);
    obj.contractor = (com.garmetro.didi.global.merchant.business.account.shop.common.model.ContactPersonEntity) adapter10.read(null);
    obj.suggestProduceTimeText = "";
    obj.foodPreparationTimeText = "";
    // produceTimeConf gets its default from the nested ProduceTimeEntity adapter's read(null).
    TypeAdapter adapter12 = JsonParser2.getAdapter(ShopSettingInfoEntity.ProduceTimeEntity.class);
    obj.produceTimeConf = (ShopSettingInfoEntity.ProduceTimeEntity) adapter12.read(null);
    // Three adapters of the same CategoryItemEntity type are fetched separately, one per category
    // field. Each one both supplies that field's default and parses its key.
    TypeAdapter adapter13 = JsonParser2.getAdapter(com.garmetro.didi.global.merchant.business.operation.entity.CategoryItemEntity.class);
    obj.mainCategory = (com.garmetro.didi.global.merchant.business.operation.entity.CategoryItemEntity) adapter13.read(null);
    TypeAdapter adapter14 = JsonParser2.getAdapter(com.garmetro.didi.global.merchant.business.operation.entity.CategoryItemEntity.class);
    obj.secondCategory = (com.garmetro.didi.global.merchant.business.operation.entity.CategoryItemEntity) adapter14.read(null);
    TypeAdapter adapter15 = JsonParser2.getAdapter(com.garmetro.didi.global.merchant.business.operation.entity.CategoryItemEntity.class);
    obj.thirdCategory = (com.garmetro.didi.global.merchant.business.operation.entity.CategoryItemEntity) adapter15.read(null);
    // areaGroup starts as an empty list. adapter16 is used only when elements are read.
    obj.areaGroup = new ArrayList<com.garmetro.didi.global.merchant.business.operation.entity.DeliverySettingEntity>();
    TypeAdapter adapter16 = JsonParser2.getAdapter(com.garmetro.didi.global.merchant.business.operation.entity.DeliverySettingEntity.class);
    // supDiverType and priceRule get their defaults from read(null) on their adapters.
    TypeAdapter adapter17 = JsonParser2.getAdapter(com.garmetro.didi.global.merchant.business.operation.entity.TextPairEntity.class);
    obj.supDiverType = (com.garmetro.didi.global.merchant.business.operation.entity.TextPairEntity) adapter17.read(null);
    TypeAdapter adapter18 = JsonParser2.getAdapter(com.garmetro.didi.global.merchant.business.operation.entity.PriceAdjustEntity.class);
    obj.priceRule = (com.garmetro.didi.global.merchant.business.operation.entity.PriceAdjustEntity) adapter18.read(null);
    // bdContactInfo starts empty. Its element adapter, adapter19, is used only inside the array
    // loop.
    obj.bdContactInfo = new ArrayList<com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContactEntity>();
    TypeAdapter adapter19 = JsonParser2.getAdapter(com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContactEntity.class);
    // The four int flags default to -1, so a missing key is distinguishable from a JSON 0.
    obj.mixedDeliveryAvailable = -1;
    obj.enableMixedDelivery = -1;
    obj.showBetaButton = -1;
    obj.betaMode = -1;
    // multiPeriodsProduceTime starts as an empty list, and adapter20 reads its elements.
    obj.multiPeriodsProduceTime = new ArrayList<MultiPeriodsProduceTimeEntity>();
    TypeAdapter adapter20 = JsonParser2.getAdapter(MultiPeriodsProduceTimeEntity.class);
    // bizPromisedMealInfo gets its default from read(null) on the MealInfoEntity adapter.
    TypeAdapter adapter21 = JsonParser2.getAdapter(com.garmetro.didi.global.merchant.business.account.shop.common.model.MealInfoEntity.class);
    obj.bizPromisedMealInfo = (com.garmetro.didi.global.merchant.business.account.shop.common.model.MealInfoEntity) adapter21.read(null);
    // Booleans default to false. A missing key or a JSON null leaves false.
    obj.showMultiPeriodsProduceTime = false;
    // pickup gets its default from read(null) on the ShopPickupConfig adapter.
    TypeAdapter adapter22 = JsonParser2.getAdapter(ShopPickupConfig.class);
    obj.pickup = (ShopPickupConfig) adapter22.read(null);
    // deliveryInfo starts empty, and adapter23 reads its elements.
    obj.deliveryInfo = new ArrayList<com.garmetro.didi.global.merchant.business.account.shop.common.model.DeliveryConfigEntity>();
    TypeAdapter adapter23 = JsonParser2.getAdapter(com.garmetro.didi.global.merchant.business.account.shop.common.model.DeliveryConfigEntity.class);
    // platformActivitySwitch defaults to -1, like the other int fields.
    obj.platformActivitySwitch = -1;
    // shopContract gets its default from read(null) on its adapter, which is also used for the key
    // below.
    TypeAdapter adapter24 = JsonParser2.getAdapter(com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContractRecordInfo.class);
    obj.shopContract = (com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContractRecordInfo) adapter24.read(null);
    // hitOrderOngoingSplitGray defaults to false.
    obj.hitOrderOngoingSplitGray = false;
    // A null reader skips all parsing, and the method returns the defaults at the end. This is the
    // path taken when this adapter's read(null) supplies a default for a parent entity.
    if (jsonReader != null) {
      try {
        // beginObject throws when the next token is not an object, for example a JSON null, a
        // string or an array. That exception is handled by the outer catch.
        jsonReader.beginObject();
        // The loop ends only by the return below once every key has been consumed, or by an
        // exception reaching the outer catch.
        while (true) {
          // endObject must run before returning, so the reader sits after the closing brace. An
          // enclosing array or object can then read its next value.
          if (!jsonReader.hasNext()) {
            jsonReader.endObject();
            return obj;
          }
          // Keys are matched exactly, so "AutoSwitch" falls to default and is skipped. If a key
          // repeats, scalar and object fields keep the last value, while list fields append the
          // elements of every occurrence to the same list.
          switch (jsonReader.nextName()) {
            case "autoSwitch":
              try {
              // Gson's nextInt accepts a JSON number or a quoted numeric string, so 5 and "5" both
              // give 5. A null, true, "abc" or 2.5 makes it throw. The catch logs the message, and
              // skipValue consumes the rejected value so the next nextName does not fail. The
              // field stays -1.
              obj.autoSwitch = jsonReader.nextInt();
              } catch (java.lang.Exception e) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.autoSwitch" + "\n" + e.getMessage());
                jsonReader.skipValue();
              }
              break;
            case "bizDayTimeInfo":
              try {
              // Object fields check the token first. NULL is logged as an error but consumed with
              // nextNull, keeping the default. BEGIN_OBJECT is handed to the nested adapter. Any
              // other token, such as a string or an array, is logged with its type and skipped.
              if (jsonReader.peek() == JsonToken.NULL) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.bizDayTimeInfo" + "\n" + "Expected JSONObject but was JsonToken.NULL");
                jsonReader.nextNull();
              } else if (jsonReader.peek() == JsonToken.BEGIN_OBJECT) {
                // adapter0 is the same instance that supplied the default above, so the default
                // and the parsed value come from one adapter.
                obj.bizDayTimeInfo = (com.garmetro.didi.global.merchant.business.operation.entity.OperationTimeEntity) adapter0.read(jsonReader);
              } else {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.bizDayTimeInfo" + "\n" + "Expected JSONObject but was " + jsonReader.peek());
                jsonReader.skipValue();
              }
            } catch (java.lang.Exception e) {
                // An exception from peek or from the nested adapter is logged with its message.
                // skipValue then runs so the loop can continue with the next key.
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.bizDayTimeInfo" + "\n" + e.getMessage());
                jsonReader.skipValue();
              }
              break;
            // deliverType is handled like autoSwitch: nextInt, or -1 after a logged failure.
            case "deliverType":
              try {
              obj.deliverType = jsonReader.nextInt();
              } catch (java.lang.Exception e) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.deliverType" + "\n" + e.getMessage());
                jsonReader.skipValue();
              }
              break;
            // orderRemarkSwitch uses the same int pattern. A quoted "1" parses as 1.
            case "orderRemarkSwitch":
              try {
              obj.orderRemarkSwitch = jsonReader.nextInt();
              } catch (java.lang.Exception e) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.orderRemarkSwitch" + "\n" + e.getMessage());
                jsonReader.skipValue();
              }
              break;
            // avgProduceTime uses the same int pattern. A fractional value such as 12.5 throws and
            // leaves -1.
            case "avgProduceTime":
              try {
              obj.avgProduceTime = jsonReader.nextInt();
              } catch (java.lang.Exception e) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.avgProduceTime" + "\n" + e.getMessage());
                jsonReader.skipValue();
              }
              break;
            // shopInfo uses the object pattern with adapter5, whose read(null) result stays in
            // place for null or non-object input.
            case "shopInfo":
              try {
              if (jsonReader.peek() == JsonToken.NULL) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.shopInfo" + "\n" + "Expected JSONObject but was JsonToken.NULL");
                jsonReader.nextNull();
              } else if (jsonReader.peek() == JsonToken.BEGIN_OBJECT) {
                obj.shopInfo = (com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity) adapter5.read(jsonReader);
              } else {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.shopInfo" + "\n" + "Expected JSONObject but was " + jsonReader.peek());
                jsonReader.skipValue();
              }
            } catch (java.lang.Exception e) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.shopInfo" + "\n" + e.getMessage());
                jsonReader.skipValue();
              }
              break;
            // taxPayerInfo uses the object pattern with adapter6.
            case "taxPayerInfo":
              try {
              if (jsonReader.peek() == JsonToken.NULL) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.taxPayerInfo" + "\n" + "Expected JSONObject but was JsonToken.NULL");
                jsonReader.nextNull();
              } else if (jsonReader.peek() == JsonToken.BEGIN_OBJECT) {
                obj.taxPayerInfo = (com.garmetro.didi.global.merchant.business.account.shop.common.model.TaxInfoEntity) adapter6.read(jsonReader);
              } else {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.taxPayerInfo" + "\n" + "Expected JSONObject but was " + jsonReader.peek());
                jsonReader.skipValue();
              }
            } catch (java.lang.Exception e) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.taxPayerInfo" + "\n" + e.getMessage());
                jsonReader.skipValue();
              }
              break;
            case "shopDoc":
              try {
              // Array fields check the token first. NULL is logged and consumed, leaving the list
              // empty. BEGIN_ARRAY is read element by element. Any other token is logged with its
              // type and skipped.
              if (jsonReader.peek() == JsonToken.NULL) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.shopDoc" + "\n" + "Expected JSONArray but was JsonToken.NULL");
                jsonReader.nextNull();
              } else if (jsonReader.peek() == JsonToken.BEGIN_ARRAY) {
                // Elements are appended to the list created with the defaults. With a duplicate
                // "shopDoc" key, the elements of both arrays end up in that one list.
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                  // Each element has its own try, so an element whose read throws is logged and
                  // skipped, and the loop moves on to the next element instead of abandoning the
                  // whole array.
                  try {
                    obj.shopDoc.add((com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopPicGroup) adapter7.read(jsonReader));
                  } catch (java.lang.Exception e) {
                      JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.shopDoc" + "\n" + e.getMessage());
                      jsonReader.skipValue();
                  }
                }
                // endArray closes the array so that the next hasNext/nextName call sees the
                // following key of the outer object.
                jsonReader.endArray();
              } else {
                // A non-array value such as a single object is not wrapped into a list. It is
                // logged and skipped, and the list stays empty.
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.shopDoc" + "\n" + "Expected JSONArray but was " + jsonReader.peek());
                jsonReader.skipValue();
              }
            } catch (java.lang.Exception e) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.shopDoc" + "\n" + e.getMessage());
                jsonReader.skipValue();
              }
              break;
            // contactInfo uses the object pattern with the ShopContactEntity2 adapter (adapter8).
            case "contactInfo":
              try {
              if (jsonReader.peek() == JsonToken.NULL) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.contactInfo" + "\n" + "Expected JSONObject but was JsonToken.NULL");
                jsonReader.nextNull();
              } else if (jsonReader.peek() == JsonToken.BEGIN_OBJECT) {
                obj.contactInfo = (com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContactEntity2) adapter8.read(jsonReader);
              } else {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.contactInfo" + "\n" + "Expected JSONObject but was " + jsonReader.peek());
                jsonReader.skipValue();
              }
            } catch (java.lang.Exception e) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.contactInfo" + "\n" + e.getMessage());
                jsonReader.skipValue();
              }
              break;
            case "bdPhone":
              try {
              // For string fields a JSON null is consumed silently, with no log, unlike object
              // fields, and the field keeps "". Gson's nextString also accepts a number and
              // returns its text, so 123 becomes "123". An object or array makes it throw; that is
              // logged and skipped.
              if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
              } else {
                obj.bdPhone = jsonReader.nextString();
              }
            } catch (java.lang.Exception e) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.bdPhone" + "\n" + e.getMessage());
                jsonReader.skipValue();
              }
              break;
            // selfDeliveryLink follows the same string rules as bdPhone.
            case "selfDeliveryLink":
              try {
              if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
              } else {
                obj.selfDeliveryLink = jsonReader.nextString();
              }
            } catch (java.lang.Exception e) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.selfDeliveryLink" + "\n" + e.getMessage());
                jsonReader.skipValue();
              }
              break;
            // contractor uses the object pattern with the ContactPersonEntity adapter (adapter10).
            case "contractor":
              try {
              if (jsonReader.peek() == JsonToken.NULL) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.contractor" + "\n" + "Expected JSONObject but was JsonToken.NULL");
                jsonReader.nextNull();
              } else if (jsonReader.peek() == JsonToken.BEGIN_OBJECT) {
                obj.contractor = (com.garmetro.didi.global.merchant.business.account.shop.common.model.ContactPersonEntity) adapter10.read(jsonReader);
              } else {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.contractor" + "\n" + "Expected JSONObject but was " + jsonReader.peek());
                jsonReader.skipValue();
              }
            } catch (java.lang.Exception e) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.contractor" + "\n" + e.getMessage());
                jsonReader.skipValue();
              }
              break;
            // suggestProduceTimeText follows the string rules: null keeps "", and a number is
            // stored as its text.
            case "suggestProduceTimeText":
              try {
              if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
              } else {
                obj.suggestProduceTimeText = jsonReader.nextString();
              }
            } catch (java.lang.Exception e) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.suggestProduceTimeText" + "\n" + e.getMessage());
                jsonReader.skipValue();
              }
              break;
            // foodPreparationTimeText follows the same string rules.
            case "foodPreparationTimeText":
              try {
              if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
              } else {
                obj.foodPreparationTimeText = jsonReader.nextString();
              }
            } catch (java.lang.Exception e) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.foodPreparationTimeText" + "\n" + e.getMessage());
                jsonReader.skipValue();
              }
              break;
            // produceTimeConf uses the object pattern with the nested ProduceTimeEntity adapter
            // (adapter12).
            case "produceTimeConf":
              try {
              if (jsonReader.peek() == JsonToken.NULL) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.produceTimeConf" + "\n" + "Expected JSONObject but was JsonToken.NULL");
                jsonReader.nextNull();
              } else if (jsonReader.peek() == JsonToken.BEGIN_OBJECT) {
                obj.produceTimeConf = (ShopSettingInfoEntity.ProduceTimeEntity) adapter12.read(jsonReader);
              } else {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.produceTimeConf" + "\n" + "Expected JSONObject but was " + jsonReader.peek());
                jsonReader.skipValue();
              }
            } catch (java.lang.Exception e) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.produceTimeConf" + "\n" + e.getMessage());
                jsonReader.skipValue();
              }
              break;
            // The three category keys use the object pattern, each with its own adapter
            // (adapter13, 14 and 15), even though they share one type.
            case "mainCategory":
              try {
              if (jsonReader.peek() == JsonToken.NULL) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.mainCategory" + "\n" + "Expected JSONObject but was JsonToken.NULL");
                jsonReader.nextNull();
              } else if (jsonReader.peek() == JsonToken.BEGIN_OBJECT) {
                obj.mainCategory = (com.garmetro.didi.global.merchant.business.operation.entity.CategoryItemEntity) adapter13.read(jsonReader);
              } else {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.mainCategory" + "\n" + "Expected JSONObject but was " + jsonReader.peek());
                jsonReader.skipValue();
              }
            } catch (java.lang.Exception e) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.mainCategory" + "\n" + e.getMessage());
                jsonReader.skipValue();
              }
              break;
            // secondCategory uses adapter14. A null value is logged and keeps that adapter's
            // default.
            case "secondCategory":
              try {
              if (jsonReader.peek() == JsonToken.NULL) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.secondCategory" + "\n" + "Expected JSONObject but was JsonToken.NULL");
                jsonReader.nextNull();
              } else if (jsonReader.peek() == JsonToken.BEGIN_OBJECT) {
                obj.secondCategory = (com.garmetro.didi.global.merchant.business.operation.entity.CategoryItemEntity) adapter14.read(jsonReader);
              } else {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.secondCategory" + "\n" + "Expected JSONObject but was " + jsonReader.peek());
                jsonReader.skipValue();
              }
            } catch (java.lang.Exception e) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.secondCategory" + "\n" + e.getMessage());
                jsonReader.skipValue();
              }
              break;
            // thirdCategory uses adapter15 in the same way.
            case "thirdCategory":
              try {
              if (jsonReader.peek() == JsonToken.NULL) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.thirdCategory" + "\n" + "Expected JSONObject but was JsonToken.NULL");
                jsonReader.nextNull();
              } else if (jsonReader.peek() == JsonToken.BEGIN_OBJECT) {
                obj.thirdCategory = (com.garmetro.didi.global.merchant.business.operation.entity.CategoryItemEntity) adapter15.read(jsonReader);
              } else {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.thirdCategory" + "\n" + "Expected JSONObject but was " + jsonReader.peek());
                jsonReader.skipValue();
              }
            } catch (java.lang.Exception e) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.thirdCategory" + "\n" + e.getMessage());
                jsonReader.skipValue();
              }
              break;
            // areaGroup uses the array pattern. Elements go into the list created with the
            // defaults, through adapter16.
            case "areaGroup":
              try {
              if (jsonReader.peek() == JsonToken.NULL) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.areaGroup" + "\n" + "Expected JSONArray but was JsonToken.NULL");
                jsonReader.nextNull();
              } else if (jsonReader.peek() == JsonToken.BEGIN_ARRAY) {
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                  try {
                    obj.areaGroup.add((com.garmetro.didi.global.merchant.business.operation.entity.DeliverySettingEntity) adapter16.read(jsonReader));
                  } catch (java.lang.Exception e) {
                      JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.areaGroup" + "\n" + e.getMessage());
                      jsonReader.skipValue();
                  }
                }
                jsonReader.endArray();
              } else {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.areaGroup" + "\n" + "Expected JSONArray but was " + jsonReader.peek());
                jsonReader.skipValue();
              }
            } catch (java.lang.Exception e) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.areaGroup" + "\n" + e.getMessage());
                jsonReader.skipValue();
              }
              break;
            // supDiverType uses the object pattern. The key must keep this spelling to match
            // write.
            case "supDiverType":
              try {
              if (jsonReader.peek() == JsonToken.NULL) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.supDiverType" + "\n" + "Expected JSONObject but was JsonToken.NULL");
                jsonReader.nextNull();
              } else if (jsonReader.peek() == JsonToken.BEGIN_OBJECT) {
                obj.supDiverType = (com.garmetro.didi.global.merchant.business.operation.entity.TextPairEntity) adapter17.read(jsonReader);
              } else {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.supDiverType" + "\n" + "Expected JSONObject but was " + jsonReader.peek());
                jsonReader.skipValue();
              }
            } catch (java.lang.Exception e) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.supDiverType" + "\n" + e.getMessage());
                jsonReader.skipValue();
              }
              break;
            // priceRule uses the object pattern with the PriceAdjustEntity adapter (adapter18).
            case "priceRule":
              try {
              if (jsonReader.peek() == JsonToken.NULL) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.priceRule" + "\n" + "Expected JSONObject but was JsonToken.NULL");
                jsonReader.nextNull();
              } else if (jsonReader.peek() == JsonToken.BEGIN_OBJECT) {
                obj.priceRule = (com.garmetro.didi.global.merchant.business.operation.entity.PriceAdjustEntity) adapter18.read(jsonReader);
              } else {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.priceRule" + "\n" + "Expected JSONObject but was " + jsonReader.peek());
                jsonReader.skipValue();
              }
            } catch (java.lang.Exception e) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.priceRule" + "\n" + e.getMessage());
                jsonReader.skipValue();
              }
              break;
            // bdContactInfo uses the array pattern with ShopContactEntity elements (adapter19),
            // not the ShopContactEntity2 type used for contactInfo.
            case "bdContactInfo":
              try {
              if (jsonReader.peek() == JsonToken.NULL) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.bdContactInfo" + "\n" + "Expected JSONArray but was JsonToken.NULL");
                jsonReader.nextNull();
              } else if (jsonReader.peek() == JsonToken.BEGIN_ARRAY) {
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                  try {
                    obj.bdContactInfo.add((com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContactEntity) adapter19.read(jsonReader));
                  } catch (java.lang.Exception e) {
                      JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.bdContactInfo" + "\n" + e.getMessage());
                      jsonReader.skipValue();
                  }
                }
                jsonReader.endArray();
              } else {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.bdContactInfo" + "\n" + "Expected JSONArray but was " + jsonReader.peek());
                jsonReader.skipValue();
              }
            } catch (java.lang.Exception e) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.bdContactInfo" + "\n" + e.getMessage());
                jsonReader.skipValue();
              }
              break;
            // mixedDeliveryAvailable uses the int pattern and stays -1 when the value is null or
            // not an integer.
            case "mixedDeliveryAvailable":
              try {
              obj.mixedDeliveryAvailable = jsonReader.nextInt();
              } catch (java.lang.Exception e) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.mixedDeliveryAvailable" + "\n" + e.getMessage());
                jsonReader.skipValue();
              }
              break;
            // enableMixedDelivery uses the same int pattern.
            case "enableMixedDelivery":
              try {
              obj.enableMixedDelivery = jsonReader.nextInt();
              } catch (java.lang.Exception e) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.enableMixedDelivery" + "\n" + e.getMessage());
                jsonReader.skipValue();
              }
              break;
            // The JSON key isShowBETAButton fills showBetaButton and is read as an int. A JSON
            // true here makes nextInt throw, so the field stays -1 and the error names the key,
            // not the field.
            case "isShowBETAButton":
              try {
              obj.showBetaButton = jsonReader.nextInt();
              } catch (java.lang.Exception e) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.isShowBETAButton" + "\n" + e.getMessage());
                jsonReader.skipValue();
              }
              break;
            // isBETAMode fills betaMode in the same way, as an int with a -1 fallback.
            case "isBETAMode":
              try {
              obj.betaMode = jsonReader.nextInt();
              } catch (java.lang.Exception e) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.isBETAMode" + "\n" + e.getMessage());
                jsonReader.skipValue();
              }
              break;
            // multiPeriodsProduceTime uses the array pattern through adapter20.
            case "multiPeriodsProduceTime":
              try {
              if (jsonReader.peek() == JsonToken.NULL) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.multiPeriodsProduceTime" + "\n" + "Expected JSONArray but was JsonToken.NULL");
                jsonReader.nextNull();
              } else if (jsonReader.peek() == JsonToken.BEGIN_ARRAY) {
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                  try {
                    obj.multiPeriodsProduceTime.add((MultiPeriodsProduceTimeEntity) adapter20.read(jsonReader));
                  } catch (java.lang.Exception e) {
                      JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.multiPeriodsProduceTime" + "\n" + e.getMessage());
                      jsonReader.skipValue();
                  }
                }
                jsonReader.endArray();
              } else {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.multiPeriodsProduceTime" + "\n" + "Expected JSONArray but was " + jsonReader.peek());
                jsonReader.skipValue();
              }
            } catch (java.lang.Exception e) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.multiPeriodsProduceTime" + "\n" + e.getMessage());
                jsonReader.skipValue();
              }
              break;
            // bizPromisedMealInfo uses the object pattern with the MealInfoEntity adapter
            // (adapter21).
            case "bizPromisedMealInfo":
              try {
              if (jsonReader.peek() == JsonToken.NULL) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.bizPromisedMealInfo" + "\n" + "Expected JSONObject but was JsonToken.NULL");
                jsonReader.nextNull();
              } else if (jsonReader.peek() == JsonToken.BEGIN_OBJECT) {
                obj.bizPromisedMealInfo = (com.garmetro.didi.global.merchant.business.account.shop.common.model.MealInfoEntity) adapter21.read(jsonReader);
              } else {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.bizPromisedMealInfo" + "\n" + "Expected JSONObject but was " + jsonReader.peek());
                jsonReader.skipValue();
              }
            } catch (java.lang.Exception e) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.bizPromisedMealInfo" + "\n" + e.getMessage());
                jsonReader.skipValue();
              }
              break;
            case "isShowMultiPeriodsProduceTime":
              try {
              // Booleans accept three shapes. A string goes through Boolean.parseBoolean, where
              // only "true" in any letter case gives true, so "1" or "yes" give false. A number
              // goes through nextInt != 0, so 2 gives true and 0 gives false, while 1.5 throws and
              // is logged. Otherwise nextBoolean is used, which throws on an object or array. Null
              // keeps false.
              if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
              } else if (jsonReader.peek() == JsonToken.STRING) {
                obj.showMultiPeriodsProduceTime = Boolean.parseBoolean(jsonReader.nextString());
              } else if (jsonReader.peek() == JsonToken.NUMBER) {
                obj.showMultiPeriodsProduceTime = jsonReader.nextInt() != 0;
              } else {
                obj.showMultiPeriodsProduceTime = jsonReader.nextBoolean();
              }
            } catch (java.lang.Exception e) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.isShowMultiPeriodsProduceTime" + "\n" + e.getMessage());
                jsonReader.skipValue();
              }
              break;
            // pickup uses the object pattern with the ShopPickupConfig adapter (adapter22).
            case "pickup":
              try {
              if (jsonReader.peek() == JsonToken.NULL) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.pickup" + "\n" + "Expected JSONObject but was JsonToken.NULL");
                jsonReader.nextNull();
              } else if (jsonReader.peek() == JsonToken.BEGIN_OBJECT) {
                obj.pickup = (ShopPickupConfig) adapter22.read(jsonReader);
              } else {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.pickup" + "\n" + "Expected JSONObject but was " + jsonReader.peek());
                jsonReader.skipValue();
              }
            } catch (java.lang.Exception e) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.pickup" + "\n" + e.getMessage());
                jsonReader.skipValue();
              }
              break;
            // deliveryInfo uses the array pattern through adapter23.
            case "deliveryInfo":
              try {
              if (jsonReader.peek() == JsonToken.NULL) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.deliveryInfo" + "\n" + "Expected JSONArray but was JsonToken.NULL");
                jsonReader.nextNull();
              } else if (jsonReader.peek() == JsonToken.BEGIN_ARRAY) {
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                  try {
                    obj.deliveryInfo.add((com.garmetro.didi.global.merchant.business.account.shop.common.model.DeliveryConfigEntity) adapter23.read(jsonReader));
                  } catch (java.lang.Exception e) {
                      JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.deliveryInfo" + "\n" + e.getMessage());
                      jsonReader.skipValue();
                  }
                }
                jsonReader.endArray();
              } else {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.deliveryInfo" + "\n" + "Expected JSONArray but was " + jsonReader.peek());
                jsonReader.skipValue();
              }
            } catch (java.lang.Exception e) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.deliveryInfo" + "\n" + e.getMessage());
                jsonReader.skipValue();
              }
              break;
            // platformActivitySwitch uses the int pattern with a -1 fallback.
            case "platformActivitySwitch":
              try {
              obj.platformActivitySwitch = jsonReader.nextInt();
              } catch (java.lang.Exception e) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.platformActivitySwitch" + "\n" + e.getMessage());
                jsonReader.skipValue();
              }
              break;
            // shopContract uses the object pattern with adapter24.
            case "shopContract":
              try {
              if (jsonReader.peek() == JsonToken.NULL) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.shopContract" + "\n" + "Expected JSONObject but was JsonToken.NULL");
                jsonReader.nextNull();
              } else if (jsonReader.peek() == JsonToken.BEGIN_OBJECT) {
                obj.shopContract = (ShopContractRecordInfo) adapter24.read(jsonReader);
              } else {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.shopContract" + "\n" + "Expected JSONObject but was " + jsonReader.peek());
                jsonReader.skipValue();
              }
            } catch (java.lang.Exception e) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.shopContract" + "\n" + e.getMessage());
                jsonReader.skipValue();
              }
              break;
            case "isHitOrderOngoingSplitGray":
              try {
              // Same three-shape boolean parsing as isShowMultiPeriodsProduceTime. For example,
              // "TRUE" gives true, 0 gives false, and null keeps false.
              if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
              } else if (jsonReader.peek() == JsonToken.STRING) {
                obj.hitOrderOngoingSplitGray = Boolean.parseBoolean(jsonReader.nextString());
              } else if (jsonReader.peek() == JsonToken.NUMBER) {
                obj.hitOrderOngoingSplitGray = jsonReader.nextInt() != 0;
              } else {
                obj.hitOrderOngoingSplitGray = jsonReader.nextBoolean();
              }
            } catch (java.lang.Exception e) {
                JsonErrorLogger.logError("\n" + "JSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity.isHitOrderOngoingSplitGray" + "\n" + e.getMessage());
                jsonReader.skipValue();
              }
              break;
            default:
              // Unrecognised keys are skipped whole, including any nested objects or arrays, so
              // extra keys in the JSON do not stop parsing.
              jsonReader.skipValue();
              break;
          }
        }
      } catch (java.lang.Exception e) {
        // the object could not be read: skip what is left of it
        if (isNullSafe) {
          // readNullable's case: skipValue moves the reader on, consuming a top-level JSON null
          // for instance, and the caller receives null. Any fields already parsed are discarded.
          jsonReader.skipValue();
          return null;
        } else {
          // read's case: no null is returned. Execution falls through to the final return with the
          // defaults plus any fields assigned before the failure.
          jsonReader.skipValue();
        }
      }
    }
    // Reached only when the reader is null or after the non-null-safe catch. A successful parse
    // returns from inside the loop instead.
    return obj;
  }
}
