/*
 * Converts a PicItemEntity to and from a flat JSON object with the keys id, type, downloadUrl,
 * imageName, status and total, where "id" holds the itemId field. Reading starts from defaults of
 * -1 for the four integer fields and "" for the two strings. It then overwrites each field whose
 * value parses, logging and skipping any that does not. The integer and string fields treat a JSON
 * null differently, as noted at each.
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
public final class PicManageEditItemEntity_TypeAdapter extends NullableTypeAdapter<PicItemEntity> {
  private static final String TAG = "PicManageEditItemEntity_TypeAdapterTAG";

  private StringBuilder sb;

  /**
   * Nullable read: yields null when the object cannot be parsed as a whole.
   */
  @Override
  public PicItemEntity readNullable(JsonReader reader) throws IOException {
    return this.read(reader, true);
  }

  @Override
  public void write(JsonWriter writer, PicItemEntity value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // All six keys are always written: the ints as numbers, and the strings as JSON null when they
    // are null.
    writer.name("id").value(value.itemId);
    writer.name("type").value(value.type);
    writer.name("downloadUrl").value(value.downloadUrl);
    writer.name("imageName").value(value.imageName);
    writer.name("status").value(value.status);
    writer.name("total").value(value.total);
    writer.endObject();
  }

  @Override
  public PicItemEntity read(JsonReader reader, boolean isNullable) throws IOException {
    PicItemEntity bean = new PicItemEntity();
    // A -1 marks an integer key that was missing, null or unreadable, and "" marks a string key
    // that was missing or null. From the bean alone these cases cannot be told apart from a real
    // -1 or "".
    bean.itemId = -1;
    bean.type = -1;
    bean.downloadUrl = "";
    bean.imageName = "";
    bean.status = -1;
    bean.total = -1;

    if (reader != null) {
      try {
        reader.beginObject();
        while (true) {
          if (!reader.hasNext()) break;
          String name = reader.nextName();
          switch(name) {
            case "id": {
              try {
                  // nextInt also parses quoted integers, so "id": "7" gives 7, but 3.5, 3000000000
                  // and null each throw. The error is logged, the value skipped, and itemId stays
                  // -1.
                  bean.itemId = reader.nextInt();
              } catch (Exception e) {
                {
                  JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManageEditItemEntity.id\n"+e.getMessage());
                  reader.skipValue();
                }
              }
              break;
            }
            case "type": {
              try {
                  bean.type = reader.nextInt();
              } catch (Exception e1) {
                {
                  JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManageEditItemEntity.type\n"+e1.getMessage());
                  reader.skipValue();
                }
              }
              break;
            }
            case "downloadUrl": {
              try {
                JsonToken nextToken2 = reader.peek();
                // Unlike the integer fields, a JSON null here is consumed silently, leaving ""
                // without a log entry.
                if (nextToken2 == JsonToken.NULL) {
                  reader.nextNull();
                  break;
                }
                  // nextString takes numbers as text, so a numeric downloadUrl is stored as its
                  // digits. Objects, arrays and booleans are logged and skipped.
                  bean.downloadUrl = reader.nextString();
              } catch (Exception e2) {
                {
                  JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManageEditItemEntity.downloadUrl\n"+e2.getMessage());
                  reader.skipValue();
                }
              }
              break;
            }
            case "imageName": {
              try {
                JsonToken nextToken3 = reader.peek();
                if (nextToken3 == JsonToken.NULL) {
                  reader.nextNull();
                  break;
                }
                  bean.imageName = reader.nextString();
              } catch (Exception e3) {
                {
                  JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManageEditItemEntity.imageName\n"+e3.getMessage());
                  reader.skipValue();
                }
              }
              break;
            }
            case "status": {
              try {
                  // status and total follow the id rules: a non-integer or null is logged and the
                  // field keeps -1.
                  bean.status = reader.nextInt();
              } catch (Exception e4) {
                {
                  JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManageEditItemEntity.status\n"+e4.getMessage());
                  reader.skipValue();
                }
              }
              break;
            }
            case "total": {
              try {
                  bean.total = reader.nextInt();
              } catch (Exception e5) {
                {
                  JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManageEditItemEntity.total\n"+e5.getMessage());
                  reader.skipValue();
                }
              }
              break;
            }
            default: {
              // Unknown keys are skipped without logging.
              reader.skipValue();
              break;
            }
          }
        }
        reader.endObject();
      } catch (Exception e) {
        // Malformed object: skip it; a nullable read yields null
        {
          // Reached only when walking the object itself fails, since each field catches its own
          // errors. The value is skipped; a nullable read gives null, while the non-nullable one
          // keeps the fields filled so far.
          reader.skipValue();
          if (isNullable) {
            return null;
          }
        }
      }
    }
    return bean;
  }


  @Override
  public PicItemEntity read(JsonReader reader) throws IOException {
    return this.read(reader, false);
  }
}
