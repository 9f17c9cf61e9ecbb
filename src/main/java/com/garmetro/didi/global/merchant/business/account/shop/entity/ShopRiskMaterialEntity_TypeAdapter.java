/*
 * Converts ShopRiskMaterialEntity to and from JSON field by field with Gson's streaming reader and
 * writer. Reading starts from an instance whose ints are -1 and strings are empty, so absent keys
 * keep those defaults. A malformed value for one key is logged and skipped without stopping the
 * rest. readNullable and read(reader) both delegate to read(reader, nullable), which behaves
 * differently only when the object as a whole cannot be read.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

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
public final class ShopRiskMaterialEntity_TypeAdapter extends NullableTypeAdapter<ShopRiskMaterialEntity> {
  private static final String TAG = "ShopRiskMaterialEntity_TypeAdapterTAG";

  private StringBuilder sb;

  @Override
  public ShopRiskMaterialEntity readNullable(JsonReader reader) throws IOException {
    return read(reader, true);
  }

  /**
   * Emits all seven keys in a fixed order, or a JSON null for a null model. The key names must
   * match the cases in read so a written object reads back.
   */
  @Override
  public void write(JsonWriter writer, ShopRiskMaterialEntity model) throws IOException {
    if (model == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("showButton").value(model.getShowButton());
    writer.name("buttonText").value(model.getButtonText());
    writer.name("canClick").value(model.getCanClick());
    writer.name("partyBContact").value(model.getPartyBContact());
    writer.name("cnpjImgUrl").value(model.getCnpjImgUrl());
    writer.name("cpfImgUrl").value(model.getCpfImgUrl());
    writer.name("riskDetectionStatus").value(model.getRiskDetectionStatus());

    writer.endObject();
  }

  @Override
  public ShopRiskMaterialEntity read(JsonReader reader, boolean nullable) throws IOException {
    ShopRiskMaterialEntity instance = new ShopRiskMaterialEntity();

    // Defaults are set before the null check, so even a null reader yields a fully initialised
    // instance.
    instance.setShowButton(-1);
    instance.setButtonText("");
    instance.setCanClick(-1);
    instance.setPartyBContact(-1);
    instance.setCnpjImgUrl("");
    instance.setCpfImgUrl("");
    instance.setRiskDetectionStatus(-1);
    if (reader == null) {
      return instance;
    }
    try {
      reader.beginObject();
      while (reader.hasNext()) {
        String name = reader.nextName();
        switch (name) {
          case "showButton": {
            // A JSON null or non-numeric token makes nextInt throw. The catch logs the field and
            // skips the value so the loop can reach the next name, and showButton keeps -1.
            try {
              instance.setShowButton(reader.nextInt());
            } catch (Exception e) {
              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopRiskMaterialEntity.showButton\n"
                  + e.getMessage());
              reader.skipValue();
            }
            break;
          }
          case "buttonText": {
            try {
              // A JSON null is consumed but ignored, so buttonText stays an empty string rather
              // than becoming null.
              if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
              } else {
                instance.setButtonText(reader.nextString());
              }
            } catch (Exception e) {
              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopRiskMaterialEntity.buttonText\n"
                  + e.getMessage());
              reader.skipValue();
            }
            break;
          }
          case "canClick": {
            try {
              instance.setCanClick(reader.nextInt());
            } catch (Exception e) {
              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopRiskMaterialEntity.canClick\n"
                  + e.getMessage());
              reader.skipValue();
            }
            break;
          }
          case "partyBContact": {
            try {
              instance.setPartyBContact(reader.nextInt());
            } catch (Exception e) {
              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopRiskMaterialEntity.partyBContact\n"
                  + e.getMessage());
              reader.skipValue();
            }
            break;
          }
          case "cnpjImgUrl": {
            try {
              if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
              } else {
                instance.setCnpjImgUrl(reader.nextString());
              }
            } catch (Exception e) {
              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopRiskMaterialEntity.cnpjImgUrl\n"
                  + e.getMessage());
              reader.skipValue();
            }
            break;
          }
          case "cpfImgUrl": {
            try {
              if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
              } else {
                instance.setCpfImgUrl(reader.nextString());
              }
            } catch (Exception e) {
              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopRiskMaterialEntity.cpfImgUrl\n"
                  + e.getMessage());
              reader.skipValue();
            }
            break;
          }
          case "riskDetectionStatus": {
            try {
              instance.setRiskDetectionStatus(reader.nextInt());
            } catch (Exception e) {
              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopRiskMaterialEntity.riskDetectionStatus\n"
                  + e.getMessage());
              reader.skipValue();
            }
            break;
          }
          // Unknown keys are skipped whole, nested objects and arrays included, so later keys are
          // still read.
          default: {
            reader.skipValue();
            break;
          }
        }
      }
      reader.endObject();
    } catch (Exception e) {
      if (nullable) {
        reader.skipValue();
        return null;
      }
      reader.skipValue();
    }
    return instance;
  }

  /**
   * Non-nullable entry point: a value that cannot be read as an object yields the default-filled
   * instance instead of null.
   */
  @Override
  public ShopRiskMaterialEntity read(JsonReader reader) throws IOException {
    return read(reader, false);
  }
}
