/*
 * Converts one configuration entry to and from JSON. Reading fills a bean whose title and url
 * default to "" and overwrites each from a string value. Values that cannot be read as strings are
 * logged and skipped, and unknown keys are ignored.
 */
package com.garmetro.didi.global.merchant.business.operation.entity;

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
public final class PicManageConfigItemEntity_TypeAdapter extends NullableTypeAdapter<PicManageConfigItemEntity> {
  private static final String TAG = "PicManageConfigItemEntity_TypeAdapterTAG";

  private StringBuilder sb;

  /**
   * Returns null instead of a partly filled entry when the object as a whole cannot be parsed.
   */
  @Override
  public PicManageConfigItemEntity readNullable(JsonReader reader) throws IOException {
    return this.read(reader, true);
  }

  @Override
  public void write(JsonWriter writer, PicManageConfigItemEntity value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // Both keys are always written, as JSON null when the field is null.
    writer.name("title").value(value.title);
    writer.name("url").value(value.url);
    writer.endObject();
  }

  @Override
  public PicManageConfigItemEntity read(JsonReader reader, boolean isNullable) throws IOException {
    PicManageConfigItemEntity bean = new PicManageConfigItemEntity();
    bean.title = "";
    bean.url = "";

    // With a null reader no token is consumed and the "" defaults come back.
    if (reader != null) {
      try {
        reader.beginObject();
        while (true) {
          if (!reader.hasNext()) break;
          String name = reader.nextName();
          switch(name) {
            case "title": {
              try {
                JsonToken nextToken0 = reader.peek();
                // A JSON null keeps the "" default and is not logged.
                if (nextToken0 == JsonToken.NULL) {
                  reader.nextNull();
                  break;
                }
                  // Gson's nextString also accepts numbers, so "title": 12 is stored as "12". A
                  // boolean, object or array throws, is logged and skipped, and title stays "".
                  bean.title = reader.nextString();
              } catch (Exception e) {
                {
                  JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManageConfigItemEntity.title\n"+e.getMessage());
                  reader.skipValue();
                }
              }
              break;
            }
            case "url": {
              try {
                JsonToken nextToken1 = reader.peek();
                if (nextToken1 == JsonToken.NULL) {
                  reader.nextNull();
                  break;
                }
                  bean.url = reader.nextString();
              } catch (Exception e1) {
                {
                  JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManageConfigItemEntity.url\n"+e1.getMessage());
                  reader.skipValue();
                }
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
        // Malformed object: skip it; a nullable read yields null
        {
          // Only a failure outside the per-field handlers gets here, such as a non-object value
          // making beginObject throw. The value is skipped, and a nullable read returns null.
          reader.skipValue();
          if (isNullable) {
            return null;
          }
        }
      }
    }
    return bean;
  }


  /**
   * Non-nullable variant: returns the entry even if parsing stopped early.
   */
  @Override
  public PicManageConfigItemEntity read(JsonReader reader) throws IOException {
    return this.read(reader, false);
  }
}
