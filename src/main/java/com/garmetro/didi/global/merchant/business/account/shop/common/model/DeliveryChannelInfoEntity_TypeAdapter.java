/*
 * Converts ShopChannelInfo to and from JSON through a Gson streaming adapter whose read and
 * readNullable both call read(reader, flag). That worker sets defaults first, then reads
 * businessChannel as an int and name as a string. Any value that cannot be read as its type is
 * logged and skipped. The flag only chooses between null and the partial object when a failure
 * escapes the per-field handlers.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

/**
 * Reads and writes ShopChannelInfo as a JSON object with an int businessChannel and a
 * string name. Input key order does not matter, and unknown keys are skipped.
 */
@JsonClass(
        nullRule = 0,
        nullable = false
)
@Keep
public final class DeliveryChannelInfoEntity_TypeAdapter extends NullableTypeAdapter<ShopChannelInfo> {
  private static final String TAG = "DeliveryChannelInfoEntity_TypeAdapterTAG";

  private StringBuilder sb;

  /**
   * Returns null when a failure escapes the per-field handlers, rather than a partly filled
   * object.
   */
  @Override
  public ShopChannelInfo readNullable(JsonReader paramJsonReader) throws IOException {
    return read(paramJsonReader, true);
  }

  @Override
  public void write(JsonWriter paramJsonWriter, ShopChannelInfo paramDeliveryChannelInfoEntity) throws IOException {
    if (paramDeliveryChannelInfoEntity == null) {
      paramJsonWriter.nullValue();
      return;
    }
    paramJsonWriter.beginObject();
    // businessChannel is written first as a number, then name, which JsonWriter writes as a JSON
    // null if the getter returns null.
    JsonWriter jsonWriter2 = paramJsonWriter.name("businessChannel");
    int i = paramDeliveryChannelInfoEntity.getBusinessChannel();
    jsonWriter2.value(i);
    JsonWriter jsonWriter1 = paramJsonWriter.name("name");
    String str = paramDeliveryChannelInfoEntity.getName();
    jsonWriter1.value(str);
    paramJsonWriter.endObject();
  }

  @Override
  public ShopChannelInfo read(JsonReader paramJsonReader) throws IOException {
    return read(paramJsonReader, false);
  }

  @Override
  public ShopChannelInfo read(JsonReader paramJsonReader, boolean paramBoolean) throws IOException {
    // The defaults are businessChannel -1 and an empty name. For example, {"name":null} yields -1
    // and "".
    ShopChannelInfo deliveryChannelInfoEntity = new ShopChannelInfo();
    deliveryChannelInfoEntity.setBusinessChannel(-1);
    deliveryChannelInfoEntity.setName("");
    // With a null reader, the object with its defaults is returned unparsed.
    if (paramJsonReader != null) {
      try {
        paramJsonReader.beginObject();
        while (paramJsonReader.hasNext()) {
          String str = paramJsonReader.nextName();
          int i = str.hashCode();
          // Map the field name to its index: 0 = businessChannel, 1 = name, -1 = unknown
          int fieldIndex = -1;
          // The hash check narrows the key and equals confirms it, so any other name, even one
          // with a colliding hash, is skipped.
          if (i != 3373707) {
            if (i == 477895971 && str.equals("businessChannel"))
              fieldIndex = 0;
          } else if (str.equals("name")) {
            fieldIndex = 1;
          }
          switch (fieldIndex) {
            default:
              paramJsonReader.skipValue();
              continue;
            case 1:
              try {
                if (paramJsonReader.peek() == JsonToken.NULL) {
                  paramJsonReader.nextNull();
                  continue;
                }
                // str is reused to hold the value, because the key is no longer needed once
                // fieldIndex is set.
                str = paramJsonReader.nextString();
                deliveryChannelInfoEntity.setName(str);
              } catch (Exception exception) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopChannelInfo.name\n"
                        + exception.getMessage());
                paramJsonReader.skipValue();
              }
              continue;
            case 0:
              try {
                // There is no null check here. A JSON null or a non-integer such as 2.5 makes
                // nextInt throw; the catch logs and skips it, and the channel stays -1.
                int channel = paramJsonReader.nextInt();
                deliveryChannelInfoEntity.setBusinessChannel(channel);
              } catch (Exception exception) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopChannelInfo.businessChannel\n"
                        + exception.getMessage());
                paramJsonReader.skipValue();
              }
              continue;
          }
        }
        // This is reached only when every key was consumed without an escaping failure.
        paramJsonReader.endObject();
      } catch (Exception exception) {
        // When called from readNullable, the remaining value is skipped and null is returned. From
        // read, the object built so far is returned.
        if (paramBoolean) {
          paramJsonReader.skipValue();
          return null;
        }
        paramJsonReader.skipValue();
      }
    }
    return deliveryChannelInfoEntity;
  }
}
