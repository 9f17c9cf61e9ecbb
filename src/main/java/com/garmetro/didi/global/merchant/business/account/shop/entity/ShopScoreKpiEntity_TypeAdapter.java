/*
 * Converts ScoreKpiEntity's five string fields to and from JSON with Gson's streaming API. Reading
 * uses a two-step lookup: each key is first mapped to an index from 0 to 4, or -1 when unknown,
 * and the index then selects the field to fill. Every field starts as an empty string, and a JSON
 * null leaves it there, so a parsed instance never holds null in these fields. Per-field and
 * whole-object failures are handled as in the risk-material adapter.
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
public final class ShopScoreKpiEntity_TypeAdapter extends NullableTypeAdapter<ScoreKpiEntity> {
  private static final String TAG = "ShopScoreKpiEntity_TypeAdapterTAG";

  private StringBuilder sb;

  @Override
  public ScoreKpiEntity readNullable(JsonReader reader) throws IOException {
    return read(reader, true);
  }

  @Override
  public void write(JsonWriter writer, ScoreKpiEntity model) throws IOException {
    if (model == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("title").value(model.title);
    writer.name("msg").value(model.msg);
    writer.name("url").value(model.url);
    writer.name("reason").value(model.reason);
    writer.name("advise").value(model.advise);

    writer.endObject();
  }

  @Override
  public ScoreKpiEntity read(JsonReader reader, boolean nullable) throws IOException {
    ScoreKpiEntity instance = new ScoreKpiEntity();

    // Set before the null-reader check, so a null reader still returns an instance with all five
    // fields empty rather than null.
    instance.title = "";
    instance.msg = "";
    instance.url = "";
    instance.reason = "";
    instance.advise = "";
    if (reader == null) {
      return instance;
    }
    try {
      reader.beginObject();
      while (reader.hasNext()) {
        String name = reader.nextName();

        // -1 marks an unrecognised key. It falls to the default branch of the second switch, which
        // skips the value. A new field needs a matching index in both switches.
        int nameIndex = -1;
        switch (name) {
          case "title" : {
            nameIndex = 0;
            break;
          }
          case "msg" : {
            nameIndex = 1;
            break;
          }
          case "url" : {
            nameIndex = 2;
            break;
          }
          case "reason" : {
            nameIndex = 3;
            break;
          }
          case "advise" : {
            nameIndex = 4;
            break;
          }
          default: break;
        }

        switch (nameIndex) {
          case 0: {
            try {
              // A null token is consumed and title stays empty. nextString also accepts a number
              // token; an object or array throws, is logged and skipped, and title stays empty.
              if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
              } else {
                instance.title = reader.nextString();
              }
            } catch (Exception e) {
              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopScoreKpiEntity.title\n"
                  + e.getMessage());
              reader.skipValue();
            }
            break;
          }
          case 1: {
            try {
              if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
              } else {
                instance.msg = reader.nextString();
              }
            } catch (Exception e) {
              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopScoreKpiEntity.msg\n"
                  + e.getMessage());
              reader.skipValue();
            }
            break;
          }
          case 2: {
            try {
              if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
              } else {
                instance.url = reader.nextString();
              }
            } catch (Exception e) {
              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopScoreKpiEntity.url\n"
                  + e.getMessage());
              reader.skipValue();
            }
            break;
          }
          case 3: {
            try {
              if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
              } else {
                instance.reason = reader.nextString();
              }
            } catch (Exception e) {
              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopScoreKpiEntity.reason\n"
                  + e.getMessage());
              reader.skipValue();
            }
            break;
          }
          case 4: {
            try {
              if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
              } else {
                instance.advise = reader.nextString();
              }
            } catch (Exception e) {
              JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.account.shop.entity.ShopScoreKpiEntity.advise\n"
                  + e.getMessage());
              reader.skipValue();
            }
            break;
          }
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
   * Non-nullable entry point: never returns null for an unreadable value, only the default-filled
   * instance.
   */
  @Override
  public ScoreKpiEntity read(JsonReader reader) throws IOException {
    return read(reader, false);
  }
}
