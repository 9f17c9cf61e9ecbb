/*
 * Converts ContractRecord to and from JSON with Gson's streaming reader and writer, one field at a
 * time. write emits all five fields in a fixed order, or a JSON null for a null record. read first
 * fills every field with a default (empty orderId, type 1, all flags false) and then overwrites
 * only the keys it finds, so keys that are absent keep those defaults. A bad value for one field
 * is logged and skipped while the other fields still parse. A failure outside the field handlers
 * ends the object, and the result is null only when the caller allowed null.
 */
package com.garmetro.didi.global.merchant.business.order.ui.partialRefund;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonErrorLogger;
import app.json2.JsonClass;
import app.json2.NullableTypeAdapter;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class ContractRecord_TypeAdapter extends NullableTypeAdapter<ContractRecord> {
  private static final String TAG = "ContractRecord_TypeAdapterTAG";

  private StringBuilder sb;

  @Override
  public ContractRecord readNullable(JsonReader in) throws IOException {
    // In nullable mode a failure while reading the object's structure yields null instead of a
    // partly filled record.
    return read(in, true);
  }

  @Override
  public void write(JsonWriter out, ContractRecord src) throws IOException {
    // A null record is written as a JSON null, so write does not fail on null input.
    if (src == null) {
      out.nullValue();
    } else {
      out.beginObject();
      // These keys match the ones read looks for; Gson writes a null orderId as a JSON null.
      out.name("orderId").value(src.orderId);
      out.name("type").value(src.type);
      out.name("clearFromNew").value(src.clearFromNew);
      out.name("clearFromOnGoing").value(src.clearFromOnGoing);
      out.name("clearFromDelivering").value(src.clearFromDelivering);

      out.endObject();
    }
  }

  @Override
  public ContractRecord read(JsonReader reader) throws IOException {
    // In non-null mode even a structural failure returns the partly filled default record.
    return read(reader, false);
  }

  @Override
  public ContractRecord read(JsonReader in, boolean canBeNull) throws IOException {

    ContractRecord object = new ContractRecord();
    {
        // The bare constructor would leave orderId null. A JSON null for orderId is consumed and
        // keeps this empty string, so a record from read never has a null orderId.
        object.orderId = "";
        object.type = 1;
        object.clearFromNew = false;
        object.clearFromOnGoing = false;
        object.clearFromDelivering = false;

    }
    // A null reader returns the default record instead of failing.
    if (in != null) {

      try {
        in.beginObject();
        while (in.hasNext()) {
          String nextName;

          nextName = in.nextName();
          // Maps the key to a slot. Unknown keys keep -1 and fall through to the default branch,
          // which skips their value so the reader stays on the next key.
          int index = -1;

                      switch (nextName) {
              case "orderId":
                  index = 0;
                    break;
              case "type":
                  index = 1;
                    break;
              case "clearFromNew":
                  index = 2;
                    break;
              case "clearFromOnGoing":
                  index = 3;
                    break;
              case "clearFromDelivering":
                  index = 4;
                    break;
          }

          switch (index) {
              case 0:


        try {
          if (in.peek() == JsonToken.NULL) {

            in.nextNull();
          } else {
          object.orderId = in.nextString();

          }
        } catch (Exception e) {
          JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.ui.partialRefund.ContractRecord.orderId\n" + e.getMessage());
          // Skipping the value that failed to read leaves the reader at the next key, so later
          // fields still parse.
          in.skipValue();
        }
                 break;
              case 1:


        try {
          // There is no null check here: a JSON null makes nextInt throw, which is logged and
          // skipped, so type stays 1.
          object.type = in.nextInt();
        } catch (Exception e) {
          JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.ui.partialRefund.ContractRecord.type\n" + e.getMessage());
          in.skipValue();
        }
                 break;
              case 2:


        try {
          // Accepts three encodings. A string goes through Boolean.parseBoolean, so "TRUE" gives
          // true and "yes" gives false. A number is true when nonzero, so 0 gives false and 2
          // gives true. Anything else is read as a JSON boolean, and a null keeps false.
          JsonToken token = in.peek();
                      if (token == JsonToken.NULL) {
                         in.nextNull();
                      } else if (token == JsonToken.STRING) {
                          object.clearFromNew = Boolean.parseBoolean(in.nextString());
                      } else if(token == JsonToken.NUMBER) {
                         object.clearFromNew = in.nextInt() != 0;
                      } else {
                         object.clearFromNew = in.nextBoolean();
                      }
        } catch (Exception e) {
          JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.ui.partialRefund.ContractRecord.clearFromNew\n" + e.getMessage());
          in.skipValue();
        }
                 break;
              case 3:


        try {
          // Uses the same string, number and boolean handling as clearFromNew.
          JsonToken token = in.peek();
                      if (token == JsonToken.NULL) {
                         in.nextNull();
                      } else if (token == JsonToken.STRING) {
                          object.clearFromOnGoing = Boolean.parseBoolean(in.nextString());
                      } else if(token == JsonToken.NUMBER) {
                         object.clearFromOnGoing = in.nextInt() != 0;
                      } else {
                         object.clearFromOnGoing = in.nextBoolean();
                      }
        } catch (Exception e) {
          JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.ui.partialRefund.ContractRecord.clearFromOnGoing\n" + e.getMessage());
          in.skipValue();
        }
                 break;
              case 4:


        try {
          // Uses the same string, number and boolean handling as clearFromNew.
          JsonToken token = in.peek();
                      if (token == JsonToken.NULL) {
                         in.nextNull();
                      } else if (token == JsonToken.STRING) {
                          object.clearFromDelivering = Boolean.parseBoolean(in.nextString());
                      } else if(token == JsonToken.NUMBER) {
                         object.clearFromDelivering = in.nextInt() != 0;
                      } else {
                         object.clearFromDelivering = in.nextBoolean();
                      }
        } catch (Exception e) {
          JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.ui.partialRefund.ContractRecord.clearFromDelivering\n" + e.getMessage());
          in.skipValue();
        }
                 break;
              default:
                  // Unknown keys are skipped so that extra server fields do not break parsing.
                  in.skipValue();
                  break;
          }

        }

        // Consumes the closing brace once every key has been handled.
        in.endObject();
      } catch (Exception e) {
        // Failures reach this point from beginObject, nextName, endObject or a skipValue inside a
        // handler. For example, an array where an object was expected makes beginObject throw, and
        // skipValue then consumes that array.
        if (canBeNull) {
          in.skipValue();
          return null;
        } else {
          // Skips the offending value and falls through, so the record keeps whatever fields were
          // already set.
          in.skipValue();
        }
      }

    }

    return object;
  }
}
