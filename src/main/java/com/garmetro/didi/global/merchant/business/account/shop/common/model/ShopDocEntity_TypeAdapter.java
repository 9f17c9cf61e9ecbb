/*
 * Converts a ShopPicGroup, which holds a name and a list of picture strings, to and from JSON.
 * Writing always emits name, and emits pics as a string array only when the list is non-null.
 * Reading starts from an empty name and an empty list and fills them key by key. Errors are logged
 * through JsonErrorLogger and the bad value is skipped. canSkipNull picks null or the defaults
 * when the object itself cannot be parsed.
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
import java.util.ArrayList;

@Keep
@JsonClass(
    nullable = false,
    nullRule = 0
)
public final class ShopDocEntity_TypeAdapter extends NullableTypeAdapter<ShopPicGroup> {
  private static final String TAG = "ShopDocEntity_TypeAdapterTAG";

  private StringBuilder builder;

  @Override
  public ShopPicGroup readNullable(JsonReader jsonReader) throws IOException {
    return read(jsonReader, true);
  }

  @Override
  public void write(JsonWriter jsonWriter, ShopPicGroup entity) throws IOException {
    if (entity == null) {
      jsonWriter.nullValue();
      return;
    }
      
    jsonWriter.beginObject();

    if (true) {
      // A null name is written as JSON null, because the writer turns a null String into a null
      // value.
      jsonWriter.name("name").value(entity.name);
    }

    if (entity.pics != null) {
      jsonWriter.name("pics").beginArray();
      for (String item : entity.pics) {
        // Each picture is written as a JSON string value.
        jsonWriter.value(item);
      }
      jsonWriter.endArray();
    }

    jsonWriter.endObject();
  }

  @Override
  public ShopPicGroup read(JsonReader jsonReader) throws IOException {
    return read(jsonReader, false);
  }

  @Override
  public ShopPicGroup read(JsonReader in, boolean canSkipNull) throws IOException {
    // These defaults mean a missing or null "name" gives "" and a missing "pics" gives an empty
    // list, never null.
    ShopPicGroup result = new ShopPicGroup();
    result.name = "";
    result.pics = new ArrayList<String>();
    if (in != null) {
      try {
        in.beginObject();
        while (in.hasNext()) {
          Object current = in.nextName();
          switch ((String) current) {
            case "name": {
              try {
                current = in.peek();
                if (current == JsonToken.NULL) {
                  in.nextNull();
                } else {
                  // nextString also accepts numbers, so "name": 12 becomes "12"; a boolean or an
                  // object throws and is logged and skipped.
                  result.name = in.nextString();
                }
              } catch (Exception anotherException) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDocEntity.name\n"
                    + anotherException.getMessage());
                in.skipValue();
              }
            } break;
            case "pics": {
              try {
                current = in.peek();
                if (current == JsonToken.NULL) {
                  // A null array is logged as a mismatch, and pics stays the empty default.
                  JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDocEntity.pics\nExpected JSONArray but was JsonToken.NULL");
                  in.nextNull();
                } else if (current != JsonToken.BEGIN_ARRAY) {
                  JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDocEntity.pics\nExpected JSONArray but was "
                      + current);
                  in.skipValue();
                } else {
                  in.beginArray();
                  while (in.hasNext()) {
                    try {
                      // An element that is neither a string nor a number fails here and is skipped
                      // alone, so ["a", {}, "b"] gives ["a", "b"].
                      result.pics.add(in.nextString());
                    } catch (Exception anotherException) {
                      JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDocEntity.pics\n"
                          + anotherException.getMessage());
                      in.skipValue();
                    }
                  }
                  in.endArray();
                }
              } catch (Exception anotherException) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDocEntity.pics\n"
                    + anotherException.getMessage());
                in.skipValue();
              }
            } break;
            default: in.skipValue();
              break;
          }
        }
        in.endObject();
        return result;
      } catch (Exception anotherException) {
        // malformed object: fall through and skip it
      }
      // canSkipNull true returns null for an object that cannot be parsed; false returns the
      // fields read so far.
      if (canSkipNull) {
        in.skipValue();
        return null;
      }
      in.skipValue();
    }
    return result;
  }
}
