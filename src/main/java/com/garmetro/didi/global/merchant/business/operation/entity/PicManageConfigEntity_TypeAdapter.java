/*
 * Converts the configuration entity to and from JSON with Gson's streaming reader and writer,
 * fetching nested adapters from JsonParser2 for the item list and the "ext" object. Reading starts
 * from a bean that already holds defaults and overwrites only the fields whose values parse. Each
 * bad field is logged through JsonErrorLogger and its value skipped, so the rest of the object is
 * still read. The two read entry points differ only in what a wholly unreadable object yields.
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
public final class PicManageConfigEntity_TypeAdapter extends NullableTypeAdapter<PicManageConfigEntity> {
  private static final String TAG = "PicManageConfigEntity_TypeAdapterTAG";

  private StringBuilder sb;

  /**
   * Nullable entry point: an object that fails to parse as a whole becomes null instead of a
   * partly filled bean.
   */
  @Override
  public PicManageConfigEntity readNullable(JsonReader reader) throws IOException {
    return this.read(reader, true);
  }

  @Override
  public void write(JsonWriter writer, PicManageConfigEntity value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // The list key is left out entirely when itemList is null, whereas an empty list is written as
    // [].
    if (value.itemList != null) {
      writer.name("list").beginArray();
      TypeAdapter adapterPicManageConfigItemEntity0 =  JsonParser2.getAdapter(PicManageConfigItemEntity.class);
      for (PicManageConfigItemEntity itemElelement : value.itemList) {
        adapterPicManageConfigItemEntity0.write(writer,itemElelement);
      }
      writer.endArray();
    }
    writer.name("tipsNum").value(value.tipsNum);
    // A null url goes to JsonWriter.value(String), which writes a JSON null. Reading that back
    // leaves the default "", so null does not survive a round trip.
    writer.name("url").value(value.url);
    if (value.guidanceTips != null) {
      writer.name("ext");
      TypeAdapter adapterPicManagerGuidanceTipsEntity1 =  JsonParser2.getAdapter(PicManagerGuidanceTipsEntity.class);
      adapterPicManagerGuidanceTipsEntity1.write(writer,value.guidanceTips);
    }
    writer.endObject();
  }

  @Override
  public PicManageConfigEntity read(JsonReader reader, boolean isNullable) throws IOException {
    // Defaults are set before any token is read, so a missing key keeps them: no list key gives an
    // empty list, no tipsNum gives -1 and no url gives "". guidanceTips starts as whatever the
    // nested adapter returns when given a null reader.
    PicManageConfigEntity bean = new PicManageConfigEntity();
    bean.itemList = new ArrayList<>();
    TypeAdapter adapterPicManageConfigItemEntity0 =  JsonParser2.getAdapter(PicManageConfigItemEntity.class);
    bean.tipsNum = -1;
    bean.url = "";
    TypeAdapter adapterPicManagerGuidanceTipsEntity1 =  JsonParser2.getAdapter(PicManagerGuidanceTipsEntity.class);
    bean.guidanceTips = (PicManagerGuidanceTipsEntity)adapterPicManagerGuidanceTipsEntity1.read(null);

    // A null reader skips parsing and returns the defaults unchanged.
    if (reader != null) {
      try {
        reader.beginObject();
        while (true) {
          if (!reader.hasNext()) break;
          String name = reader.nextName();
          int token;
          // Names are first mapped to a small number and then dispatched. Any key not listed maps
          // to -1, and the default branch skips its value, so extra keys are ignored.
          switch(name) {
            case "list": {
              token = 0;
              break;
            }
            case "tipsNum": {
              token = 1;
              break;
            }
            case "url": {
              token = 2;
              break;
            }
            case "ext": {
              token = 3;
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
                    // A null list is logged and consumed, and itemList stays the empty default
                    // rather than becoming null.
                    if (nextToken0 == JsonToken.NULL) {
                      JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManageConfigEntity.list\nExpected JSONArray but was JsonToken.NULL");
                      reader.nextNull();
                      break;
                    }
                    if (nextToken0 == JsonToken.BEGIN_ARRAY) {
                      reader.beginArray();
                      while (true) {
                        if (!reader.hasNext()) break;
                        // Each element is read on its own. If reading one element throws, it is
                        // logged and skipped and the loop goes on, so an array of three where the
                        // middle one throws yields two items.
                        try {
                          bean.itemList.add((PicManageConfigItemEntity)adapterPicManageConfigItemEntity0.read(reader));
                        } catch (Exception e) {
                          {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManageConfigEntity.list\n"+e.getMessage());
                            reader.skipValue();
                          }
                        }
                      }
                      reader.endArray();
                      break;
                    }
                    // Any other token, such as a string or an object, is logged with its type and
                    // skipped whole.
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManageConfigEntity.list\nExpected JSONArray but was "+nextToken0);
                    reader.skipValue();
                    break;
                  }
                } catch (Exception e0) {
                  {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManageConfigEntity.list\n"+e0.getMessage());
                    reader.skipValue();
                  }
                  break;
                }
              }
            }
            case 1: {
              {
                try {
                    // nextInt throws on JSON null, on non-integers such as 2.5 and on values
                    // outside int range. Each failure is logged and the value skipped, and tipsNum
                    // keeps -1.
                    bean.tipsNum = reader.nextInt();
                } catch (Exception e1) {
                  {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManageConfigEntity.tipsNum\n"+e1.getMessage());
                    reader.skipValue();
                  }
                }
                break;
              }
            }
            case 2: {
              {
                try {
                  JsonToken nextToken2 = reader.peek();
                  // Unlike list and ext, a null url is consumed without logging and url stays "".
                  if (nextToken2 == JsonToken.NULL) {
                    reader.nextNull();
                    break;
                  }
                    bean.url = reader.nextString();
                } catch (Exception e2) {
                  {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManageConfigEntity.url\n"+e2.getMessage());
                    reader.skipValue();
                  }
                }
                break;
              }
            }
            case 3: {
              {
                try {
                  JsonToken nextToken3 = reader.peek();
                  {
                    // A null ext is logged and consumed, leaving guidanceTips at its default.
                    if (nextToken3 == JsonToken.NULL) {
                      JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManageConfigEntity.ext\nExpected JSONObject but was JsonToken.NULL");
                      reader.nextNull();
                      break;
                    }
                    // Only an object is handed to the nested adapter; other token types are logged
                    // and skipped below.
                    if (nextToken3 == JsonToken.BEGIN_OBJECT) {
                        bean.guidanceTips = (PicManagerGuidanceTipsEntity)adapterPicManagerGuidanceTipsEntity1.read(reader);
                      break;
                    }
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManageConfigEntity.ext\nExpected JSONObject but was "+nextToken3);
                    reader.skipValue();
                    break;
                  }
                } catch (Exception e3) {
                  {
                    JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.operation.entity.PicManageConfigEntity.ext\n"+e3.getMessage());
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
          // Reached when the body cannot be walked, for example when the value is not an object
          // and beginObject throws. The value is skipped, and a non-nullable read still returns
          // the bean with whatever fields were filled before the failure.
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
   * Non-nullable entry point: a failed object still yields a bean, never null.
   */
  @Override
  public PicManageConfigEntity read(JsonReader reader) throws IOException {
    return this.read(reader, false);
  }
}
