/*
 * Converts ContactInfo to and from JSON with Gson's streaming reader and writer. Reading starts
 * from an instance whose five string fields are empty strings, then overwrites each one found in
 * the object, so absent, null or unreadable values keep the empty default and unknown keys are
 * ignored. A failure inside one field is logged and only that value is skipped. A failure at
 * object level yields either null or the partly filled instance, depending on which entry point
 * was used. Writing emits all five keys in a fixed order.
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
public final class OrderShopInfoEntity_TypeAdapter extends NullableTypeAdapter<ContactInfo> {
  private static final String TAG = "OrderShopInfoEntity_TypeAdapterTAG";
  private static final String ERROR_JSON_FIELD = "\nJSONParserError ERROR_JSON_FIELD\n";

  /**
   * Passes readNull as true, so a failure at object level returns null instead of the partly
   * filled instance.
   */
  @Override
  public ContactInfo readNullable(final JsonReader reader) throws IOException {
    return read(reader, true);
  }

  @Override
  public void write(final JsonWriter writer, final ContactInfo data) throws IOException {
    // A null instance becomes a JSON null literal rather than an empty object.
    if (data == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
      // Every key is written even when its value is null, since JsonWriter turns a null string
      // into a JSON null.
      writer.name("phone").value(data.phone);
      writer.name("callingCode").value(data.callingCode);
      writer.name("countryId").value(data.countryId);
      writer.name("promotionUrl").value(data.promotionUrl);
      writer.name("cityId").value(data.cityId);
    writer.endObject();
  }

  private StringBuilder sb;
  @Override
  public ContactInfo read(final JsonReader reader, final boolean readNull) throws
      IOException {
    // Defaults are set before any parsing, so a key that is missing or null in the payload leaves
    // an empty string, not null.
    final ContactInfo data= new ContactInfo();
      data.phone = "";
      data.callingCode = "";
      data.countryId = "";
      data.promotionUrl = "";
      data.cityId = "";
    // A null reader skips parsing entirely and the all-empty defaults are returned.
    if (reader != null) {
      try {
        reader.beginObject();
        while (reader.hasNext()) {
          final String jsonField = reader.nextName();
          switch (jsonField) {
            case "phone":
              try {
                // A JSON null is consumed to keep the reader in step, and the default stays.
                // nextString also accepts numbers, so 12345 is stored as "12345", while a boolean
                // or an object makes it throw.
                if (reader.peek() == JsonToken.NULL) {
                  reader.nextNull();
                } else {
                  data.phone = reader.nextString();
                }
              } catch (Exception e) {
                JsonErrorLogger.logError(ERROR_JSON_FIELD + "com.garmetro.didi.global.merchant.business.order.model.OrderShopInfoEntity.phone" + "\n" + e.getMessage());
                reader.skipValue();
              };
              break;
            case "callingCode":
              try {
                if (reader.peek() == JsonToken.NULL) {
                  reader.nextNull();
                } else {
                  data.callingCode = reader.nextString();
                }
              } catch (Exception e) {
                JsonErrorLogger.logError(ERROR_JSON_FIELD + "com.garmetro.didi.global.merchant.business.order.model.OrderShopInfoEntity.callingCode" + "\n" + e.getMessage());
                reader.skipValue();
              };
              break;
            case "countryId":
              try {
                if (reader.peek() == JsonToken.NULL) {
                  reader.nextNull();
                } else {
                  data.countryId = reader.nextString();
                }
              } catch (Exception e) {
                JsonErrorLogger.logError(ERROR_JSON_FIELD + "com.garmetro.didi.global.merchant.business.order.model.OrderShopInfoEntity.countryId" + "\n" + e.getMessage());
                reader.skipValue();
              };
              break;
            case "promotionUrl":
              try {
                if (reader.peek() == JsonToken.NULL) {
                  reader.nextNull();
                } else {
                  data.promotionUrl = reader.nextString();
                }
              } catch (Exception e) {
                JsonErrorLogger.logError(ERROR_JSON_FIELD + "com.garmetro.didi.global.merchant.business.order.model.OrderShopInfoEntity.promotionUrl" + "\n" + e.getMessage());
                reader.skipValue();
              };
              break;
            case "cityId":
              try {
                if (reader.peek() == JsonToken.NULL) {
                  reader.nextNull();
                } else {
                  data.cityId = reader.nextString();
                }
              } catch (Exception e) {
                JsonErrorLogger.logError(ERROR_JSON_FIELD + "com.garmetro.didi.global.merchant.business.order.model.OrderShopInfoEntity.cityId" + "\n" + e.getMessage());
                reader.skipValue();
              };
              break;
            // Keys not listed above are skipped, so extra fields in the payload do not break
            // parsing.
            default:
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
   * Plain entry point: on an object-level failure it returns the partly filled instance rather
   * than null.
   */
  @Override
  public ContactInfo read(final JsonReader reader) throws IOException {
    return read(reader, false);
  }

}
