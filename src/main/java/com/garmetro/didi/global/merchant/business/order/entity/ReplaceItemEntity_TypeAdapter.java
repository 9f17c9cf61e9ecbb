/*
 * Converts ReplaceItemEntity, six string fields, to and from JSON with Gson's streaming reader and
 * writer. The JSON names do not all match the setters and getters: itemID maps to id and headImg
 * to headUrl. Reading starts from all-empty-string defaults and overwrites a field only when its
 * value reads as a string; a null keeps the default, and a value that cannot be read is logged and
 * skipped. read(JsonReader, boolean) does the work for both entry points, and its flag chooses
 * null or the partly filled item when the object as a whole fails.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class ReplaceItemEntity_TypeAdapter extends NullableTypeAdapter<ReplaceItemEntity> {
  private static final String TAG = "ReplaceItemEntity_TypeAdapterTAG";

  private StringBuilder sb;

  @Override
  public ReplaceItemEntity readNullable(JsonReader reader) throws IOException {

    return read(reader, true);
  }

  @Override
  public void write(JsonWriter out, ReplaceItemEntity value) throws IOException {
    // A null item is written as JSON null; otherwise all six keys are written, so the output
    // always carries the same key set.
    if (value == null) {
      out.nullValue();
      return;
    }

    out.beginObject();

    // Written under the same names read() expects, so an item written here reads back with its
    // non-null values intact.
    out.name("itemID");
    out.value(value.getId());

    out.name("mduId");
    out.value(value.getMduId());

    out.name("name");
    out.value(value.getName());

    out.name("headImg");
    out.value(value.getHeadUrl());

    out.name("price");
    out.value(value.getPrice());

    out.name("priceDisplay");
    out.value(value.getPriceDisplay());

    out.endObject();
  }

  @Override
  public ReplaceItemEntity read(JsonReader in, boolean nullable) throws IOException {
    ReplaceItemEntity result = new ReplaceItemEntity();

    // Every field defaults to the empty string, so a null reader, or JSON that omits or nulls a
    // key, gives "" rather than null for that field.
    result.setId("");
    result.setMduId("");
    result.setName("");
    result.setHeadUrl("");
    result.setPrice("");
    result.setPriceDisplay("");

    if (in == null) {
      return result;
    }

    try {
      in.beginObject();
      while (in.hasNext()) {
        switch (in.nextName()) {
          case "itemID": {
            try {
              if (in.peek() == JsonToken.NULL) {
                in.nextNull();
              } else {
                // nextString also accepts a JSON number and returns its text, so an itemID of
                // 12345 becomes "12345". A boolean, object or array throws instead and lands in
                // the catch.
                result.setId(in.nextString());
              }
            } catch (Exception e) {
              JsonErrorLogger.logError(
                "\nJSONParserError ERROR_JSON_FIELD" +
                  "\ncom.garmetro.didi.global.merchant.business.order.entity.ReplaceItemEntity.itemID" +
                  "\n" + e.getMessage()
              );
              in.skipValue();
            }
            continue;
          }
          case "mduId": {
            try {
              if (in.peek() == JsonToken.NULL) {
                in.nextNull();
              } else {
                result.setMduId(in.nextString());
              }
            } catch (Exception e) {
              JsonErrorLogger.logError(
                "\nJSONParserError ERROR_JSON_FIELD" +
                  "\ncom.garmetro.didi.global.merchant.business.order.entity.ReplaceItemEntity.mduId" +
                  "\n" + e.getMessage()
              );
              in.skipValue();
            }
            continue;
          }
          case "name": {
            try {
              if (in.peek() == JsonToken.NULL) {
                in.nextNull();
              } else {
                result.setName(in.nextString());
              }
            } catch (Exception e) {
              JsonErrorLogger.logError(
                "\nJSONParserError ERROR_JSON_FIELD" +
                  "\ncom.garmetro.didi.global.merchant.business.order.entity.ReplaceItemEntity.name" +
                  "\n" + e.getMessage()
              );
              in.skipValue();
            }
            continue;
          }
          case "headImg": {
            try {
              if (in.peek() == JsonToken.NULL) {
                in.nextNull();
              } else {
                result.setHeadUrl(in.nextString());
              }
            } catch (Exception e) {
              JsonErrorLogger.logError(
                "\nJSONParserError ERROR_JSON_FIELD" +
                  "\ncom.garmetro.didi.global.merchant.business.order.entity.ReplaceItemEntity.headImg" +
                  "\n" + e.getMessage()
              );
              in.skipValue();
            }
            continue;
          }
          case "price": {
            try {
              if (in.peek() == JsonToken.NULL) {
                in.nextNull();
              } else {
                // A numeric price such as 12.5 is stored as the string "12.5", keeping its text
                // without converting it through a double.
                result.setPrice(in.nextString());
              }
            } catch (Exception e) {
              JsonErrorLogger.logError(
                "\nJSONParserError ERROR_JSON_FIELD" +
                  "\ncom.garmetro.didi.global.merchant.business.order.entity.ReplaceItemEntity.price" +
                  "\n" + e.getMessage()
              );
              in.skipValue();
            }
            continue;
          }
          case "priceDisplay": {
            try {
              if (in.peek() == JsonToken.NULL) {
                in.nextNull();
              } else {
                result.setPriceDisplay(in.nextString());
              }
            } catch (Exception e) {
              JsonErrorLogger.logError(
                "\nJSONParserError ERROR_JSON_FIELD" +
                  "\ncom.garmetro.didi.global.merchant.business.order.entity.ReplaceItemEntity.priceDisplay" +
                  "\n" + e.getMessage()
              );
              in.skipValue();
            }
            continue;
          }
          default: {
            // Unknown keys are skipped, nested content included.
            in.skipValue();
          }
        }
      }
      in.endObject();
    } catch (Exception e) {
      // Reached when the value is not an object at all, for example a string where an item
      // belongs. Nullable callers get null; others get the item with its defaults plus any fields
      // read before the failure.
      if (nullable) {
        in.skipValue();
        return null;
      }

      in.skipValue();
    }
    return result;
  }

  @Override
  public ReplaceItemEntity read(JsonReader reader) throws IOException {
    return read(reader, false);
  }

}
