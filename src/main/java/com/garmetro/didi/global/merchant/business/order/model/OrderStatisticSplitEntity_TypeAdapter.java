/*
 * Converts SplitInfo to and from JSON: four text fields and an integer position. Reading starts
 * from empty strings and a position of -1, then overwrites each key present. A bad value for one
 * key is logged and skipped, so that field keeps its default, and unknown keys are ignored. The
 * object-level failure path returns null or the partial instance, depending on whether
 * readNullable or read was called. Writing emits all five keys in a fixed order.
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

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class OrderStatisticSplitEntity_TypeAdapter extends NullableTypeAdapter<SplitInfo> {
  private static final String TAG = "OrderStatisticSplitEntity_TypeAdapterTAG";
  private static final String ERROR_JSON_FIELD = "\nJSONParserError ERROR_JSON_FIELD\n";

  /**
   * Sets readNull so that an object-level failure gives null instead of a partial instance.
   */
  @Override
  public SplitInfo readNullable(final JsonReader reader) throws IOException {
    return read(reader, true);
  }

  @Override
  public void write(final JsonWriter writer, final SplitInfo data) throws IOException {
    // A null instance becomes a JSON null literal.
    if (data == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
      // All five keys are always written. A null string becomes a JSON null, and position is
      // written as a number.
      writer.name("salesSplit").value(data.salesSplit);
      writer.name("number").value(data.number);
      writer.name("position").value(data.position);
      writer.name("display").value(data.display);
      writer.name("sign").value(data.sign);
    writer.endObject();
  }

  private StringBuilder sb;
  @Override
  public SplitInfo read(final JsonReader reader, final boolean readNull) throws
      IOException {
    // Defaults are set before parsing, so missing keys never leave the strings null.
    final SplitInfo data= new SplitInfo();
      data.salesSplit = "";
      data.number = "";
      // -1 marks a position that was not read. Any value from the payload, including 0, replaces
      // it.
      data.position = -1;
      data.display = "";
      data.sign = "";
    // A null reader skips parsing and returns these defaults.
    if (reader != null) {
      try {
        reader.beginObject();
        while (reader.hasNext()) {
          final String jsonField = reader.nextName();
          switch (jsonField) {
            case "salesSplit":
              try {
                // A JSON null is consumed and the default kept. A number token is stored as its
                // text, so 7 becomes "7".
                if (reader.peek() == JsonToken.NULL) {
                  reader.nextNull();
                } else {
                  data.salesSplit = reader.nextString();
                }
              } catch (Exception e) {
                JsonErrorLogger.logError(ERROR_JSON_FIELD + "com.garmetro.didi.global.merchant.business.order.model.OrderStatisticSplitEntity.salesSplit" + "\n" + e.getMessage());
                reader.skipValue();
              };
              break;
            case "number":
              try {
                if (reader.peek() == JsonToken.NULL) {
                  reader.nextNull();
                } else {
                  data.number = reader.nextString();
                }
              } catch (Exception e) {
                JsonErrorLogger.logError(ERROR_JSON_FIELD + "com.garmetro.didi.global.merchant.business.order.model.OrderStatisticSplitEntity.number" + "\n" + e.getMessage());
                reader.skipValue();
              };
              break;
            case "position":
              try {
                // Unlike the string fields, there is no null check here. A JSON null makes nextInt
                // throw, so it is logged and skipped and position stays -1. nextInt also accepts a
                // quoted "3" and an exact 2.0, giving 3 and 2. A value of 2.5, or one above
                // Integer.MAX_VALUE, throws and is handled the same way as null.
                data.position = reader.nextInt();
              } catch (Exception e) {
                JsonErrorLogger.logError(ERROR_JSON_FIELD + "com.garmetro.didi.global.merchant.business.order.model.OrderStatisticSplitEntity.position" + "\n" + e.getMessage());
                reader.skipValue();
              };
              break;
            case "display":
              try {
                if (reader.peek() == JsonToken.NULL) {
                  reader.nextNull();
                } else {
                  data.display = reader.nextString();
                }
              } catch (Exception e) {
                JsonErrorLogger.logError(ERROR_JSON_FIELD + "com.garmetro.didi.global.merchant.business.order.model.OrderStatisticSplitEntity.display" + "\n" + e.getMessage());
                reader.skipValue();
              };
              break;
            case "sign":
              try {
                if (reader.peek() == JsonToken.NULL) {
                  reader.nextNull();
                } else {
                  data.sign = reader.nextString();
                }
              } catch (Exception e) {
                JsonErrorLogger.logError(ERROR_JSON_FIELD + "com.garmetro.didi.global.merchant.business.order.model.OrderStatisticSplitEntity.sign" + "\n" + e.getMessage());
                reader.skipValue();
              };
              break;
            default:
              // Keys not listed are skipped.
              reader.skipValue();
              break;
          }
        }
        reader.endObject();
      } catch (Exception e) {
        if (readNull) {
          reader.skipValue();
          return null;
        }
        reader.skipValue();
      }
    }
    return data;
  }

  /**
   * Plain entry point that keeps the partial instance on object-level failure.
   */
  @Override
  public SplitInfo read(final JsonReader reader) throws IOException {
    return read(reader, false);
  }

}
