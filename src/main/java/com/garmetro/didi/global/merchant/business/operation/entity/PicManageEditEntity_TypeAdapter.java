/*
 * Converts a PicListEntity to and from JSON with a single key, "list", whose elements go through
 * the adapter JsonParser2 supplies for PicItemEntity. Reading begins with an empty picList and
 * appends each element that parses. A missing, null or wrongly typed list leaves it empty, and
 * every problem is logged under the PicManageEditEntity.list path before the value is skipped.
 * Other keys are skipped without logging.
 */
package com.garmetro.didi.global.merchant.business.operation.entity;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class PicManageEditEntity_TypeAdapter extends NullableTypeAdapter<PicListEntity> {
  private static final String TAG = "PicManageEditEntity_TypeAdapterTAG";

  private StringBuilder sb;

  /**
   * Gives null, not an empty-list bean, when the object itself cannot be parsed.
   */
  @Override
  public PicListEntity readNullable(JsonReader reader) throws IOException {
    return this.read(reader, true);
  }

  @Override
  public void write(JsonWriter writer, PicListEntity value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // A null picList writes {} with no key; reading {} back yields an empty list, not null.
    if (value.picList != null) {
      writer.name("list").beginArray();
      TypeAdapter adapterPicItemEntity0 =  JsonParser2.getAdapter(PicItemEntity.class);
      for (PicItemEntity picListElelement : value.picList) {
        adapterPicItemEntity0.write(writer,picListElelement);
      }
      writer.endArray();
    }
    writer.endObject();
  }

  @Override
  public PicListEntity read(JsonReader reader, boolean isNullable) throws IOException {
    PicListEntity bean = new PicListEntity();
    // The empty list is in place before parsing, so an absent key still produces a non-null
    // picList.
    bean.picList = new ArrayList<>();
    // The element adapter is looked up once per read call, even when no list key appears.
    TypeAdapter adapterPicItemEntity0 =  JsonParser2.getAdapter(PicItemEntity.class);

    if (reader != null) {
      try {
        reader.beginObject();
        while (true) {
          if (!reader.hasNext()) break;
          String name = reader.nextName();
          int token;
          // Every key but "list" maps to -1 and falls to the default branch, which skips its
          // value.
          switch(name) {
            case "list": {
              token = 0;
              break;
            }
            default: {
              token = -1;
              break;
            }
          }
          switch(token) {
            case 0: {
              {
                try {
                  JsonToken nextToken0 = reader.peek();
                  {
                    if (nextToken0 == JsonToken.NULL) {
                      JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManageEditEntity.list\nExpected JSONArray but was JsonToken.NULL");
                      reader.nextNull();
                      break;
                    }
                    // Elements are added in array order. An element whose read throws is logged,
                    // skipped and left out, so later elements still land in the list.
                    if (nextToken0 == JsonToken.BEGIN_ARRAY) {
                      reader.beginArray();
                      while (true) {
                        if (!reader.hasNext()) break;
                        try {
                          bean.picList.add((PicItemEntity)adapterPicItemEntity0.read(reader));
                        } catch (Exception e) {
                          {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManageEditEntity.list\n"+e.getMessage());
                            reader.skipValue();
                          }
                        }
                      }
                      reader.endArray();
                      break;
                    }
                    // A token that is neither null nor an array, such as a string or an object, is
                    // logged with its token type and skipped, and picList stays empty.
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManageEditEntity.list\nExpected JSONArray but was "+nextToken0);
                    reader.skipValue();
                    break;
                  }
                } catch (Exception e0) {
                  {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManageEditEntity.list\n"+e0.getMessage());
                    // Skipping here lets the key loop continue after a failure that the
                    // per-element catch does not handle, such as one from peek or beginArray.
                    reader.skipValue();
                  }
                  break;
                }
              }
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
          // Reached when the top-level value cannot be walked as an object. A non-nullable read
          // returns the bean with any elements added before the failure.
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
  public PicListEntity read(JsonReader reader) throws IOException {
    return this.read(reader, false);
  }
}
