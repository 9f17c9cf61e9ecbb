/*
 * Converts ShopInfoItem to and from JSON with a Gson streaming adapter. Both read entry points
 * feed one worker, read(reader, flag), which starts from defaults and fills each field as its key
 * arrives. A bad field value is logged and skipped, so the rest of the object still loads. The
 * flag only decides what a failure outside the field handlers yields.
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
 * Reads and writes ShopInfoItem as a JSON object with the keys title, type and value.
 * Reading is keyed by name, so key order in the input does not matter and unknown keys are
 * skipped.
 */
@JsonClass(
        nullRule = 0,
        nullable = false
)
@Keep
public final class ContractInfoItemEntity_TypeAdapter extends NullableTypeAdapter<ShopInfoItem> {
  private static final String TAG = "ContractInfoItemEntity_TypeAdapterTAG";

  private StringBuilder sb;

  /**
   * Nullable entry: if a failure escapes the per-field handlers, the caller gets null instead of a
   * partly filled item.
   */
  @Override
  public ShopInfoItem readNullable(JsonReader paramJsonReader) throws IOException {
    return read(paramJsonReader, true);
  }

  @Override
  public void write(JsonWriter paramJsonWriter, ShopInfoItem paramContractInfoItemEntity) throws IOException {
    // A null item is written as a JSON null rather than an empty object.
    if (paramContractInfoItemEntity == null) {
      paramJsonWriter.nullValue();
      return;
    }
    paramJsonWriter.beginObject();
    // Keys are always written in the order title, type, value. JsonWriter writes a null title or
    // value as a JSON null.
    JsonWriter jsonWriter2 = paramJsonWriter.name("title");
    String str2 = paramContractInfoItemEntity.getTitle();
    jsonWriter2.value(str2);
    JsonWriter jsonWriter3 = paramJsonWriter.name("type");
    int i = paramContractInfoItemEntity.getType();
    jsonWriter3.value(i);
    JsonWriter jsonWriter1 = paramJsonWriter.name("value");
    String str1 = paramContractInfoItemEntity.getValue();
    jsonWriter1.value(str1);
    paramJsonWriter.endObject();
  }

  /**
   * Non-nullable entry: if a failure escapes the per-field handlers, the item is still returned
   * with whatever was read plus the defaults.
   */
  @Override
  public ShopInfoItem read(JsonReader paramJsonReader) throws IOException {
    return read(paramJsonReader, false);
  }

  @Override
  public ShopInfoItem read(JsonReader paramJsonReader, boolean paramBoolean) throws IOException {
    // The defaults stand in for absent, null or malformed fields: empty strings for title and
    // value, and -1 for type. For example, {"title":"A","type":"x"} yields title A, type -1 and an
    // empty value.
    ShopInfoItem contractInfoItemEntity = new ShopInfoItem();
    contractInfoItemEntity.setTitle("");
    contractInfoItemEntity.setType(-1);
    contractInfoItemEntity.setValue("");
    // With a null reader nothing is parsed, and the all-default item is returned.
    if (paramJsonReader != null) {
      try {
        paramJsonReader.beginObject();
        while (paramJsonReader.hasNext()) {
          String str1 = paramJsonReader.nextName();
          int j = str1.hashCode();
          // Map the field name to its index: 0 = title, 1 = type, 2 = value, -1 = unknown
          int fieldIndex = -1;
          // The hash comparison narrows the key to one candidate and equals confirms it, so a
          // different name with a colliding hash still falls to the skip branch.
          if (j != 3575610) {
            if (j != 110371416) {
              if (j == 111972721 && str1.equals("value"))
                fieldIndex = 2;
            } else if (str1.equals("title")) {
              fieldIndex = 0;
            }
          } else if (str1.equals("type")) {
            fieldIndex = 1;
          }
          switch (fieldIndex) {
            default:
              // An unknown key has its whole value consumed, nested objects included, so the next
              // nextName call lines up.
              paramJsonReader.skipValue();
              continue;
            case 2:
              try {
                // A JSON null leaves the default in place, because nextString would throw on it.
                if (paramJsonReader.peek() == JsonToken.NULL) {
                  paramJsonReader.nextNull();
                  continue;
                }
                String str2 = paramJsonReader.nextString();
                contractInfoItemEntity.setValue(str2);
              } catch (Exception exception1) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopInfoItem.value\n"
                        + exception1.getMessage());
                // skipValue consumes the offending token so the loop can move on to the next key.
                paramJsonReader.skipValue();
              }
              continue;
            case 0:
              try {
                if (paramJsonReader.peek() == JsonToken.NULL) {
                  paramJsonReader.nextNull();
                  continue;
                }
                String str2 = paramJsonReader.nextString();
                contractInfoItemEntity.setTitle(str2);
              } catch (Exception exception1) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopInfoItem.title\n"
                        + exception1.getMessage());
                paramJsonReader.skipValue();
              }
              continue;
            case 1:
              try {
                // There is no null check here. A null or non-numeric value makes nextInt throw;
                // the catch logs it and skips the token, and type keeps -1. Gson's nextInt also
                // accepts a quoted integer such as "3".
                int i = paramJsonReader.nextInt();
                contractInfoItemEntity.setType(i);
              } catch (Exception exception1) {
                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.common.model.ShopInfoItem.type\n"
                        + exception1.getMessage());
                paramJsonReader.skipValue();
              }
              continue;
          }
        }
        // endObject consumes the closing brace. It runs only if every key was read; otherwise the
        // catch below takes over.
        paramJsonReader.endObject();
      } catch (Exception exception) {
        // paramBoolean is true only when the call comes from readNullable.
        if (paramBoolean) {
          paramJsonReader.skipValue();
          return null;
        }
        paramJsonReader.skipValue();
      }
    }
    return contractInfoItemEntity;
  }
}
