/*
 * Converts a single ShopImageEntity.ShopImage to and from JSON. Writing emits id, type, imageName,
 * downloadUrl and total, but not isSelected. Reading starts with -1 for the three ints and "" for
 * the two strings, then overwrites them key by key. Each failing field is logged through
 * JsonErrorLogger, skipped, and left at its default. canSkipNull decides whether an object that
 * cannot be parsed gives null or the fields read so far.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@Keep
@JsonClass(
    nullable = false,
    nullRule = 0
)
public final class ShopImageEntity_ShopImage_TypeAdapter extends NullableTypeAdapter<ShopImageEntity.ShopImage> {
  private static final String TAG = "ShopImageEntity_ShopImage_TypeAdapterTAG";

  private StringBuilder builder;

  @Override
  public ShopImageEntity.ShopImage readNullable(JsonReader jsonReader) throws IOException {
    return read(jsonReader, true);
  }

  @Override
  public void write(JsonWriter jsonWriter, ShopImageEntity.ShopImage entity) throws IOException {
    if (entity == null) {
      jsonWriter.nullValue();
      return;
    }
      
    jsonWriter.beginObject();

    if (true) {
      // The int fields are always written as numbers.
      jsonWriter.name("id").value(entity.id);
    }

    if (true) {
      jsonWriter.name("type").value(entity.type);
    }

    if (true) {
      // A null imageName or downloadUrl is written as JSON null.
      jsonWriter.name("imageName").value(entity.imageName);
    }

    if (true) {
      jsonWriter.name("downloadUrl").value(entity.downloadUrl);
    }

    if (true) {
      jsonWriter.name("total").value(entity.total);
    }

    jsonWriter.endObject();
  }

  @Override
  public ShopImageEntity.ShopImage read(JsonReader jsonReader) throws IOException {
    return read(jsonReader, false);
  }

  @Override
  public ShopImageEntity.ShopImage read(JsonReader in, boolean canSkipNull) throws IOException {
    ShopImageEntity.ShopImage result = new ShopImageEntity.ShopImage();
    // An absent numeric key leaves -1 rather than 0, and an absent string key leaves "" rather
    // than null.
    result.id = -1;
    result.type = -1;
    result.imageName = "";
    result.downloadUrl = "";
    result.total = -1;
    if (in != null) {
      try {
        in.beginObject();
        while (in.hasNext()) {
          Object current = in.nextName();
          switch ((String) current) {
            case "id": {
              try {
                // nextInt has no null check: JSON null throws, is logged and skipped, and id stays
                // -1; a quoted "7" is parsed to 7, while 1.5 throws.
                result.id = in.nextInt();
              } catch (Exception anotherException) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopImageEntity.ShopImage.id\n"
                    + anotherException.getMessage());
                in.skipValue();
              }
            } break;
            case "type": {
              try {
                // type follows the same rules as id: a null or fractional value is logged and
                // skipped, and type stays -1.
                result.type = in.nextInt();
              } catch (Exception anotherException) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopImageEntity.ShopImage.type\n"
                    + anotherException.getMessage());
                in.skipValue();
              }
            } break;
            case "imageName": {
              try {
                current = in.peek();
                // A null here keeps the "" default instead of setting the field to null.
                if (current == JsonToken.NULL) {
                  in.nextNull();
                } else {
                  result.imageName = in.nextString();
                }
              } catch (Exception anotherException) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopImageEntity.ShopImage.imageName\n"
                    + anotherException.getMessage());
                in.skipValue();
              }
            } break;
            case "downloadUrl": {
              try {
                current = in.peek();
                // As with imageName, a null leaves downloadUrl as "".
                if (current == JsonToken.NULL) {
                  in.nextNull();
                } else {
                  result.downloadUrl = in.nextString();
                }
              } catch (Exception anotherException) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopImageEntity.ShopImage.downloadUrl\n"
                    + anotherException.getMessage());
                in.skipValue();
              }
            } break;
            case "total": {
              try {
                // total follows the same rules as id and stays -1 on failure.
                result.total = in.nextInt();
              } catch (Exception anotherException) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopImageEntity.ShopImage.total\n"
                    + anotherException.getMessage());
                in.skipValue();
              }
            } break;
            // Keys that do not match one of the five fields are skipped whole.
            default: in.skipValue();
              break;
          }
        }
        // Unlike the other adapters, success falls through to the shared return below instead of
        // returning inside the try.
        in.endObject();
      } catch (Exception anotherException) {
        // malformed object: skip it
        if (canSkipNull) {
          // When canSkipNull is set, an object that cannot be parsed yields null.
          in.skipValue();
          return null;
        }
        in.skipValue();
      }
    }
    // The result is reached after a normal parse, for a null reader with all defaults, or after a
    // failure without canSkipNull, with any fields set before it.
    return result;
  }
}
