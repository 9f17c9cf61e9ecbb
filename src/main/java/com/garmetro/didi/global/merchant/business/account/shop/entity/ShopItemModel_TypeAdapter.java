/*
 * Converts ShopItemModel to and from JSON with Gson's streaming JsonReader and JsonWriter. write
 * emits each field under its JSON key, and read starts from an object filled with defaults (empty
 * strings, -1, false, an empty list), then overwrites only the keys that are present and parse.
 * Each field is read inside its own try block, so a bad value is logged through JsonErrorLogger
 * and skipped, and that field keeps its default. readNullable and read(reader) both delegate to
 * read(reader, fromNullSafe). They differ only in what a failure at the object level returns:
 * null, or the partly filled object.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import com.didi.global.merchant.foundation.model.TimeOffsetInfoEntity;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

@Keep
@JsonClass(
  nullable = false,
  nullRule = 0
)
public final class ShopItemModel_TypeAdapter extends NullableTypeAdapter<ShopItemModel> {
  private static final String TAG = "ShopItemModel_TypeAdapterTAG";

  private StringBuilder sb;

  /**
   * Passes true, so if the object as a whole cannot be read, the caller gets null rather than a
   * default-filled object.
   */
  @Override
  public ShopItemModel readNullable(JsonReader reader) throws IOException {
    return read(reader, true);
  }

  @Override
  public void write(JsonWriter writer, ShopItemModel obj) throws IOException {
    // A null model is written as a JSON null literal rather than as an empty object.
    if (obj == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // The key "isFirst" is written from the field first, and later "isApiConfirm" from apiConfirm;
    // read uses the same keys, so a written object reads back into the same fields.
    writer.name("isFirst");
    writer.value(obj.first);
    writer.name("shopId");
    writer.value(obj.shopId);
    writer.name("shopName");
    writer.value(obj.shopName);
    writer.name("logo");
    writer.value(obj.logo);
    writer.name("status");
    writer.value(obj.status);
    writer.name("showBizStatus");
    writer.value(obj.showBizStatus);
    writer.name("licenceExpireDoc");
    writer.value(obj.licenceExpireDoc);
    writer.name("url");
    writer.value(obj.url);
    writer.name("role");
    writer.value(obj.role);
    writer.name("cityId");
    writer.value(obj.cityId);
    writer.name("currency");
    writer.value(obj.currency);
    writer.name("timezone");
    writer.value(obj.timezone);
    writer.name("isApiConfirm");
    writer.value(obj.apiConfirm);
    writer.name("countryCode");
    writer.value(obj.countryCode);
    // The nested entity is written by the adapter that JsonParser2 returns for its class, and only
    // when it is non-null; a null value drops the key entirely instead of writing null.
    if (obj.timeOffsetInfo != null) {
      writer.name("timeOffsetInfo");
      JsonParser2.getAdapter(TimeOffsetInfoEntity.class).write(writer, obj.timeOffsetInfo);
    }
    writer.name("shopOnlineStatus");
    writer.value(obj.shopOnlineStatus);
    writer.name("shopIsBanned");
    writer.value(obj.shopIsBanned);
    writer.name("countyId");
    writer.value(obj.countyId);
    writer.name("countyGroupId");
    writer.value(obj.countyGroupId);
    writer.name("contractorId");
    writer.value(obj.contractorId);
    writer.name("pickingMode");
    writer.value(obj.pickingMode);
    writer.name("businessType");
    writer.value(obj.businessType);
    // The list is likewise omitted when null, and an empty list is written as []. An object
    // produced by read always has a non-null list, so writing it back always emits this key.
    if (obj.businessChannel != null) {
      writer.name("businessChannel");
      writer.beginArray();
      for (Integer _item : obj.businessChannel) {
        writer.value(_item);
      }
      writer.endArray();
    }
    writer.endObject();
  }

  @Override
  public ShopItemModel read(JsonReader reader, boolean fromNullSafe) throws IOException {
    // Every field is preset before parsing, so an absent key or a tolerated null leaves its
    // default; for example {"shopId":"42"} yields shopId "42", status -1, first false and an empty
    // businessChannel.
    ShopItemModel obj = new ShopItemModel();
    obj.first = false;
    obj.shopId = "";
    obj.shopName = "";
    obj.logo = "";
    obj.status = -1;
    obj.showBizStatus = -1;
    obj.licenceExpireDoc = "";
    obj.url = "";
    obj.role = -1;
    obj.cityId = "";
    obj.currency = "";
    obj.timezone = "";
    obj.apiConfirm = false;
    obj.countryCode = "";
    // The adapter is fetched once and reused, both to build the default below and to parse the
    // nested object later.
    TypeAdapter<TimeOffsetInfoEntity> adapter_timeoffsetinfo = JsonParser2.getAdapter(TimeOffsetInfoEntity.class);
    // The default nested value is whatever the shared adapter returns when handed a null reader;
    // this class does not decide it.
    obj.timeOffsetInfo = adapter_timeoffsetinfo.read(null);
    obj.shopOnlineStatus = -1;
    obj.shopIsBanned = -1;
    obj.countyId = "";
    obj.countyGroupId = "";
    obj.contractorId = "";
    obj.pickingMode = -1;
    obj.businessType = -1;
    // A fresh list is created on each call, so elements appended while parsing never carry over
    // from an earlier object.
    obj.businessChannel = new ArrayList<Integer>();
    try {
      // With no reader, both the null-safe and the plain path return the full set of defaults
      // without touching a stream.
      if (reader == null) {
        return obj;
      }
      // beginObject throws if the next token is not an object start, which sends control to the
      // outer catch.
      reader.beginObject();
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // Keys may arrive in any order. For a duplicate key, a scalar field takes the last value,
        // but a repeated businessChannel appends to the same list, so [1] followed by [2] gives
        // [1, 2].
        switch (_name) {
          case "isFirst":
            try {
              // Three token types are accepted. A string goes through Boolean.parseBoolean, so
              // only "true" in any case gives true and "yes" gives false. A number is true unless
              // it is 0, so 2 gives true. Anything else goes through nextBoolean.
              JsonToken peek = reader.peek();
              // A JSON null is consumed, and the field stays false.
              if (peek == JsonToken.NULL) {
                reader.nextNull();
              } else {
                if (peek == JsonToken.STRING) {
                  obj.first = Boolean.parseBoolean(reader.nextString());
                } else if (peek == JsonToken.NUMBER) {
                  obj.first = reader.nextInt() == 0 ? false : true;
                } else {
                  obj.first = reader.nextBoolean();
                }
              }
            } catch (Exception _e) {
              // The log names the model field and the exception text. skipValue then consumes the
              // value that failed, so the next nextName call lands on a key rather than on
              // leftover data.
              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                + "com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel.isFirst\n"
                + _e.getMessage());
              reader.skipValue();
            }
            break;
          case "shopId":
            try {
              // For string fields, null keeps the empty-string default. Gson's nextString also
              // accepts a number and returns its text, so 42 becomes "42". A boolean, object or
              // array throws and goes to the catch.
              if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
              } else {
                obj.shopId = reader.nextString();
              }
            } catch (Exception _e) {
              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                + "com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel.shopId\n"
                + _e.getMessage());
              reader.skipValue();
            }
            break;
          case "shopName":
            try {
              if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
              } else {
                obj.shopName = reader.nextString();
              }
            } catch (Exception _e) {
              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                + "com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel.shopName\n"
                + _e.getMessage());
              reader.skipValue();
            }
            break;
          case "logo":
            try {
              if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
              } else {
                obj.logo = reader.nextString();
              }
            } catch (Exception _e) {
              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                + "com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel.logo\n"
                + _e.getMessage());
              reader.skipValue();
            }
            break;
          case "status":
            try {
              // Integer fields have no null check, so a JSON null makes nextInt throw and is
              // logged as an error, leaving -1. Gson's nextInt accepts a numeric string, so "3"
              // gives 3, and 3.0 gives 3, but 3.5 throws.
              obj.status = reader.nextInt();
            } catch (Exception _e) {
              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                + "com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel.status\n"
                + _e.getMessage());
              reader.skipValue();
            }
            break;
          case "showBizStatus":
            try {
              obj.showBizStatus = reader.nextInt();
            } catch (Exception _e) {
              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                + "com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel.showBizStatus\n"
                + _e.getMessage());
              reader.skipValue();
            }
            break;
          case "licenceExpireDoc":
            try {
              if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
              } else {
                obj.licenceExpireDoc = reader.nextString();
              }
            } catch (Exception _e) {
              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                + "com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel.licenceExpireDoc\n"
                + _e.getMessage());
              reader.skipValue();
            }
            break;
          case "url":
            try {
              if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
              } else {
                obj.url = reader.nextString();
              }
            } catch (Exception _e) {
              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                + "com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel.url\n"
                + _e.getMessage());
              reader.skipValue();
            }
            break;
          case "role":
            try {
              obj.role = reader.nextInt();
            } catch (Exception _e) {
              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                + "com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel.role\n"
                + _e.getMessage());
              reader.skipValue();
            }
            break;
          case "cityId":
            try {
              if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
              } else {
                obj.cityId = reader.nextString();
              }
            } catch (Exception _e) {
              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                + "com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel.cityId\n"
                + _e.getMessage());
              reader.skipValue();
            }
            break;
          case "currency":
            try {
              if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
              } else {
                obj.currency = reader.nextString();
              }
            } catch (Exception _e) {
              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                + "com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel.currency\n"
                + _e.getMessage());
              reader.skipValue();
            }
            break;
          case "timezone":
            try {
              if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
              } else {
                obj.timezone = reader.nextString();
              }
            } catch (Exception _e) {
              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                + "com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel.timezone\n"
                + _e.getMessage());
              reader.skipValue();
            }
            break;
          case "isApiConfirm":
            try {
              JsonToken peek = reader.peek();
              if (peek == JsonToken.NULL) {
                reader.nextNull();
              } else {
                if (peek == JsonToken.STRING) {
                  obj.apiConfirm = Boolean.parseBoolean(reader.nextString());
                } else if (peek == JsonToken.NUMBER) {
                  obj.apiConfirm = reader.nextInt() == 0 ? false : true;
                } else {
                  obj.apiConfirm = reader.nextBoolean();
                }
              }
            } catch (Exception _e) {
              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                + "com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel.isApiConfirm\n"
                + _e.getMessage());
              reader.skipValue();
            }
            break;
          case "countryCode":
            try {
              if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
              } else {
                obj.countryCode = reader.nextString();
              }
            } catch (Exception _e) {
              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                + "com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel.countryCode\n"
                + _e.getMessage());
              reader.skipValue();
            }
            break;
          // Unlike the string fields, a null here is logged as an error, although it is still
          // consumed and the default from the adapter is kept.
          case "timeOffsetInfo":
            try {
              JsonToken peek = reader.peek();
              if (peek == JsonToken.NULL) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                  + "com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel.timeOffsetInfo\n"
                  + "Expected JSONObject but was JsonToken.NULL");
                reader.nextNull();
              } else if (peek == JsonToken.BEGIN_OBJECT) {
                // The nested adapter consumes the whole object, including its closing brace, so
                // the loop resumes at the next key.
                obj.timeOffsetInfo = adapter_timeoffsetinfo.read(reader);
              } else {
                // A non-object value such as a string or an array is logged with its token type
                // and skipped, and the default stays in place.
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                  + "com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel.timeOffsetInfo\n"
                  + "Expected JSONObject but was " + peek);
                reader.skipValue();
              }
            } catch (Exception _e) {
              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                + "com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel.timeOffsetInfo\n"
                + _e.getMessage());
              reader.skipValue();
            }
            break;
          case "shopOnlineStatus":
            try {
              obj.shopOnlineStatus = reader.nextInt();
            } catch (Exception _e) {
              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                + "com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel.shopOnlineStatus\n"
                + _e.getMessage());
              reader.skipValue();
            }
            break;
          case "shopIsBanned":
            try {
              obj.shopIsBanned = reader.nextInt();
            } catch (Exception _e) {
              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                + "com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel.shopIsBanned\n"
                + _e.getMessage());
              reader.skipValue();
            }
            break;
          case "countyId":
            try {
              if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
              } else {
                obj.countyId = reader.nextString();
              }
            } catch (Exception _e) {
              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                + "com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel.countyId\n"
                + _e.getMessage());
              reader.skipValue();
            }
            break;
          case "countyGroupId":
            try {
              if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
              } else {
                obj.countyGroupId = reader.nextString();
              }
            } catch (Exception _e) {
              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                + "com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel.countyGroupId\n"
                + _e.getMessage());
              reader.skipValue();
            }
            break;
          case "contractorId":
            try {
              if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
              } else {
                obj.contractorId = reader.nextString();
              }
            } catch (Exception _e) {
              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                + "com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel.contractorId\n"
                + _e.getMessage());
              reader.skipValue();
            }
            break;
          case "pickingMode":
            try {
              obj.pickingMode = reader.nextInt();
            } catch (Exception _e) {
              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                + "com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel.pickingMode\n"
                + _e.getMessage());
              reader.skipValue();
            }
            break;
          case "businessType":
            try {
              obj.businessType = reader.nextInt();
            } catch (Exception _e) {
              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                + "com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel.businessType\n"
                + _e.getMessage());
              reader.skipValue();
            }
            break;
          // businessChannel must be an array of integers; a null or a non-array value is logged
          // and leaves the list empty.
          case "businessChannel":
            try {
              JsonToken peek = reader.peek();
              if (peek == JsonToken.NULL) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                  + "com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel.businessChannel\n"
                  + "Expected JSONArray but was JsonToken.NULL");
                reader.nextNull();
              } else if (peek == JsonToken.BEGIN_ARRAY) {
                reader.beginArray();
                while (reader.hasNext()) {
                  // Each element has its own try block, so one bad entry drops only itself:
                  // [1,"x",3] and [1,null,3] both give [1, 3].
                  try {
                    Integer _item = reader.nextInt();
                    obj.businessChannel.add(_item);
                  } catch (Exception _e) {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                      + "com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel.businessChannel\n"
                      + _e.getMessage());
                    // Skipping the failed element keeps the reader positioned inside the array, so
                    // hasNext can test the remaining elements.
                    reader.skipValue();
                  }
                }
                // Reached once hasNext reports no more elements; this consumes the closing bracket
                // before the next key.
                reader.endArray();
              } else {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                  + "com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel.businessChannel\n"
                  + "Expected JSONArray but was " + peek);
                // A single number such as 5 instead of [5] is skipped, not wrapped into a list.
                reader.skipValue();
              }
            } catch (Exception _e) {
              // Catches failures outside the per-element handling, such as a broken array
              // structure, and skips the rest of the value.
              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\n"
                + "com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel.businessChannel\n"
                + _e.getMessage());
              reader.skipValue();
            }
            break;
          default:
            // Unknown keys are skipped whole, including any nested objects or arrays, so extra
            // server fields do not disturb parsing.
            reader.skipValue();
        }
      }
      // Consumes the closing brace, leaving the reader positioned after this object for the
      // caller.
      reader.endObject();
    } catch (Exception e) {
      // Unreadable object: skip the current value; the null-safe path yields null instead of defaults
      if (fromNullSafe) {
        reader.skipValue();
        return null;
      }
      // On the plain path, fields parsed before the failure are kept and the rest stay at their
      // defaults. For example, if shopId has been read and the stream then breaks, the result has
      // that shopId and status -1.
      reader.skipValue();
    }
    // Reached after a full parse, or after an object-level failure on the plain path.
    return obj;
  }

  /**
   * Passes false, so this overload does not return null; it returns a default or partly filled
   * model, and it can still throw IOException if the skip inside the catch fails.
   */
  @Override
  public ShopItemModel read(JsonReader reader) throws IOException {
    return read(reader, false);
  }
}
