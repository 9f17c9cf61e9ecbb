/*
 * Converts ShopDetailEntity to and from JSON with Gson's streaming JsonWriter and JsonReader, one
 * field at a time under fixed JSON names. Writing emits every scalar field. It emits the taxPics
 * array and the five nested objects only when they are non-null, and hands each nested object to
 * the adapter that JsonParser2.getAdapter returns for its class. Reading first fills a new entity
 * with defaults, then overwrites only the fields whose JSON values parse, so absent, null or
 * malformed members keep their defaults. Each per-field failure is logged through JsonErrorLogger
 * and the bad value is skipped, so the loop goes on to the next member.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

@Keep
@JsonClass(nullRule = 0, nullable = false)
public final class ShopDetailEntity_TypeAdapter extends NullableTypeAdapter<ShopDetailEntity> {
  private static final  String TAG = "ShopDetailEntity_TypeAdapterTAG";

  private StringBuilder sb;



  /**
   * A null entity becomes JSON null. Otherwise strings go through JsonWriter.value(String), which
   * writes JSON null for a null string, so those names appear in every output. The list and nested
   * objects are left out entirely when null, so a reader sees them as absent.
   */
  @Override
  public void write(JsonWriter writer, ShopDetailEntity value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("name").value(value.name);
    writer.name("logo").value(value.logo);
    writer.name("address").value(value.address);
    writer.name("headImg").value(value.headImg);
    writer.name("frontPhoto").value(value.frontPhoto);
    writer.name("shopSurroundings").value(value.shopSurroundings);
    writer.name("shopEntrance").value(value.shopEntrance);
    // Each element is written with value(String). A null element becomes a null entry in the
    // array, which read later drops after logging, because nextString fails on NULL.
    if (value.taxPics != null) {
      writer.name("taxPics");
      writer.beginArray();
      for (String item: value.taxPics) {
        writer.value(item);
      }
      writer.endArray();
    }
    writer.name("taxId").value(value.taxId);
    writer.name("addrDesc").value(value.addrDesc);
    writer.name("addrLink").value(value.addrLink);
    writer.name("addrLinkForUpdate").value(value.addrLinkForUpdate);
    // The name must be followed by exactly one value, which the nested adapter writes. When
    // headImgInfo is null the member is left out, and a reader keeps the adapter default for it.
    if (value.headImgInfo != null) {
      writer.name("headImgInfo");
      JsonParser2.getAdapter(StoreHeadEntity.class).write(writer, value.headImgInfo);
    }
    writer.name("canUpdateHeadImg").value(value.canUpdateHeadImg);
    if (value.nameAuditInfo != null) {
      writer.name("nameAuditInfo");
      JsonParser2.getAdapter(ShopNameAuditInfo.class).write(writer, value.nameAuditInfo);
    }
    writer.name("nameAuditGray").value(value.nameAuditGray);
    if (value.logoImgInfo != null) {
      writer.name("logoImgInfo");
      JsonParser2.getAdapter(ShopLogoAuditInfo.class).write(writer, value.logoImgInfo);
    }
    if (value.frontImgInfo != null) {
      writer.name("frontImgInfo");
      JsonParser2.getAdapter(ShopImageAuditInfo.class).write(writer, value.frontImgInfo);
    }
    // These numeric fields are written without a null check, unlike the objects above, so their
    // names appear in every output.
    writer.name("minOrderPrice").value(value.minOrderPrice);
    writer.name("minOrderPriceDisplay").value(value.minOrderPriceDisplay);
    writer.name("isShowMinOrderPrice").value(value.isShowMinOrderPrice);
    writer.name("isShowImageReviewAppeal").value(value.isShowImageReviewAppeal);
    if (value.headImgAiOptimizeInfo != null) {
      writer.name("headImgAiOptimizeInfo");
      JsonParser2.getAdapter(ShopImageUploadConfig.class).write(writer, value.headImgAiOptimizeInfo);
    }
    writer.name("shopBrandContractorRelation").value(value.shopBrandContractorRelation);
    writer.endObject();
  }


  /**
   * Entry point for callers that accept null: if the whole object fails to parse, this yields null
   * instead of a partly filled entity.
   */
  @Override
  public ShopDetailEntity readNullable(JsonReader reader) throws IOException {
    return read(reader, true);
  }

  /**
   * Entry point for callers that need an entity: even when the object fails to parse, it returns
   * the fields filled before the failure, on top of the defaults.
   */
  @Override
  public ShopDetailEntity read(JsonReader reader) throws IOException {
    return read(reader, false);
  }

  /**
   * Shared reader. Every field gets its default before any token is read, so no field is left
   * unset whichever members the JSON holds. A null reader returns those defaults untouched.
   */
  @Override
  public ShopDetailEntity read(JsonReader reader, boolean nullable) throws IOException {
    ShopDetailEntity value = new ShopDetailEntity();
    // Text fields default to empty strings, not null, so a missing or JSON-null string leaves
    // callers an empty value.
    value.name = "";
    value.logo = "";
    value.address = "";
    value.headImg = "";
    value.frontPhoto = "";
    value.shopSurroundings = "";
    value.shopEntrance = "";
    // A fresh mutable list is needed because taxPics elements are appended to it in place below. A
    // JSON array with no elements leaves it empty.
    value.taxPics = new ArrayList<>();
    value.taxId = "";
    value.addrDesc = "";
    value.addrLink = "";
    value.addrLinkForUpdate = "";
    // The adapter is fetched once and kept in a local. It builds the default here by reading from
    // a null reader and later parses the headImgInfo member. What that default is depends on
    // StoreHeadEntity's adapter.
    TypeAdapter ntHeadImgInfo = JsonParser2.getAdapter(StoreHeadEntity.class);
    value.headImgInfo = (StoreHeadEntity)ntHeadImgInfo.read(null);
    // -1 is the default for the numeric fields, so a value of -1 after reading can mean the member
    // was absent, null or not an integer.
    value.canUpdateHeadImg = -1;

    TypeAdapter ntNameAuditInfo = JsonParser2.getAdapter(ShopNameAuditInfo.class);
    value.nameAuditInfo = (ShopNameAuditInfo)ntNameAuditInfo.read(null);
    value.nameAuditGray = -1;

    // Same pattern as headImgInfo: the adapter default stands until a logoImgInfo object is
    // parsed.
    TypeAdapter naLogoImgInfo = JsonParser2.getAdapter(ShopLogoAuditInfo.class);
    value.logoImgInfo = (ShopLogoAuditInfo)naLogoImgInfo.read(null);

    TypeAdapter naFrontImgInfo = JsonParser2.getAdapter(ShopImageAuditInfo.class);
    value.frontImgInfo = (ShopImageAuditInfo)naFrontImgInfo.read(null);

    value.minOrderPrice = -1;
    value.minOrderPriceDisplay = "";
    value.isShowMinOrderPrice = -1;
    value.isShowImageReviewAppeal = -1;
    TypeAdapter ntHeadUploadConfig = JsonParser2.getAdapter(ShopImageUploadConfig.class);
    value.headImgAiOptimizeInfo = (ShopImageUploadConfig) ntHeadUploadConfig.read(null);
    value.shopBrandContractorRelation = "";
    // With no reader, only defaults are returned. The outer try catches failures outside the
    // per-field handlers, such as a top-level token that is not an object.
    if (reader != null) {
      try {
        reader.beginObject();
        // Members are handled in whatever order they arrive. A repeated name is parsed again and
        // the later value wins, except taxPics, where each occurrence appends to the same list:
        // taxPics ["a"] then taxPics ["b"] gives [a, b].
        while (reader.hasNext()) {
          String name = reader.nextName();
          switch (name) {
            case "name":
              try {
                // JSON null is consumed and the default kept, with nothing logged. nextString also
                // accepts a number and returns its text, so 12 becomes "12". A boolean, array or
                // object throws and goes to the catch.
                if (reader.peek() == JsonToken.NULL) {
                  reader.nextNull();
                } else {
                  value.name = reader.nextString();
                }
              } catch (Exception e) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.name\n" + e.getMessage());
                // skipValue consumes the value that could not be read, so the next nextName call
                // sees the following member.
                reader.skipValue();
              }
              break;
            case "logo":
              try {
                if (reader.peek() == JsonToken.NULL) {
                  reader.nextNull();
                } else {
                  value.logo = reader.nextString();
                }
              } catch (Exception e) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.logo\n" + e.getMessage());
                reader.skipValue();
              }
              break;
            case "address":
              try {
                if (reader.peek() == JsonToken.NULL) {
                  reader.nextNull();
                } else {
                  value.address = reader.nextString();
                }
              } catch (Exception e) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.address\n" + e.getMessage());
                reader.skipValue();
              }
              break;
            case "headImg":
              try {
                if (reader.peek() == JsonToken.NULL) {
                  reader.nextNull();
                } else {
                  value.headImg = reader.nextString();
                }
              } catch (Exception e) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.headImg\n" + e.getMessage());
                reader.skipValue();
              }
              break;
            case "frontPhoto":
              try {
                if (reader.peek() == JsonToken.NULL) {
                  reader.nextNull();
                } else {
                  value.frontPhoto = reader.nextString();
                }
              } catch (Exception e) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.frontPhoto\n" + e.getMessage());
                reader.skipValue();
              }
              break;
            case "shopSurroundings":
              try {
                if (reader.peek() == JsonToken.NULL) {
                  reader.nextNull();
                } else {
                  value.shopSurroundings = reader.nextString();
                }
              } catch (Exception e) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.shopSurroundings\n" + e.getMessage());
                reader.skipValue();
              }
              break;
            case "shopEntrance":
              try {
                if (reader.peek() == JsonToken.NULL) {
                  reader.nextNull();
                } else {
                  value.shopEntrance = reader.nextString();
                }
              } catch (Exception e) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.shopEntrance\n" + e.getMessage());
                reader.skipValue();
              }
              break;
            case "taxPics":
              try {
                // Unlike the plain string fields, a null here is logged as an error. The list
                // stays as it was set up.
                JsonToken token = reader.peek();
                if (token == JsonToken.NULL) {
                  JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.taxPics\nExpected JSONArray but was JsonToken.NULL");
                  reader.nextNull();
                } else if (token == JsonToken.BEGIN_ARRAY) {
                  reader.beginArray();
                  // Elements are read one by one, each with its own catch, so one bad element is
                  // dropped without losing the rest: ["a", null, "b"] yields [a, b] and logs one
                  // error.
                  while (reader.hasNext()) {
                    try {
                      value.taxPics.add(reader.nextString());
                    } catch (Exception e) {
                      JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.taxPics\n" + e.getMessage());
                      reader.skipValue();
                    }
                  }
                  reader.endArray();
                } else {
                  // A string, number or object in place of the array is logged with its token type
                  // and skipped. The list stays empty unless an earlier taxPics member added
                  // items.
                  JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.taxPics\nExpected JSONArray but was " + token);
                  reader.skipValue();
                }
              } catch (Exception e) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.taxPics\n" + e.getMessage());
                reader.skipValue();
              }
              break;
            case "taxId":
              try {
                if (reader.peek() == JsonToken.NULL) {
                  reader.nextNull();
                } else {
                  value.taxId = reader.nextString();
                }
              } catch (Exception e) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.taxId\n" + e.getMessage());
                reader.skipValue();
              }
              break;
            case "addrDesc":
              try {
                if (reader.peek() == JsonToken.NULL) {
                  reader.nextNull();
                } else {
                  value.addrDesc = reader.nextString();
                }
              } catch (Exception e) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.addrDesc\n" + e.getMessage());
                reader.skipValue();
              }
              break;
            case "addrLink":
              try {
                if (reader.peek() == JsonToken.NULL) {
                  reader.nextNull();
                } else {
                  value.addrLink = reader.nextString();
                }
              } catch (Exception e) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.addrLink\n" + e.getMessage());
                reader.skipValue();
              }
              break;
            case "addrLinkForUpdate":
              try {
                if (reader.peek() == JsonToken.NULL) {
                  reader.nextNull();
                } else {
                  value.addrLinkForUpdate = reader.nextString();
                }
              } catch (Exception e) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.addrLinkForUpdate\n" + e.getMessage());
                reader.skipValue();
              }
              break;
            case "headImgInfo":
              try {
                // Nested objects all follow one scheme. Null is logged and consumed, and a
                // non-object token is logged and skipped. Only BEGIN_OBJECT is handed to the
                // adapter fetched at the top of this method, replacing the default instance.
                JsonToken token = reader.peek();
                if (token == JsonToken.NULL) {
                  JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.headImgInfo\nExpected JSONObject but was JsonToken.NULL");
                  reader.nextNull();
                } else if (token == JsonToken.BEGIN_OBJECT) {
                  // If the nested adapter throws, the catch below logs it and the default from the
                  // top of the method is kept, because the assignment never completes.
                  value.headImgInfo = (StoreHeadEntity)ntHeadImgInfo.read(reader);
                } else {
                  JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.headImgInfo\nExpected JSONObject but was " + token);
                  reader.skipValue();
                }
              } catch (Exception e) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.headImgInfo\n" + e.getMessage());
                reader.skipValue();
              }
              break;
            case "canUpdateHeadImg":
              try {
                // There is no null check, so a JSON null makes nextInt throw; it is logged and
                // skipped, and -1 remains. nextInt accepts an integral number or a numeric string
                // such as "7", but 7.5 throws NumberFormatException.
                value.canUpdateHeadImg = reader.nextInt();
              } catch (Exception e) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.canUpdateHeadImg\n" + e.getMessage());
                reader.skipValue();
              }
              break;
            case "nameAuditInfo":
              try {
                JsonToken token = reader.peek();
                if (token == JsonToken.NULL) {
                  JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.nameAuditInfo\nExpected JSONObject but was JsonToken.NULL");
                  reader.nextNull();
                } else if (token == JsonToken.BEGIN_OBJECT) {
                  value.nameAuditInfo = (ShopNameAuditInfo)ntNameAuditInfo.read(reader);
                } else {
                  JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.nameAuditInfo\nExpected JSONObject but was " + token);
                  reader.skipValue();
                }
              } catch (Exception e) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.nameAuditInfo\n" + e.getMessage());
                reader.skipValue();
              }
              break;
            case "nameAuditGray":
              try {
                // Parsed like canUpdateHeadImg: anything other than an integral value leaves -1
                // and logs the member name.
                value.nameAuditGray = reader.nextInt();
              } catch (Exception e) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.nameAuditGray\n" + e.getMessage());
                reader.skipValue();
              }
              break;
            case "logoImgInfo":
              try {
                JsonToken token = reader.peek();
                if (token == JsonToken.NULL) {
                  JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.logoImgInfo\nExpected JSONObject but was JsonToken.NULL");
                  reader.nextNull();
                } else if (token == JsonToken.BEGIN_OBJECT) {
                  value.logoImgInfo = (ShopLogoAuditInfo)naLogoImgInfo.read(reader);
                } else {
                  JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.logoImgInfo\nExpected JSONObject but was " + token);
                  reader.skipValue();
                }
              } catch (Exception e) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.logoImgInfo\n" + e.getMessage());
                reader.skipValue();
              }
              break;
            case "frontImgInfo":
              try {
                JsonToken token = reader.peek();
                if (token == JsonToken.NULL) {
                  JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.frontImgInfo\nExpected JSONObject but was JsonToken.NULL");
                  reader.nextNull();
                } else if (token == JsonToken.BEGIN_OBJECT) {
                  value.frontImgInfo = (ShopImageAuditInfo)naFrontImgInfo.read(reader);
                } else {
                  JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.frontImgInfo\nExpected JSONObject but was " + token);
                  reader.skipValue();
                }
              } catch (Exception e) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.frontImgInfo\n" + e.getMessage());
                reader.skipValue();
              }
              break;
            case "minOrderPrice":
              try {
                // An integral number is required. 12.0 is accepted as 12, while 12.5 or a null is
                // logged and leaves -1.
                value.minOrderPrice = reader.nextInt();
              } catch (Exception e) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.minOrderPrice\n" + e.getMessage());
                reader.skipValue();
              }
              break;
            case "minOrderPriceDisplay":
              try {
                if (reader.peek() == JsonToken.NULL) {
                  reader.nextNull();
                } else {
                  value.minOrderPriceDisplay = reader.nextString();
                }
              } catch (Exception e) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.minOrderPriceDisplay\n" + e.getMessage());
                reader.skipValue();
              }
              break;
            case "isShowMinOrderPrice":
              try {
                value.isShowMinOrderPrice = reader.nextInt();
              } catch (Exception e) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.isShowMinOrderPrice\n" + e.getMessage());
                reader.skipValue();
              }
              break;
            case "isShowImageReviewAppeal":
              try {
                value.isShowImageReviewAppeal = reader.nextInt();
              } catch (Exception e) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.isShowImageReviewAppeal\n" + e.getMessage());
                reader.skipValue();
              }
              break;
            case "headImgAiOptimizeInfo":
              try {
                JsonToken token = reader.peek();
                if (token == JsonToken.NULL) {
                  JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.headImgAiOptimizeInfo\nExpected JSONObject but was JsonToken.NULL");
                  reader.nextNull();
                } else if (token == JsonToken.BEGIN_OBJECT) {
                  value.headImgAiOptimizeInfo = (ShopImageUploadConfig) ntHeadUploadConfig.read(reader);
                } else {
                  JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.headImgAiOptimizeInfo\nExpected JSONObject but was " + token);
                  reader.skipValue();
                }
              } catch (Exception e) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.headImgAiOptimizeInfo\n" + e.getMessage());
                reader.skipValue();
              }
              break;
            case "shopBrandContractorRelation":
              try {
                if (reader.peek() == JsonToken.NULL) {
                  reader.nextNull();
                } else {
                  value.shopBrandContractorRelation = reader.nextString();
                }
              } catch (Exception e) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity.shopBrandContractorRelation\n" + e.getMessage());
                reader.skipValue();
              }
              break;
            default:
              // Unknown member names are skipped silently, together with their whole nested value,
              // so extra fields do not disturb parsing.
              reader.skipValue();
          }
        }
        // Closing the object inside the outer try means a document cut off before its closing
        // brace reaches the catch below.
        reader.endObject();
      } catch (Exception e) {
        // nullable only decides the outcome of a failure at object level: readNullable gets null,
        // read gets the partly filled entity. In both cases skipValue is called on the reader
        // before returning.
        if (nullable) {
          reader.skipValue();
          return null;
        }
        reader.skipValue();
      }
    }
    // Reached on success, with a null reader, or after a failure in read mode. The entity returned
    // on this path is never null.
    return value;
  }
}
